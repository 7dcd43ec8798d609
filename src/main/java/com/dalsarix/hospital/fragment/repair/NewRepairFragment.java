/*
 * Shows a paged, searchable list of repair messages with state 1, and opens the matching workflow
 * screen for a tapped item. loadData builds the request from the stored user and store codes, the
 * optional search and date filters, and the current page. RepairRequest reports back through the
 * two onRespone callbacks, which stop the refresh spinner and either replace the list for page 1
 * or append to it. pageIndex, pageSize and total come from HWListFragment and are shared by the
 * refresh, search, load-more and activity-result paths. The total is also pushed to the parent,
 * which must be a MessageFragment.
 */
package com.dalsarix.hospital.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class NewRepairFragment extends HWListFragment implements View.OnClickListener {
    /**
     * The adapter wraps this same messages list, so clearing messages and notifying the adapter
     * empties the screen at once.
     */
    private MessageAdapter adapter;
    private List<MessageModel> messages = new ArrayList<>();

    public NewRepairFragment() {

    }

    public static NewRepairFragment_ newInstance() {

        return new NewRepairFragment_();
    }

    @Override
    public void initData() {

    }


    @Override
    @AfterViews
    public void initT() {
        super.initT();
    }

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

    @Override
    public void initSubView() {
        // The date fields never take keyboard focus; they are filled only by the picker opened in
        // initEvent.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);

        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
        initSwipeRefresh();
    }

    @Override
    public void initEvent() {
        beginClear.setOnClickListener(this);
        endClear.setOnClickListener(this);
        searchIV.setOnClickListener(this);
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so it does not cover the picker.
                inputSoftHide();
                PickerViewUtils.initTimePicker(getActivity(), beginDate, "开始日期").show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(getActivity(), endDate, "结束日期").show();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on becoming visible only while the list is empty, so returning to an already
        // filled tab does not reload it. The total is still pushed to the parent every time.
        if (isVisibleToUser) {
            setTotal(total);
            if (messages.size() == 0) {
                loadData(false);
            }
        }
    }

    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new MLinearLayoutManager(getActivity()));


        // The fragment itself is the refresh, load-more and item-click listener, so these events
        // arrive in onRefresh, onLoadMoreRequested and onItemClick below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color);
        adapter = new MessageAdapter(messages);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Full reload from outside: resets to page 1 and empties the list before requesting, and shows
     * the loading indicator.
     */
    public void refresh() {
        pageIndex = 1;
        messages.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // Swipe refresh and load-more already show their own progress, so the loading indicator is
        // shown only for other requests.
        if (!isRefresh) {
            showLoading();
        }
        Map<String, String> param = new HashMap<>();
        param.put("UserCode", HWSaveData.getUserCode());
        param.put("StoreId", HWSaveData.getStoreId());
        // Every request from this screen asks for state 1.
        param.put("State", "1");
        // searchET is null before the views are bound, for example if the fragment becomes visible
        // first. In that case the request goes out without text or date filters.
        if (searchET != null) {
            param.put("QueryCondition", searchET.getText().toString());
            param.put("StartDate", beginDate.getText().toString());
            param.put("EndDate", endDate.getText().toString());
        }
        param.put("PageIndex", pageIndex + "");
        param.put("PageSize", pageSize + "");
        // The 0 is the request type passed back to onRespone; this fragment serves as both the
        // success and the error callback.
        RepairRequest.instance().messageList(0, param, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        messages.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps pageIndex as the superclass call leaves it, then fetches that page without the
        // loading indicator.
        super.onLoadMoreRequested();
        loadData(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
            case R.id.iv_search:
                // Resets to page 1 without clearing the list; the page-1 branch of onRespone
                // replaces the old rows when the result arrives.
                pageIndex = 1;
                loadData(false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent();
        intent.putExtra("order_id", messages.get(position).getOrderNo());
        // The trimmed state text picks the target screen; for any other state the item is not
        // opened.
        switch (messages.get(position).getState().trim()) {
            case "1"://待派工
                intent.setClass(getActivity(), RepairDispatchActivity_.class);
                break;
            case "3"://科室验收
                intent.setClass(getActivity(), DepartCheckActivity_.class);
                break;
            case "2"://维修处理
            case "5"://维修处理
                intent.setClass(getActivity(), RepairHandleActivity_.class);
                break;
            // The approval screen also needs the repair cost and equipment id.
            case "8"://审批
                intent.putExtra("money", messages.get(position).getRepairCost());
                intent.putExtra("equ_code", messages.get(position).getEquId());
                intent.setClass(getActivity(), ApprovalDetailActivity_.class);
                break;
            case "6"://回单
                intent.setClass(getActivity(), ReceiveBillDetailActivity_.class);
                break;
            default:
                return;
        }

        // Request code 10 is checked in onActivityResult, which reloads the list when the opened
        // screen returns RESULT_OK.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onRespone(int type, String message, Object data) {
        super.onRespone(type, message, data);
        // A reply that comes after the view is destroyed (the screen left) has nothing to show.
        if (getView() == null) {
            return;
        }
        //收到响应后停止刷新
        refreshLayout.setRefreshing(false);
        hideEmptyView();
        // Ignores replies that are not a MessageTotalModel, so only list results update the
        // screen.
        if (data == null || !(data instanceof MessageTotalModel)) {
            return;
        }
        MessageTotalModel messageModel = (MessageTotalModel) data;
        if (messageModel == null) {
            showEmptyView(getView());
            return;
        }
        total = messageModel.getTotal();
        setTotal(total);
        totalTV.setText("共计：" + total + "条");
        List<MessageModel> list = messageModel.getNoticeList();
        //加载数据
        if (pageIndex == 1) {//第一页时替换已有数据
            messages.clear();
            if (list == null || list.size() == 0) {
                showEmptyView(getView());
            } else {
                messages.addAll(list);
            }
            adapter.setNewData(messages);
            // A page shorter than pageSize means there are no more pages. With a page size of 10,
            // a page of 7 items ends paging. A full page of 10 keeps load-more on, and if the next
            // page comes back empty, the final else branch ends it.
            if (list == null || list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else if (list != null && list.size() != 0) {
            adapter.addData(list);
            if (list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Does nothing when detached or not nested in a parent; otherwise the cast requires the parent
     * to be a MessageFragment.
     */
    private void setTotal(int total) {
        if (getActivity() == null || getParentFragment() == null) {
            return;
        }
        MessageFragment fragment = (MessageFragment) getParentFragment();
        fragment.setTotalTV(total);
    }

    /**
     * Error replies only stop the spinner; the list and paging state are left unchanged.
     */
    @Override
    public void onRespone(String errorMsg, int code) {
        super.onRespone(errorMsg, code);
        if (getView() == null) {
            return;
        }
        //收到响应后停止刷新
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a screen opened by onItemClick with RESULT_OK reloads from page 1, so the
        // handled item's new state is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            pageIndex = 1;
            loadData(false);
        }
    }
}
