/*
 * Subclass of AssetsQueryActivity that fills its view fields once a content view is set, then runs
 * initT. onCreate registers this activity with a notifier, lets the parent onCreate run, and only
 * then sets the layout. Each setContentView overload fires onViewChanged, which looks up every
 * field by id and calls initT. The nested IntentBuilder_ builds and starts intents aimed at this
 * subclass.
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

public final class AssetsQueryActivity_
    extends AssetsQueryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so that init_ registers the
        // listener on it. The previous notifier is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so the view fields are still null while
        // AssetsQueryActivity.onCreate runs.
        setContentView(R.layout.activity_assets_query);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A field of the wrong widget type fails with ClassCastException at
        // the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies, so the fields are bound whichever form of setContentView is used.
     * Calling one again rebinds the fields and runs initT again.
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
     * Factories for IntentBuilder_. The fragment forms take the fragment's activity as context and
     * start through that fragment.
     */
    public static AssetsQueryActivity_.IntentBuilder_ intent(Context context) {
        return new AssetsQueryActivity_.IntentBuilder_(context);
    }

    public static AssetsQueryActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AssetsQueryActivity_.IntentBuilder_(fragment);
    }

    public static AssetsQueryActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AssetsQueryActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        assetsInfoET = ((EditText) hasViews.internalFindViewById(R.id.et_assets_info));
        specET = ((EditText) hasViews.internalFindViewById(R.id.et_spec));
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        departmentET = ((EditText) hasViews.internalFindViewById(R.id.et_department));
        beginDate = ((EditText) hasViews.internalFindViewById(R.id.et_begin_date));
        endDate = ((EditText) hasViews.internalFindViewById(R.id.et_end_date));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        initT();
    }

    /**
     * Intents built here target AssetsQueryActivity_, the class that binds the views.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AssetsQueryActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AssetsQueryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AssetsQueryActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsQueryActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                // The support-fragment path passes no lastOptions.
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
