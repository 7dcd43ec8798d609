/*
 * Shows one repair order for a section chief's acceptance and sends the approval. initData sends
 * request 1 with the "order_id" intent extra and the store id. When the reply is a
 * RepairHandleInfoModel, onRespone passes it to initViewData, which fills the order and cost
 * views. initViewData then calls initRepairers, which loads the RY repairers into one list shared
 * by three rating adapters and gives each repairer a default rating of "1". The save button runs
 * dataCheck, which needs the loaded model and a rating per repairer in every adapter before it
 * sends request 2. A reply with code 2 or 3 ends the screen with RESULT_OK.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.DataUtils;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.widget.MGridView;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.CommentAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.RepairHandleInfoModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * class describe: 科长验收
 */
@EActivity(R.layout.activity_depart_check)
public class DepartCheckActivity extends HWBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These view fields are assigned by id only when the content view is set, which happens after
     * this class's onCreate has run. They are therefore still null during onCreate and must not be
     * used before initT.
     */
    @ViewById(R.id.tv_engineer)            TextView engineerTV;
    @ViewById(R.id.tv_name)         TextView nameTV;
    @ViewById(R.id.tv_number)           TextView numberTV;
    @ViewById(R.id.tv_problem)      TextView problem;
    @ViewById(R.id.tv_depart)   TextView departTV;
    @ViewById(R.id.tv_asset_number)             TextView assetNumber;
    @ViewById(R.id.tv_spec)              TextView spectTV;
    @ViewById(R.id.tv_repairer)         TextView repairerTV;
    @ViewById(R.id.tv_phone)           TextView phoneTV;
    @ViewById(R.id.tv_address)          TextView addressTV;
    @ViewById(R.id.tv_total_money)              TextView totalMoneyTV;
    @ViewById(R.id.et_remark)               EditText remarkET;
    @ViewById(R.id.et_problem_desc)         EditText problemDescET;
    @ViewById(R.id.radiogroup_repaired)           RadioGroup repairedRG;
    @ViewById(R.id.et_stop_time)            EditText downTimeET;
    @ViewById(R.id.et_advice)               EditText adviceET;
    @ViewById(R.id.level_recyclerview)      MRecyclerview levelRec;
    @ViewById(R.id.service_recyclerview)    MRecyclerview serviceRec;
    @ViewById(R.id.response_recyclerview)   MRecyclerview responseRec;
    @ViewById(R.id.gridview)                MGridView mGridView;
    /**
     * Starts as null and only changes when a radio button in repairedRG is checked. Whatever it
     * holds is sent as IsRepair.
     */
    private String repairedStr;//维修状态


    private CommentAdapter levelAdapter;
    private CommentAdapter serviceAdapter;
    private CommentAdapter responseAdapter;
    /**
     * One list backs all three adapters. initRepairers replaces its contents in place, so the
     * adapters show the new rows after notifyDataSetChanged without being recreated.
     */
    private List<RepairHandleInfoModel.RYBean> repairers = new ArrayList<>();
    private RepairUserModel repairUserModel;

    /**
     * Request code that onActivityResult matches before reading a "repair_user" result.
     */
    private final int REQUEST_CODE_USER = 10;

    /**
     * Stays null until request 1 returns a model. dataCheck depends on that to refuse submission
     * before loading.
     */
    private RepairHandleInfoModel repairInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the parent onCreate, while no view field is bound yet.
        addCommonHeader(R.string.depart_check);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager can only
        // be attached to a single RecyclerView.
        levelRec.setLayoutManager(new LinearLayoutManager(this));
        serviceRec.setLayoutManager(new LinearLayoutManager(this));
        responseRec.setLayoutManager(new LinearLayoutManager(this));
        // The three adapters read the same repairer list, but each keeps its own rating map keyed
        // by user code. That map is what dataCheck and getCommentStr read.
        levelAdapter = new CommentAdapter(repairers);
        serviceAdapter = new CommentAdapter(repairers);
        responseAdapter = new CommentAdapter(repairers);
        levelRec.setAdapter(levelAdapter);
        serviceRec.setAdapter(serviceAdapter);
        responseRec.setAdapter(responseAdapter);
    }


    @Override
    public void initData() {
        showLoading();
        //获取Activity传递过来的order_id
        String orderId = getIntent().getStringExtra("order_id");
        Map<String,String> map = new HashMap<>();
        map.put("RepairNo",orderId);
        map.put("Store", HWSaveData.getStoreId());
        // Request code 1 is the case onRespone uses to pass the result to initViewData.
        RepairRequest.instance().repairHandleInfo(1,map,this,this);
    }

    @Override
    public void initEvent() {
        repairedRG.setOnCheckedChangeListener(this);
    }

    /**
     * Keeps the model so that dataCheck can later read the repair number. Order details come from
     * WX, and the remark and fees come from the first JC entry only.
     */
    private void initViewData(RepairHandleInfoModel model) {
        this.repairInfoModel = model;
        nameTV.setText(model.getWX().getEquName());
        assetNumber.setText("资产编号："+model.getWX().getEquNo());
        spectTV.setText("规格型号："+model.getWX().getSize());
        numberTV.setText("序列号："+model.getWX().getEquNumber());
        departTV.setText("报修科室："+model.getWX().getDepartmentName());
        repairerTV.setText("报修人员："+model.getWX().getRepairPeople());
        phoneTV.setText("报修电话："+model.getWX().getRepairPhone());
        addressTV.setText("报修地址："+model.getWX().getRepairAddress());
        //维修详情
        problem.setText("故障问题："+model.getWX().getFaultType());
        problemDescET.setText(model.getWX().getFaultDescribe());
        //JC集合里面的数据
        remarkET.setText(model.getJC().get(0).getRepairResult());//维修备注
        // Both fees are turned into strings with +"" and then summed by DataUtils.add. For
        // example, a parts fee of 120.5 and a repair fee of 80 are passed as "120.5" and "80".
        String money = DataUtils.add(model.getJC().get(0).getPartsFee()+"",model.getJC().get(0).getRepairFee()+"");
        totalMoneyTV.setText("合计费用："+money);//总价=配件费+维修费
        //RY集合里面的数据 供三个列表使用
        initRepairers();
    }

    private void initRepairers() {
        List<RepairHandleInfoModel.RYBean> ryBeen = repairInfoModel.getRY();
        // With a null or empty RY list, nothing changes: the list and all three maps stay as they
        // were. On first load both are empty, so dataCheck's size checks compare 0 with 0 and
        // pass.
        if(ryBeen == null || ryBeen.size() <= 0)return;
        repairers.clear();
        repairers.addAll(ryBeen);
        levelAdapter.notifyDataSetChanged();
        serviceAdapter.notifyDataSetChanged();
        responseAdapter.notifyDataSetChanged();
        // The lists are made visible only here, so they keep their layout visibility when there
        // are no repairers.
        levelRec.setVisibility(View.VISIBLE);
        serviceRec.setVisibility(View.VISIBLE);
        responseRec.setVisibility(View.VISIBLE);

        // Each user code gets the rating "1" in all three maps. Duplicate codes collapse into one
        // key, so two entries coded "A" leave each map at size 1 against a list of size 2, and
        // dataCheck then stops with its first toast.
        for (RepairHandleInfoModel.RYBean ry : ryBeen) {
            levelAdapter.getMap().put(ry.getUserCode(),"1");
            serviceAdapter.getMap().put(ry.getUserCode(),"1");
            responseAdapter.getMap().put(ry.getUserCode(),"1");
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(group == repairedRG){
            // Any other checked id leaves repairedStr as it was.
            switch (checkedId){
                case R.id.rb_repaired_a:
                    repairedStr = "1";
                    break;
                case R.id.rb_repaired_b:
                    repairedStr = "0";
                    break;
            }
        }
    }

    public void onClick(View v){
        // Only the save button's id leads to validation and submission; clicks on any other view
        // are ignored.
        if(v.getId() == R.id.btn_save){
            dataCheck();
        }
    }
    /**检查数据*/
    private void dataCheck() {
        // Nothing is sent until the order has loaded.
        if (repairInfoModel == null) {
            return;
        }
        // Each check requires exactly one rating entry per repairer. They run in the order
        // attitude, technical level, then response time, so only the first failing one shows its
        // toast.
        if(serviceAdapter.getMap().size() != repairers.size()){
            HWDialogUtils.showToast("请选择维修人员的服务态度");
            return;
        }
        if(levelAdapter.getMap().size() != repairers.size()){
            HWDialogUtils.showToast("请选择维修人员的技术水平");
            return;
        }
        if(responseAdapter.getMap().size() != repairers.size()){
            HWDialogUtils.showToast("请选择维修人员的响应时效");
            return;
        }
        // Loading is shown only after every check has passed, so a rejected save never shows it.
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("RepairNo",repairInfoModel.getWX().getRepairNo());//报修单号
        // ApprovalState is always "Y", while IsComplete and Satisfaction are always sent as empty
        // strings.
        map.put("ApprovalState","Y");//审批状态
        map.put("ApprovalUserCode", HWSaveData.getUserCode());//审批人
        map.put("Proposal",adviceET.getText().toString());//审批意见
        map.put("Attitude",getCommentStr(serviceAdapter.getMap()));//服务态度
        map.put("IsComplete","");
        map.put("Satisfaction","");
        map.put("TechnicalLevel",getCommentStr(levelAdapter.getMap()));//技术水平
        map.put("AgingResponse",getCommentStr(responseAdapter.getMap()));//响应时效
        map.put("DownTime",downTimeET.getText().toString());//停机时间
        map.put("Store", HWSaveData.getStoreId());
        map.put("IsRepair",repairedStr);
        // Request code 2 makes onRespone set RESULT_OK and close the screen.
        RepairRequest.instance().check(2,map,this,this);
    }

    /**拼装评分字符串*/
    private String getCommentStr(Map<String, String> map) {
        // Builds "code:rating" pairs in repairer-list order, joined by commas. For example,
        // repairers A and B rated 1 and 3 give "A:1,B:3". A code missing from the map becomes
        // "A:null" through string concatenation.
        StringBuilder stringBuilder = new StringBuilder();
        for (RepairHandleInfoModel.RYBean ry : repairers) {
            stringBuilder.append(ry.getUserCode()+":"+map.get(ry.getUserCode())+",");
        }
        // Drops the trailing comma. The length check keeps an empty list from cutting at -1, and
        // in that case the empty string is returned.
        if(stringBuilder.toString().length() > 0){
            return stringBuilder.subSequence(0,stringBuilder.toString().length()-1).toString();
        }else{
            return stringBuilder.toString();
        }
    }


    @Override
    public void onRespone(int requestCode, String message, Object data) {
        super.onRespone(requestCode, message, data);
        switch (requestCode){
            case 1:
                // A reply of any other type is ignored, which leaves the screen unfilled.
                if(data instanceof RepairHandleInfoModel){
                    initViewData((RepairHandleInfoModel)data);
                }
                break;
            case 2:
            // Codes 2 and 3 are handled the same way: the caller receives RESULT_OK and this
            // screen closes.
            case 3:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The soft keyboard is hidden on every result, before the request and result codes are
        // checked.
        inputSoftHide();

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_USER) {
            repairUserModel = data.getParcelableExtra("repair_user");
            // The engineer name changes only when the result actually carries a "repair_user"
            // parcelable.
            if(repairUserModel != null){
                engineerTV.setText(repairUserModel.getUserName());
            }
        }
    }
}
