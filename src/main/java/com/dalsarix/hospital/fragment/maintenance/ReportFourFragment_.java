/*
 * Wires the report fragment into the AndroidAnnotations runtime. In onCreate it registers itself
 * with its own view-change notifier. onCreateView records the root view, onViewCreated fires the
 * notifier, and onViewChanged binds equipmentLayout and contentLayout from that root before
 * calling initT. onDestroyView clears the root and both layouts, so lookups return null until a
 * new view exists. FragmentBuilder_ produces instances of this class with the builder's argument
 * bundle.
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

public final class ReportFourFragment_
    extends ReportFourFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers this listener with it, and restores
        // the previous notifier once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No root view means no lookup is possible, so binding attempted before onCreateView or
        // after onDestroyView gets null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view from the base class and inflates fragment_report_four only when that is
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_report_four, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and the bound layouts so no destroyed view stays referenced;
        // onViewChanged rebinds them for the next view.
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
        // Dispatches to onViewChanged after the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportFourFragment_.FragmentBuilder_ builder() {
        return new ReportFourFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Resolved against contentView_; an id missing from the layout leaves the field null.
        equipmentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_equipment));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_content));
        initT();
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<ReportFourFragment_.FragmentBuilder_, ReportFourFragment>
    {


        @Override
        public ReportFourFragment build() {
            // Always builds the subclass so binding happens, and passes on the args bundle
            // collected by FragmentBuilder.
            ReportFourFragment_ fragment_ = new ReportFourFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
