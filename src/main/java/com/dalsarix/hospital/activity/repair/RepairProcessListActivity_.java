/*
 * Subclass of the repair progress list that binds the annotated view fields and starts the screen.
 * Its onCreate sets the layout, which fires onViewChanged to look up each view by id and then call
 * initT. It also provides an intent builder that starts the screen from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.dalsarix.hospital.activity.repair;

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

public final class RepairProcessListActivity_
        extends RepairProcessListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Each setContentView overload calls notifyViewChanged on it, so view
     * binding runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier while init_ registers this activity as its listener,
        // then restores the previous one. The base onCreate runs before any view field is bound,
        // so it must not touch them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which fills the view fields and runs initT.
        setContentView(R.layout.activity_repair_process_list);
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
     * Plain findViewById with an unchecked cast; a wrong id type fails only when the result is
     * used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the same id as its @ViewById annotation in the parent class.
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        repairStateTV = ((TextView) hasViews.internalFindViewById(R.id.et_repair_state));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        assetsInfoET = ((EditText) hasViews.internalFindViewById(R.id.et_assets_info));
        specET = ((EditText) hasViews.internalFindViewById(R.id.et_spec));
        repairNoET = ((EditText) hasViews.internalFindViewById(R.id.et_repair_no));
        departmentET = ((EditText) hasViews.internalFindViewById(R.id.et_department));
        beginDate = ((EditText) hasViews.internalFindViewById(R.id.et_begin_date));
        endDate = ((EditText) hasViews.internalFindViewById(R.id.et_end_date));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        // initT runs only after every field above is assigned, so the parent's setup code can use
        // them.
        initT();
    }

    /**
     * Builds the intent for this screen and remembers which fragment, if any, started it, so a
     * result can be sent back there.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, RepairProcessListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepairProcessListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepairProcessListActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then an Activity context. The
            // platform fragment path also passes the last options.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so it starts the screen
                    // normally and requestCode is not used.
                    context.startActivity(intent, lastOptions);
                }

            }
            return new PostActivityStarter(context);
        }

    }

}
