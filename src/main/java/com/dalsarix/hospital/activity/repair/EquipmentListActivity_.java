/*
 * Extends EquipmentListActivity to bind its pager, tab strip and total text by id and to start its
 * setup once a layout is set. onCreate sets this instance's notifier as current, registers the
 * activity, runs the parent onCreate and then puts the previous notifier back. It then sets
 * activity_dispatch_list, and that content change leads to onViewChanged, which binds the three
 * views and calls initT. IntentBuilder_ produces intents for this class from a Context or either
 * kind of Fragment, and launches them for a result by the matching route.
 */
package com.dalsarix.hospital.activity.repair;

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

public final class EquipmentListActivity_
    extends EquipmentListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_ and calls it after every content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_'s registration goes into it. Restoring the
        // previous one right after the parent onCreate keeps other notifiers unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate adds the header while mPager, mTabs and totalTV are still null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_dispatch_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong view type only fails at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the content rebinds the fields and calls initT
        // again.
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

    public static EquipmentListActivity_.IntentBuilder_ intent(Context context) {
        return new EquipmentListActivity_.IntentBuilder_(context);
    }

    public static EquipmentListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EquipmentListActivity_.IntentBuilder_(fragment);
    }

    public static EquipmentListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EquipmentListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null.
        mTabs = ((IndicatorWrapPagerSlider) hasViews.internalFindViewById(R.id.tabs));
        mPager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        // initT runs after all three fields are set, which is when initSubViews can use mTabs and
        // mPager.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EquipmentListActivity_.IntentBuilder_>
    {

        /**
         * Only one of these is set, by the matching constructor; a Context-built intent leaves
         * both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EquipmentListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), EquipmentListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EquipmentListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a framework fragment, then an Activity
            // context. The support-fragment call ignores lastOptions. A context that is not an
            // Activity falls back to startActivity, so requestCode is dropped and no result is
            // delivered.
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
            // The returned starter wraps the same context whichever route launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
