/*
 * Runs the equipment search screen and binds its views. onCreate makes its own
 * OnViewChangedNotifier current so that init_ registers this activity with it. It then runs the
 * parent's onCreate, restores the earlier notifier and sets the layout. Each setContentView
 * overload notifies after the content is attached; onViewChanged then looks up eight view fields
 * and calls initT, so all of them are set before any init step runs. IntentBuilder_ builds intents
 * aimed at this class and starts them from a support fragment, a platform fragment or a context,
 * in that order.
 */
package com.dalsarix.hospital.activity.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public final class AssetsImageActivity_
    extends AssetsImageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only; it gets listeners only while onCreate keeps it current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier being replaced is kept and restored after the parent's onCreate, so the
        // swap covers only this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate has added the header. Through the override below, this
        // call binds the views and triggers initT.
        setContentView(R.layout.activity_assets_query);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of another type throws only when the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification must follow super.setContentView, or the lookups in onViewChanged would
        // find nothing.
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

    public static AssetsImageActivity_.IntentBuilder_ intent(Context context) {
        return new AssetsImageActivity_.IntentBuilder_(context);
    }

    public static AssetsImageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AssetsImageActivity_.IntentBuilder_(fragment);
    }

    public static AssetsImageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AssetsImageActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight fields are assigned before initT, so the listeners, adapter and restored
        // department text set up from it find their views.
        totalTV = hasViews.internalFindViewById(R.id.tv_total);
        recyclerView = hasViews.internalFindViewById(R.id.search_recyclerview);
        assetsInfoET = hasViews.internalFindViewById(R.id.et_assets_info);
        specET = hasViews.internalFindViewById(R.id.et_spec);
        departmentET = hasViews.internalFindViewById(R.id.et_department);
        beginDate = hasViews.internalFindViewById(R.id.et_begin_date);
        endDate = hasViews.internalFindViewById(R.id.et_end_date);
        refreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AssetsImageActivity_.IntentBuilder_>
    {

        /**
         * Only the constructor that was used sets one of these, and startForResult tests them in
         * order.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AssetsImageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context, so it must be attached when this runs.
            super(fragment.getActivity(), AssetsImageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsImageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first and is called without lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is no caller to receive a result, so
                        // requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
