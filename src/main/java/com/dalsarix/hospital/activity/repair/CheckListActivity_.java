/*
 * Subclass of CheckListActivity that assigns its RecyclerView, SwipeRefreshLayout and total
 * TextView and provides an intent builder for starting the screen. In onCreate this instance's
 * notifier is made current so that init_ registers the activity, the parent onCreate runs, and the
 * earlier notifier is put back. Then activity_check_list is set. Every setContentView override
 * notifies listeners, so onViewChanged looks up the three views and calls initT. The static intent
 * methods wrap a Context or a fragment in an IntentBuilder_.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.hospital.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckListActivity_
  extends CheckListActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making onViewChangedNotifier_ current first means the registration in init_ attaches this
    // activity to it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last fires onViewChanged, so initT sees the view fields only after this
    // call.
    setContentView(R.layout.activity_check_list);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the type the caller expects; a mismatch shows up as ClassCastException at
    // the caller.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the base call ensures the views exist when onViewChanged looks them up.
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

  public static CheckListActivity_.IntentBuilder_ intent(Context context) {
    return new CheckListActivity_.IntentBuilder_(context);
  }

  public static CheckListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new CheckListActivity_.IntentBuilder_(supportFragment);
  }

  public static CheckListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new CheckListActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id yields null from findViewById, which initT would then receive in that field.
    mRecyclerNew = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
    refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
    totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
    initT();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<CheckListActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CheckListActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // The fragment's activity provides the Context, and the saved fragment lets startForResult
      // return the result to that fragment.
      super(fragment.getActivity(), CheckListActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), CheckListActivity_.class);
      fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of preference is support fragment, platform fragment, Activity context, then a plain
      // startActivity, which cannot deliver a result.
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
