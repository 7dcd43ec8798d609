/*
 * Shows a paged, pull-to-refresh list of messages requested with State "3", filtered by search
 * text and a start and end date, and opens an order detail screen for a tapped row. Setup comes
 * from initSubView, initData and initEvent. Every load goes through loadData, which builds the
 * request map and calls RepairRequest, and the onRespone overloads handle the reply. The messages
 * list is shared by the adapter and the click handler, and pageIndex decides whether a reply
 * replaces that list or extends it. The total count is shown locally and pushed to the parent
 * MessageFragment.
 */
package com.dalsarix.hospital.fragment.repair;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.repair.RepairOrderDetailActivity_;
import com.dalsarix.hospital.adapter.MessageAdapter;
import com.dalsarix.hospital.fragment.MessageFragment;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.MessageModel;
import com.dalsarix.hospital.model.MessageTotalModel;
import com.dalsarix.hospital.utils.DateUtils;
import com.dalsarix.hospital.widget.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_repair_dispatch)
public class RepairedFragment extends HWListFragment implements OnClickListener{


    @ViewById(R.id.iv_begin_clear)
    ImageView beginClear;
    @ViewById(R.id.iv_end_clear)
    ImageView endClear;
    @ViewById(R.id.iv_search)
    ImageView searchIV;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_end_date)
    EditText endDate;
    @ViewById(R.id.et_msg)
    EditText searchET;
    @ViewById(R.id.tv_total)
    TextView totalTV;
    @ViewById(R.id.recyclerview)
    RecyclerView mRecyclerNew;
    @ViewById(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MessageAdapter adapter;

    public static RepairedFragment_ newInstance() {
        RepairedFragment_ fragment = new RepairedFragment_();
        return fragment;
    }

    /**
     * This is the single list handed to MessageAdapter. onItemClick indexes into it by adapter
     * position.
     */
    private List<MessageModel> messages = new ArrayList<>();


    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {
        // The date fields take no focus or cursor, so a tap only runs the picker listener from
        // initEvent and no keyboard appears.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);
        endDate.setCursorVisible(false);
        endDate.setFocusable(false);
        endDate.setFocusableInTouchMode(false);
        initSwipeRefresh();
    }

    @Override
    public void initData() {
        loadData(false);
    }

    @Override
    public void initEvent() {
        beginClear.setOnClickListener(this);
        endClear.setOnClickListener(this);
        searchIV.setOnClickListener(this);
        // The picker is handed the EditText itself, which is the same field loadData reads for
        // StartDate.
        beginDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(getActivity(),beginDate,"开始日期").show();
            }
        });
        endDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(getActivity(),endDate,"结束日期").show();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, the stored total is sent to the parent, and a first
        // load starts if the list is empty. loadData checks searchET for null, so this works even
        // before the views are bound.
        if(isVisibleToUser){
            setTotal(total);
            if(messages.size() == 0)
                loadData(false);
        }
    }

    protected void initSwipeRefresh(){
        mRecyclerNew.setLayoutManager(new MLinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,R.color.swiprefresh_color,R.color.swiprefresh_color,R.color.swiprefresh_color);
        adapter = new MessageAdapter(messages);
        mRecyclerNew.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerNew);
        adapter.setOnItemClickListener(this);
    }

    public void refresh(){
        pageIndex = 1;
        messages.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();//隐藏错误或空白页面
        loadData(false);
    }
    /**
     * isRefresh is true for pull-to-refresh and load-more. Only initial, search and refresh()
     * loads call showLoading.
     */
    private void loadData(boolean isRefresh){
        if(!isRefresh) showLoading();//初始加载时显示动画
        Map<String,String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("StoreId",HWSaveData.getStoreId());
        map.put("State","3");
        map.put("PageIndex",pageIndex+"");
        map.put("PageSize",pageSize+"");
        // searchET is null before binding and after onDestroyView. In that case the search and
        // date filters are left out of the request.
        if(searchET != null){
            map.put("QueryCondition",searchET.getText().toString());
            String startDate = beginDate.getText().toString();
            // Blank dates are filled in before sending. With both fields empty, the request
            // carries StartDate 1900-01-01 and EndDate set to today as yyyy-MM-dd, so the date
            // range covers everything up to today.
            if(TextUtils.isEmpty(startDate)) startDate = "1900-01-01";
            String endStr = endDate.getText().toString();
            if(TextUtils.isEmpty(endStr)) endStr = DateUtils.dateToString(new Date(),"yyyy-MM-dd");
            map.put("StartDate", startDate);
            map.put("EndDate", endStr);
        }
        RepairRequest.instance().messageList(0,map,this,this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();//清除页码重新加载数据
        messages.clear();
        adapter.notifyDataSetChanged();
        hideEmptyView();//隐藏错误或空白页面
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is whatever super.onLoadMoreRequested() leaves it at. Any value other than 1
        // makes onRespone append the reply instead of replacing the list.
        super.onLoadMoreRequested();
        loadData(true);
    }

    @Override
    public void onRespone(int type, String message, Object obj) {
        super.onRespone(type, message, obj);
        // A reply that comes after the view is destroyed (the screen left) has nothing to show.
        if(getView() == null) return;
        refreshLayout.setRefreshing(false);
        hideEmptyView();//隐藏错误或空白页面
        if(obj == null || !(obj instanceof MessageTotalModel)) {
            showEmptyView(getView());//显示空白页面
            return;
        }
        MessageTotalModel model = (MessageTotalModel) obj;
        if(model == null) {
            showEmptyView(getView());//显示空白页面
            return;
        }
        // If total still holds -1, the parent is not updated by this reply. The stored count
        // reaches the parent through setUserVisibleHint or the next reply.
        if(total!=-1) setTotal(model.getTotal());
        total = model.getTotal();
        totalTV.setText("共计："+total+"条");
        List<MessageModel> temp = model.getNoticeList();

        // Page 1 replaces the list and later pages append to it; a page shorter than pageSize ends
        // paging. With pageSize 10, a reply of 7 rows calls loadMoreEnd, while a reply of 10 rows
        // calls loadMoreComplete so the next scroll asks for another page.
        if (pageIndex == 1) {
            messages.clear();
            if(temp == null || temp.size() == 0) showEmptyView(getView());//显示"无数据"页面
            else messages.addAll(temp);
            adapter.setNewData(messages);
            if (temp == null || temp.size() < pageSize) adapter.loadMoreEnd();//显示"已经加载全部内容"提示
            else adapter.loadMoreComplete();
        } else {
            if(temp == null || temp.size() == 0) adapter.loadMoreEnd();//显示"已经加载全部内容"提示
            else {
                adapter.addData(temp);
                if (temp.size() < pageSize) adapter.loadMoreEnd();//显示"已经加载全部内容"提示
                else adapter.loadMoreComplete();
            }
        }

    }

    private void setTotal(int total){
        // Nothing is pushed when the fragment is detached or has no parent fragment. A parent that
        // is not a MessageFragment fails the cast.
        if(getActivity() == null || getParentFragment() == null) return;
        ((MessageFragment)getParentFragment()).setTotalTV(total);
    }

    @Override
    public void onRespone(String message, int errorcode) {
        super.onRespone(message, errorcode);
        if(getView() == null) return;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent();
        intent.putExtra("order_id",messages.get(position).getOrderNo());//订单号
        intent.setClass(getActivity(),RepairOrderDetailActivity_.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_begin_clear:
                beginDate.setText("");
                break;
            case R.id.iv_end_clear:
                endDate.setText("");
                break;
            case R.id.iv_search:
                // Search restarts at page 1 without clearing the list first; the page-1 branch of
                // onRespone replaces the contents when the reply arrives.
                pageIndex = 1;
                loadData(false);
                break;
        }
    }
}
