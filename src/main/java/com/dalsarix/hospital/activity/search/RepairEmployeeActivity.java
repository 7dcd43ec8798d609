/*
 * Lets the user pick a repair employee from a paged, searchable list and send the choice back to
 * the caller. One adapter is attached when the views are set up and kept for the life of the
 * screen. The first load, a search and a pull-to-refresh each send a request that clears the list,
 * and search and refresh also set pageIndex to 1. A load-more request keeps the rows. Every
 * request sends the user code, page index, page size and query to userList. onRespone replaces the
 * rows when pageIndex is 1 and appends them otherwise. Tapping a row returns that employee under
 * "repair_user" with RESULT_OK.
 */
package com.dalsarix.hospital.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseListActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairEmployeeAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_employee)
public class RepairEmployeeActivity extends HWBaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    @ViewById(R.id.et_search)
    EditText searchText;
    /**
     * Its spinner is stopped only when a page-1 reply arrives.
     */
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created once in initUserView. Replies change its data instead of replacing the adapter.
     */
    private RepairEmployeeAdapter adapter;
    private List<RepairUserModel> departs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_employee);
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
        // The null check inside initUserView keeps this to a single adapter even if the views are
        // set up again.
        initUserView();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // isLoadMore false clears the list and shows loading. pageIndex keeps whatever value it
        // already has.
        departmentList("", false);
    }

    private void initUserView() {
        if (adapter == null) {
            adapter = new RepairEmployeeAdapter(departs);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) { //搜索
            // Back to page 1, so the response replaces the list instead of adding to it.
            pageIndex = 1;
            departmentList(searchText.getText().toString(), false);
            inputSoftHide();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reusing the starting Intent returns the caller's own extras along with the chosen
        // employee.
        Intent intent = getIntent();
        intent.putExtra("repair_user", departs.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void departmentList(String queryText, boolean isLoadMore) {
        // Only a fresh request clears the rows. A load-more keeps them so that the next page can
        // be added.
        if (!isLoadMore) {
            showLoading();
            departs.clear();
            adapter.notifyDataSetChanged();
        }
        final Map<String, String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        // pageIndex and pageSize are not declared here and are sent as strings. QueryText is sent
        // even when it is empty.
        map.put("PageIndex", pageIndex + "");
        map.put("PageSize", pageSize + "");
        map.put("QueryText", queryText);
        SearchRequest.instance().userList(0, map, this, this);
    }


    @Override
    public void onLoadMoreRequested() {
        // The parent hook runs first. The request then uses whatever text is in the box now, with
        // isLoadMore true so the current rows stay.
        super.onLoadMoreRequested();
        departmentList(searchText.getText().toString(), true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Setting page 1 before the request makes onRespone replace the list. The empty view is
        // hidden so it does not cover the refreshed rows.
        pageIndex = 1;
        hideEmptyView();
        departmentList(searchText.getText().toString(), false);
    }

    @Override
    public void onRespone(int type, String msg, Object data) {
        super.onRespone(type, msg, data);
        if (data != null) {
            List<RepairUserModel> temp = (List<RepairUserModel>) data;

            // A page-1 reply stops the refresh spinner and drops the old rows. It then shows the
            // empty view or fills the list from the reply, and hands the list to the adapter.
            if (pageIndex == 1) {
                refreshLayout.setRefreshing(false);
                departs.clear();
                if (temp == null || temp.size() == 0) {
                    showEmptyView();
                } else {
                    departs.addAll(temp);
                }
                adapter.setNewData(departs);
            } else {
                if (temp == null || temp.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    // The adapter holds departs, so addData grows it.
                    adapter.addData(temp);
                    // A short page ends paging. With a pageSize of 20, a reply of 7 rows calls
                    // loadMoreEnd, while exactly 20 rows lets loading continue for the next
                    // request.
                    if (temp.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else {
            // Null data is treated as failure, and msg is shown as a toast.
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }
}
