/*
 * Shows a paged list of approval records requested with AuditState "2", with swipe-to-refresh and
 * load-more. Tapping a row opens the approval detail screen for a result. A RESULT_OK reply resets
 * pageIndex to 1 and reloads, so the next response replaces the list. RepairRequest reports
 * through onRespone, which stores the total and writes it to this fragment's own label. It then
 * replaces or appends rows and tells the adapter whether more pages may follow by comparing
 * against pageSize. pageIndex, pageSize and total are inherited.
 */
package com.dalsarix.hospital.fragment.approval;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.approval.ApprovalDetailActivity_;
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
public class UnApprovalFragment extends HWListFragment {


    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;

    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.tv_total)
    TextView totalTV;

    private ApprovalAdapter adapter;
    /**
     * This list backs the adapter and is also what onItemClick indexes, so it has to match the
     * rows on screen.
     */
    private List<ApprovalModel> approvalList = new ArrayList<>();


    public static UnApprovalFragment_ newInstance() {
        UnApprovalFragment_ fragment = new UnApprovalFragment_();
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
        // Rewrites the label from the stored total whenever the page becomes visible.
        if (isVisibleToUser) {
            setTotal(total);
        }
    }

    /**
     * Uses the bound views, so it must run after binding. This fragment is the refresh, load-more
     * and item-click listener.
     */
    protected void initSwipeRefresh() {
        mRecyclerNew.setLayoutManager(new LinearLayoutManager(getActivity()));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color);

        adapter = new ApprovalAdapter(approvalList);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);

        adapter.setOnItemClickListener(this);
    }

    /**
     * Passing false shows the loading indicator. The parameters are the user code, store id, an
     * empty where clause, the inherited page index and size, and audit state "2" with request code
     * 0.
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
        paramMap.put("AuditState", "2");

        RepairRequest.instance().approvalList(0, paramMap, this, this);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is cleared before the request, and the page sent is whatever pageIndex holds
        // after super.onRefresh.
        approvalList.clear();
        repairList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        repairList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // Sends the repair cost, repair id and asset id of the tapped row. Request code 10 is the
        // one onActivityResult checks.
        Intent intent = new Intent(getActivity(), ApprovalDetailActivity_.class);
        intent.putExtra("money", approvalList.get(position).getRepairCost());
        intent.putExtra("order_id", approvalList.get(position).getRepairId());
        intent.putExtra("equ_code", approvalList.get(position).getAssetsId());
        startActivityForResult(intent, 10);

    }

    @Override
    public void onRespone(int requestCode, String res, Object response) {
        super.onRespone(requestCode, res, response);
        // Stops the refresh spinner for every parsed response.
        refreshLayout.setRefreshing(false);

        if (response != null && response instanceof ApprovalTotalModel) {

            ApprovalTotalModel totalModel = (ApprovalTotalModel) response;

            if (totalModel != null) {

                // Unlike the "1" list, the count is written straight to this fragment's label on
                // every response, e.g. a total of 3 shows "共计：3条".
                total = totalModel.getTotal();
                setTotal(total);
                List<ApprovalModel> items = totalModel.getAuditList();
                // Page 1 clears and refills the list. An empty result shows the empty view, and
                // the adapter is still reset to the cleared list.
                if (pageIndex == 1) {//刷新

                    approvalList.clear();

                    if (items == null || items.size() == 0) {
                        showEmptyView(getView());
                    } else {
                        approvalList.addAll(items);
                    }

                    adapter.setNewData(approvalList);

                    //本页数量少于pageSize，没有更多数据
                    if (items == null || items.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {

                    // A later page with no items ends load-more; otherwise the items are appended
                    // and the count decides whether more may follow.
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
            // A response that is not an ApprovalTotalModel is shown to the user as a toast of res.
            HWDialogUtils.showToast(res);
        }

    }

    private void setTotal(int total) {
        // The null check covers calls made while no view is bound, for example a visibility change
        // after onDestroyView.
        if (totalTV != null) totalTV.setText("共计：" + total + "条");
    }

    @Override
    public void onRespone(String res, int requestCode) {
        // This callback form only stops the spinner.
        super.onRespone(res, requestCode);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from request 10 reloads. Setting pageIndex to 1 first makes onRespone
        // replace the list instead of appending to it.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            pageIndex = 1;
            repairList(false);
        }
    }

}
