/*
 * Supplies the view for UnApprovalFragment and binds its fields. onCreateView keeps the base view,
 * or inflates fragment_repair_dispatch if the base returns none. onCreate briefly makes this
 * instance's notifier current so init_ registers the fragment with it, then restores the earlier
 * one. onViewCreated fires the notifier, and onViewChanged looks up the total label, list and
 * refresh layout by id before running initT. onDestroyView nulls these references, and the nested
 * builder creates an instance carrying its arguments.
 */
package com.dalsarix.hospital.fragment.approval;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnApprovalFragment_
    extends UnApprovalFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier; only the listener registered during this fragment's onCreate is
     * notified through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the saved notifier after super.onCreate limits the swap to this one call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null whenever no content view is stored, so lookups then leave fields null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T)(contentView_.findViewById(id))));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment machinery adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_repair_dispatch, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setTotal skips its write because of its null check, but refreshLayout calls
        // in onRespone would find null.
        contentView_ = null;
        totalTV = null;
        mRecyclerNew = null;
        refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super so contentView_ is available when onViewChanged runs its lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UnApprovalFragment_.FragmentBuilder_ builder() {
        return new UnApprovalFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before initT, which leads to initSubView configuring the list.
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        mRecyclerNew = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        initT();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UnApprovalFragment_.FragmentBuilder_, UnApprovalFragment>
    {


        @Override
        public UnApprovalFragment build() {
            // The builder's arguments bundle is set on the new fragment before it is returned.
            UnApprovalFragment_ fragment_ = new UnApprovalFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
