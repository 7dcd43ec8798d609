/*
 * Subclass of BillReceiveListActivity that fills its three @ViewById fields and offers an intent
 * builder for starting the screen. onCreate swaps in this instance's OnViewChangedNotifier so that
 * init_ registers the activity as its listener, runs the parent onCreate, and restores the
 * previous notifier. It then sets activity_bill_list. That setContentView call fires
 * onViewChanged, which looks up the recycler, refresh layout and total label by id and then calls
 * initT. The static intent methods build an IntentBuilder_ from a Context or either kind of
 * fragment.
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

public final class BillReceiveListActivity_
  extends BillReceiveListActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_, because registration goes to whichever notifier is current,
    // and here that must be onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the parent onCreate, so the view fields are filled and initT runs
    // only once this call fires the notifier.
    setContentView(R.layout.activity_bill_list);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // T is inferred from the caller's assignment, so a view id paired with the wrong type fails
    // with ClassCastException where the result is used.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the base call has installed the new content, so the
    // lookups in onViewChanged find the views.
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

  public static BillReceiveListActivity_.IntentBuilder_ intent(Context context) {
    return new BillReceiveListActivity_.IntentBuilder_(context);
  }

  public static BillReceiveListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new BillReceiveListActivity_.IntentBuilder_(supportFragment);
  }

  public static BillReceiveListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new BillReceiveListActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The ids must be present in activity_bill_list; findViewById gives null for a missing one,
    // and initT would then see that null.
    mRecyclerNew = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
    refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
    totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
    initT();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<BillReceiveListActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BillReceiveListActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // The host activity supplies the Context, and the stored fragment is used in startForResult
      // so the result comes back to that fragment.
      super(fragment.getActivity(), BillReceiveListActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), BillReceiveListActivity_.class);
      fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the support fragment first, then the platform fragment, then an Activity context;
      // any other Context falls back to startActivity, which delivers no result.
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
