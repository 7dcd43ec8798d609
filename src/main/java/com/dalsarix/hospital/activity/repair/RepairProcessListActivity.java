/*
 * Shows a searchable, paged list of repair orders with their progress, filtered by equipment name,
 * department, repair status, order number and date range. Each search, pull-to-refresh or
 * load-more goes through searchRequest, which reads the filter fields and passes a parameter map
 * to departmentList to send the request. The result returns in onRespone, which replaces the list
 * on page 1 and appends on later pages. The equipments list mirrors the adapter rows so that a tap
 * can open the matching record, and stateStr holds the status code picked in a lazily built bottom
 * dialog.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseListActivity;
import com.dalsarix.global.constant.Constant;
import com.dalsarix.global.utils.DialogUtil;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairProcessAdapter;
import com.dalsarix.hospital.adapter.RepairStateAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * <p>
 * 报修进度查询
 */
@EActivity(R.layout.activity_repair_process_list)
public class RepairProcessListActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    @ViewById(R.id.tv_total)
    TextView totalTV;
    @ViewById(R.id.et_repair_state)
    TextView repairStateTV; //报修状态
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;

    @ViewById(R.id.et_assets_info)
    EditText assetsInfoET;
    @ViewById(R.id.et_spec)
    EditText specET;   // 规格型号
    @ViewById(R.id.et_repair_no)
    EditText repairNoET;//报修单号
    @ViewById(R.id.et_department)
    EditText departmentET;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private RepairProcessAdapter adapter;
    /**
     * Status code sent as RepairStatus; the empty string matches the "全部" entry, so no status
     * filter is applied until one is picked.
     */
    private String stateStr = "";
    private Dialog dialog;
    /**
     * names and values are parallel lists: the label at index i in names maps to the code at index
     * i in values, and onItemClick relies on that alignment.
     */
    private LinkedList<String> names = new LinkedList<>();
    private LinkedList<String> values = new LinkedList<>();
    /**
     * Backs the list adapter and is read by index in onItemClick, so it must stay in step with the
     * rows the adapter shows.
     */
    private List<AssetsModel> equipments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_process_list);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // The date fields cannot take focus or show a cursor, so a tap runs the click listeners
        // set in initEvent and opens a picker instead of the keyboard.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);

        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDepartmentView();
        // Prefills the department with the value saved by the last search that had a non-empty
        // department.
        departmentET.setText(HWSaveData.getString(Constant.SP_DEPARTMENT_NAME_SEARCH));
    }

    @Override
    public void initData() {
        // The first load passes false, so the loading indicator is shown.
        searchRequest(false);
    }

    @Override
    public void initEvent() {
        // Default range runs from seven days before today to one day after today, so the first
        // search already has both bounds.
        Calendar begin = Calendar.getInstance();
        begin.setTime(new Date());
        begin.add(Calendar.DATE, -7);
        beginDate.setText(DateUtils.dateToString(begin.getTime(), "yyyy-MM-dd"));

        Calendar end = Calendar.getInstance();
        end.setTime(new Date());
        end.add(Calendar.DATE, 1);
        endDate.setText(DateUtils.dateToString(end.getTime(), "yyyy-MM-dd"));

        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                // The picker writes the chosen date back into the field it is given.
                PickerViewUtils.initTimePicker(RepairProcessListActivity.this, beginDate, "开始日期").show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(RepairProcessListActivity.this, endDate, "结束日期").show();
            }
        });
    }

    /**
     * 初始化报修列表
     */
    private void initDepartmentView() {
        // The adapter is built on the equipments list, and this activity handles both load-more
        // and row clicks.
        adapter = new RepairProcessAdapter(equipments);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }


    private void repairStateDialog() {
        // The dialog and its label and code lists are built only once; later calls just reshow it,
        // so the lists are never filled twice.
        if (dialog == null) {
            names.add("全部");
            names.add("报修中");
            names.add("已响应");
            names.add("已接单(维修处理中)");
            names.add("审批中");
            names.add("审批未通过");
            names.add("已维修未验收");
            names.add("已验收");
            names.add("已忽略");

            values.add("");
            values.add("1");
            values.add("6");
            values.add("5");
            values.add("2");
            values.add("0");
            values.add("3");
            values.add("4");
            values.add("9");

            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_warehouse, null, false);
            RecyclerView rv = dialogView.findViewById(R.id.recyclerview);
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // dialog is assigned here, before any tap can reach the cancel listener above that
            // dismisses it.
            dialog = DialogUtil.upSlideDialog(this, dialogView);
            rv.setLayoutManager(new LinearLayoutManager(this));
            RepairStateAdapter adapter = new RepairStateAdapter(names);
            rv.setAdapter(adapter);
            // The status adapter shares onItemClick with the main list, and that method tells the
            // two apart by adapter identity.
            adapter.setOnItemClickListener(this);
        }
        dialog.show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Resetting to page 1 makes onRespone replace the current rows rather than append
                // to them.
                pageIndex = 1;
                searchRequest(false);
                break;
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
            case R.id.et_repair_state:
                repairStateDialog();
                break;
        }
    }

    /**
     * dismissLoading is true for pull-to-refresh and load-more and false for the first load and
     * the search button. When it is false, departmentList shows the loading indicator.
     */
    private void searchRequest(boolean dismissLoading) {
        inputSoftHide();
        assetsInfoET.clearFocus();
        departmentET.clearFocus();
        beginDate.clearFocus();
        endDate.clearFocus();

        String departmentNO = departmentET.getText().toString();
        String equipName = assetsInfoET.getText().toString();
        String begin = beginDate.getText().toString();
        String end = endDate.getText().toString();
        // The department is saved only when non-empty, so clearing the field does not erase the
        // remembered value.
        if (!TextUtils.isEmpty(departmentNO)) {
            HWSaveData.putValue(Constant.SP_DEPARTMENT_NAME_SEARCH, departmentNO);
        }
        // Dates are compared as text. For the yyyy-MM-dd text set in initEvent, text order equals
        // date order, because the fields are zero-padded from year to day. When the end date is
        // earlier, the request is dropped and only a toast is shown. If either bound is blank, no
        // check is made.
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            if (end.compareTo(begin) < 0) {
                HWDialogUtils.showToast("结束时间要大于开始时间");
                return;
            }
        }
        // Every filter is sent, even when empty, with stateStr as the repair status code.
        Map<String, String> map = new HashMap<>();
        map.put("EquName", equipName);
        map.put("DepNo", departmentNO);
        map.put("RepairStatus", stateStr);
        map.put("OrderNo", repairNoET.getText().toString());
        map.put("StartDate", begin);
        map.put("EndDate", end);
        departmentList(map, dismissLoading);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the main list opens the detail screen for the record at that position. Any
        // other adapter is the status dialog.
        if (adapter == this.adapter) {
            Intent intent = new Intent(this, ProcessDetailActivity_.class);
            intent.putExtra("assets", equipments.get(position));
            startActivity(intent);
        } else {
            dialog.dismiss();
            // For example, position 3 selects "已接单(维修处理中)" and sets stateStr to "5". The new
            // status applies only at the next search.
            stateStr = values.get(position);
            repairStateTV.setText(names.get(position));
        }
    }

    /**
     * 请求报修进度列表
     */
    private void departmentList(Map<String, String> map, boolean dismissLoading) {
        if (!dismissLoading) {
            showLoading();
        }
        // Paging and user parameters are added here, so every request path carries the current
        // pageIndex.
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("PageIndex", "" + pageIndex);
        map.put("PageSize", "" + pageSize);
        SearchRequest.instance().repairProcessList(0, map, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the backing rows and goes back to page 1 before refetching, so the response
        // replaces the list.
        equipments.clear();
        pageIndex = 1;
        hideEmptyView();
        searchRequest(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Requests with pageIndex as left by the superclass call, without resetting it.
        searchRequest(true);
    }

    @Override
    public void onRespone(int reqType, String totalCount, Object result) {
        // The refresh spinner is stopped whether or not the request returned rows.
        super.onRespone(reqType, totalCount, result);
        refreshLayout.setRefreshing(false);
        if (result != null) {
            totalTV.setText("共计：" + totalCount + "条");
            List<AssetsModel> list = (List<AssetsModel>) result;
            // Page 1 replaces the rows and shows the empty view when nothing came back.
            if (pageIndex == 1) {
                equipments.clear();
                if (list == null || list.size() == 0) {
                    showEmptyView();
                } else {
                    equipments.addAll(list);
                }
                adapter.setNewData(list);
                // A short first page means nothing more to load. For example, with pageSize 10 and
                // 7 rows, load-more is ended at once.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Later pages append. An empty or short page ends load-more, and a full page keeps
                // it open for the next request.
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
        } else {
            // With no result, totalCount holds the text that is shown as a toast.
            HWDialogUtils.showToast(totalCount);
        }
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
    }
}
