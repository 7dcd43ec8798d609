/*
 * Subclass that binds RepairEmployeeActivity's annotated views, including the swipe-refresh
 * layout, and provides helpers for starting it. onCreate makes this instance's notifier current
 * and registers with it. It then runs the parent onCreate, restores the earlier notifier and sets
 * the employee layout. After any setContentView overload, onViewChanged finds the recycler view,
 * search field and refresh layout by id and then calls initT. IntentBuilder_ targets this class
 * and starts it for a result from a support fragment, a platform fragment or a context.
 */
package com.dalsarix.hospital.activity.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepairEmployeeActivity_
    extends RepairEmployeeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is current receive its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register with this instance's notifier. Putting the earlier
        // notifier back after super.onCreate leaves other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout comes after the parent onCreate, so the employee header is in place before
        // the fields are bound and initT runs.
        setContentView(R.layout.activity_repair_employee);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Id lookup for onViewChanged. It returns null when the id is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding is repeated whenever the content view is set.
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
     * Ways to start this screen. The fragment versions take their context from the fragment's host
     * activity.
     */
    public static RepairEmployeeActivity_.IntentBuilder_ intent(Context context) {
        return new RepairEmployeeActivity_.IntentBuilder_(context);
    }

    public static RepairEmployeeActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new RepairEmployeeActivity_.IntentBuilder_(supportFragment);
    }

    public static RepairEmployeeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RepairEmployeeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require these ids to have these view types in the layout, or a
        // ClassCastException is thrown here.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        searchText = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        // Runs once all three fields are bound. initT needs the recycler view for its layout
        // manager and adapter.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RepairEmployeeActivity_.IntentBuilder_>
    {

        /**
         * The matching constructor sets one of these at most. When neither is set, the context
         * starts the activity.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RepairEmployeeActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // getActivity() is null while the fragment is detached, so create the builder from an
            // attached fragment.
            super(fragment.getActivity(), RepairEmployeeActivity_.class);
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
            // Returned so that further calls can be chained on the same context after the launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), RepairEmployeeActivity_.class);
            fragment_ = fragment;
        }

    }

}
