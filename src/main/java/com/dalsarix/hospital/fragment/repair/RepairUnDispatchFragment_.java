/*
 * Binds the views of RepairUnDispatchFragment and starts its setup. onCreate registers this
 * fragment with a private OnViewChangedNotifier. onCreateView stores the root view that
 * internalFindViewById searches. onViewCreated fires the notifier so onViewChanged can assign the
 * label, list and refresh layout and then call initT. onDestroyView drops those references, and
 * FragmentBuilder_ builds instances with arguments attached.
 */
package com.dalsarix.hospital.fragment.repair;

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

public final class RepairUnDispatchFragment_
        extends RepairUnDispatchFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only while init_ registers the listener, then restores
        // whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no root view is held, that is before onCreateView or after
        // onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, the fragment_repair_undispatch layout is inflated
        // without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_repair_undispatch, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Releases the destroyed view hierarchy; onViewChanged assigns the fields again if a new
        // view is created.
        super.onDestroyView();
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
        // Fires onViewChanged only after the superclass has handled the new view, so initT sees
        // bound fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        totalTV = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        mRecyclerNew = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        // initT runs last because the list setup dereferences all three fields assigned above.
        initT();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RepairUnDispatchFragment> {

        @Override
        public RepairUnDispatchFragment build() {
            RepairUnDispatchFragment_ fragment_ = new RepairUnDispatchFragment_();
            // The builder's collected args become the fragment's arguments before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
