/*
 * Shows a paged list of equipment from SearchRequest.equipmentRepairedList, held in the equipments
 * list that the adapter shares. Views are bound by RepairedEquFragment_, after which setup wires
 * swipe-to-refresh, load-more and item clicks to this fragment. Each request sends the user,
 * store, pageIndex and pageSize. onRespone replaces the rows on page 1 and appends on later pages,
 * closing load-more on a short page. setTotal writes the count to the label and to the host
 * EquipmentListActivity, both on replies and when the page becomes visible.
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
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.repair.EquipmentListActivity;
import com.dalsarix.hospital.activity.repair.RepairDispatchActivity_;
import com.dalsarix.hospital.adapter.RepairEquipmentAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.model.EquipmentTotalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 设备管理 - 已报修设备Fragment
 */
@EFragment(R.layout.fragment_unrepair_equ)
public class RepairedEquFragment extends HWListFragment {

    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    private RepairEquipmentAdapter adapter;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<EquipmentModel> equipments = new ArrayList<>();
    @ViewById(R.id.tv_total)
    TextView totalTV;

    public static RepairedEquFragment_ newInstance() {

        return new RepairedEquFragment_();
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
     * Re-sends the stored total when this page becomes visible, so the label and the host activity
     * show this tab's count.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setTotal(total);
        }
    }

    /**
     * Runs only after views are bound. The adapter holds the same equipments list that onRefresh
     * and onRespone clear and refill.
     */
    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color,
                R.color.swiprefresh_color,
                R.color.swiprefresh_color);
        adapter = new RepairEquipmentAdapter(equipments);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(getActivity(), RepairDispatchActivity_.class);
        intent.putExtra("order_id", equipments.get(position));
    }

    /**
     * Sends no status filter and uses a different request than the repair-order tabs. When
     * isRefresh is true, the loading view is skipped for swipe and load-more.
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
        SearchRequest.instance().equipmentRepairedList(0, map, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the rows and the empty view right away so nothing old shows during the reload.
        equipments.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        repairList(true);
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
        // Any other reply, including null data, changes nothing beyond the spinner already
        // stopped, and no toast is shown here.
        if (data != null && data instanceof EquipmentTotalModel) {
            EquipmentTotalModel totalModel = (EquipmentTotalModel) data;
            if (totalModel != null) {
                // setTotal is skipped while the stored total is -1. Because total is replaced on
                // the next line, only a reply that arrives in that state leaves the label and host
                // unchanged.
                if (total != -1) {
                    setTotal(totalModel.getTotal());
                }
                total = totalModel.getTotal();
                List<EquipmentModel> list = totalModel.getDepartmentEquListHas();
                // Page 1 replaces the rows. An empty or missing list shows the empty view, while
                // setNewData still resets the adapter to equipments.
                if (pageIndex == 1) {
                    equipments.clear();
                    if (list == null || list.size() == 0) {
                        showEmptyView(getView());
                    } else {
                        equipments.addAll(list);
                    }
                    adapter.setNewData(equipments);
                    // With pageSize 15, a page of 15 rows keeps load-more open, while 14 rows or a
                    // null list close it.
                    if (list == null || list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // Later pages append; an empty page ends load-more and returns before addData.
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
        }
    }

    /**
     * Both null checks let this run after the view is destroyed or the fragment is detached. The
     * cast needs the host to be EquipmentListActivity.
     */
    private void setTotal(int count) {
        if (totalTV != null) {
            totalTV.setText("共计：" + count + "条");
        }
        if (getActivity() != null) {
            ((EquipmentListActivity) getActivity()).setTotalTV(count);
        }
    }

    /**
     * On a failed reply only the refresh spinner is reset, after the destroyed-view guard.
     */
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
        // Reloads with the loading view when request 10 returns RESULT_OK. pageIndex is not reset
        // here, so the reply takes whichever branch its current value selects.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            repairList(false);
        }
    }
}
