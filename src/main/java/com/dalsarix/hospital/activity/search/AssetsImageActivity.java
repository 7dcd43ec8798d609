/*
 * Searches equipment records by asset text, department and a date range, and pages the results
 * into a pull-to-refresh list; tapping a row opens its detail screen. searchRequest reads and
 * checks the fields and builds the query map. departmentList adds the user and paging values and
 * calls SearchRequest.assetsList with this activity as the callback. onRespone either replaces or
 * extends the rows, depending on the inherited pageIndex. equipments mirrors the adapter's rows so
 * that onItemClick can index it by position. A non-empty department is saved in HWSaveData and
 * restored into its field on the next start.
 */
package com.dalsarix.hospital.activity.search;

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

/**
 * 设备档案图片查询
 */
@EActivity(R.layout.activity_assets_query)
public class AssetsImageActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These view fields are assigned by AssetsImageActivity_.onViewChanged before initT runs.
     */
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_total)
    TextView totalTV;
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

    private RepairAssetsImageAdapter adapter;
    /**
     * This is the list onItemClick reads by position, so it must stay in step with the adapter's
     * rows.
     */
    private List<AssetsModel> equipments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_assets_files);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // The two date fields cannot take focus or show a cursor, so they don't open the keyboard.
        // Their text is changed only through the pickers and the clear icons.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);
        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDepartmentView();
        // Restores the department from the last search that had one.
        departmentET.setText(HWSaveData.getString(Constant.SP_DEPARTMENT_NAME_SEARCH));
    }

    @Override
    public void initData() {
        // The first load passes false, so a loading dialog is shown.
        searchRequest(false);
    }

    @Override
    public void initEvent() {
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsImageActivity.this, beginDate, "开始日期").show();
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsImageActivity.this, endDate, "结束日期").show();
            }
        });
    }

    private void initDepartmentView() {
        adapter = new RepairAssetsImageAdapter(equipments);
        // Only a stored value of "2" selects "上传". Any other value, null included, selects "预览".
        if ("2".equals(HWSaveData.getRylb())) {
            adapter.setButtonStr("上传");
        } else {
            adapter.setButtonStr("预览");
        }
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        // Scrolling to the end calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Resetting to page 1 makes the response replace the list rather than append to
                // it. The clear icons only empty a field and send no request.
                pageIndex = 1;
                searchRequest(false);
                break;
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
        }
    }

    /**
     * onRefresh only decides whether the loading dialog is shown; the query itself is the same
     * either way.
     */
    private void searchRequest(boolean onRefresh) {
        inputSoftHide();
        assetsInfoET.clearFocus();
        departmentET.clearFocus();
        beginDate.clearFocus();
        endDate.clearFocus();

        String department = departmentET.getText().toString();
        String assetsInfo = assetsInfoET.getText().toString();
        String beginDateStr = beginDate.getText().toString();
        String endDateStr = endDate.getText().toString();

        // An empty department is not saved, so the previously stored name survives.
        if (!TextUtils.isEmpty(department)) {
            HWSaveData.putValue(Constant.SP_DEPARTMENT_NAME_SEARCH, department);
        }
        if (!TextUtils.isEmpty(beginDateStr) && !TextUtils.isEmpty(endDateStr)) {
            // Compared as strings, so this is only right while both fields hold the same
            // fixed-width, year-first text. Equal dates pass. A failed check stops a swipe
            // spinner and returns before any request.
            if (endDateStr.compareTo(beginDateStr) < 0) {
                HWDialogUtils.showToast("结束时间要大于开始时间");
                refreshLayout.setRefreshing(false);
                return;
            }
        }

        // Empty fields are still sent, as empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("SB", assetsInfo);
        map.put("KS", department);
        map.put("Store", HWSaveData.getStoreId());
        map.put("QSRQ", beginDateStr);
        map.put("JSRQ", endDateStr);
        departmentList(map, onRefresh);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(AssetsImageActivity.this, AssetsDetailActivity_.class);
        intent.putExtra("assets", equipments.get(position));
        startActivity(intent);
    }

    private void departmentList(Map<String, String> map, boolean onRefresh) {
        if (!onRefresh) {
            showLoading();
        }
        // pageIndex is read now, so it must already hold the wanted page when this is called.
        map.put("User", HWSaveData.getUserCode());
        map.put("PageIndex", pageIndex + "");
        map.put("PageSize", pageSize + "");
        // Request code 0; the results come back through onRespone on this activity.
        SearchRequest.instance().assetsList(0, map, this, AssetsImageActivity.this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Cleared and reset before the request so the response takes the page-1 branch. The
        // adapter is handed the emptied list, so no old row is left to tap.
        equipments.clear();
        adapter.setNewData(equipments);
        pageIndex = 1;
        hideEmptyView();
        searchRequest(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // true skips the loading dialog, because the adapter's load-more footer is already shown.
        super.onLoadMoreRequested();
        searchRequest(true);
    }

    @Override
    public void onRespone(int requestCode, String msg, Object obj) {
        super.onRespone(requestCode, msg, obj);
        // msg serves as the total in this label and, when obj is null, also as the toast text.
        totalTV.setText("共计：" + msg + "条");
        refreshLayout.setRefreshing(false);
        if (obj != null) {
            List<AssetsModel> list = (List<AssetsModel>) obj;
            // With a pageSize of 10, say, a first page of 7 rows fills the list and ends loading,
            // while 10 rows leave load-more open.
            if (pageIndex == 1) {
                equipments.clear();
                if (list == null || list.size() == 0) {
                    showEmptyView();
                } else {
                    equipments.addAll(list);
                }
                // From here the adapter holds the response list rather than equipments. Both later
                // appends add to each list so the positions keep matching.
                adapter.setNewData(list);
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();//通知数据加载结束
                }
            } else {
                // A later page with no rows ends loading without changing either list.
                if (list == null || list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    equipments.addAll(list);
                    adapter.addData(list);
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();//通知数据加载结束
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else {
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }
}
