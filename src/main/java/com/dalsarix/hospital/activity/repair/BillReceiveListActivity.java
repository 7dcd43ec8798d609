/*
 * Lists repair orders fetched page by page with a fixed RepairStatus filter, shows a running total
 * and opens a detail screen for the tapped order. initSwipeRefresh attaches a RepairManageAdapter
 * over the departs list, and repairList sends the request with this activity as the callback.
 * Responses arrive in onRespone, which either replaces departs on page one or appends later pages,
 * and then tells the adapter whether more pages may follow. Pull-to-refresh, load-more and a
 * successful return from the detail screen all go back through repairList.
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

@EActivity(R.layout.activity_bill_list)
public class BillReceiveListActivity extends HWBaseListActivity
{
    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    /**
     * Rows backing the list; onItemClick reads the tapped order from here by position.
     */
    private List<RepairInfoModel> departs = new ArrayList<>();
    private RepairManageAdapter adapter;

    /**
     * Runs from the subclass's onViewChanged once the three view fields are assigned, and only
     * hands off to the base class.
     */
    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.bill_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        repairList(false);
    }

    public void setTotalTV(int count)
    {
        // Wraps the count in the label, e.g. a count of 12 gives 共计：12条.
        totalTV.setText("共计：" + count + "条");
    }

    @Override
    public void initSubViews() {
        initSwipeRefresh();
    }

    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself receives the refresh, load-more and item-click callbacks, each of
        // which is handled below.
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
        // Pull-to-refresh and load-more pass true and skip showLoading, because the swipe spinner
        // or the load-more footer is already visible; the first load and the reload after the
        // detail screen pass false.
        if (!isRefresh) {
            showLoading();
        }
        Map<String, String> args = new HashMap<>();
        args.put("UserCode", HWSaveData.getUserCode());
        args.put("Store", HWSaveData.getStoreId());
        // Paging values come from the base class and are sent as strings; the status filter is a
        // fixed string for this screen.
        args.put("PageIndex", "" + pageIndex);
        args.put("PageSize", "" + pageSize);
        args.put("RepairStatus", "4");
        // The constant request code 0 is not checked in onRespone, which handles every reply the
        // same way.
        RepairRequest.instance().repairList(0, args, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing and notifying first removes stale rows from view before the reply arrives; the
        // page requested is whatever pageIndex holds after super.onRefresh().
        departs.clear();
        adapter.notifyDataSetChanged();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Requests with pageIndex as left by super.onLoadMoreRequested(), and the reply is
        // appended in the later-page branch of onRespone.
        repairList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(this, ReceiveBillDetailActivity_.class);
        intent.putExtra("order_id", departs.get(position).getRepairOrder());
        // Request code 10 is the one onActivityResult watches to reload the list.
        startActivityForResult(intent, 10);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRespone(int requestCode, String msg, Object object) {
        super.onRespone(requestCode, msg, object);
        // The spinner is stopped before any check, so it also stops on error and empty replies.
        refreshLayout.setRefreshing(false);
        // Anything other than a RepairInfoTotalModel, including a null object, counts as a
        // failure: only msg is shown, and the list and load-more state stay as they were.
        if(object == null || !(object instanceof RepairInfoTotalModel)){
            HWDialogUtils.showToast(msg);
            return;
        }
        RepairInfoTotalModel model = (RepairInfoTotalModel) object;
        if (model == null) {
            showEmptyView();
            return;
        }
        // The label shows the model's total, not departs.size(), so it can exceed the rows loaded
        // so far.
        setTotalTV(model.getTotal());
        List<RepairInfoModel> requestList = model.getDispatchList();
        // Page one replaces the contents: with pageSize 10, a reply of 7 rows fills departs and
        // ends load-more, while exactly 10 rows leaves load-more open for page two.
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
            // A later page with no rows ends paging without changing the list.
            if (requestList == null || requestList.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                // The adapter holds departs, so addData grows it and item clicks map to the right order.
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
        // The failure path only stops the spinner; the adapter's load-more state is left
        // unchanged.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 10 reloads, and resetting pageIndex to 1 sends the
        // reply through the replace branch instead of appending.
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
