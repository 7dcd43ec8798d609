/*
 * Lists repair problems from the server and returns the one the user taps to the calling screen.
 * initData loads with an empty filter. The search button reloads using the typed text. Each reload
 * clears problems first, and onRespone appends the reply and builds a fresh adapter over the
 * shared list. Tapping a row puts that problem on the launch intent, sets RESULT_OK and finishes.
 */
package com.dalsarix.hospital.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairProblemAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.ProblemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_problem)
public class FaultProblemActivity extends HWBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_search)
    EditText searchText;
    /**
     * The same list is used by every adapter instance, and onItemClick indexes into it.
     */
    private List<ProblemModel> problems = new ArrayList<>();
    private RepairProblemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_problem);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();

    }

    @Override
    public void initSubViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initEvent() {


    }

    @Override
    public void initData() {
        // The first load sends an empty filter string.
        departmentList("");
    }

    private void initDepartmentView() {
        // Called on every successful reply, so each search replaces the previous adapter with a
        // new one.
        adapter = new RepairProblemAdapter(problems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            // Sends the request before hiding the keyboard; the field text is read first, so this
            // order does not change the query.
            departmentList(searchText.getText().toString());
            inputSoftHide();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The launch intent carries the chosen problem back with RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("problem", problems.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void departmentList(String search) {
        showLoading();
        problems.clear();
        // The adapter is null until the first reply, so the first load skips the notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Map<String, String> map = new HashMap<>();
        // The search text is sent under the key AccountingId.
        map.put("AccountingId", search);
        SearchRequest.instance().problemList(0, map, this, this);
    }

    @Override
    public void onRespone(int type, String message, Object object) {
        super.onRespone(type, message, object);
        if (object != null) {
            // The cast is unchecked; a reply object that is not a list of ProblemModel fails here
            // or when its elements are read.
            List<ProblemModel> list = (List<ProblemModel>) object;
            problems.addAll(list);
            initDepartmentView();
        } else
            HWDialogUtils.showToast(message);
    }

    @Override
    public void onRespone(String message, int code) {
        // A failed request does nothing here beyond the base handling, so the list stays empty
        // after the clear done in departmentList.
        super.onRespone(message, code);

    }
}
