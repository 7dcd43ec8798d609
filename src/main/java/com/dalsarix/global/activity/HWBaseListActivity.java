/*
 * Base for paged list screens. pageIndex starts at 1 with 20 items per page. A pull-to-refresh
 * resets it to 1 and removes the empty view, while each load-more request adds one.
 */
package com.dalsarix.global.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class HWBaseListActivity extends HWBaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    protected int pageIndex = 1;
    protected int pageSize = 20;

    @Override
    public void onRefresh() {
        pageIndex = 1;
        hideEmptyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a refresh, the first load-more makes pageIndex 2.
        pageIndex++;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
