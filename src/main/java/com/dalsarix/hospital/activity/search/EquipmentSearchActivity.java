/*
 * Lets the user filter equipment by department text, asset text and a date range, and shows the
 * server's results in a pull-to-refresh list that loads further pages on scroll. Tapping a row
 * opens the repair application screen for that equipment. The search button runs onClick, which
 * checks the dates, writes the fields into the activity's intent and calls searchRequest.
 * searchRequest copies them into the shared request map and calls repairList, which adds user,
 * store and paging keys and sends the request. onRespone then replaces or appends rows depending
 * on pageIndex. The search, refresh and load-more paths all share map, pageIndex and equipments,
 * so each one resets or advances them before calling repairList.
 */
package com.dalsarix.hospital.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.adapter.RepairEquipmentAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.model.EquipmentTotalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_equipment_search)
public class EquipmentSearchActivity extends HWBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.et_assets_info)
    EditText assetsInfoET;
    @ViewById(R.id.et_department)
    EditText departmentET;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Pages start at 1. Search and refresh reset this to 1 and load-more increments it. onRespone
     * treats the value 1 as "replace the list" and any other value as "append".
     */
    protected int pageIndex = 1;// 当前页
    /**
     * Sent as PageSize, and also the end-of-data test: any page shorter than this makes onRespone
     * call loadMoreEnd.
     */
    protected int pageSize = 20;// 每页大小
    /**
     * Holds the total count from the latest successful response.
     */
    protected int total = 0;
    /**
     * The adapter is built on this list, and onItemClick indexes into it, so it is cleared in
     * place rather than replaced.
     */
    private List<EquipmentModel> equipments = new ArrayList<>();
    private RepairEquipmentAdapter adapter;
    /**
     * Kept across requests, so the filter keys from the last search stay in force for every
     * load-more page until onRespone's refresh path removes them.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        addCommonHeader(R.string.search_equipment, true);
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
        // Makes the date fields non-focusable, so a tap goes to the click listener and opens the
        // picker instead of the keyboard. Their text is meant to come only from the picker.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);

        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
    }

    @Override
    public void initEvent() {
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides any keyboard raised by the department or asset field before the picker is
                // shown.
                inputSoftHide();
                PickerViewUtils.initTimePicker(EquipmentSearchActivity.this, EquipmentSearchActivity.this.beginDate,
                        "开始日期").show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(EquipmentSearchActivity.this, EquipmentSearchActivity.this.endDate,
                        "结束日期").show();
            }
        });
    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        // Only the iv_search view is handled; clicks from any other view fall through with no
        // effect.
        if (view.getId() == R.id.iv_search) {
            inputSoftHide();
            String department = this.departmentET.getText().toString();
            String assetsInfo = this.assetsInfoET.getText().toString();
            String startdate = beginDate.getText().toString();
            String enddate = endDate.getText().toString();
            // The dates are compared as strings, so the check matches calendar order only if the
            // picker writes a zero-padded, year-first format. If either field is empty, the check
            // is skipped and the search runs with that bound blank.
            if (!TextUtils.isEmpty(startdate) && !TextUtils.isEmpty(enddate) && enddate.compareTo
                    (startdate) < 0) {
                HWDialogUtils.showToast("结束时间要大于开始时间");
                return;
            }
            // Reuses the launch intent to carry the filters. They stay on that intent and are read
            // back by searchRequest.
            Intent intent = getIntent();
            // Sends the typed department text as it is, under the key DepartmentId.
            intent.putExtra("DepartmentId", department);
            intent.putExtra("EquName", assetsInfo);
            intent.putExtra("StartDate", startdate);
            intent.putExtra("EndDate", enddate);
            searchRequest(intent);
        }
    }

    /**
     * 默认实现一个SwipeRefresh
     */
    protected void initSwipeRefresh() {
        // Runs from initSubViews. It must run before any request, because searchRequest and both
        // onRespone overloads use adapter and refreshLayout.
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(this));// 添加滚动方式
        refreshLayout.setOnRefreshListener(this);// 下拉刷新监听
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color, R.color
                .swiprefresh_color, R.color.swiprefresh_color);// 刷新动画色
        adapter = new RepairEquipmentAdapter(equipments);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();// 打开动画
        // Binds load-more to the recycler view, so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerNew);// 打开上拉加载更多
        adapter.setOnItemClickListener(this);
    }

    // Item点击事件监听
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the repair application for the tapped row, with request code 10. position indexes
        // into equipments.
        Intent intent = new Intent(this, DepartRepairApplyActivity_.class);
        intent.putExtra("equipment", equipments.get(position));
        startActivityForResult(intent, 10);
    }

    /**
     * With a null intent, the filter keys from the previous search stay in map, and only the page
     * is reset.
     */
    public void searchRequest(Intent intent) {
        // Going back to page 1 makes onRespone replace the list instead of appending to it.
        pageIndex = 1;// 重置页码
        equipments.clear();
        adapter.notifyDataSetChanged();
        if (intent != null) {
            map.put("DepartmentId", intent.getStringExtra("DepartmentId"));
            map.put("EquName", intent.getStringExtra("EquName"));
            map.put("StartDate", intent.getStringExtra("StartDate"));
            map.put("EndDate", intent.getStringExtra("EndDate"));
        }
        // Passing false shows the loading dialog; only the user-started search shows it.
        repairList(false);
    }

    private void repairList(boolean isLoadMore) {
        if (!isLoadMore) {
            showLoading();
        }
        // User code and store are put on every call, so load-more and refresh pages carry them
        // too.
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("Store", HWSaveData.getStoreId());
        map.put("PageIndex", pageIndex + "");
        map.put("PageSize", pageSize + "");
        // This activity is passed as both callbacks, and the reply arrives in one of the two
        // onRespone overloads.
        SearchRequest.instance().equipmentList(0, map, this, this);
    }

    @Override
    public void onRefresh() {
        // Refresh drops the filter keys, so pulling down reloads the unfiltered list even though
        // the input fields still show the old filters.
        map.remove("DepartmentId");
        map.remove("EquName");
        map.remove("StartDate");
        map.remove("EndDate");
        pageIndex = 1;// 重置页码
        equipments.clear();
        adapter.notifyDataSetChanged();
        // The swipe spinner already shows progress, so the loading dialog is skipped.
        repairList(true);// 下拉刷新不显示加载框
    }

    @Override
    public void onLoadMoreRequested() {// 上拉加载更多
        // The page number is advanced before the request, so the reply is handled as an append.
        pageIndex++;// 页码自增
        repairList(true);// 不显示加载框
    }

    @Override
    public void onRespone(int type, String message, Object object) {
        super.onRespone(type, message, object);
        // Stops the pull-down spinner on every reply, success or not.
        refreshLayout.setRefreshing(false);
        // A null or differently typed object shows the server message as a toast and leaves the
        // list unchanged.
        if (object != null && object instanceof EquipmentTotalModel) {// 请求成功
            EquipmentTotalModel model = (EquipmentTotalModel) object;
            if (model != null) {// 有数据
                total = model.getTotal();
                setTotal(model.getTotal());
                List<EquipmentModel> models = model.getDepartmentEquList();
                // Example with pageSize 20: a first page of 20 rows calls loadMoreComplete, so
                // scrolling can fetch page 2. A first page of 7 rows calls loadMoreEnd. An empty
                // or null page also shows the empty view.
                if (pageIndex == 1) {// 第一页是刷新，需清空数据
                    equipments.clear();
                    if (models == null || models.size() == 0) {
                        showEmptyView();
                    } else {
                        equipments.addAll(models);
                    }
                    adapter.setNewData(equipments);// 重新加载数据
                    if (models == null || models.size() < pageSize) {// 本次数据小于页大小，说明后面真无更多了
                        adapter.loadMoreEnd();// 显示没有更多数据图标
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {// 不是第一页，数据跟在后面
                    if (models == null || models.size() == 0) {// 本次没数据了
                        adapter.loadMoreEnd();// 显示没有更多数据图标
                    } else {
                        adapter.addData(models);
                        // Example: page 3 returning 12 of 20 rows appends them and ends load-more.
                        // Returning exactly 20 allows one more request, which may come back empty
                        // and end it there.
                        if (models.size() < pageSize) {// 本次数据小于页大小，说明后面真无更多了
                            adapter.loadMoreEnd();// 显示没有更多数据图标
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            } else {
                showEmptyView();
            }
        } else
            HWDialogUtils.showToast(message);
    }

    private void setTotal(int i) {
        // The null check covers a reply that arrives when no total view is bound.
        if (totalTV != null) {
            totalTV.setText("共计：" + i + "条");
        }
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
        refreshLayout.setRefreshing(false);
        // On failure, load-more is ended so the list stops asking for further pages.
        adapter.loadMoreEnd();
    }
}
