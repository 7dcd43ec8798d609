/*
 * Subclass of YFReportActivity that shows the activity_yfreport layout, binds the report form's
 * views into the parent's fields and offers a builder for opening the screen. In onCreate it makes
 * its own OnViewChangedNotifier current, registers itself as listener, runs the parent's onCreate
 * and then restores the previous notifier. The final setContentView fires the notifier, which
 * calls onViewChanged; that method looks up every checkbox, text field, radio button and label by
 * id and then runs initT. The nested IntentBuilder_ chooses the start call for an activity, a
 * plain context or either fragment type.
 */
package com.dalsarix.hospital.activity.maintenance;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YFReportActivity_ extends YFReportActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it holds the listeners registered while it is current and
     * is fired by each setContentView override below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back; while this one is current, the
        // registration in init_ and any made by the parent's onCreate land on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so views are bound only after the whole parent onCreate
        // has run, and later registrations go to the earlier notifier again.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged; without this call the form fields
        // stay null and initT is never reached from here.
        setContentView(R.layout.activity_yfreport);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: the field being assigned decides T, so an id bound to another
        // widget type fails with ClassCastException in onViewChanged, and an id absent from the
        // layout yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after the parent installs the views, so the lookups find them; each
        // call rebinds all fields and runs initT again.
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

    /**
     * Static entry points for opening this screen; each wraps the given context or fragment in a
     * builder that remembers where to start from.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        dynamicLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_dynamic));
        checkBox1 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_1));
        checkBox2 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_2));
        checkBox3 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_3));
        checkBox4 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_4));
        checkBox5 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_5));
        checkBox6 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_6));
        checkBox7 = ((CheckBox) hasViews.internalFindViewById(R.id.ck_7));
        editText12 = ((EditText) hasViews.internalFindViewById(R.id.et_12));
        editText13 = ((EditText) hasViews.internalFindViewById(R.id.et_13));
        editText14 = ((EditText) hasViews.internalFindViewById(R.id.et_14));
        editText15 = ((EditText) hasViews.internalFindViewById(R.id.et_15));
        editText16 = ((EditText) hasViews.internalFindViewById(R.id.et_16));
        editText17 = ((EditText) hasViews.internalFindViewById(R.id.et_17));
        editText18 = ((EditText) hasViews.internalFindViewById(R.id.et_18));
        editText19 = ((EditText) hasViews.internalFindViewById(R.id.et_19));
        editText21 = ((EditText) hasViews.internalFindViewById(R.id.et_21));
        editText23 = ((EditText) hasViews.internalFindViewById(R.id.et_23));
        editText24 = ((EditText) hasViews.internalFindViewById(R.id.et_24));
        editText25 = ((EditText) hasViews.internalFindViewById(R.id.et_25));
        radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.radiogroup));
        radioButton1 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_1));
        radioButton2 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_2));
        radioButton3 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_3));
        radioButton4 = ((RadioButton) hasViews.internalFindViewById(R.id.rb_4));
        nameTV = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        ggxhTV = ((TextView) hasViews.internalFindViewById(R.id.tv_ggxh));
        departTV = ((TextView) hasViews.internalFindViewById(R.id.tv_depart));
        depnoTV = ((TextView) hasViews.internalFindViewById(R.id.tv_depno));
        datepTV = ((TextView) hasViews.internalFindViewById(R.id.tv_date_p));
        dateqTV = ((TextView) hasViews.internalFindViewById(R.id.tv_date_q));
        // Runs only after every field above is assigned, so initT and anything it calls can use
        // them.
        initT();
    }

    /**
     * Builder for the Intent that opens this screen; fragmentSupport_ and fragment_ are each set
     * only by their own constructor, so at most one is non-null.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, YFReportActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the Intent's context, while the fragment is
            // kept so a result is delivered to it.
            super(fragment.getActivity(), YFReportActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), YFReportActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start paths are tried in order: support fragment, platform fragment, activity, plain
            // context; the support fragment call takes no options, so lastOptions is not forwarded
            // on that path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the screen is started
                        // plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
