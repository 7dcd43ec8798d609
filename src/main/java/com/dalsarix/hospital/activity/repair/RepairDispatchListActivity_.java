/*
 * Subclass that binds RepairDispatchListActivity's tab strip, pager and total label, and offers
 * builders to launch the screen. During onCreate it registers itself with its own notifier, runs
 * the parent onCreate, then applies the activity_dispatch_list layout. Every setContentView
 * notifies that notifier, whose callback onViewChanged looks up the three views and calls initT.
 * The views are therefore null throughout the parent onCreate. The static intent overloads wrap an
 * activity context, a framework fragment or a support fragment.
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

public final class RepairDispatchListActivity_
    extends RepairDispatchListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Created per instance and notified from each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that init_ registers on this instance's notifier. The earlier notifier is
        // restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Applied last, after the notifier swap is undone. This call triggers the first binding
        // and the call to initT.
        setContentView(R.layout.activity_dispatch_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks views up in the activity's current content, so the ids must exist in the layout
        // applied above.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-notifying from every overload keeps the three fields pointing at the current content
        // views and runs initT again each time.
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

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks an id, the field is left null; if the view has another type, the
        // cast throws ClassCastException.
        mTabs = ((IndicatorWrapPagerSlider) hasViews.internalFindViewById(R.id.tabs));
        mPager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        // Reached only after mTabs, mPager and totalTV are assigned, so code reached from initT
        // can use them.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RepairDispatchListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepairDispatchListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepairDispatchListActivity_.class);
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
            // Wraps the same context that launched the screen.
            return new PostActivityStarter(context);
        }

    }

}
