/*
 * Lists repair orders in one fixed status, a page at a time, with pull-to-refresh, load-more and a
 * total count label. initSubViews wires the recycler, adapter and refresh listeners, and initData
 * requests the first page. Each reply either replaces the rows (page one) or appends them, then
 * tells the adapter whether more pages remain. Tapping a row opens the exchange detail for a
 * result, and a RESULT_OK from it reloads the first page.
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

@EActivity(R.layout.activity_bill_exchange_list)
public class BillExchangeListActivity extends HWBaseListActivity {

    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;

    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.tv_total)
    TextView totalTV;


    private RepairManageAdapter adapter;
    /**
     * Row data backing the adapter; the adapter is built on this list, and item clicks look rows
     * up in it by position.
     */
    private List<RepairInfoModel> departs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.bill_exchange_list);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();

    }

    @Override
    public void initSubViews() {
        initSwipeRefresh();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        repairList(false);
    }

    public void setTotalTV(int totalCount){
        totalTV.setText("共计："+totalCount+"条");
    }

    /**
     * The activity itself serves as the refresh, load-more and item-click listener, so those
     * callbacks are the overrides below.
     */
    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color);

        adapter = new RepairManageAdapter(departs);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    private void repairList(boolean isRefreshing) {
        // The first load and the reload after the detail screen show the loading overlay;
        // pull-to-refresh and load-more rely on their own indicators instead.
        if (!isRefreshing) {
            showLoading();
        }

        Map<String, String> maps = new HashMap<>();

        maps.put("UserCode", HWSaveData.getUserCode());
        maps.put("Store", HWSaveData.getStoreId());
        // Paging values come from the base list activity and are sent as decimal strings.
        maps.put("PageIndex", pageIndex + "");
        maps.put("PageSize", pageSize + "");

        maps.put("RepairStatus","5");

        RepairRequest.instance().repairList(0, maps, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing before the request makes the old rows disappear at once; the page-one branch of
        // onRespone clears again when the reply arrives.
        departs.clear();
        adapter.notifyDataSetChanged();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Sends whatever page index is current when the callback fires.
        repairList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        Intent intent = new Intent(this, BillExchangeDetailActivity_.class);
        // The order id goes under the key the detail screen reads, and request code 10 matches the
        // check in onActivityResult.
        intent.putExtra("order_id",departs.get(position).getRepairOrder());
        startActivityForResult(intent,10);

    }

    @Override
    public void onRespone(int type, String message, Object result) {
        super.onRespone(type, message, result);

        // Stops the pull spinner on every reply, including the ones that end in a toast.
        refreshLayout.setRefreshing(false);

        if (result != null && result instanceof RepairInfoTotalModel) {
            RepairInfoTotalModel repairInfoTotalModel = (RepairInfoTotalModel) result;

            if (repairInfoTotalModel == null) {
                showEmptyView();
                return;
            }

            setTotalTV(repairInfoTotalModel.getTotal());

            List<RepairInfoModel> repairInfoModels = repairInfoTotalModel.getDispatchList();

            // Page one replaces the rows and later pages append. With a page size of 10, a first
            // page of 7 rows calls loadMoreEnd and a page of 10 keeps load-more open; on later
            // pages an empty reply also ends loading.
            if (pageIndex == 1) {
                departs.clear();
                if (repairInfoModels == null || repairInfoModels.size()==0) {
                    showEmptyView();
                } else {
                    departs.addAll(repairInfoModels);
                }

                adapter.setNewData(departs);

                if (repairInfoModels == null || repairInfoModels.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                if (repairInfoModels == null || repairInfoModels.size() == 0) {
                    adapter.loadMoreEnd();

                } else {
                    adapter.addData(repairInfoModels);

                    if (repairInfoModels.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

        } else {
            // Any other result, including null, shows the reply message as a toast.
            HWDialogUtils.showToast(message);
        }
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && requestCode==10){
            // Resetting to page one sends the reload down the replace branch of onRespone instead
            // of appending the same rows again.
            pageIndex = 1;
            repairList(false);
        }
    }
}
