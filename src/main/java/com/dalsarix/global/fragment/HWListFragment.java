/*
 * Base for paged list fragments. It answers the quick adapter's load-more and item-click callbacks
 * and the swipe-refresh callback by moving pageIndex. A subclass then builds its request from
 * pageIndex and pageSize and keeps total up to date.
 */
package com.dalsarix.global.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 分页列表Fragment的基类,分页规则同列表Activity的基类
 */
public abstract class HWListFragment extends HWBaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * 页码从1开始: 下拉刷新重置为1, 加载更多加1, 子类先调super再请求
     */
    protected int pageIndex = 1;
    /**
     * Number of items asked for per page.
     */
    protected int pageSize = 20;
    //服务端返回的总条数, -1表示还没有返回
    protected int total = -1;

    @Override
    public void onRefresh() {
        pageIndex = 1;
        hideEmptyView();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
    }

    /**
     * Empty by default, so list fragments that don't handle item taps need not override it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 隐藏软键盘, 没有焦点控件时不处理
     */
    protected void inputSoftHide() {
        // The keyboard is hidden through the focused view's window token; HIDE_NOT_ALWAYS leaves
        // it up if it was forced open.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
