/*
 * Binds ApprovalDetailActivity's annotated views for AndroidAnnotations and provides intent
 * builders to launch it. onCreate registers the instance as a view listener, runs the parent
 * onCreate, then sets the layout. Every setContentView overload fires the notifier, and
 * onViewChanged then looks up each view by id, assigns the fields and calls initT. The static
 * intent factories return an IntentBuilder_ that can start this screen from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.dalsarix.hospital.activity.approval;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalDetailActivity_
    extends ApprovalDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier. It holds the listener registered in init_ and is fired
     * by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so the registration in init_ attaches
        // to this instance's notifier. The previous one is restored afterwards so later
        // registrations do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate has run, so parent code in onCreate
        // runs while the @ViewById fields are still null.
        setContentView(R.layout.activity_approval_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast unchecked to the caller's type. A view of another class fails at the
        // caller's assignment with a ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after the layout is attached, so the id lookups in onViewChanged can
        // find the views.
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

    public static ApprovalDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ApprovalDetailActivity_.IntentBuilder_(context);
    }

    public static ApprovalDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ApprovalDetailActivity_.IntentBuilder_(fragment);
    }

    public static ApprovalDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ApprovalDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the layout, leaving that field null.
        partRecyclerView = ((MRecyclerview) hasViews.internalFindViewById(R.id.parts_recyclerview));
        repairerRecyclerView = ((MRecyclerview) hasViews.internalFindViewById(R.id.user_recyclerview));
        engineerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_engineer));
        departTV = ((TextView) hasViews.internalFindViewById(R.id.tv_depart));
        approvalNumber = ((TextView) hasViews.internalFindViewById(R.id.tv_approval_number));
        assetName = ((TextView) hasViews.internalFindViewById(R.id.tv_asset_name));
        dateTV = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        numberTV = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        problem = ((TextView) hasViews.internalFindViewById(R.id.tv_problem));
        repairerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_repairer));
        phoneTV = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        repairType = ((TextView) hasViews.internalFindViewById(R.id.tv_repair_type));
        addressTV = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        remarkET = ((EditText) hasViews.internalFindViewById(R.id.et_remark));
        adviceET = ((EditText) hasViews.internalFindViewById(R.id.et_advice));
        problemDescET = ((EditText) hasViews.internalFindViewById(R.id.et_problem_desc));
        partsMoney = ((TextView) hasViews.internalFindViewById(R.id.tv_parts_money));
        repairMoney = ((TextView) hasViews.internalFindViewById(R.id.tv_repair_money));
        totalMoney = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        // initT runs last, once every field has been assigned.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ApprovalDetailActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields. startForResult checks them to
         * choose who launches the screen.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ApprovalDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ApprovalDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ApprovalDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
