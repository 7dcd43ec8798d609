/*
 * Subclass that finds and binds the views and wires the layout for ReceiveBillDetailActivity, plus
 * a builder for Intents that open it. onCreate registers this instance with its own notifier while
 * the parent's onCreate runs. It then restores the previous notifier and sets the layout. Setting
 * the layout fires notifyViewChanged, and onViewChanged then fills every view field, including the
 * image grid, and calls initT. Views are still null during the parent's onCreate.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.widget.MGridView;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiveBillDetailActivity_ extends ReceiveBillDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the registration in init_ to this activity's notifier during creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so the header added there comes
        // before any view is bound.
        setContentView(R.layout.activity_receive_bill);
    }

    /**
     * The view lookup used by onViewChanged. The cast to T is unchecked.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads call notifyViewChanged after inflating, so binding follows any layout
     * change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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

    /**
     * Accepts a platform Fragment, whatever the parameter is called.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Assigns each view field by id, then calls initT. A missing id leaves its field null with no
     * error at this point.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mGridView = ((MGridView) hasViews.internalFindViewById(R.id.gridview));
        orderNoTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order_no));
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
        remarkET = ((EditText) hasViews.internalFindViewById(R.id.et_remark));
        problemDescET = ((EditText) hasViews.internalFindViewById(R.id.et_problem_desc));
        initT();
    }

    /**
     * Carries an optional fragment so the accept result can go back to the fragment that opened
     * this screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ReceiveBillDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ReceiveBillDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReceiveBillDetailActivity_.class);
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
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
