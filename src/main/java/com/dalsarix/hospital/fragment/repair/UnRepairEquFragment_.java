/*
 * Adds view binding and lifecycle wiring to UnRepairEquFragment. onCreate registers this instance
 * with its own notifier. onCreateView keeps the root view, and onViewCreated fires the notifier,
 * whose onViewChanged binds the three view fields and then calls initT. onDestroyView clears them
 * again. The builder returns instances carrying its arguments.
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

public final class UnRepairEquFragment_ extends UnRepairEquFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while init_ and super.onCreate run, and
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // If the superclass returns no view, the unrepaired-equipment layout is inflated
            // without attaching it to container.
            contentView_ = inflater.inflate(R.layout.fragment_unrepair_equ, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // These fields are null between onDestroyView and the next onViewCreated, which is why the
        // parent checks getView() before using them.
        totalTV = null;
        mRecyclerNew = null;
        refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated, and it ends by running initT.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UnRepairEquFragment_.FragmentBuilder_ builder() {
        return new UnRepairEquFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        totalTV = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        mRecyclerNew = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        // initT runs after the fields are set, so initSwipeRefresh finds the list and refresh
        // views.
        this.initT();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<UnRepairEquFragment_.FragmentBuilder_, UnRepairEquFragment> {
        public FragmentBuilder_() {
        }

        public UnRepairEquFragment build() {
            UnRepairEquFragment_ fragment_ = new UnRepairEquFragment_();
            // args is the bundle collected by FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
