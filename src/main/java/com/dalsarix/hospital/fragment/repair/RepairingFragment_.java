/*
 * Adds view binding and lifecycle wiring to RepairingFragment. onCreate registers this instance as
 * a listener on its own OnViewChangedNotifier. onCreateView keeps the root view, and onViewCreated
 * then fires that notifier. onViewChanged looks up each view field by id and finally calls initT,
 * so initT always sees the fields already assigned. onDestroyView drops the root and all nine
 * bound fields. The nested builder produces instances carrying its argument bundle.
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

public final class RepairingFragment_ extends RepairingFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's own one, so the registration
        // in init_ lands here; the previous one is put back after super.onCreate.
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
        // When the superclass supplies no view, the repair dispatch layout is inflated with
        // attachToRoot false, because the fragment manager attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_repair_dispatch, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be released; the
        // fields are bound again on the next onViewCreated.
        contentView_ = null;
        beginClear = null;
        endClear = null;
        searchIV = null;
        beginDate = null;
        endDate = null;
        searchET = null;
        mRecyclerNew = null;
        refreshLayout = null;
        totalTV = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first, then the notifier triggers onViewChanged, which binds the fields and
        // runs initT.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RepairingFragment_.FragmentBuilder_ builder() {
        return new RepairingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the inflated layout leaves its field null rather than failing.
        beginClear = (ImageView) hasViews.internalFindViewById(R.id.iv_begin_clear);
        endClear = (ImageView) hasViews.internalFindViewById(R.id.iv_end_clear);
        searchIV = (ImageView) hasViews.internalFindViewById(R.id.iv_search);
        beginDate = (EditText) hasViews.internalFindViewById(R.id.et_begin_date);
        endDate = (EditText) hasViews.internalFindViewById(R.id.et_end_date);
        searchET = (EditText) hasViews.internalFindViewById(R.id.et_msg);
        mRecyclerNew = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        totalTV = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        this.initT();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RepairingFragment_.FragmentBuilder_, RepairingFragment> {
        public FragmentBuilder_() {
        }

        public RepairingFragment build() {
            RepairingFragment_ fragment_ = new RepairingFragment_();
            // args is the bundle collected by FragmentBuilder; it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
