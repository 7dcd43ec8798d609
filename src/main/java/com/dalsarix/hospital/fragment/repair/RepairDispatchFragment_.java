/*
 * Binds the views of RepairDispatchFragment and runs its @AfterViews setup. onCreate registers
 * this fragment with its own OnViewChangedNotifier, and onCreateView keeps the root view for
 * lookups. onViewCreated then fires the notifier, which calls onViewChanged to assign the three
 * view fields and call initT. onDestroyView clears those references, and FragmentBuilder_ creates
 * instances that carry arguments.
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

public final class RepairDispatchFragment_
        extends RepairDispatchFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_, so registerOnViewChangedListener
        // attaches this fragment to its own notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
        // a null view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_repair_dispatch, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerNew = null;
        refreshLayout = null;
        totalTV = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated. It triggers onViewChanged, so the view fields are
        // set before initT uses them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerNew = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        totalTV = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        // Runs the fragment's setup only after all three views are assigned, since
        // initSwipeRefresh dereferences them.
        initT();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RepairDispatchFragment> {

        @Override
        public RepairDispatchFragment build() {
            RepairDispatchFragment_ fragment_ = new RepairDispatchFragment_();
            // args are collected by the FragmentBuilder base and become the new fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
