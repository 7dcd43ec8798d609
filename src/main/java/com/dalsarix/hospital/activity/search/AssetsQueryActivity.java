/*
 * Searches assets by asset text, department and a date range, and shows the matches in a paged
 * list with pull-to-refresh and load-more. Every search goes through searchRequest, which reads
 * and checks the form, then through departmentList, which adds user and paging values and sends
 * the request with this activity as callback. Results come back in onRespone: a first-page
 * response replaces the rows and any later page appends to them. The equipments list and the
 * inherited pageIndex are shared by these methods, and onItemClick depends on equipments matching
 * the adapter row for row.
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
import com.dalsarix.hospital.adapter.RepairAssetsAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.AssetsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_assets_query)
public class AssetsQueryActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_assets_info)
    EditText assetsInfoET;
    @ViewById(R.id.et_spec)
    EditText specET;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    @ViewById(R.id.et_department)
    EditText departmentET;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Row source for onItemClick. Positions index into this list, so it must gain and lose rows in
     * step with the adapter's data.
     */
    private List<AssetsModel> equipments = new ArrayList<>();
    private RepairAssetsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_assets);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // The date fields cannot take focus, so a tap reaches the click listeners set in initEvent
        // and opens a picker instead of the keyboard.
        beginDate.setCursorVisible(false);// 设置输入框中的光标不可见
        beginDate.setFocusable(false);// 无焦点
        beginDate.setFocusableInTouchMode(false);// 触摸时也得不到焦点
        endDate.setCursorVisible(false);// 设置输入框中的光标不可见
        endDate.setFocusable(false);// 无焦点
        endDate.setFocusableInTouchMode(false);// 触摸时也得不到焦点

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initDepartmentView();
        // Restores the department saved by the last search, so the first request in initData is
        // already filtered by it.
        departmentET.setText(HWSaveData.getString(Constant.SP_DEPARTMENT_NAME_SEARCH));
    }

    @Override
    public void initData() {
        // isRefresh is false, so departmentList shows the loading indicator for the first load.
        searchRequest(false);
    }

    @Override
    public void initEvent() {
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsQueryActivity.this, beginDate, "开始日期").show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsQueryActivity.this, endDate, "结束日期").show();
            }
        });
    }

    private void initDepartmentView() {
        adapter = new RepairAssetsAdapter(equipments);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The search icon resets pageIndex to 1, so the response takes the first-page branch and
     * replaces the current rows rather than appending.
     */
    public void onClick(View v) {
        switch (v.getId()) {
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

    private void searchRequest(boolean isRefresh){
        inputSoftHide();
        assetsInfoET.clearFocus();
        departmentET.clearFocus();
        beginDate.clearFocus();
        endDate.clearFocus();
        String department = departmentET.getText().toString();
        String assetsInfo = assetsInfoET.getText().toString();
        String begin = beginDate.getText().toString();
        String end = endDate.getText().toString();
        // Only a non-empty department is stored, so clearing the field does not erase the
        // remembered value.
        if(!TextUtils.isEmpty(department)){
            HWSaveData.putValue(Constant.SP_DEPARTMENT_NAME_SEARCH, department);
        }
        // This is a text comparison, so it matches date order only when both strings use the same
        // zero-padded, year-first format. A rejected range also stops any refresh spinner, because
        // no response will arrive to stop it.
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end) && end.compareTo(begin) < 0){
            HWDialogUtils.showToast("结束时间要大于开始时间");
            refreshLayout.setRefreshing(false);
            return;
        }
        // Blank fields are still sent, as empty strings.
        Map<String, String> param = new HashMap<>();
        param.put("SB", assetsInfo);
        param.put("Store", HWSaveData.getStoreId());
        param.put("KS", department);
        param.put("QSRQ", begin);
        param.put("JSRQ", end);
        departmentList(param, isRefresh);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, AssetsDetailActivity_.class);
        intent.putExtra("assets", equipments.get(position));
        startActivity(intent);
    }

    /**
     * isRefresh is true for pull-to-refresh and load-more, which show their own progress, so the
     * loading indicator is skipped for them.
     */
    private void departmentList(Map<String, String> param, boolean isRefresh){
        if(!isRefresh) {
            showLoading();
        }
        param.put("User", HWSaveData.getUserCode());
        param.put("PageIndex", pageIndex + "");
        param.put("PageSize", pageSize+"");
        // The reply is delivered to onRespone with request id 0.
        SearchRequest.instance().assetsList(0, param, this, this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is cleared and the page reset before the request, so the response takes the
        // first-page branch. The adapter is handed the emptied list, so no old row is left to tap.
        equipments.clear();
        adapter.setNewData(equipments);
        pageIndex = 1;
        hideEmptyView();
        searchRequest(true);
    }

    /**
     * Sends the current pageIndex unchanged. Whatever page number it carries comes from the base
     * class.
     */
    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        searchRequest(true);
    }

    /**
     * Runs for every reply, so the spinner is stopped here even when data is null and only a toast
     * is shown.
     */
    @Override
    public void onRespone(int requestId, String msg, Object data) {
        super.onRespone(requestId, msg, data);
        // msg is shown as the total row count here, and as the error text when data is null.
        totalTV.setText("共计："+msg+"条");
        refreshLayout.setRefreshing(false);
        if(data != null) {
            List<AssetsModel> list = (List<AssetsModel>) data;
            // First page: the rows are replaced. For example, with pageSize 10 and 7 rows
            // returned, the rows are shown and load-more is ended because 7 < 10. With 0 rows the
            // empty view is shown and load-more is also ended.
            if(pageIndex == 1){
                equipments.clear();
                if(list != null && list.size() != 0){
                    equipments.addAll(list);
                }else {
                    showEmptyView();
                }
                adapter.setNewData(list);
                if(list.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }else{
                // Later page: an empty page ends load-more. A full page (size equal to pageSize)
                // marks this load complete so the next one can fire.
                if(list == null || list.size() == 0){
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
        }else {
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }
}
