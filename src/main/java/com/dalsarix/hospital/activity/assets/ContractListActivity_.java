/*
 * Extends ContractListActivity to assign each view field from the layout before initT runs, and
 * provides intent builders for opening it. While the parent onCreate runs, this instance's
 * notifier is made current and the activity is registered in it; the previous notifier is then put
 * back and the layout is set. Every content view change tells the notifier, which calls
 * onViewChanged to look up the fields again. The static intent methods wrap a context, a platform
 * fragment or a support fragment in an IntentBuilder_.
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

public final class ContractListActivity_
    extends ContractListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; only listeners registered while it is current get its
     * calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping around init_ makes the registration land in onViewChangedNotifier_, and the
        // earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and this call fills the view fields and runs
        // initT through onViewChanged.
        setContentView(R.layout.activity_contract_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null for an id that is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any content view change, through any overload, looks up all fields again and reruns
        // initT.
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

    public static ContractListActivity_ .IntentBuilder_ intent(Context context) {
        return new ContractListActivity_ .IntentBuilder_(context);
    }

    public static ContractListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ContractListActivity_ .IntentBuilder_(fragment);
    }

    public static ContractListActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ContractListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the layout's view type, or a ClassCastException is thrown here.
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        assetsInfoET = ((EditText) hasViews.internalFindViewById(R.id.et_assets_info));
        specET = ((EditText) hasViews.internalFindViewById(R.id.et_spec));
        departmentET = ((EditText) hasViews.internalFindViewById(R.id.et_department));
        beginDate = ((EditText) hasViews.internalFindViewById(R.id.et_begin_date));
        endDate = ((EditText) hasViews.internalFindViewById(R.id.et_end_date));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        // initT runs only once all eight view fields are assigned.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContractListActivity_ .IntentBuilder_>
    {

        /**
         * The constructor used sets at most one of these; both are null when a plain context is
         * given.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContractListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's activity, which is null when the fragment is not
            // attached.
            super(fragment.getActivity(), ContractListActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContractListActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, platform fragment, then an
            // activity context, and the result returns to whichever one started it. The support
            // fragment call drops the options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the intent
                        // is started without requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
