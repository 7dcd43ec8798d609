/*
 * Concrete form of the upload screen: it binds the @ViewById fields once a layout is set, and it
 * offers builders for launch intents. During onCreate it makes its own notifier current, registers
 * itself, runs the parent onCreate, restores the previous notifier and only then sets the layout.
 * Each setContentView variant notifies, and onViewChanged looks up each view by id, fills the
 * fields and then calls initT, so initT sees bound views.
 */
package com.dalsarix.hospital.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsImgUploadActivity_ extends AssetsImgUploadActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // swapping in this instance first is what makes this activity its listener; the old
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate returns, so addCommonHeader and the
        // base setup run before any view is bound here.
        setContentView(R.layout.activity_assets_upload);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong expected type fails with ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so the lookups in onViewChanged can find the
        // views.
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

    public static AssetsImgUploadActivity_.IntentBuilder_ intent(Context context) {
        return new AssetsImgUploadActivity_.IntentBuilder_(context);
    }

    public static AssetsImgUploadActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AssetsImgUploadActivity_.IntentBuilder_(fragment);
    }

    public static AssetsImgUploadActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AssetsImgUploadActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        fileTypeTV = ((TextView) hasViews.internalFindViewById(R.id.tv_departname));
        repairUser = ((TextView) hasViews.internalFindViewById(R.id.tv_repairer));
        nameTV = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        specTV = ((TextView) hasViews.internalFindViewById(R.id.tv_spec));
        orderTV = ((TextView) hasViews.internalFindViewById(R.id.tv_order));
        numberTV = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        applyBtn = ((Button) hasViews.internalFindViewById(R.id.btn_apply));
        // repairPerson is declared with the same id as repairUser, so it takes the same view.
        repairPerson = repairUser;
        // Runs only after every field above is assigned, as the @AfterViews contract requires.
        initT();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AssetsImgUploadActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AssetsImgUploadActivity_.class);
            // The fragment is kept so that startForResult can start the activity through it and
            // the result goes back to that fragment.
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AssetsImgUploadActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
