/*
 * Subclass of ReportTwoFragment that supplies its view and binds its fields through the
 * AndroidAnnotations view-change mechanism. onCreate registers this fragment with its own
 * notifier, and onCreateView provides the content view. onViewCreated then fires the notifier, so
 * onViewChanged looks up both LinearLayouts and runs initT. onDestroyView drops the view
 * references again.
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

public final class ReportTwoFragment_
        extends ReportTwoFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this
        // fragment's notifier is swapped in for the call and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so any lookup made outside that
        // window yields null fields.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the annotated layout when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_report_two, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views lets the old view hierarchy be released while the fragment
        // instance stays alive; they are bound again on the next onViewCreated.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportTwoFragment_.FragmentBuilder_ builder() {
        return new ReportTwoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        equipmentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_equipment);
        contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_content);
        initT();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ReportTwoFragment_.FragmentBuilder_, ReportTwoFragment> {

        @Override
        public ReportTwoFragment build() {
            ReportTwoFragment_ fragment_ = new ReportTwoFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
