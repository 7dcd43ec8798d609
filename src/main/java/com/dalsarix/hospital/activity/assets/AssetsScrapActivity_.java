/*
 * Subclass of AssetsScrapActivity that binds every view field once the content view is set, and
 * offers intent builders for starting the screen. onCreate installs this instance's notifier while
 * the parent's onCreate runs, then sets the layout. Each setContentView overload fires
 * onViewChanged, which looks up the views by id and then calls initT. IntentBuilder_ starts the
 * screen for a result and prefers a support fragment, then a platform fragment, then an activity
 * context.
 */
package com.dalsarix.hospital.activity.assets;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsScrapActivity_
    extends AssetsScrapActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. setContentView notifies it, and it calls onViewChanged because init_
     * registered this activity while this notifier was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it, then
        // restores the previous notifier after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so view fields are still null during
        // that call and are bound here.
        setContentView(R.layout.activity_assets_scrap);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static AssetsScrapActivity_.IntentBuilder_ intent(Context context) {
        return new AssetsScrapActivity_.IntentBuilder_(context);
    }

    public static AssetsScrapActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AssetsScrapActivity_.IntentBuilder_(fragment);
    }

    public static AssetsScrapActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AssetsScrapActivity_.IntentBuilder_(supportFragment);
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts the view found under its id; an id absent from the layout leaves its
        // field null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        fileTypeTV = ((TextView) hasViews.internalFindViewById(R.id.tv_departname));
        repairUser = ((TextView) hasViews.internalFindViewById(R.id.tv_repairer));
        nameTV = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        specTV = ((TextView) hasViews.internalFindViewById(R.id.tv_spec));
        orderTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order));
        numberTV = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        usedDepartmentTV = ((TextView) hasViews.internalFindViewById(R.id.tv_departname_used));
        estimateDateTV = ((TextView) hasViews.internalFindViewById(R.id.tv_estimateDate));
        oldEmployeeTV = ((TextView) hasViews.internalFindViewById(R.id.tv_old_employee));
        seasonET = ((EditText) hasViews.internalFindViewById(R.id.et_season));
        remarkET = ((EditText) hasViews.internalFindViewById(R.id.et_remark));
        departKeep = ((RadioGroup) hasViews.internalFindViewById(R.id.radiogroup_repaired));
        // Ids bound to two fields are looked up once, then copied, so both names refer to one
        // view.
        repairPerson = this.repairUser;
        departName = this.fileTypeTV;
        // initT runs only after every field is assigned, which is why the screen's setup starts
        // from this callback.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AssetsScrapActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AssetsScrapActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AssetsScrapActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsScrapActivity_.class);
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
