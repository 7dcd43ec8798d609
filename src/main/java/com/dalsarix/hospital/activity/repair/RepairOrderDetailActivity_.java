/*
 * Subclass that connects RepairOrderDetailActivity to its layout. Once a content view is set, it
 * looks up the view fields and calls initT, and it offers an intent builder for starting the
 * screen. In onCreate it makes its own notifier current, registers itself, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView override
 * tells that notifier, which calls onViewChanged. Callers start the screen through the static
 * intent methods, whose builder starts it from a context, a platform fragment or a support
 * fragment.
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
import android.widget.TextView;

import com.dalsarix.global.widget.MGridView;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepairOrderDetailActivity_
    extends RepairOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance and holds this activity as its listener after init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap must come
        // before init_ for the listener to land in onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps the swap limited to this onCreate call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and initT runs from this
        // point onward.
        setContentView(R.layout.activity_repair_order_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView forms notify, so view binding follows whichever one is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Each intent method returns a builder aimed at this subclass, which holds the view binding.
     */
    public static RepairOrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new RepairOrderDetailActivity_.IntentBuilder_(context);
    }

    public static RepairOrderDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RepairOrderDetailActivity_.IntentBuilder_(fragment);
    }

    public static RepairOrderDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RepairOrderDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        repairedImages = ((MGridView) hasViews.internalFindViewById(R.id.gridview_repaided));
        partRecyclerView = ((MRecyclerview) hasViews.internalFindViewById(R.id.parts_recyclerview));
        repairerGridView = ((MGridView) hasViews.internalFindViewById(R.id.repairer_gridview));
        applyImages = ((MGridView) hasViews.internalFindViewById(R.id.apply_gridview));
        orderNotTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order_no));
        engineerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_engineer));
        departTV = ((TextView) hasViews.internalFindViewById(R.id.tv_depart));
        nameTV = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        assetNumber = ((TextView) hasViews.internalFindViewById(R.id.tv_asset_number));
        spectTV = ((TextView) hasViews.internalFindViewById(R.id.tv_spec));
        numberTV = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        problem = ((TextView) hasViews.internalFindViewById(R.id.tv_problem));
        repairerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_repairer));
        phoneTV = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        repairType = ((TextView) hasViews.internalFindViewById(R.id.tv_repair_type));
        addressTV = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        remarkET = ((EditText) hasViews.internalFindViewById(R.id.et_remark));
        problemDescET = ((EditText) hasViews.internalFindViewById(R.id.et_problem_desc));
        repairResultET = ((EditText) hasViews.internalFindViewById(R.id.et_repair_result));
        repairMoneyET = ((EditText) hasViews.internalFindViewById(R.id.et_repair_money));
        partsMoneyET = ((EditText) hasViews.internalFindViewById(R.id.et_parts_money));
        totalMoneyET = ((EditText) hasViews.internalFindViewById(R.id.et_total_money));
        hoursET = ((EditText) hasViews.internalFindViewById(R.id.et_hours));
        factoryET = ((EditText) hasViews.internalFindViewById(R.id.et_factory));
        initT();
    }

    /**
     * Builds the intent for this screen and records whether it was created from a fragment, so a
     * result goes back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RepairOrderDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RepairOrderDetailActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept for
         * startForResult.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepairOrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepairOrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode goes unused here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
