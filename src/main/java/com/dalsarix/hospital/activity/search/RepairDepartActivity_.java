/*
 * Subclass that binds RepairDepartActivity's annotated view fields and provides helpers for
 * starting it. onCreate puts this instance's view-change notifier in place and registers itself
 * with it. It then runs the parent onCreate, puts the earlier notifier back and sets the
 * department layout. Each setContentView overload then notifies, so onViewChanged looks up the
 * recycler view and search field and calls initT. IntentBuilder_ targets this class and starts it
 * for a result from whichever fragment or context it was built with.
 */
package com.dalsarix.hospital.activity.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public final class RepairDepartActivity_
    extends RepairDepartActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance. Listeners reach it only if they register while it is the current
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to this instance's notifier. Restoring the
        // earlier notifier after super.onCreate keeps other registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent onCreate means the department header is added before
        // views are bound and initT runs.
        setContentView(R.layout.activity_repair_depart);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged. It yields null if the id is missing from the current
        // layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change re-runs the binding in onViewChanged.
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
     * Starting points for this screen. The fragment overloads take their context from the
     * fragment's host activity.
     */
    public static RepairDepartActivity_.IntentBuilder_ intent(Context context) {
        return new RepairDepartActivity_.IntentBuilder_(context);
    }

    public static RepairDepartActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new RepairDepartActivity_.IntentBuilder_(supportFragment);
    }

    public static RepairDepartActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RepairDepartActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both casts depend on the layout defining these ids with these view types. Any other type
        // throws ClassCastException.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        searchText = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        // Called only once both fields are set, as its @AfterViews annotation expects.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RepairDepartActivity_.IntentBuilder_>
    {

        /**
         * Only the constructor that matches the caller sets one of these. With both null, the
         * context starts the activity.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RepairDepartActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // A detached fragment returns null from getActivity(), so build from an attached
            // fragment.
            super(fragment.getActivity(), RepairDepartActivity_.class);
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
            // Lets the caller keep chaining calls on the same context once the launch is done.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), RepairDepartActivity_.class);
            fragment_ = fragment;
        }

    }

}
