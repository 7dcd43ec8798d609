/*
 * Wires the report fragment into the AndroidAnnotations runtime. In onCreate it registers itself
 * with its own view-change notifier. onCreateView keeps the root view, and onViewCreated fires
 * that notifier. That makes onViewChanged bind equipmentLayout and contentLayout through
 * internalFindViewById and then call initT. onDestroyView drops the root and both layouts, and
 * FragmentBuilder_ creates instances that carry an argument bundle.
 */
package com.dalsarix.hospital.fragment.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportFiveFragment_
    extends ReportFiveFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current static one so init_ registers with it, then
        // puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so a lookup at those
        // times yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_report_five only when the base class returned no view, and keeps the
        // root for later lookups.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_report_five, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and the bound layouts so the fragment holds no destroyed views; they are
        // rebound on the next onViewCreated.
        contentView_ = null;
        equipmentLayout = null;
        contentLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so binding and initT run only after super.onViewCreated has
        // completed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportFiveFragment_.FragmentBuilder_ builder() {
        return new ReportFiveFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks the layouts up in contentView_; if the layout lacks these ids the fields end up
        // null.
        equipmentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_equipment));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
        initT();
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<ReportFiveFragment_.FragmentBuilder_, ReportFiveFragment>
    {


        @Override
        public ReportFiveFragment build() {
            // args is the bundle built up by FragmentBuilder. It is attached to a
            // ReportFiveFragment_ so the built fragment still gets its views bound.
            ReportFiveFragment_ fragment_ = new ReportFiveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
