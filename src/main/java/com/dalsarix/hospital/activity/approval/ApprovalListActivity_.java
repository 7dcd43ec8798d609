/*
 * Binds ApprovalListActivity's tab strip, pager and total label for AndroidAnnotations and
 * provides intent builders to start it. onCreate registers the instance with a per-instance
 * notifier while the parent onCreate runs, then sets the layout. Each setContentView overload
 * fires onViewChanged, which assigns the three fields and calls initT. IntentBuilder_ chooses
 * whether a support fragment, a platform fragment or a context launches the screen.
 */
package com.dalsarix.hospital.activity.approval;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalListActivity_
    extends ApprovalListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Carries the listener that init_ registers and is fired by every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only while init_ and the parent onCreate run, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent onCreate, so the header added there is in place before the
        // layout fires onViewChanged.
        setContentView(R.layout.activity_my_approval);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type. A mismatched view type fails at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is attached, so the id lookups succeed.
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

    public static ApprovalListActivity_.IntentBuilder_ intent(Context context) {
        return new ApprovalListActivity_.IntentBuilder_(context);
    }

    public static ApprovalListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ApprovalListActivity_.IntentBuilder_(fragment);
    }

    public static ApprovalListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ApprovalListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        mTabs = ((IndicatorWrapPagerSlider) hasViews.internalFindViewById(R.id.tabs));
        mPager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        // initT runs after all three fields are set, so initPager in initSubViews gets bound
        // views.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ApprovalListActivity_.IntentBuilder_>
    {

        /**
         * Set by the matching constructor and read in startForResult.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ApprovalListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ApprovalListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ApprovalListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment path passes no launch options. The platform fragment and
            // Activity paths pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
