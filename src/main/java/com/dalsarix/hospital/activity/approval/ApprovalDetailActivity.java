/*
 * Shows one repair order's approval record and lets the user approve or reject it. initData reads
 * the order id, equipment code and repair fee from the launching Intent, then sends three
 * requests: 1 for the process record, 2 for the parts list and 3 for the engineers list. onRespone
 * routes each reply by that id into the matching view setup. Adding a part or engineer opens a
 * search screen, and onActivityResult appends the returned item to the list behind that adapter.
 * Approve or reject sends request 5, built from the record saved by request 1, and its reply
 * closes the screen with RESULT_OK.
 */
package com.dalsarix.hospital.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.DataUtils;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.PartsActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.adapter.AuditorAdapter;
import com.dalsarix.hospital.adapter.RepairPartsChoosedAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.ApprovalProcessModel;
import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_approval_detail)
public class ApprovalDetailActivity extends HWBaseActivity {

    @ViewById(R.id.parts_recyclerview)
    MRecyclerview partRecyclerView;
    @ViewById(R.id.user_recyclerview)
    MRecyclerview repairerRecyclerView;
    @ViewById(R.id.tv_engineer)
    TextView engineerTV;
    @ViewById(R.id.tv_depart)
    TextView departTV;
    @ViewById(R.id.tv_approval_number)
    TextView approvalNumber;
    @ViewById(R.id.tv_asset_name)
    TextView assetName;
    @ViewById(R.id.tv_date)
    TextView dateTV;
    @ViewById(R.id.tv_number)
    TextView numberTV;
    @ViewById(R.id.tv_problem)
    TextView problem;
    @ViewById(R.id.tv_repairer)
    TextView repairerTV;
    @ViewById(R.id.tv_phone)
    TextView phoneTV;
    @ViewById(R.id.tv_repair_type)
    TextView repairType;
    @ViewById(R.id.tv_address)
    TextView addressTV;
    @ViewById(R.id.et_remark)
    EditText remarkET;
    @ViewById(R.id.et_advice)
    EditText adviceET;
    @ViewById(R.id.et_problem_desc)
    EditText problemDescET;
    @ViewById(R.id.tv_parts_money)
    TextView partsMoney;
    @ViewById(R.id.tv_repair_money)
    TextView repairMoney;
    @ViewById(R.id.tv_total_money)
    TextView totalMoney;

    /**
     * Replaced in initData by the "money" Intent extra before it is shown.
     */
    private String repairMoneyStr = "0";

    private String orderId;
    private String equCode;

    private RepairUserModel repairUserModel;
    private AuditorAdapter adapter;
    private RepairPartsChoosedAdapter partsAdapter;
    /**
     * Request codes that tell onActivityResult which search screen returned.
     */
    private final int REQUEST_CODE_USER = 10;
    private final int REQUEST_CODE_PARTS = 11;
    /**
     * The adapters are built on these two lists. Server replies addAll into them and picks from
     * the search screens are appended, so both kinds of item end up in one list.
     */
    private List<RepairUserModel> repairers = new ArrayList<>();
    private List<PartsModel> partsModels = new ArrayList<>();

    /**
     * Stays null until the reply to request 1 arrives; approval() reads three ids from it.
     */
    private ApprovalProcessModel processModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.approval);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // The layout managers are set before initRepairUserView and initRepairPartsView attach
        // adapters to these views.
        partRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        repairerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both lists start empty, so a picked engineer or part has an adapter to join even when
        // its list's reply is late, fails or holds no list.
        initRepairUserView(new ArrayList<RepairUserModel>());
        initRepairPartsView(new ArrayList<PartsModel>());
    }

    @Override
    public void initData() {
        showLoading();
        orderId = getIntent().getStringExtra("order_id");
        equCode = getIntent().getStringExtra("equ_code");
        repairMoneyStr = getIntent().getStringExtra("money");
        // The fee from the Intent is shown at once. initEquipmentView overwrites it with the
        // record's repair fee when request 1 returns.
        repairMoney.setText("维修费用：" + repairMoneyStr);

        Map<String, String> params = new HashMap<>();
        params.put("RepairCode", orderId);
        params.put("EquCode", equCode);
        // The first argument is the request id that onRespone later receives. The parts and
        // engineer requests are sent without waiting, so the three replies may arrive in any
        // order.
        RepairRequest.instance().approvalInfo(1, params, this, this);
        repairParts();
        repairUser();

    }

    /**
     * Keeps the model so approval() can send its process number, process code and repair number,
     * then fills the header labels.
     */
    private void initEquipmentView(ApprovalProcessModel processModel) {
        this.processModel = processModel;
        approvalNumber.setText("审批编号：" + processModel.getProcessCode());
        assetName.setText("资产名称：" + processModel.getAssetName());
        departTV.setText("所属科室：" + processModel.getDepartmentName());
        dateTV.setText("报修时间：" + processModel.getRepairDate());
        partsMoney.setText("配件费用：" + processModel.getPartsFee());
        repairMoney.setText("维修费用：" + processModel.getRepairFee());
        totalMoney.setText("维修总费用：" + processModel.getALLFee());
    }

    /**
     * 显示维修人员信息
     */
    private void initRepairUserView(List<RepairUserModel> models){

        // Appends rather than replaces. If the user picked one engineer before a reply with two
        // arrived, the list holds three. A fresh adapter is then built over the same list.
        repairers.addAll(models);
        adapter = new AuditorAdapter(repairers);
        repairerRecyclerView.setAdapter(adapter);
    }

    /**
     * 显示申领配件信息
     */
    private void initRepairPartsView(List<PartsModel> models){
        partsModels.addAll(models);
        partsAdapter = new RepairPartsChoosedAdapter(partsModels);
        // Parts shown on this screen get no delete control.
        partsAdapter.setShowDel(false);
        partRecyclerView.setAdapter(partsAdapter);
        String money = "0";
        for (PartsModel model : models){
            money = DataUtils.add(money, model.getMoney());
        }

    }

    @Override
    public void initEvent() {

    }

    /**
     * 查询维修人员
     */
    private void repairUser(){
        Map<String, String> params = new HashMap<>();
        // Both the engineers and parts queries key on the order id from the Intent.
        params.put("RepairNo", orderId);
        params.put("UserCode", HWSaveData.getUserCode());
        RepairRequest.instance().approvalEngineersList(3, params, this, this);
    }

    /**
     * 查询配件信息
     */
    private void repairParts(){
        Map<String, String> params = new HashMap<>();
        params.put("RepairNo", orderId);
        params.put("LineNumber", "1");
        RepairRequest.instance().approvalPartsList(2, params, this, this);
    }

    /**
     * Dispatches on the clicked view's id. Agree passes 1 and reject passes 2, and approval()
     * sends that value as IsAdopt.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_agree:
                approval(1);
                break;
            case R.id.btn_reject:
                approval(2);
                break;
            case R.id.parts_plus_iv:
                // 跳转至选择配件界面
                startActivityForResult(new Intent(this, PartsActivity_.class), REQUEST_CODE_PARTS);
                break;
            case R.id.repairer_plus_iv:
                // 跳转至选择维修人员界面
                startActivityForResult(new Intent(this, RepairEmployeeActivity_.class), REQUEST_CODE_USER);
                break;
        }
    }

    /**
     * 审批
     * @param isAdopt 是否同意
     */
    private void approval(int isAdopt){
        // Nothing is sent until request 1 has returned the process record.
        if (processModel == null) {
            return;
        }
        if (TextUtils.isEmpty(adviceET.getText().toString())){
            HWDialogUtils.showToast("请输入审批意见");
            return;
        }
        // Loading is shown here and not hidden in this class. A successful reply to request 5
        // closes the screen.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", HWSaveData.getUserCode());
        params.put("Store", HWSaveData.getStoreId());
        params.put("IsAdopt", isAdopt + "");
        params.put("AuditAdvice", adviceET.getText().toString());
        params.put("ProcessNumber", processModel.getProcessNumber());
        params.put("ProcessNo", processModel.getProcessCode());
        params.put("ApplyOrder", processModel.getRepairNo());
        RepairRequest.instance().approval(5, params, this, this);
    }

    @Override
    public void onRespone(int requestid, String tip, Object respone) {
        super.onRespone(requestid, tip, respone);
        switch (requestid) {
            case 1:
                if (respone instanceof ApprovalProcessModel){
                    initEquipmentView((ApprovalProcessModel) respone);
                }
                break;
            case 2:
                if (respone != null) {
                    initRepairPartsView((List<PartsModel>) respone);
                }
                break;
            case 3:
                if (respone != null){
                    initRepairUserView((List<RepairUserModel>) respone);
                }
                break;
            case 5:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRespone(String tip, int requestid) {
        super.onRespone(tip, requestid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_USER:
                    repairUserModel = data.getParcelableExtra("repair_user");
                    if (repairUserModel != null) {
                        repairers.add(repairUserModel);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_CODE_PARTS:
                    PartsModel partsModel = data.getParcelableExtra("parts");
                    if (partsModel != null) {
                        partsModels.add(partsModel);
                        // setNewData is given the same list object that the pick was just appended
                        // to.
                        partsAdapter.setNewData(partsModels);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
