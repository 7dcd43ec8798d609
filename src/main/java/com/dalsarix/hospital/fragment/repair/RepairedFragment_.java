/*
 * Extends RepairedFragment with view binding. onCreate registers this object on its own
 * OnViewChangedNotifier, and onCreateView keeps the root view, inflating fragment_repair_dispatch
 * when the parent class returns none. onViewCreated then fires the notifier, so onViewChanged
 * finds the nine views the parent uses and calls initT. onDestroyView clears the root and all nine
 * fields, which is why the parent checks getView() and searchET for null before touching them.
 * builder() is a second way to create the fragment and carries the builder's arguments.
 */
package com.dalsarix.hospital.fragment.repair;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepairedFragment_ extends RepairedFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the current notifier, so this instance's own
        // notifier is made current around init_ and the previous one is restored afterwards.
        // Without this, onViewChanged would not be called for this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no root, so a lookup outside the view's lifetime yields a
        // null field rather than an exception.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_repair_dispatch, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        beginClear = null;
        endClear = null;
        searchIV = null;
        beginDate = null;
        endDate = null;
        searchET = null;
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

    public static RepairedFragment_.FragmentBuilder_ builder() {
        return new RepairedFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        beginClear = ((ImageView) hasViews.internalFindViewById(R.id.iv_begin_clear));
        endClear = ((ImageView) hasViews.internalFindViewById(R.id.iv_end_clear));
        searchIV = ((ImageView) hasViews.internalFindViewById(R.id.iv_search));
        beginDate = ((EditText) hasViews.internalFindViewById(R.id.et_begin_date));
        endDate = ((EditText) hasViews.internalFindViewById(R.id.et_end_date));
        searchET = ((EditText) hasViews.internalFindViewById(R.id.et_msg));
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        mRecyclerNew = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        // initT runs only after all nine fields are set, so setup started from initT sees bound
        // views.
        initT();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<RepairedFragment_.FragmentBuilder_, RepairedFragment>
    {

        @Override
        public RepairedFragment build() {
            RepairedFragment_ fragment_ = new RepairedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
