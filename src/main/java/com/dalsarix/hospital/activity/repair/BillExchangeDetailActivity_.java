/*
 * Extends BillExchangeDetailActivity with the AndroidAnnotations wiring. It registers itself as a
 * view-change listener during onCreate, and once the layout is set it looks up every annotated
 * view and calls initT. The nested builder starts this screen from a context, a platform fragment
 * or a support fragment, and routes any result to the starter.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public final class BillExchangeDetailActivity_
    extends BillExchangeDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView overload fires it, so replacing the
     * content view binds all fields again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register this activity with its own notifier rather than
        // the one currently installed; restoring the previous notifier after the parent onCreate
        // keeps the swap limited to this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last lets the parent onCreate add its header first; the thirteen view
        // fields stay null until this call reaches onViewChanged.
        setContentView(R.layout.activity_bill_exchange_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view whose type does not match fails with ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static BillExchangeDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new BillExchangeDetailActivity_ .IntentBuilder_(context);
    }

    public static BillExchangeDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new BillExchangeDetailActivity_ .IntentBuilder_(fragment);
    }

    public static BillExchangeDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BillExchangeDetailActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds all thirteen annotated views before initT, so initT sees them set as long as the
        // layout holds every id; an id that is not found leaves its field null, and initViewData
        // would then fail on it.
        mGridView = ((MGridView) hasViews.internalFindViewById(R.id.gridview));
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BillExchangeDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BillExchangeDetailActivity_ .class);
        }

        /**
         * The fragment must be attached, because its activity becomes the builder's context; the
         * fragment is also kept so that a result goes back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BillExchangeDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BillExchangeDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starter order is support fragment, platform fragment, then an activity context; a
            // context that is not an activity gets a plain start, and no result comes back.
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
