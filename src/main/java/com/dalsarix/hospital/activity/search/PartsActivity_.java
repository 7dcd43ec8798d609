/*
 * Subclass that binds PartsActivity's annotated view fields and provides helpers for starting it.
 * onCreate makes this instance's view-change notifier the current one and registers itself with
 * it. It then runs the parent onCreate, restores the previous notifier and sets the parts layout.
 * Every setContentView overload notifies afterwards, so onViewChanged looks up the recycler view
 * and search field by id and then calls initT. The nested IntentBuilder_ builds an Intent for this
 * class and starts it for a result from a support fragment, a platform fragment or a plain
 * context.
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

public final class PartsActivity_
    extends PartsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier receive
     * its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registration in init_ go to it. The
        // previous notifier is restored after super.onCreate so that other registrations are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so the header from
        // PartsActivity.onCreate is already added when views are bound and initT runs.
        setContentView(R.layout.activity_repair_parts);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Plain id lookup used by onViewChanged. It returns null when the id is not in the current
        // layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set re-binds the fields each time the content view
        // changes.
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
     * Entry points for starting this screen. The fragment overloads take their context from the
     * fragment's host activity.
     */
    public static PartsActivity_.IntentBuilder_ intent(Context context) {
        return new PartsActivity_.IntentBuilder_(context);
    }

    public static PartsActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new PartsActivity_.IntentBuilder_(supportFragment);
    }

    public static PartsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PartsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect the layout to define these ids with these view types. A different type
        // throws ClassCastException here.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        searchText = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        // initT runs only after both fields are bound, which is what its @AfterViews annotation
        // requires.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PartsActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor. When both are null, the
         * builder's context is used to start the activity.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PartsActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // getActivity() is null for a fragment that is not attached, so the builder must be
            // created from an attached fragment.
            super(fragment.getActivity(), PartsActivity_.class);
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
            // Returned so the caller can chain further calls against the same context after the
            // launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PartsActivity_.class);
            fragment_ = fragment;
        }

    }

}
