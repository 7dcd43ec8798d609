/*
 * Runs the detail screen and wires its single view field. onCreate makes its own
 * OnViewChangedNotifier current, registers itself with it, and runs the parent's onCreate. It then
 * restores the previous notifier and sets the layout. Every setContentView overload fires that
 * notifier after the content is attached, which reaches onViewChanged; it looks up the
 * RecyclerView and calls initT. IntentBuilder_ creates intents aimed at this class from a Context,
 * a platform Fragment or a support Fragment, and startForResult picks the launcher.
 */
package com.dalsarix.hospital.activity.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsDetailActivity_
    extends AssetsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One per instance. The static registration in init_ lands here only because onCreate has made
     * it the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. It is held so that it can be put
        // back after setup, and later registrations elsewhere don't reach this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the parent's onCreate has added the header. The overridden
        // setContentView then binds the views and runs initT, so initT runs at the end of
        // onCreate.
        setContentView(R.layout.activity_assets_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; an id whose view has another type fails with a
        // ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView so that findViewById can already see
        // the new views.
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

    public static AssetsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new AssetsDetailActivity_.IntentBuilder_(context);
    }

    public static AssetsDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AssetsDetailActivity_.IntentBuilder_(fragment);
    }

    public static AssetsDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AssetsDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is bound before initT so the init steps it starts do not see null.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerview);
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AssetsDetailActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields; a builder made from a Context
         * leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AssetsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), AssetsDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then platform fragment, then an Activity context, then
            // any other context. The support-fragment call does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
