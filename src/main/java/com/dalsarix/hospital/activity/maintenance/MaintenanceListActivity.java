/*
 * Lists maintenance plans page by page, filtered by asset name, spec, department and a date range,
 * and lets a row open its plan or end it. Each search reads the filter fields into a request map.
 * The paged reply comes back through onRespone with type 0: page 1 replaces the list and later
 * pages append to it. Pull-to-refresh and load-more reuse the same search path but skip the
 * loading dialog. Ending a plan sends a separate request, and its type 1 reply starts a fresh
 * page-1 search. pageIndex, kept by the base list class, is the state that every path reads and
 * resets.
 */
package com.dalsarix.hospital.activity.maintenance;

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
import com.dalsarix.hospital.adapter.MaintenanceAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_maintenance_list)
public class MaintenanceListActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_assets_info)
    EditText assetsInfoET;
    @ViewById(R.id.et_spec)
    EditText specET;
    @ViewById(R.id.et_department)
    EditText departmentET;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    /**
     * Rows shown so far. It is cleared on refresh and on each page-1 reply, and appended to on
     * later pages.
     */
    private List<MaintenanceModel> equipments = new ArrayList<>();
    private MaintenanceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.maintence_plan);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the view fields are bound and only defers to the base setup.
     */
    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // The date fields take no focus or cursor. A tap therefore reaches the click listener set
        // in initEvent and opens a picker instead of the keyboard.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);
        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDepartmentView();
        // Restores the department last searched with, which searchRequest saves.
        departmentET.setText(HWSaveData.getString(Constant.SP_DEPARTMENT_NAME_SEARCH));
    }

    @Override
    public void initData() {
        // Sets the range to the current month by default and runs the first search with the
        // loading dialog.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from zero, hence the +1. Month 3 then pads to "-03-01" after the
        // year, while month 11 gives "-11-01", so the begin date stays yyyy-MM-dd and compares
        // correctly as a string.
        int month = calendar.get(Calendar.MONTH) + 1;
        // The end date comes from DateUtils for the same year and month, in the same pattern as
        // the begin date.
        String endString = DateUtils.dateToString(DateUtils.getSupportEndDayofMonth(year, month), "yyyy-MM-dd");
        if (month < 10) {
            beginDate.setText(year + "-0" + month + "-01");
        } else {
            beginDate.setText(year + "-" + month + "-01");
        }
        endDate.setText(endString);
        searchRequest(false);
    }

    @Override
    public void initEvent() {
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not cover the picker, which writes the
                // chosen date into this field.
                inputSoftHide();
                PickerViewUtils.initTimePicker(MaintenanceListActivity.this, beginDate, "开始日期").show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(MaintenanceListActivity.this, endDate, "结束日期").show();
            }
        });
    }

    /**
     * Binds the adapter to the shared equipments list and sends load-more, row clicks and row
     * child clicks back to this activity.
     */
    private void initDepartmentView() {
        adapter = new MaintenanceAdapter(equipments);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Clearing a date drops that bound from the next search, because empty dates skip the order
     * check and go out as empty strings. Search restarts at page 1 so that its reply replaces the
     * list.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
            case R.id.iv_search:
                pageIndex = 1;
                searchRequest(false);
                break;
        }
    }

    /**
     * isUpdate == true skips the loading dialog. Refresh and load-more pass true; the initial
     * search, the search button and the reload after ending a plan pass false.
     */
    private void searchRequest(boolean isUpdate) {
        // Focus leaves every filter field so no cursor or keyboard stays up while results load.
        inputSoftHide();
        assetsInfoET.clearFocus();
        departmentET.clearFocus();
        beginDate.clearFocus();
        endDate.clearFocus();
        String assetsInfo = assetsInfoET.getText().toString();
        String department = departmentET.getText().toString();
        String dateFrom = beginDate.getText().toString();
        String dateTo = endDate.getText().toString();
        // An empty department is not saved, so the last non-empty one is still restored on the
        // next visit.
        if (!TextUtils.isEmpty(department)) {
            HWSaveData.putValue(Constant.SP_DEPARTMENT_NAME_SEARCH, department);
        }
        // This string compare orders dates only while both use zero-padded yyyy-MM-dd. If either
        // date is empty the check is skipped. Equal dates pass. A refused refresh or load-more
        // stops its indicator; the refused page is asked for again next time.
        if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo) && dateTo.compareTo(dateFrom) < 0) {
            HWDialogUtils.showToast("结束时间要大于开始时间");
            refreshLayout.setRefreshing(false);
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }

        // Filter values are sent as typed, empty strings included.
        Map<String, String> map = new HashMap<>();
        map.put("Store", HWSaveData.getStoreId());
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("EquName", assetsInfo);
        map.put("GGXH", specET.getText().toString());
        map.put("SYKS", department);
        map.put("StartDate", dateFrom);
        map.put("EndDate", dateTo);
        departmentList(map, isUpdate);
    }

    /**
     * PageIndex and PageSize come from the base list state. Replies arrive in onRespone with
     * type 0.
     */
    private void departmentList(Map<String, String> map, boolean isUpdate) {
        if (!isUpdate) {
            showLoading();
        }
        map.put("User", HWSaveData.getUserCode());
        map.put("PageIndex", "" + pageIndex);
        map.put("PageSize", "" + pageSize);
        // The activity is passed as both the success and the failure listener, so either outcome
        // arrives in one of the onRespone overloads.
        SearchRequest.instance().maintenceList(0, map, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is emptied and paging is reset before the request, so the page-1 reply starts
        // from nothing.
        equipments.clear();
        pageIndex = 1;
        hideEmptyView();
        searchRequest(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Asks for the page that pageIndex now holds, with the same filters and without the
        // loading dialog.
        searchRequest(true);
    }

    @Override
    public void onRespone(int type, String msg, Object obj) {
        super.onRespone(type, msg, obj);
        switch (type) {
            case 0:
                // The spinner stops for every type 0 reply, whether it succeeded or failed.
                refreshLayout.setRefreshing(false);
                if (obj == null) {
                    // A failed later page is asked for again when the list's end is reached again.
                    if (pageIndex > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                    HWDialogUtils.showToast(msg);
                } else {
                    // msg is the total row count of the whole query.
                    totalTV.setText("共计：" + msg + "条");
                    List list = (List) obj;
                    // Page 1 replaces the adapter's data, and a short first page also ends
                    // load-more. Example: with pageSize 10, a first page of 7 rows is shown and no
                    // second page is asked for.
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
                        // Later pages append. An empty page, or one shorter than pageSize, ends
                        // load-more; a full page leaves it open for the next request.
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            equipments.addAll(list);
                            adapter.addData(list);
                            if (list.size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }
                break;
            case 1:
                // type 1 is the end-plan reply; the list is searched again with the current
                // fields, from the first page.
                pageIndex = 1;
                searchRequest(false);
                break;
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the plan screen for the tapped row and passes its model under the "equipment" key
        // that MaintenancePlanActivity reads back.
        startActivity(new Intent(this, MaintenancePlanActivity.class).putExtra("equipment", (MaintenanceModel) adapter.getData().get(position)));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Ends the plan for the tapped row. The reply comes back as type 1.
            case R.id.tv_end_plan:
                Map<String, String> map = new HashMap<>();
                map.put("Store", HWSaveData.getStoreId());
                map.put("UserCode", HWSaveData.getUserCode());
                // EquId, OrderNo and NextKeepDate are all taken from the tapped row in the
                // adapter's current data.
                map.put("EquId", ((MaintenanceModel) adapter.getData().get(position)).getEquId());
                map.put("OrderNo", ((MaintenanceModel) adapter.getData().get(position)).getOrderNo());
                map.put("NextKeepDate", ((MaintenanceModel) adapter.getData().get(position)).getNextKeepDate());
                SearchRequest.instance().endPlan(1, map, this, this);
                break;
        }
    }
}
