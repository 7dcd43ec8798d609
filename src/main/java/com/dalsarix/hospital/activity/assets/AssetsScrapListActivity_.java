/*
 * Subclass of AssetsScrapListActivity that binds its view fields and provides intent builders for
 * launching it. onCreate installs this instance's OnViewChangedNotifier while the superclass
 * onCreate runs, restores the previous notifier, then sets the content view. Each setContentView
 * overload fires the notifier, which calls onViewChanged to look up the views by id and then run
 * initT. The superclass therefore sees its view fields only after setContentView, not during its
 * own onCreate. The static intent methods wrap a Context, a platform Fragment or a support
 * Fragment in IntentBuilder_, whose startForResult picks how the activity is started.
 */
package com.dalsarix.hospital.activity.assets;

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

public final class AssetsScrapListActivity_ extends AssetsScrapListActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; init_ registers the activity with it, and every
     * setContentView overload triggers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so that the static registration in init_ lands on it;
        // the returned notifier is kept so the swap can be undone after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; this call triggers onViewChanged, which
        // binds the fields and runs initT, using the transfer-list layout.
        setContentView(R.layout.activity_assets_transfer_list);
    }

    /**
     * Lookup that onViewChanged reaches through HasViews; it delegates to Activity.findViewById,
     * and T is inferred from the caller's cast.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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
     * Runs on each setContentView call, so the fields stay null until then; initT is called only
     * after all eight fields are assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        this.totalTV = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview);
        this.assetsInfoET = (EditText) hasViews.internalFindViewById(R.id.et_assets_info);
        this.specET = (EditText) hasViews.internalFindViewById(R.id.et_spec);
        this.departmentET = (EditText) hasViews.internalFindViewById(R.id.et_department);
        this.beginDate = (EditText) hasViews.internalFindViewById(R.id.et_begin_date);
        this.endDate = (EditText) hasViews.internalFindViewById(R.id.et_end_date);
        this.refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        initT();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AssetsScrapListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AssetsScrapListActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsScrapListActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Prefers a support fragment, then a platform fragment, then an Activity context, so the
         * result goes back to whichever caller was given; the support path passes no options. With
         * a plain non-Activity Context it falls back to startActivity, and the requestCode goes
         * unused.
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
