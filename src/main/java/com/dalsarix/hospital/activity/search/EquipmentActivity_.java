/*
 * Subclass of EquipmentActivity that binds its six view fields by id whenever a content view is
 * set, then calls initT. During onCreate it temporarily installs its own notifier, registers
 * itself as the listener, runs the parent onCreate and restores the old notifier. It sets the
 * layout last, and the setContentView override triggers onViewChanged. The nested IntentBuilder_
 * starts this subclass from a context, a framework fragment or a support fragment. Its
 * startForResult path suits the way EquipmentActivity hands back a selection.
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
import android.widget.EditText;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EquipmentActivity_
    extends EquipmentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach to this activity's notifier. Restoring
        // the previous one keeps other activities unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views exist only from here on, so nothing in the parent onCreate may touch the fields.
        setContentView(R.layout.activity_repair_equipment);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast. The caller's expected widget type must match the layout's view.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies after the parent call, so onViewChanged and initT run again on each
     * content change.
     */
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

    public static EquipmentActivity_.IntentBuilder_ intent(Context context) {
        return new EquipmentActivity_.IntentBuilder_(context);
    }

    public static EquipmentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EquipmentActivity_.IntentBuilder_(fragment);
    }

    public static EquipmentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new EquipmentActivity_.IntentBuilder_(fragment);
    }

    /**
     * Fields bound here are used by initT and by the parent's handlers. Any id absent from the
     * layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        nameET = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        specET = ((EditText) hasViews.internalFindViewById(R.id.et_spec));
        departmentET = ((EditText) hasViews.internalFindViewById(R.id.et_department));
        beginDate = ((EditText) hasViews.internalFindViewById(R.id.et_begin_date));
        endDate = ((EditText) hasViews.internalFindViewById(R.id.et_end_date));
        // initT runs only after all fields are assigned, so the parent's setup code can use them.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EquipmentActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, EquipmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EquipmentActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EquipmentActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * A result reaches the caller only through the first three branches. With a non-Activity
         * context the activity is started plainly and requestCode is lost, so EquipmentActivity's
         * chosen item would not come back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                // The support-fragment path ignores lastOptions.
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
