/*
 * Lists repair orders fetched with RepairStatus "1" and lets the user open one in
 * RepairDispatchActivity_. Setup, paging and reply handling follow the same pattern as the
 * dispatched tab, with the departs list shared with the adapter and refilled in place. Each reply
 * writes the total to this page's label and to the host RepairDispatchListActivity. When the
 * opened activity returns RESULT_OK for request 10, the list reloads from page 1.
 */
package com.dalsarix.hospital.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.repair.RepairDispatchActivity_;
import com.dalsarix.hospital.activity.repair.RepairDispatchListActivity;
import com.dalsarix.hospital.adapter.RepairManageAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.RepairInfoModel;
import com.dalsarix.hospital.model.RepairInfoTotalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 工单管理 - 未派发Fragment
 */
@EFragment(R.layout.fragment_repair_undispatch)
public class RepairUnDispatchFragment extends HWListFragment {

    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    private RepairManageAdapter adapter;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<RepairInfoModel> departs = new ArrayList<>();
    @ViewById(R.id.tv_total)
    TextView totalTV;

    public static RepairUnDispatchFragment_ newInstance() {

        return new RepairUnDispatchFragment_();
    }

    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {

        initSwipeRefresh();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

        repairList(false);
    }

    /**
     * Must run after views are bound. The adapter keeps the departs reference that the item-click
     * lookup and onRespone also use.
     */
    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color,
                R.color.swiprefresh_color,
                R.color.swiprefresh_color);
        adapter = new RepairManageAdapter(departs);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        departs.clear();
        adapter.notifyDataSetChanged();
        // Removes an empty view left by an earlier empty reply before reloading.
        hideEmptyView();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        repairList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(getActivity(), RepairDispatchActivity_.class);
        intent.putExtra("order_id", departs.get(position).getRepairOrder());
        startActivityForResult(intent, 10);
    }

    /**
     * The loading view is shown only when isRefresh is false, which covers the first load and the
     * reload after dispatching.
     */
    private void repairList(boolean isRefresh) {

        if (!isRefresh) {
            showLoading();
        }

        Map map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("Store", HWSaveData.getStoreId());
        map.put("PageIndex", "" + pageIndex);
        map.put("PageSize", "" + pageSize);
        // Status filter for this tab; the dispatched tab sends "2".
        map.put("RepairStatus", "1");
        RepairRequest.instance().repairList(0, map, this, this);
    }

    /**
     * 网络返回
     */
    @Override
    public void onRespone(int requestId, String description, Object data) {
        super.onRespone(requestId, description, data);
        // A reply that comes after the view is destroyed (the screen left) has nothing to show.
        if (getView() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A reply that isn't a RepairInfoTotalModel, including null data, goes to the else branch
        // and shows description as a toast.
        if (data != null && data instanceof RepairInfoTotalModel) {
            RepairInfoTotalModel totalModel = (RepairInfoTotalModel) data;
            totalTV.setText("共计：" + totalModel.getTotal() + "条");
            if (totalModel != null) {
                // Pushes the count to the host activity on every matching reply. The dispatched
                // tab does this only when it becomes visible.
                setTotal(totalModel.getTotal());
                total = totalModel.getTotal();
                List<RepairInfoModel> list = totalModel.getDispatchList();
                // Page 1 replaces the rows. An empty or missing list shows the empty view, and
                // setNewData still resets the adapter to departs.
                if (pageIndex == 1) {
                    departs.clear();
                    if (list == null || list.size() == 0) {
                        showEmptyView(getView());
                    } else {
                        departs.addAll(list);
                    }
                    adapter.setNewData(departs);
                    // With pageSize 20, a page of 20 rows keeps load-more open, while 19 rows or a
                    // null list close it.
                    if (list == null || list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                        return;
                    }
                    adapter.addData(list);
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                showEmptyView(getView());
            }
        } else
            HWDialogUtils.showToast(description);
    }

    /**
     * The cast needs the host to be RepairDispatchListActivity. The call is skipped if the
     * fragment is detached.
     */
    private void setTotal(int count) {
        if (getActivity() != null) {
            ((RepairDispatchListActivity) getActivity()).setTotalTV(count);
        }
    }

    @Override
    public void onRespone(String error, int requestId) {
        super.onRespone(error,requestId);
        if (getView() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting pageIndex to 1 makes the reply take the replace branch. The loading view shows
        // while the list reloads.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            pageIndex = 1;
            repairList(false);
        }
    }
}
