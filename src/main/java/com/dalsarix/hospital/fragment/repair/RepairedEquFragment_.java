/*
 * Extends RepairedEquFragment with view binding through the AndroidAnnotations notifier. onCreate
 * registers this object on its own notifier, and onCreateView keeps the root view, inflating
 * fragment_unrepair_equ when the parent class returns none. onViewCreated then fires the notifier,
 * so onViewChanged looks up the total label, list and refresh layout and calls initT.
 * onDestroyView drops the root and every view it binds. Instances come from builder(), which
 * passes the builder's arguments on to the new fragment.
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

public final class RepairedEquFragment_ extends RepairedEquFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is made current around init_ and the previous one is put back afterwards.
        // Without the swap the listener would land on another notifier, and onViewChanged would
        // never run for this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so a lookup at those times
        // gives null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_unrepair_equ, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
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
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RepairedEquFragment_.FragmentBuilder_ builder() {
        return new RepairedEquFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This runs from onViewCreated, after contentView_ is set. initT is called last so that
        // the parent's setup sees the bound views.
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        mRecyclerNew = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        initT();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<RepairedEquFragment_.FragmentBuilder_, RepairedEquFragment>
    {

        @Override
        public RepairedEquFragment build() {
            RepairedEquFragment_ fragment_ = new RepairedEquFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
