/*
 * Subclass of AssetsTransferActivity that binds its thirteen view fields and provides intent
 * builders for starting it. onCreate installs its own OnViewChangedNotifier and registers itself
 * while the superclass onCreate runs, which includes the header setup in AssetsTransferActivity.
 * It then restores the previous notifier and sets the activity_assets_transfer layout. That
 * setContentView call fires the notifier, so onViewChanged assigns the fields by id and calls
 * initT, making the views available to the base hooks. IntentBuilder_ starts the screen from a
 * support fragment, a platform fragment or a context.
 */
package com.dalsarix.hospital.activity.assets;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsTransferActivity_ extends AssetsTransferActivity implements HasViews, OnViewChangedListener {
    /**
     * Instance notifier; init_ adds this activity as its listener, and each setContentView call
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // installed first and the prior one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Same layout as the @EActivity annotation on the superclass; field binding and initT both
        // happen inside this call.
        setContentView(R.layout.activity_assets_transfer);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify only after the superclass has set the view, so a later
     * setContentView rebinds the fields and runs initT again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Fields are assigned before initT because the superclass's initSubViews and initData
     * dereference them, for example beginDate.
     */
    public void onViewChanged(HasViews hasViews) {
        this.seasonET = (EditText) hasViews.internalFindViewById(R.id.et_season);
        this.addressET = (EditText) hasViews.internalFindViewById(R.id.et_address);
        this.transferNumET = (EditText) hasViews.internalFindViewById(R.id.et_transfer_number);
        this.oldEmployeeTV = (TextView) hasViews.internalFindViewById(R.id.tv_old_employee);
        this.newEmployeeTV = (TextView) hasViews.internalFindViewById(R.id.tv_new_employee);
        this.departName = (TextView) hasViews.internalFindViewById(R.id.tv_departname);
        this.nameTV = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        this.specTV = (TextView) hasViews.internalFindViewById(R.id.tv_spec);
        this.orderTV = (TextView) hasViews.internalFindViewById(R.id.tv_order);
        this.numberTV = (TextView) hasViews.internalFindViewById(R.id.tv_number);
        this.usedDepartmentTV = (TextView) hasViews.internalFindViewById(R.id.tv_departname_used);
        this.estimateDateTV = (TextView) hasViews.internalFindViewById(R.id.tv_estimateDate);
        this.beginDate = (EditText) hasViews.internalFindViewById(R.id.et_begin_date);
        initT();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AssetsTransferActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AssetsTransferActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsTransferActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Prefers a support fragment, then a platform fragment, then an Activity context; the
         * support path passes no options. A plain non-Activity Context falls back to
         * startActivity, so no result comes back and the requestCode goes unused.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
