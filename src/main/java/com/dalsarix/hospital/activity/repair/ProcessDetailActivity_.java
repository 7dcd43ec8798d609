/*
 * Subclass that finds and binds the views and wires the layout for ProcessDetailActivity, plus a
 * builder for Intents that open it. onCreate puts its own notifier in place while the parent's
 * onCreate runs. It then restores the previous notifier and sets the layout. Setting the layout
 * fires notifyViewChanged, and onViewChanged then fills every view field and calls initT. The view
 * fields are therefore still null during the parent's onCreate.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProcessDetailActivity_ extends ProcessDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in means the registration in init_ lands on this instance's
        // notifier, not on an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, but the listener is already
        // held by onViewChanged's own notifier, so the callback still fires.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_process_detail);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface. The cast to T is unchecked,
     * so a wrong target type fails only when the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each of the three setContentView overloads notifies listeners after inflating, so views are
     * bound whichever overload is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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

    /**
     * Takes a platform Fragment despite the parameter name and builds from that fragment's
     * activity.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Binds every annotated view before calling initT, so initT and anything it starts can use the
     * fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        orderNoTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order));
        statusTV1 = ((TextView) hasViews.internalFindViewById(R.id.tv_status1));
        detailTV1 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail1));
        spilit1 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_spilit1));
        statusTV2 = ((TextView) hasViews.internalFindViewById(R.id.tv_status2));
        detailTV2 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail2));
        spilit2 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_spilit2));
        statusTV3 = ((TextView) hasViews.internalFindViewById(R.id.tv_status3));
        detailTV3 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail3));
        spilit3 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_spilit3));
        statusTV4 = ((TextView) hasViews.internalFindViewById(R.id.tv_status4));
        detailTV4 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail4));
        spilit4 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_spilit4));
        statusTV5 = ((TextView) hasViews.internalFindViewById(R.id.tv_status5));
        detailTV5 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail5));
        spilit5 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_spilit5));
        statusTV6 = ((TextView) hasViews.internalFindViewById(R.id.tv_status6));
        detailTV6 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail6));
        initT();
    }

    /**
     * Builds the Intent for this activity. It remembers which kind of fragment, if any, started
     * it, so the result goes back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ProcessDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ProcessDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProcessDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
