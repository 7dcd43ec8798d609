/*
 * Subclass of MaintenanceListActivity that sets the layout, binds the annotated view fields by ID
 * and offers intent builders to start the screen. onCreate installs its own view-change notifier,
 * registers itself on it, runs the parent onCreate, puts the previous notifier back and then sets
 * the content view. Every setContentView overload notifies this listener. Its onViewChanged fills
 * the view fields and then calls initT, so initT always sees bound views.
 */
package com.dalsarix.hospital.activity.maintenance;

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

public final class MaintenanceListActivity_
    extends MaintenanceListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap scopes registration: init_ registers on whichever notifier is current, which
        // here is this activity's own. The previous notifier is restored once the parent onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers the field binding in onViewChanged.
        setContentView(R.layout.activity_maintenance_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it searches this activity's views by ID.
        return findViewById(id);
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
     * Builds a start intent from a context, a framework fragment or a support fragment.
     */
    public static MaintenanceListActivity_ .IntentBuilder_ intent(Context context) {
        return new MaintenanceListActivity_ .IntentBuilder_(context);
    }

    public static MaintenanceListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MaintenanceListActivity_ .IntentBuilder_(fragment);
    }

    public static MaintenanceListActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MaintenanceListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from its layout ID; an ID absent from the layout leaves that
        // field null.
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        assetsInfoET = ((EditText) hasViews.internalFindViewById(R.id.et_assets_info));
        specET = ((EditText) hasViews.internalFindViewById(R.id.et_spec));
        departmentET = ((EditText) hasViews.internalFindViewById(R.id.et_department));
        beginDate = ((EditText) hasViews.internalFindViewById(R.id.et_begin_date));
        endDate = ((EditText) hasViews.internalFindViewById(R.id.et_end_date));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        // initT runs only after every field above is set.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MaintenanceListActivity_ .IntentBuilder_>
    {

        /**
         * The constructor used decides which of these, if either, is set, and startForResult
         * checks them to pick who starts the activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MaintenanceListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MaintenanceListActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaintenanceListActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, framework fragment, Activity
            // context, then any other context. The support-fragment path does not pass
            // lastOptions. A non-Activity context starts without a request code, so no result
            // comes back.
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
            return new PostActivityStarter(context);
        }

    }

}
