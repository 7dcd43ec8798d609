/*
 * Lists assets that can be scrapped, with filters for department, asset info and a date range,
 * shown in a pull-to-refresh list with load-more. searchRequest builds the filter map and
 * departmentList adds the user and paging before sending it. onRespone replaces the rows on page 1
 * or appends later pages, and tells the adapter whether more remain. When a page fails or the
 * dates are refused, pageIndex is stepped back so the same page is asked for again. The last
 * non-empty department is saved and filled back in on the next visit.
 */
package com.dalsarix.hospital.activity.assets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseListActivity;
import com.dalsarix.global.constant.Constant;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairAssetsImageAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.AssetsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_assets_transfer_list)
public class AssetsScrapListActivity extends HWBaseListActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_department)
    EditText departmentET;
    @ViewById(R.id.et_assets_info)
    EditText assetsInfoET;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.et_spec)
    EditText specET;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    /**
     * Mirrors the adapter's rows: page 1 replaces it and later pages append to it.
     */
    private List<AssetsModel> equipments = new ArrayList<>();
    private RepairAssetsImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.assets_scrap);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initEvent() {
        // Each date field opens a picker that writes its choice into that field, after the
        // keyboard is hidden.
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsScrapListActivity.this, beginDate, "开始日期").show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsScrapListActivity.this, endDate, "结束日期").show();
            }
        });
    }

    @Override
    public void initSubViews() {
        // Making the date fields unfocusable lets a tap open the picker instead of the keyboard.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);
        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
        //刷新控件
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDepartmentView();
        // Prefills the department filter with the last department that searchRequest saved.
        departmentET.setText(HWSaveData.getString(Constant.SP_DEPARTMENT_NAME_SEARCH));

    }

    @Override
    public void initData() {
        searchRequest(false);
    }

    /**
     * 初始化资产列表
     */
    private void initDepartmentView() {
        adapter = new RepairAssetsImageAdapter(equipments);
        adapter.mActivity = this;
        adapter.setButtonStr("申请报废");
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        // Load-more callbacks from the list go to onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
            case R.id.iv_search:
                // A new search restarts at page 1 and shows the loading view.
                pageIndex = 1;
                searchRequest(false);
                break;
        }
    }

    /**
     * Pass false to show the loading view; refresh and load-more pass true because they have their
     * own indicators. A non-empty department is saved for the next visit.
     */
    private void searchRequest(boolean isLoadMore) {
        inputSoftHide();
        assetsInfoET.clearFocus();
        departmentET.clearFocus();
        beginDate.clearFocus();
        endDate.clearFocus();
        String department = departmentET.getText().toString();
        String assetsInfo = assetsInfoET.getText().toString();
        String start = beginDate.getText().toString();
        String end = endDate.getText().toString();
        if (!TextUtils.isEmpty(department)) {
            HWSaveData.putValue(Constant.SP_DEPARTMENT_NAME_SEARCH, department);
        }
        // Compares the dates as plain strings. This orders them correctly only if both come from
        // the picker in the same zero-padded, year-first form. If either date is empty, the check
        // is skipped. A refused refresh or load-more stops its indicator; the refused page is
        // asked for again next time.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            int value = end.compareTo(start);
            if (value < 0) {
                HWDialogUtils.showToast("结束时间要大于开始时间");
                refreshLayout.setRefreshing(false);
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                return;
            }
        }
        // Empty filters are sent as empty strings rather than left out.
        Map<String, String> param = new HashMap<>();
        param.put("SB", assetsInfo);
        param.put("KS", department);
        param.put("Store", HWSaveData.getStoreId());
        param.put("QSRQ", start);
        param.put("JSRQ", end);
        departmentList(param, isLoadMore);
    }

    private void departmentList(Map<String, String> param, boolean isLoadMore) {
        if (!isLoadMore) {
            showLoading();
        }
        // The page number and size are read at send time, so pageIndex must already point to the
        // wanted page.
        param.put("User", HWSaveData.getUserCode());
        param.put("PageIndex", pageIndex + "");
        param.put("PageSize", pageSize + "");
        SearchRequest.instance().assetsList(0, param, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the rows and resets to page 1 before requesting, so the reply replaces the list.
        equipments.clear();
        pageIndex = 1;
        hideEmptyView();
        searchRequest(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever pageIndex the base class leaves; onRespone appends that page's rows.
        super.onLoadMoreRequested();
        searchRequest(true);
    }

    @Override
    public void onRespone(int tag, String msg, Object result) {
        super.onRespone(tag, msg, result);
        // Stops the pull indicator for every reply, success or failure.
        refreshLayout.setRefreshing(false);
        if (result != null) {
            // On success msg carries the total count, e.g. "37" is shown as 共计：37条.
            totalTV.setText("共计：" + msg + "条");
            List<AssetsModel> list = (List<AssetsModel>) result;
            // Page 1 shows the empty view when there are no rows. Fewer rows than pageSize, e.g. 7
            // of 10, means no later page, so load-more ends.
            if (pageIndex == 1) {
                equipments.clear();
                if (list == null || list.size() == 0) {
                    showEmptyView();
                } else {
                    equipments.addAll(list);
                }
                adapter.setNewData(list);
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                // A later page that comes back empty or short ends load-more. A full page marks
                // the load complete so the next one can be asked for.
                if (list == null || list.size() == 0)
                    adapter.loadMoreEnd();
                else {
                    equipments.addAll(list);
                    adapter.addData(list);
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else
                        adapter.loadMoreComplete();
                }
            }
        } else {
            // A null result is taken as a failure, and its message is shown. A failed later page
            // is asked for again when the list's end is reached again.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        // On failure, a later page steps pageIndex back and marks load-more failed so scrolling
        // retries it. A failed page 1 leaves the current rows unchanged.
        super.onRespone(msg, code);
        refreshLayout.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A RESULT_OK return under code 10 reloads the list from page 1 with the loading
                // view.
                case 10:
                    pageIndex = 1;
                    searchRequest(false);
                    break;

            }
        }
    }
}
