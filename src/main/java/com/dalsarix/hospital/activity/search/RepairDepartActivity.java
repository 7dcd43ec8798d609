/*
 * Lets the user search the departments available to the logged-in user and send one chosen
 * department back to the caller. Each search clears the shared departs list, shows loading and
 * sends one departmentList request. A successful reply refills the list and attaches a new
 * adapter. Tapping a row puts that department into the starting Intent under "depart", sets
 * RESULT_OK and finishes.
 */
package com.dalsarix.hospital.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairDepartAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.DepartmentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_depart)
public class RepairDepartActivity extends HWBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_search)
    EditText searchText;

    /**
     * Null until the first successful reply, then replaced by a new instance on every successful
     * reply.
     */
    private RepairDepartAdapter adapter;
    /**
     * Backing list handed to each new adapter, cleared before every request and refilled from the
     * reply.
     */
    private List<DepartmentModel> departs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_depart);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // No adapter is attached here, because it is created when the first reply arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // An empty query takes the branch in departmentList that leaves QueryText out of the
        // request.
        departmentList("");
    }

    private void initDepartmentView() {
        adapter = new RepairDepartAdapter(departs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Only the search icon id is handled, and the keyboard is hidden after the request is sent.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) { //搜索
            departmentList(searchText.getText().toString());
            inputSoftHide();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reusing the starting Intent returns the caller's own extras along with the chosen
        // department.
        Intent intent = getIntent();
        intent.putExtra("depart", departs.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    //departList
    private void departmentList(String queryText) {
        showLoading();
        // Rows are cleared up front, and any existing adapter is notified, so old results vanish
        // while waiting. On the first load no adapter exists yet.
        departs.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        final Map<String, String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        // TextUtils.isEmpty is true for both null and "". A blank box sends only UserCode, while
        // "lab" also sends QueryText=lab. A single space is not empty and is sent as typed.
        if (!TextUtils.isEmpty(queryText)) {
            map.put("QueryText", queryText);
        }
        // This activity is passed as both callbacks, so the reply arrives in onRespone below.
        SearchRequest.instance().departmentList(0, map, this, this);
    }

    @Override
    public void onRespone(int type, String msg, Object data) {
        super.onRespone(type, msg, data);
        if (data != null) {
            // Assumes departmentList delivers a List<DepartmentModel>. A null data means failure,
            // and msg is shown as a toast.
            List<DepartmentModel> temp = (List<DepartmentModel>) data;
            departs.addAll(temp);
            // A new adapter over the same list is created and attached on each successful reply.
            initDepartmentView();
        } else {
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }
}
