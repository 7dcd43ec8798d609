/*
 * Shows one paged list of repair orders fetched with RepairStatus "2", held in the departs list
 * that the adapter shares. Views are bound by the RepairDispatchFragment_ subclass, which then
 * calls initT, and setup wires swipe-to-refresh, load-more and item clicks to this fragment. Each
 * request sends the user, store, pageIndex and pageSize. onRespone replaces the rows for page 1 or
 * appends them for later pages, and closes load-more when a page comes back short. The stored
 * total reaches the host RepairDispatchListActivity only when this page becomes visible.
 */
package com.dalsarix.hospital.fragment.repair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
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
 * 工单管理 - 已派发Fragment
 */
@EFragment(R.layout.fragment_repair_dispatch)
public class RepairDispatchFragment extends HWListFragment {

    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    private RepairManageAdapter adapter;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<RepairInfoModel> departs = new ArrayList<>();
    @ViewById(R.id.tv_total)
    TextView totalTV;

    public static RepairDispatchFragment_ newInstance() {

        return new RepairDispatchFragment_();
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
     * This is the only place this fragment calls setTotal, so the host activity shows the total
     * from the latest reply whenever this page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setTotal(total);
        }
    }

    /**
     * Needs the bound views, so it can run only after onViewChanged. The adapter wraps the same
     * departs list that onRespone and onRefresh change, so they clear and refill it in place.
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

    /**
     * isRefresh is true for swipe and load-more, where a spinner already shows progress, so the
     * blocking loading view appears only for the first load. pageIndex and pageSize are read at
     * call time.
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
        // Status filter for this tab; RepairUnDispatchFragment sends "1" through the same call.
        map.put("RepairStatus", "2");
        RepairRequest.instance().repairList(0, map, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Empties the rows at once so old orders don't stay on screen while the request is out.
        departs.clear();
        adapter.notifyDataSetChanged();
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
        // A reply that isn't a RepairInfoTotalModel, including null data, goes to the else branch
        // and shows description as a toast.
        if (data != null && data instanceof RepairInfoTotalModel) {
            RepairInfoTotalModel totalModel = (RepairInfoTotalModel) data;
            if (totalModel != null) {
                // The label is rewritten only when the stored total is not -1. Because total is
                // replaced on the next line, only a reply that arrives while total holds -1 leaves
                // the label unchanged.
                if (total != -1) {
                    totalTV.setText("共计：" + totalModel.getTotal() + "条");
                }
                total = totalModel.getTotal();
                List<RepairInfoModel> list = totalModel.getDispatchList();
                if (pageIndex == 1) {
                    departs.clear();
                    if (list == null || list.size() == 0) {
                        showEmptyView(getView());
                    } else {
                        departs.addAll(list);
                    }
                    adapter.setNewData(departs);
                    // A short page means there is no more data. With pageSize 10, a page of 7 rows
                    // ends load-more, while 10 rows let it ask for the next page.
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
        } else
            HWDialogUtils.showToast(description);
    }

    /**
     * The cast needs the host to be RepairDispatchListActivity. The call is skipped when the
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
}
