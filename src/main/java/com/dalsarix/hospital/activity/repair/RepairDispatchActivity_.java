/*
 * Subclass that binds RepairDispatchActivity's view fields and provides builders for starting the
 * screen. onCreate registers this object with its own notifier, runs the parent onCreate, then
 * sets the activity_dispatch layout. Each setContentView override notifies that notifier, which
 * calls onViewChanged to look up every view field and then initT. The view fields are therefore
 * still null while the parent onCreate runs and become usable only from initT onward. The static
 * intent overloads choose a builder for an activity context, a framework fragment or a support
 * fragment.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.widget.MGridView;
import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepairDispatchActivity_
    extends RepairDispatchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It collects the listener registered while it is swapped in during
     * onCreate and fires it on every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this listener on this instance's notifier rather than on
        // whichever notifier was current. The previous notifier is put back right after the parent
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the notifier is restored, so this call is what first binds the views and
        // runs initT.
        setContentView(R.layout.activity_dispatch);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Uses the activity's own view lookup, so each id must exist in the layout set by
        // setContentView.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload re-binds all fields, so replacing the content view refreshes the
        // references and runs initT again.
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
        // An id missing from the layout leaves its field null, and a view of another type fails
        // the cast with ClassCastException.
        mGridView = ((MGridView) hasViews.internalFindViewById(R.id.gridview));
        orderNoTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order_no));
        engineerTV = ((Button) hasViews.internalFindViewById(R.id.tv_engineer));
        departTV = ((TextView) hasViews.internalFindViewById(R.id.tv_depart));
        nameTV = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        assetNumber = ((TextView) hasViews.internalFindViewById(R.id.tv_asset_number));
        spectTV = ((TextView) hasViews.internalFindViewById(R.id.tv_spec));
        numberTV = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        problem = ((TextView) hasViews.internalFindViewById(R.id.tv_problem));
        repairerTV = ((TextView) hasViews.internalFindViewById(R.id.tv_repairer));
        phoneTV = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        addressTV = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        remarkET = ((EditText) hasViews.internalFindViewById(R.id.et_remark));
        problemDescET = ((EditText) hasViews.internalFindViewById(R.id.et_problem_desc));
        // Called after every field is assigned, so code reached from initT can use the views.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RepairDispatchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepairDispatchActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepairDispatchActivity_.class);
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
            return new PostActivityStarter(context);
        }

    }

}
