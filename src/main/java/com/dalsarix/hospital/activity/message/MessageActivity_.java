/*
 * Extends MessageActivity with the AndroidAnnotations wiring. During onCreate it registers itself
 * with its own view-change notifier, and once setContentView loads the layout it looks up the
 * pager and tab strip and then calls initT. The static intent methods return a builder that
 * launches this class from a context, a platform fragment or a support fragment, and sends any
 * result back to whichever of those started it.
 */
package com.dalsarix.hospital.activity.message;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_
    extends MessageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each of the three setContentView overloads fires it, so the
     * view fields are looked up again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes init_ register the listener with it
        // rather than with whatever notifier was current; the previous one is put back after the
        // parent onCreate, so the swap lasts only for this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so that method and its addCommonHeader
        // call run before any view field is bound; the fields stay null until this call triggers
        // onViewChanged.
        setContentView(R.layout.activity_message);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a view of another type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static MessageActivity_ .IntentBuilder_ intent(Context context) {
        return new MessageActivity_ .IntentBuilder_(context);
    }

    public static MessageActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MessageActivity_ .IntentBuilder_(fragment);
    }

    public static MessageActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MessageActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds both fields by id before calling initT, so initT runs with them set, provided the
        // layout holds both ids; an id that is not found leaves its field null.
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        tabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.tablayout));
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in this order: support fragment, platform fragment, then the context
         * if it is an activity. Only those routes can deliver a result; a plain context gets an
         * ordinary start and the request code goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
