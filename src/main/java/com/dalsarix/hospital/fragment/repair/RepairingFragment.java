/*
 * Shows a paged, pull-to-refresh list of messages requested with State "2", filtered by search
 * text and dates, and sends a tapped row to a screen chosen by that row's state. Setup comes from
 * initSubView, initData and initEvent. Every load goes through loadData, which fills the request
 * map and calls RepairRequest, and the onRespone overloads put the reply into the messages list
 * shared with the adapter. Screens opened from a row are started for a result, and an OK result
 * reloads page 1. The total is shown locally and pushed to the parent MessageFragment.
 */
package com.dalsarix.hospital.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.approval.ApprovalDetailActivity_;
import com.dalsarix.hospital.activity.repair.DepartCheckActivity_;
import com.dalsarix.hospital.activity.repair.ReceiveBillDetailActivity_;
import com.dalsarix.hospital.activity.repair.RepairDispatchActivity_;
import com.dalsarix.hospital.activity.repair.RepairHandleActivity_;
import com.dalsarix.hospital.adapter.MessageAdapter;
import com.dalsarix.hospital.fragment.MessageFragment;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.MessageModel;
import com.dalsarix.hospital.model.MessageTotalModel;
import com.dalsarix.hospital.widget.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_repair_dispatch)
public class RepairingFragment extends HWListFragment implements OnClickListener {


    @ViewById(R.id.iv_begin_clear)
    ImageView beginClear;
    @ViewById(R.id.iv_end_clear)
    ImageView endClear;
    @ViewById(R.id.iv_search)
    ImageView searchIV;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.et_msg)
    EditText searchET;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MessageAdapter adapter;

    public static RepairingFragment_ newInstance() {
        RepairingFragment_ fragment = new RepairingFragment_();
        return fragment;
    }

    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    /**
     * This is the single list shown by the adapter and read by position in onItemClick. Rows are
     * replaced when pageIndex is 1 and appended otherwise.
     */
    private List<MessageModel> messages = new ArrayList<>();

    @Override
    public void initSubView() {
        // The date fields are made unfocusable, so a tap only runs the picker listener from
        // initEvent and no keyboard or cursor appears.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);
        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
        initSwipeRefresh();
    }

    @Override
    public void initData() {
        loadData(false);
    }

    @Override
    public void initEvent() {
        beginClear.setOnClickListener(this);
        endClear.setOnClickListener(this);
        searchIV.setOnClickListener(this);
        // Each picker is handed its own EditText, the same field loadData reads for StartDate or
        // EndDate.
        beginDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(getActivity(), beginDate, "开始日期").show();
            }
        });
        endDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(getActivity(), endDate, "结束日期").show();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible, the stored total is sent to the parent, and a first load
        // starts if the list is empty. loadData checks searchET for null, so this works even
        // before the views are bound.
        if (isVisibleToUser) {
            setTotal(total);
            if (messages.size() == 0)
                loadData(false);
        }
    }

    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new MLinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color);
        adapter = new MessageAdapter(messages);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    public void refresh() {
        pageIndex = 1;
        messages.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();//隐藏错误或空白页面
        loadData(false);
    }

    /**
     * isRefresh is true for pull-to-refresh and load-more. showLoading runs only for initial,
     * search, refresh() and result-driven loads.
     */
    private void loadData(boolean isRefresh) {
        if (!isRefresh) showLoading();//初始加载时显示动画
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("StoreId", HWSaveData.getStoreId());
        // Dates are sent as typed and are empty when blank. searchET is null before binding and
        // after onDestroyView; then the filters are left out.
        map.put("State", "2");
        map.put("PageIndex", pageIndex + "");
        map.put("PageSize", pageSize + "");
        if (searchET != null) {
            map.put("QueryCondition", searchET.getText().toString());
            map.put("StartDate", beginDate.getText().toString());
            map.put("EndDate", endDate.getText().toString());
        }
        RepairRequest.instance().messageList(0, map, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();//清除页码重新加载数据
        messages.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();//隐藏错误或空白页面
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The paging position is whatever super.onLoadMoreRequested() leaves in pageIndex. Any
        // value other than 1 makes onRespone append the reply.
        super.onLoadMoreRequested();
        loadData(true);
    }

    /**
     * Every startActivityForResult in onItemClick uses this code, and onActivityResult reloads
     * only for it.
     */
    private final int REQUEST_CODE_REPAIR_HANDLE = 10;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent();
        intent.putExtra("order_id", messages.get(position).getOrderNo());//订单号
        // The row's state is trimmed before matching, so a padded value such as " 3" still
        // matches. States 2 and 5 share the handle screen, and state 8 also passes the repair cost
        // and equipment id. Any other state, including 4 and 7, returns without opening anything.
        switch (messages.get(position).getState().trim()) {
            case "1":
                intent.setClass(getActivity(), RepairDispatchActivity_.class);
                break;
            case "2":
            case "5":
                intent.setClass(getActivity(), RepairHandleActivity_.class);
                break;
            case "3":
                intent.setClass(getActivity(), DepartCheckActivity_.class);
                break;
            case "6":
                intent.setClass(getActivity(), ReceiveBillDetailActivity_.class);
                break;
            case "8":
                intent.putExtra("money", messages.get(position).getRepairCost());
                intent.putExtra("equ_code", messages.get(position).getEquId());
                intent.setClass(getActivity(), ApprovalDetailActivity_.class);
                break;
            default:
                return;
        }
        startActivityForResult(intent, REQUEST_CODE_REPAIR_HANDLE);
    }

    @Override
    public void onRespone(int type, String message, Object obj) {
        super.onRespone(type, message, obj);
        // A reply that comes after the view is destroyed (the screen left) has nothing to show.
        if (getView() == null) return;
        refreshLayout.setRefreshing(false);
        hideEmptyView();//隐藏错误或空白页面
        if (obj == null || !(obj instanceof MessageTotalModel)) {
            showEmptyView(getView());//显示空白页面
            return;
        }
        MessageTotalModel model = (MessageTotalModel) obj;
        if (model == null) {
            showEmptyView(getView());//显示空白页面
            return;
        }
        // If total still holds -1, the parent is not updated by this reply. The stored count
        // reaches the parent on the next visibility change or the next reply.
        if (total != -1) setTotal(model.getTotal());
        total = model.getTotal();
        totalTV.setText("共计：" + total + "条");
        List<MessageModel> temp = model.getNoticeList();

        // Page 1 replaces the list and later pages append to it; a short page stops paging. With
        // pageSize 10, a page-1 reply of 10 rows calls loadMoreComplete, and a later reply of 4
        // rows appends them and calls loadMoreEnd.
        if (pageIndex == 1) {
            messages.clear();
            if (temp == null || temp.size() == 0) showEmptyView(getView());//显示"无数据"页面
            else messages.addAll(temp);
            adapter.setNewData(messages);
            if (temp == null || temp.size() < pageSize) adapter.loadMoreEnd();//显示"已经加载全部内容"提示
            else adapter.loadMoreComplete();
        } else {
            if (temp == null || temp.size() == 0) adapter.loadMoreEnd();//显示"已经加载全部内容"提示
            else {
                adapter.addData(temp);
                if (temp.size() < pageSize) adapter.loadMoreEnd();//显示"已经加载全部内容"提示
                else adapter.loadMoreComplete();
            }
        }

    }

    private void setTotal(int total) {
        // Skipped when the fragment is detached or has no parent fragment. A parent that is not a
        // MessageFragment fails the cast.
        if (getActivity() == null || getParentFragment() == null) return;
        ((MessageFragment) getParentFragment()).setTotalTV(total);
    }

    @Override
    public void onRespone(String message, int errorcode) {
        super.onRespone(message, errorcode);
        if (getView() == null) return;
        // On an error only the spinner stops; the rows on screen and the empty view stay as they
        // were.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 with the current filters and shows the loading animation.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REPAIR_HANDLE) {
            pageIndex = 1;
            loadData(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
            case R.id.iv_search:
                // Search restarts at page 1, and the page-1 reply replaces the list, so the old
                // rows are not cleared here.
                pageIndex = 1;
                loadData(false);
                break;
        }
    }
}
