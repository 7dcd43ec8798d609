/*
 * Subclass of BillExchangeListActivity that binds its RecyclerView, SwipeRefreshLayout and total
 * TextView, and offers an intent builder for starting the screen. During onCreate a per-instance
 * OnViewChangedNotifier is swapped in so that init_ registers this activity with it. The previous
 * notifier is then restored and the layout is set. Each setContentView override fires the
 * notifier, which calls onViewChanged to look up the three views by id and then run initT. Callers
 * start the screen through the static intent methods, which return an IntentBuilder_ tied to a
 * Context or a fragment.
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

public final class BillExchangeListActivity_
  extends BillExchangeListActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier first makes the static registration in init_ land on
    // onViewChangedNotifier_ and not on whatever notifier was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the previous notifier is restored triggers onViewChanged, so the
    // views are looked up and initT runs only after this line.
    setContentView(R.layout.activity_bill_exchange_list);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected type decides T, so pairing an id with the wrong view
    // type fails with ClassCastException where the result is assigned.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the base call means findViewById can already see the new hierarchy when
    // onViewChanged runs.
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

  public static BillExchangeListActivity_.IntentBuilder_ intent(Context context) {
    return new BillExchangeListActivity_.IntentBuilder_(context);
  }

  public static BillExchangeListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new BillExchangeListActivity_.IntentBuilder_(supportFragment);
  }

  public static BillExchangeListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new BillExchangeListActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each id must exist in the layout set in onCreate; findViewById returns null for a missing
    // id, and initT would then run with that null field.
    mRecyclerNew = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
    refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
    totalTV = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
    initT();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<BillExchangeListActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BillExchangeListActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // The fragment's host activity serves as the Context for the Intent, and keeping the
      // fragment lets startForResult route the result back to it.
      super(fragment.getActivity(), BillExchangeListActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), BillExchangeListActivity_.class);
      fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order is support fragment, then platform fragment, then an Activity context, and
      // otherwise a plain startActivity, which returns no result because a non-Activity context
      // cannot receive one.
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
