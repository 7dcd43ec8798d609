/*
 * Extends ReportOneFragment with view lifecycle plumbing. onCreate registers the instance as a
 * listener on its own OnViewChangedNotifier, and onCreateView keeps the inflated root in
 * contentView_. onViewCreated then fires the notifier, so onViewChanged binds six widget fields by
 * id and calls initT. onDestroyView clears the root and every bound field, so lookups and field
 * access only work between onCreateView and onDestroyView. Instances made through builder() get
 * the builder's arguments bundle.
 */
package com.dalsarix.hospital.fragment.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportOneFragment_ extends ReportOneFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView. internalFindViewById searches only inside it and returns null
     * while it is null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so that registerOnViewChangedListener attaches
        // this fragment to its own notifier. The previous notifier is restored afterwards, so
        // outer registrations are left as they were.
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
            // Fallback when the superclass supplies no view. attachToRoot is false because the
            // fragment manager adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_maintence_operation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        this.mainTV = null;
        this.checkET = null;
        this.approvalET = null;
        this.dateET = null;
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

    public static ReportOneFragment_.FragmentBuilder_ builder() {
        return new ReportOneFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainTV = ((TextView) hasViews.internalFindViewById(R.id.tv_main));
        checkET = ((EditText) hasViews.internalFindViewById(R.id.et_check));
        approvalET = ((TextView) hasViews.internalFindViewById(R.id.et_approval));
        dateET = ((TextView) hasViews.internalFindViewById(R.id.et_date));
        equipmentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_equipment));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
        // initT runs only after all six fields are assigned, so it can use them for the current
        // view.
        initT();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ReportOneFragment_.FragmentBuilder_, ReportOneFragment> {


        @Override
        public ReportOneFragment build() {
            ReportOneFragment_ fragment_ = new ReportOneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
