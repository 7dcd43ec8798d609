/*
 * Shows a paged, pull-to-refresh list of equipment, and opens the repair-apply screen for a tapped
 * item. Every load goes through repairList. repairList writes user, store and paging values into a
 * shared query map and sends it through SearchRequest.equipmentList, with this fragment passed as
 * the callback. onRespone then replaces the list for page 1 or appends later pages, and pushes the
 * total to the host activity. Filters that searchRequest puts into the map stay in effect for
 * later loads until onRefresh removes them. The host activity has to be an EquipmentListActivity,
 * because setTotal casts to it.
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
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.activity.repair.EquipmentListActivity;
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

@EFragment(R.layout.fragment_unrepair_equ)
public class UnRepairEquFragment extends HWListFragment {

    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    /**
     * The same list instance is handed to the adapter and later to setNewData; it is cleared and
     * refilled in place.
     */
    private List<EquipmentModel> equipments = new ArrayList<>();
    private RepairEquipmentAdapter adapter;
    /**
     * The filter keys persist between requests, while UserCode, Store, PageIndex and PageSize are
     * rewritten on every call to repairList.
     */
    private Map<String, String> map = new HashMap<>();

    public UnRepairEquFragment() {

    }

    /**
     * Returns the binding subclass, which wires the views and calls initT.
     */
    public static UnRepairEquFragment_ newInstance() {
        UnRepairEquFragment_ fragment = new UnRepairEquFragment_();
        return fragment;
    }

    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    @Override
    public void initData() {
        // Loads with the loading indicator shown, because isRefresh is false.
        repairList(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible, the last known total is shown again in the label
        // and in the activity.
        if (isVisibleToUser) {
            setTotal(total);
        }
    }

    @Override
    public void initSubView() {
        initSwipeRefresh();
    }

    /**
     * 设置刷新样式
     */
    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment serves as the refresh, load-more and item-click listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color,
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
        Intent intent = new Intent(getActivity(), DepartRepairApplyActivity_.class);
        intent.putExtra("equipment", equipments.get(position));
        // Request code 10 is matched in onActivityResult to reload the list.
        startActivityForResult(intent, 10);
    }

    /**
     * 搜索
     */
    public void searchRequest(Intent intent) {
        // The query restarts at page 1 with an empty list, so onRespone replaces the rows rather
        // than appending them.
        pageIndex = 1;
        equipments.clear();
        adapter.notifyDataSetChanged();
        // With a null intent the previous filters in map are reused unchanged; an absent extra
        // stores a null value under its key.
        if (intent != null) {
            map.put("DepartmentId", intent.getStringExtra("DepartmentId"));
            map.put("EquName", intent.getStringExtra("EquName"));
            map.put("StartDate", intent.getStringExtra("StartDate"));
            map.put("EndDate", intent.getStringExtra("EndDate"));
        }
        repairList(false);
    }

    /**
     * 报修设备列表
     */
    private void repairList(boolean isRefresh) {
        // Pull-to-refresh and load-more pass true and skip the loading indicator; initial loads,
        // searches and result-triggered reloads show it.
        if (!isRefresh) {
            showLoading();
        }
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("Store", HWSaveData.getStoreId());
        map.put("PageIndex", pageIndex + "");
        map.put("PageSize", pageSize + "");
        SearchRequest.instance().equipmentList(0, map, this, this);

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Dropping the filters makes a pull-to-refresh show the unfiltered list.
        map.remove("DepartmentId");
        map.remove("EquName");
        map.remove("StartDate");
        map.remove("EndDate");
        equipments.clear();
        adapter.notifyDataSetChanged();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        repairList(true);
    }

    @Override
    public void onRespone(int what, String msg, Object response) {
        super.onRespone(what, msg, response);
        // A reply that comes after the view is destroyed (the screen left) has nothing to show.
        if (getView() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Any reply that is not an EquipmentTotalModel, including null, shows only msg as a toast.
        if (response == null || !(response instanceof EquipmentTotalModel)) {
            HWDialogUtils.showToast(msg);
            return;
        }
        EquipmentTotalModel equipmentTotalModel = (EquipmentTotalModel) response;
        if (equipmentTotalModel == null) {
            showEmptyView(getView());
            return;
        }
        // The total is kept so setUserVisibleHint can show it again later.
        total = equipmentTotalModel.getTotal();
        setTotal(equipmentTotalModel.getTotal());
        List<EquipmentModel> datas = equipmentTotalModel.getDepartmentEquList();
        // For example, with pageSize 10, a later page returning 4 rows is appended and loadMoreEnd
        // stops further paging; a page of exactly 10 calls loadMoreComplete, which allows another
        // request.
        if (pageIndex == 1) {
            equipments.clear();
            if (datas == null || datas.size() == 0) {
                showEmptyView(getView());
            } else {
                equipments.addAll(datas);
            }
            // The adapter receives the same list it already holds, refilled with the first page.
            adapter.setNewData(equipments);
        } else {
            if (datas == null || datas.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(datas);
                if (datas.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    private void setTotal(int total) {
        if (totalTV != null) {
            // A total of 25 is shown as "共计：25条".
            totalTV.setText("共计：" + total + "条");
        }
        // The cast fails unless the host is an EquipmentListActivity.
        if (getActivity() != null) {
            ((EquipmentListActivity) getActivity()).setTotalTV(total);
        }
    }


    @Override
    public void onRespone(String msg, int what) {
        super.onRespone(msg, what);
        // On a failed request only the refresh spinner is stopped, and the list is left as it was.
        if (getView() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the apply screen returns OK, page 1 is requested again, and its reply replaces the
        // current rows.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            pageIndex = 1;
            repairList(false);
        }

    }

}
