/*
 * Shows a paged list of approval records requested with AuditState "1", with swipe-to-refresh and
 * load-more. initSubView wires the RecyclerView and adapter to this fragment as listener, and
 * initData asks for the first page. RepairRequest reports back through onRespone. On page 1 it
 * replaces the list; on later pages it appends, and in both cases it tells the adapter whether
 * more may follow by comparing the item count with pageSize. pageIndex, pageSize and total are
 * inherited. Each time the page becomes visible, total is pushed to the hosting
 * ApprovalListActivity.
 */
package com.dalsarix.hospital.fragment.approval;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.approval.ApprovalListActivity;
import com.dalsarix.hospital.adapter.ApprovalAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.ApprovalModel;
import com.dalsarix.hospital.model.ApprovalTotalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_repair_dispatch)
public class ApprovaledFragment extends HWListFragment {


    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;

    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.tv_total)
    TextView totalTV;

    private ApprovalAdapter adapter;
    /**
     * The same list instance is given to the adapter and refilled on each first-page response
     * before setNewData.
     */
    private List<ApprovalModel> departs = new ArrayList<>();


    public static ApprovaledFragment_ newInstance() {
        ApprovaledFragment_ fragment = new ApprovaledFragment_();
        return fragment;
    }


    @Override
    @AfterViews
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {
        initSwipeRefresh();
    }

    @Override
    public void initData() {
        repairList(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the fragment is attached; setTotal guards against a null activity in that
        // case.
        if (isVisibleToUser) {
            setTotal(total);
        }
    }

    /**
     * Needs the bound views, so it must run after view binding. This fragment serves as the
     * refresh, load-more and item-click listener.
     */
    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color);

        adapter = new ApprovalAdapter(departs);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);

        adapter.setOnItemClickListener(this);
    }

    /**
     * Passing false shows the loading indicator, which is used for the first load. The request
     * sends the user code, store id, an empty where clause, the inherited page index and size, and
     * audit state "1" with request code 0.
     */
    private void repairList(boolean loadMore) {

        if (!loadMore)
            showLoading();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Spr", HWSaveData.getUserCode());
        paramMap.put("Store", HWSaveData.getStoreId());
        paramMap.put("where", "");
        paramMap.put("PageIndex", pageIndex + "");
        paramMap.put("PageSize", pageSize + "");
        paramMap.put("AuditState", "1");

        RepairRequest.instance().approvalList(0, paramMap, this, this);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The local list is cleared before the request, and the page sent is whatever pageIndex
        // holds after super.onRefresh.
        departs.clear();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        repairList(true);
    }

    @Override
    public void onRespone(int requestCode, String res, Object response) {
        super.onRespone(requestCode, res, response);
        // Stops the refresh spinner on every parsed response, whatever its content.
        refreshLayout.setRefreshing(false);

        if (response != null && response instanceof ApprovalTotalModel) {

            ApprovalTotalModel totalModel = (ApprovalTotalModel) response;

            if (totalModel != null) {

                // The label shows the new count only when the previous total was not -1, and total
                // is updated afterwards. For example, a stored -1 followed by a response of 25
                // leaves the label unchanged and sets total to 25.
                if (total != -1) {
                    totalTV.setText("共计：" + totalModel.getTotal() + "条");
                }

                total = totalModel.getTotal();
                List<ApprovalModel> items = totalModel.getAuditList();
                // Page 1 replaces the list. An empty or null item list shows the empty view and
                // still resets the adapter to the cleared list.
                if (pageIndex == 1) {//刷新

                    departs.clear();

                    if (items == null || items.size() == 0) {
                        showEmptyView(getView());
                    } else {
                        departs.addAll(items);
                    }

                    adapter.setNewData(departs);



                    //本页数量少于pageSize，没有更多数据
                    if (items == null || items.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {

                    // A later page with no items ends load-more without touching the list;
                    // otherwise the items are appended through the adapter.
                    if (items == null || items.size() == 0) {
                        //没有更多数据
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(items);

                        //本页数量少于pageSize，没有更多数据
                        if (items.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                }

            } else {
                showEmptyView(getView());
            }

        } else {
            // Any response that is not an ApprovalTotalModel shows the raw res text as a toast.
            HWDialogUtils.showToast(res);
        }

    }

    /**
     * The cast requires the host to be an ApprovalListActivity; any other host throws
     * ClassCastException here.
     */
    private void setTotal(int total) {
        if (getActivity() != null) {
            ((ApprovalListActivity) getActivity()).setTotalTV(total);
        }
    }

    @Override
    public void onRespone(String res, int requestCode) {
        // This second callback form only stops the spinner and leaves the list and load-more state
        // as they were.
        super.onRespone(res, requestCode);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initEvent() {

    }

}
