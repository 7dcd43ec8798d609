/*
 * Lets the user search equipment by department, name, type and date range, then returns the tapped
 * item to the caller as the activity result. initData sends an unfiltered request at startup, and
 * the search icon sends a filtered one. departmentList clears the current rows before each
 * request. onRespone adds the returned list to equipments and builds a fresh adapter over it. A
 * tap puts the chosen EquipmentModel into the launching intent, sets RESULT_OK and finishes.
 */
package com.dalsarix.hospital.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseListActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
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

@EActivity(R.layout.activity_repair_equipment)
public class EquipmentActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_name)
    EditText nameET;
    @ViewById(R.id.et_spec)
    EditText specET;
    @ViewById(R.id.et_department)
    EditText departmentET;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;

    private List<EquipmentModel> equipments = new ArrayList<>();
    private RepairEquipmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_equipment);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // No adapter is attached here. One is created in initDepartmentView after each response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The startup request carries only the user, store and paging values that departmentList
        // adds.
        Map<String, String> param = new HashMap<>();
        departmentList(param);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Builds a new adapter on every call, replacing the one attached before, so the list shows
     * whatever equipments holds at that moment.
     */
    private void initDepartmentView() {
        adapter = new RepairEquipmentAdapter(equipments);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Map<String, String> param = new HashMap<>();
                String department = departmentET.getText().toString();
                String name = nameET.getText().toString();
                String spec = specET.getText().toString();
                String begin = beginDate.getText().toString();
                String end = endDate.getText().toString();
                param.put("DepartmentId", department);
                param.put("EquName", name);
                param.put("EquType", spec);
                param.put("StartDate", begin);
                param.put("EndDate", end);
                // The type field does not count toward this check. A search with only a type
                // filled in shows the toast and sends nothing.
                if (TextUtils.isEmpty(department) && TextUtils.isEmpty(name)
                        && TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)) {
                    HWDialogUtils.showToast("请先输入要搜索的内容");
                } else {
                    departmentList(param);
                }
                inputSoftHide();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The result goes back in the intent this activity was started with, under "equipment". A
        // caller sees it only if it started this activity for a result.
        Intent intent = getIntent();
        intent.putExtra("equipment", equipments.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void departmentList(Map<String, String> param){
        showLoading();
        // The rows are emptied before the request, so the list is blank while loading. On the
        // first call no adapter exists yet, hence the null check.
        equipments.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        param.put("UserCode", HWSaveData.getUserCode());
        param.put("Store", HWSaveData.getStoreId());
        // pageIndex is never changed in this class, and no load-more listener is set, so only one
        // page is ever requested.
        param.put("PageIndex", pageIndex + "");
        param.put("PageSize", pageSize+"");
        SearchRequest.instance().equipmentList(0, param, this, this);
    }

    @Override
    public void onRespone(int requestId, String msg, Object data) {
        super.onRespone(requestId, msg, data);
        if(data != null) {
            // A non-null reply is cast to EquipmentTotalModel, and only its department equipment
            // list is used.
            List<EquipmentModel> list = ((EquipmentTotalModel) data).getDepartmentEquList();
            equipments.addAll(list);
            initDepartmentView();
        }else {
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }
}
