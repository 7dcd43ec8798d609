/*
 * Extends DepartCheckActivity to bind its view fields by id and to start its setup once a layout
 * is set. onCreate installs this instance's notifier, registers itself as a listener, runs the
 * parent onCreate and restores the previous notifier. Only after that does it set
 * activity_depart_check. Every setContentView overload notifies the listener, which leads to
 * onViewChanged: it looks up each view by id and then calls initT. IntentBuilder_ builds intents
 * aimed at this class from a Context, a framework Fragment or a support Fragment, and
 * startForResult picks the matching way to launch.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsarix.global.widget.MGridView;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DepartCheckActivity_
    extends DepartCheckActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this activity's onCreate runs, and is notified after
     * each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so that registerOnViewChangedListener in init_ adds
        // this activity to it. The previous notifier is put back afterwards, so registrations
        // elsewhere go to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs while every bound view field is still null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the overridden setContentView, which fires onViewChanged and so
        // binds the fields and runs initT.
        setContentView(R.layout.activity_depart_check);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If a view does not match the field's type, the ClassCastException
        // comes at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify in the same way, so setting content again rebinds every field
        // and runs initT once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DepartCheckActivity_.IntentBuilder_ intent(Context context) {
        return new DepartCheckActivity_.IntentBuilder_(context);
    }

    public static DepartCheckActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DepartCheckActivity_.IntentBuilder_(fragment);
    }

    public static DepartCheckActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DepartCheckActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is missing from the layout, findViewById returns null and the field is left
        // null.
        mGridView = ((MGridView) hasViews.internalFindViewById(R.id.gridview));
        responseRec = ((MRecyclerview) hasViews.internalFindViewById(R.id.response_recyclerview));
        serviceRec = ((MRecyclerview) hasViews.internalFindViewById(R.id.service_recyclerview));
        levelRec = ((MRecyclerview) hasViews.internalFindViewById(R.id.level_recyclerview));
        engineerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_engineer));
        departTV = ((TextView) hasViews.internalFindViewById(R.id.tv_depart));
        nameTV = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        assetNumber = ((TextView) hasViews.internalFindViewById(R.id.tv_asset_number));
        spectTV = ((TextView) hasViews.internalFindViewById(R.id.tv_spec));
        numberTV = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        problem = ((TextView) hasViews.internalFindViewById(R.id.tv_problem));
        repairerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_repairer));
        phoneTV = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        addressTV = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        totalMoneyTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        remarkET = ((EditText) hasViews.internalFindViewById(R.id.et_remark));
        problemDescET = ((EditText) hasViews.internalFindViewById(R.id.et_problem_desc));
        repairedRG = ((RadioGroup) hasViews.internalFindViewById(R.id.radiogroup_repaired));
        downTimeET = ((EditText) hasViews.internalFindViewById(R.id.et_stop_time));
        adviceET = ((EditText) hasViews.internalFindViewById(R.id.et_advice));
        // initT runs only after every field has been assigned, which is what allows the parent's
        // setup to use them.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DepartCheckActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used. The Context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DepartCheckActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context the intent is built with.
            super(fragment.getActivity(), DepartCheckActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DepartCheckActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, framework fragment, Activity
            // context, then any other context. The support-fragment call does not pass
            // lastOptions. A plain context uses startActivity, which gets no request code, so no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter over the builder's context, whichever launch path was
            // taken.
            return new PostActivityStarter(context);
        }

    }

}
