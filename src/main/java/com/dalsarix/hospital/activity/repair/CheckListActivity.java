/*
 * Lists repair orders for the check screen, fetched page by page with a fixed RepairStatus filter,
 * shows their total and opens DepartCheckActivity_ for a tapped order. initSwipeRefresh binds a
 * RepairManageAdapter over departs and makes this activity the listener for refresh, load-more and
 * clicks. repairList sends the page request, and onRespone either replaces departs for page one or
 * appends later pages, and then marks whether further pages can load. Returning with RESULT_OK
 * from the check screen resets to page one and reloads.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseListActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairManageAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.RepairInfoModel;
import com.dalsarix.hospital.model.RepairInfoTotalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_list)
public class CheckListActivity extends HWBaseListActivity
{
    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    /**
     * Rows in display order; onItemClick takes the order id from here by the tapped position.
     */
    private List<RepairInfoModel> departs = new ArrayList<>();
    private RepairManageAdapter adapter;

    /**
     * Called from the subclass's onViewChanged after the view fields are looked up, and it only
     * delegates to the base class.
     */
    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.depart_check);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        repairList(false);
    }

    public void setTotalTV(int count)
    {
        // Example: a count of 3 shows 共计：3条.
        totalTV.setText("共计：" + count + "条");
    }

    @Override
    public void initSubViews() {
        initSwipeRefresh();
    }

    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(this));
        // This activity is the listener for refresh, load-more and item clicks, handled by the
        // overrides below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color);
        adapter = new RepairManageAdapter(departs);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    private void repairList(boolean isRefresh) {
        // A false flag, from the first load or the reload after the check screen, shows the
        // loading indicator; refresh and load-more pass true because their own indicator is
        // already showing.
        if (!isRefresh) {
            showLoading();
        }
        Map<String, String> args = new HashMap<>();
        args.put("UserCode", HWSaveData.getUserCode());
        args.put("Store", HWSaveData.getStoreId());
        // Page number and size come from the base class, turned into strings by concatenation; the
        // status value is fixed for this screen.
        args.put("PageIndex", "" + pageIndex);
        args.put("PageSize", "" + pageSize);
        args.put("RepairStatus", "9");
        // Every call uses request code 0, and onRespone does not branch on it.
        RepairRequest.instance().repairList(0, args, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Stale rows are removed from view at once; the page fetched is whatever pageIndex holds
        // after super.onRefresh().
        departs.clear();
        adapter.notifyDataSetChanged();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Uses pageIndex as left by super.onLoadMoreRequested(), and the reply goes to the
        // appending branch of onRespone.
        repairList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(this, DepartCheckActivity_.class);
        intent.putExtra("order_id", departs.get(position).getRepairOrder());
        // Request code 10 ties this launch to the reload in onActivityResult.
        startActivityForResult(intent, 10);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRespone(int requestCode, String msg, Object object) {
        super.onRespone(requestCode, msg, object);
        // Stopping the spinner first ensures it stops whatever the reply holds.
        refreshLayout.setRefreshing(false);
        // A null or unexpected reply object shows msg as a toast and returns, leaving the rows and
        // the load-more state as they were.
        if(object == null || !(object instanceof RepairInfoTotalModel)){
            HWDialogUtils.showToast(msg);
            return;
        }
        RepairInfoTotalModel model = (RepairInfoTotalModel) object;
        if (model == null) {
            showEmptyView();
            return;
        }
        // The label uses the model's total, which can be larger than the number of rows loaded so
        // far.
        setTotalTV(model.getTotal());
        List<RepairInfoModel> requestList = model.getDispatchList();
        // With pageSize 10, a first page of 10 rows keeps load-more open, while 4 rows or none
        // ends it; an empty first page also shows the empty view.
        if (pageIndex == 1) {
            departs.clear();
            if (requestList == null || requestList.size() == 0) {
                showEmptyView();
            } else {
                departs.addAll(requestList);
            }
            adapter.setNewData(departs);
            if (requestList == null || requestList.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // An empty later page ends paging and leaves the existing rows in place.
            if (requestList == null || requestList.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                // The adapter holds departs, so addData extends it and click positions stay aligned.
                adapter.addData(requestList);
                if (requestList.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRespone(String error, int requestCode) {
        super.onRespone(error, requestCode);
        // On failure only the spinner is stopped; load-more state is not touched.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 10 reloads, and setting pageIndex to 1 makes
        // onRespone replace the list instead of appending to it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    pageIndex = 1;
                    repairList(false);
                    break;
            }
        }
    }
}
