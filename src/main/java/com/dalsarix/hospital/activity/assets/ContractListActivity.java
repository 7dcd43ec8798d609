/*
 * Searches contracts, one page at a time, by text, department and a date range, and opens an
 * upload screen for a tapped contract. Field values go from searchRequest to departmentList, which
 * adds user, store and paging keys and sends the contract list request with this activity as
 * callback. A search tap, a pull to refresh and an OK result from the upload screen restart at
 * page one. Load-more asks for the page that pageIndex names after the base call; pageIndex and
 * pageSize come from the base list activity and are read by every step.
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
import com.dalsarix.hospital.adapter.ContractAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.ContractModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Paged contract search. Items are kept both in equipments and in the adapter, and item clicks
 * read from the adapter.
 */
@EActivity(R.layout.activity_contract_list)
public class ContractListActivity extends HWBaseListActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemClickListener{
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

    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Rows received so far, in page order. setNewData gives the adapter the reply list itself, so
     * after a first page the two lists are separate objects.
     */
    private List<ContractModel> equipments = new ArrayList<>();
    private ContractAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.contract_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // The date fields never take focus, so tapping them raises no keyboard; initEvent opens a
        // picker instead, and only the picker or a clear button changes their text.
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
        // Restores the department from the last search that had a non-empty one.
        departmentET.setText(HWSaveData.getString(Constant.SP_DEPARTMENT_NAME_SEARCH));
    }

    @Override
    public void initData() {
        // The first load passes isUpdate false and so shows the loading view.
        searchRequest(false);
    }

    @Override
    public void initEvent() {
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not cover the picker.
                inputSoftHide();
                PickerViewUtils.initTimePicker(ContractListActivity.this,beginDate,"开始日期").show();

            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(ContractListActivity.this,endDate,"结束日期").show();
            }
        });
    }

    private void initDepartmentView(){
        // The adapter starts on equipments; reaching the end of the recycler view asks for more,
        // and row taps go to onItemClick.
        adapter = new ContractAdapter(equipments);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Routes the search button and the two clear buttons by view id; other ids are ignored. A
     * clear only empties the field and starts no search.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // A new search restarts at page one, so its reply replaces the rows.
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
     * isUpdate is true for refresh and load-more, which have their own indicators, and false for a
     * full search, which shows the loading view.
     */
    private void searchRequest(boolean isUpdate){
        inputSoftHide();
        assetsInfoET.clearFocus();
        departmentET.clearFocus();
        beginDate.clearFocus();
        endDate.clearFocus();
        String department = departmentET.getText().toString();
        String asset = assetsInfoET.getText().toString();
        String begin = beginDate.getText().toString();
        String end = endDate.getText().toString();
        // Only a non-empty department is saved, so emptying the field keeps the earlier name for
        // the next visit.
        if (!TextUtils.isEmpty(department)) {
            HWSaveData.putValue(Constant.SP_DEPARTMENT_NAME_SEARCH, department);
        }
        // This compares strings, not dates. It matches date order only when both strings have the
        // same fixed-width format: "09" sorts before "10", but "9" sorts after "10". Equal values
        // pass, and the check is skipped if either side is empty. A refused refresh or load-more
        // stops its indicator; the refused page is asked for again next time.
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            int flag = end.compareTo(begin);
            if (flag < 0) {
                HWDialogUtils.showToast("结束时间要大于开始时间");
                refreshLayout.setRefreshing(false);
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                return;
            }
        }
        // These keys differ from the asset search: the text goes as Q and the dates as StartDate
        // and EndDate. Empty fields are sent as empty strings.
        Map<String, String> param = new HashMap<>();
        param.put("Q",asset);
        param.put("KS",department);
        param.put("Store", HWSaveData.getStoreId());
        param.put("StartDate",begin);
        param.put("EndDate",end);
        departmentList(param,isUpdate);
    }

    /**
     * The position indexes the adapter's own list, the rows shown, which equipments may not match
     * while a refresh is loading or after it failed. An upload's result reloads the list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(ContractListActivity.this,ContractUploadActivity_.class);
        // putExtra accepts the model only because ContractModel is Serializable or Parcelable; the
        // cast throws if the adapter holds any other type.
        intent.putExtra("contract",(ContractModel) adapter.getData().get(position));
        // Request code 10 is the code onActivityResult checks before it reloads.
        startActivityForResult(intent, 10);
    }

    private void departmentList(Map<String,String> param,boolean isUpdate) {
        if (!isUpdate) {
            showLoading();
        }
        // The user code is sent as UserCode here. Store is put again with the same value, and the
        // map keeps a single entry.
        param.put("UserCode", HWSaveData.getUserCode());
        param.put("Store", HWSaveData.getStoreId());
        param.put("PageIndex", "" + pageIndex);
        param.put("PageSize", "" + pageSize);
        SearchRequest.instance().contractList(0, param, this, this);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // equipments is emptied right away, but the adapter shows its old rows until the page-one
        // reply arrives.
        equipments.clear();
        pageIndex = 1;
        hideEmptyView();
        searchRequest(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is used as the base call leaves it, and a refused or failed request lowers it
        // again.
        super.onLoadMoreRequested();
        searchRequest(true);
    }

    @Override
    public void onRespone(int type, String msg, Object data) {
        super.onRespone(type, msg, data);
        // The spinner stops on every reply, whatever its outcome.
        refreshLayout.setRefreshing(false);
        if (data != null) {
            // On success msg carries the total count. When data is null it carries the text shown
            // in the toast below.
            totalTV.setText("共计：" + msg + "条");
            List<ContractModel> datas = (List<ContractModel>) data;
            // Page one replaces everything. An empty reply shows the empty view and still goes to
            // the adapter, which clears the old rows.
            if (pageIndex == 1) {
                equipments.clear();
                if (datas == null || datas.size() == 0) {
                    showEmptyView();
                } else {
                    equipments.addAll(datas);
                }
                adapter.setNewData(datas);
                // A short first page means there are no more pages: with pageSize 20, a reply of 5
                // rows calls loadMoreEnd right away.
                if (datas.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                if (datas == null || datas.size() == 0) {//result为空表明是最后一页
                    adapter.loadMoreEnd();
                } else {
                    equipments.addAll(datas);
                    adapter.addData(datas);
                    // With pageSize 20, a page of 20 rows keeps load-more open through
                    // loadMoreComplete, and 12 rows close it.
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else {
            // A failed later page is asked for again when the list's end is reached again.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        // A reply without data stops the spinner and lowers a later page by one so it can be
        // fetched again; for example, pageIndex 2 becomes 1. No toast is shown here.
        super.onRespone(msg, code);
        refreshLayout.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 10 reloads, from page one and with the loading view.
        if (resultCode == RESULT_OK && requestCode == 10) {
            pageIndex = 1;
            searchRequest(false);
        }
    }
}
