/*
 * Subclass of RepairHandleActivity that binds its 24 view fields and offers builders for launching
 * the screen. The fields include two recycler views, two grid views, text labels and several
 * EditText fields. onCreate registers this instance on its own notifier while the parent onCreate
 * runs, restores the previous notifier, then sets activity_repair_handle. That call, and every
 * later setContentView, fires onViewChanged, which looks up each field by id and then calls initT.
 * The fields stay null until that first binding.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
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

public final class RepairHandleActivity_
    extends RepairHandleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives this screen's listener during onCreate and is fired by
     * every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers the listener on it. The previous
        // notifier is put back as soon as the parent onCreate returns, so the views are not yet
        // bound during the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The first binding happens here, after the parent onCreate, so parent code that touches
        // views must run from initT or later.
        setContentView(R.layout.activity_repair_handle);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go to the activity's content view, so they only find ids present in the layout
        // that was set.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload re-runs the whole binding and initT, so setting a new content view
        // refreshes all 24 references.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields a null field, and a view of a different class makes the cast throw
        // ClassCastException.
        repairedImagesRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        partRecyclerView = ((MRecyclerview) hasViews.internalFindViewById(R.id.parts_recyclerview));
        repairerGridView = ((MGridView) hasViews.internalFindViewById(R.id.repairer_gridview));
        mGridView = ((MGridView) hasViews.internalFindViewById(R.id.gridview));
        orderNoTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order_no));
        // tv_engineer is cast to TextView here, while the dispatch screen casts the same id to
        // Button. A Button in this layout would also pass, because Button extends TextView.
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
        // Runs only after every field above is assigned, so code reached from initT can rely on
        // the views.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RepairHandleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepairHandleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepairHandleActivity_.class);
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from the context that launched the screen.
            return new PostActivityStarter(context);
        }

    }

}
