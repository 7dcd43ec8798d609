/*
 * Binds ReportThreeFragment's two LinearLayout fields once its view exists. onCreate registers the
 * instance on its own OnViewChangedNotifier, and onCreateView keeps the root in contentView_.
 * onViewCreated triggers onViewChanged, which looks up layout_equipment and layout_content and
 * then calls initT. onDestroyView drops the root and both fields, so initViewData only works
 * between onViewCreated and onDestroyView. builder() produces instances carrying the builder's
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

public final class ReportThreeFragment_ extends ReportThreeFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ makes registerOnViewChangedListener attach this
        // instance to its own notifier rather than another component's. Restoring it afterwards
        // leaves any outer registration intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_report_three, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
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
        // Firing here, after the view exists, means onViewChanged finds both layouts before initT
        // runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportThreeFragment_.FragmentBuilder_ builder() {
        return new ReportThreeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        equipmentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_equipment));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
        initT();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ReportThreeFragment_.FragmentBuilder_, ReportThreeFragment> {


        @Override
        public ReportThreeFragment build() {
            // Copies the builder's arguments bundle onto the new fragment before returning it.
            ReportThreeFragment_ fragment_ = new ReportThreeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
