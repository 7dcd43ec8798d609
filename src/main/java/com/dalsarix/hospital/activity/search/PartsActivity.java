/*
 * Lets the user search parts for the current store and send one chosen part back to the screen
 * that started it. Each search clears the shared equipments list, shows a loading state and sends
 * one partsList request with this activity as callback. The first load sends an empty query. A
 * successful reply refills the list and attaches a new adapter. Tapping a row copies any count the
 * adapter holds for that part's code onto the model, puts the model in the starting Intent under
 * "parts", sets RESULT_OK and finishes.
 */
package com.dalsarix.hospital.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseListActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairPartsAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.PartsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_parts)
public class PartsActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_search)
    EditText searchText;

    /**
     * Null until the first successful reply, then replaced by a new instance on every successful
     * reply.
     */
    private RepairPartsAdapter adapter;
    /**
     * Backing list handed to each new adapter, cleared before every request and refilled from the
     * reply.
     */
    private List<PartsModel> equipments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_parts);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // Only the layout manager is set here, because the adapter is attached once the first
        // reply arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The empty query is sent as an empty QueryString value rather than left out.
        departmentList("");
    }

    private void initDepartmentView() {
        adapter = new RepairPartsAdapter(equipments);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Only the search icon id is handled. The request uses whatever text is in the field, and the
     * soft keyboard is hidden after it is sent.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) { //搜索
            departmentList(searchText.getText().toString());
            inputSoftHide();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The Intent that started this activity is reused as the result, so any extras the caller
        // put in it come back as well.
        Intent intent = getIntent();
        PartsModel parts = equipments.get(position);
        // If the adapter holds a count for this part code, it is copied onto the model so the
        // caller receives it.
        if (this.adapter.getMap().containsKey(parts.getPartsCode())) {

            parts.setNums(this.adapter.getMap().get(parts.getPartsCode()));
        }
        // equipments.get(position) is the same object as parts, so the count set above goes with
        // it.
        intent.putExtra("parts", equipments.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void departmentList(String queryString) {
        showLoading();
        // Clearing the list and notifying any existing adapter makes old rows disappear while the
        // request is pending. The null check covers the first load, before any adapter exists.
        equipments.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        final Map<String, String> map = new HashMap<>();
        // Each search asks for 10 results scoped to the saved store id, and no page parameter is
        // sent.
        map.put("Limit", "10");
        map.put("StoreId", HWSaveData.getStoreId());
        map.put("QueryString", queryString);
        // This activity is passed for both callback parameters, so the reply arrives in one of the
        // onRespone overloads below.
        SearchRequest.instance().partsList(0, map, this, this);
    }

    @Override
    public void onRespone(int type, String msg, Object data) {
        super.onRespone(type, msg, data);
        if (data != null) {
            // Assumes partsList delivers a List<PartsModel>. A null data means failure, and msg is
            // shown as a toast.
            List<PartsModel> temp = (List<PartsModel>) data;
            equipments.addAll(temp);
            // Each successful reply builds a new adapter over the same list and attaches it in
            // place of the previous one.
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
