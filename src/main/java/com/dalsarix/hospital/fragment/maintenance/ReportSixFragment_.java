/*
 * Binds ReportSixFragment's two LinearLayout fields once its view exists. onCreate registers the
 * instance on its own OnViewChangedNotifier, and onCreateView keeps the root in contentView_.
 * onViewCreated triggers onViewChanged, which looks up layout_equipment and layout_content and
 * then calls initT. onDestroyView drops the root and both fields, so initViewData only works
 * between onViewCreated and onDestroyView. builder() produces instances that carry the builder's
 * arguments bundle.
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

public final class ReportSixFragment_ extends ReportSixFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then binds
        // null fields.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the superclass returns no view. fragment_report_six is the layout named in
            // the superclass annotation.
            contentView_ = inflater.inflate(R.layout.fragment_report_six, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields lets the old view hierarchy be freed while the fragment instance
        // lives on, for example on the back stack. The next onViewCreated binds them again.
        super.onDestroyView();
        this.contentView_ = null;
        this.equipmentLayout = null;
        this.contentLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportSixFragment_.FragmentBuilder_ builder() {
        return new ReportSixFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        equipmentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_equipment));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
        initT();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ReportSixFragment_.FragmentBuilder_, ReportSixFragment> {


        @Override
        public ReportSixFragment build() {
            ReportSixFragment_ fragment_ = new ReportSixFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
