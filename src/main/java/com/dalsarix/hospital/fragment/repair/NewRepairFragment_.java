/*
 * Subclass of NewRepairFragment that supplies its view and binds its nine @ViewById fields. During
 * onCreate it registers itself with its own OnViewChangedNotifier, and onCreateView inflates
 * fragment_repair_dispatch when the superclass returns no view. onViewCreated fires the notifier,
 * and onViewChanged looks up each view and then calls initT. onDestroyView sets all these
 * references back to null.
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

public final class NewRepairFragment_
        extends NewRepairFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's notifier is
        // installed for that call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null outside the span between onCreateView and onDestroyView.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_repair_dispatch, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this, any code in NewRepairFragment that reaches these fields must check getView()
        // first, as both onRespone callbacks do. Otherwise a network reply arriving later would
        // hit null fields.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewRepairFragment_.FragmentBuilder_ builder() {
        return new NewRepairFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups rely on contentView_ being set, which holds once onViewCreated fires. initT runs
        // last so every field is ready when it starts.
        beginClear = (ImageView) hasViews.internalFindViewById(R.id.iv_begin_clear);
        endClear = (ImageView) hasViews.internalFindViewById(R.id.iv_end_clear);
        searchIV = (ImageView) hasViews.internalFindViewById(R.id.iv_search);
        beginDate = (EditText) hasViews.internalFindViewById(R.id.et_begin_date);
        endDate = (EditText) hasViews.internalFindViewById(R.id.et_end_date);
        searchET = (EditText) hasViews.internalFindViewById(R.id.et_msg);
        totalTV = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        mRecyclerNew = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        initT();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<NewRepairFragment_.FragmentBuilder_, NewRepairFragment> {

        @Override
        public NewRepairFragment build() {
            NewRepairFragment_ fragment_ = new NewRepairFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
