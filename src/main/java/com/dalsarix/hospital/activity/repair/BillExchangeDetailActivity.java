/*
 * Shows one repair order so it can be handed to another engineer. initData fetches the order by
 * the "order_id" extra, and the reply fills the text rows, the editable description and remarks,
 * and an image grid. The user picks an engineer on a search screen opened for a result, then
 * either exchanges the order to that engineer or ignores it. When the reply to either of those
 * arrives, the screen closes with RESULT_OK. Each reply comes back through onRespone, keyed by the
 * request type passed to each call.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.widget.MGridView;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.adapter.QuestionImageAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.RepairInfoModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bill_exchange_detail)
public class BillExchangeDetailActivity extends HWBaseActivity {

    @ViewById(R.id.gridview)
    MGridView mGridView;

    @ViewById(R.id.tv_engineer)
    TextView engineerTV;

    @ViewById(R.id.tv_depart)
    TextView departTV;

    @ViewById(R.id.tv_name)
    TextView nameTV;

    @ViewById(R.id.tv_asset_number)
    TextView assetNumber;

    @ViewById(R.id.tv_spec)
    TextView spectTV;

    @ViewById(R.id.tv_number)
    TextView numberTV;

    @ViewById(R.id.tv_problem)
    TextView problem;
    @ViewById(R.id.tv_repairer)
    TextView repairerTV;
    @ViewById(R.id.tv_phone)
    TextView phoneTV;
    @ViewById(R.id.tv_address)
    TextView addressTV;
    @ViewById(R.id.et_remark)
    EditText remarkET;

    @ViewById(R.id.et_problem_desc)
    EditText problemDescET;

    /**
     * Request code for the engineer picker; only a result carrying this code together with
     * RESULT_OK updates the chosen engineer.
     */
    private final int REQUEST_CODE_USER = 10;
    /**
     * Null until an engineer is picked; the exchange button refuses to send while it is null.
     */
    private RepairUserModel repairUserModel;
    /**
     * Set by initViewData once the detail arrives. It acts as the loaded flag checked in onClick
     * and supplies the order and equipment codes for the exchange and ignore requests.
     */
    private RepairInfoModel repairInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_exchange);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();

    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        showLoading();

        // The list screen puts the repair order of the tapped row under this key; here it is sent
        // as RepairNo.
        String orderID = getIntent().getStringExtra("order_id");

        Map<String,String> params = new HashMap<>();
        params.put("RepairNo",orderID);
        params.put("Store", HWSaveData.getStoreId());
        RepairRequest.instance().repairInfo(1,params,this,this);
    }

    /**
     * Keeps the model for the later requests and writes each field into its view. The read-only
     * rows get a fixed label prefix, while the two edit texts get the raw values so they can be
     * edited.
     */
    private void initViewData(RepairInfoModel repairInfoModel){
        this.repairInfoModel = repairInfoModel;

        nameTV.setText(repairInfoModel.getEquName());
        assetNumber.setText("资产编号："+repairInfoModel.getEquCode());
        spectTV.setText("规格型号："+repairInfoModel.getSize());
        numberTV.setText("序列号："+repairInfoModel.getEquNumber());

        departTV.setText("报修科室："+repairInfoModel.getDepartmentName());
        repairerTV.setText("报修人员："+repairInfoModel.getRepairPeople());
        phoneTV.setText("报修电话："+repairInfoModel.getRepairPhone());
        addressTV.setText("报修地址："+repairInfoModel.getRepairAddress());

        problem.setText("故障问题："+repairInfoModel.getFaultType());
        problemDescET.setText(repairInfoModel.getFaultDescribe());
        remarkET.setText(repairInfoModel.getRemarks());

        String imagesUrl = repairInfoModel.getImages();
        // Images arrive as one comma-separated string, and empty pieces are dropped. For
        // "a.jpg,,b.jpg," split drops the trailing empty piece and the loop drops the middle one,
        // leaving two URLs. For a null or empty string the grid keeps whatever visibility the
        // layout gave it.
        if(!TextUtils.isEmpty(imagesUrl)){
            List<String> imageUrls = new ArrayList<>();
            String[] selImage = imagesUrl.split(",");
            for(int i=0;i<selImage.length;i++){
               if(!TextUtils.isEmpty(selImage[i])){
                   imageUrls.add(selImage[i]);
               }
            }
            QuestionImageAdapter imageAdapter = new QuestionImageAdapter(this,imageUrls);
            mGridView.setAdapter(imageAdapter);

            mGridView.setVisibility(View.VISIBLE);
        }

    }

    public void onClick(View view) {
        // Until the detail has loaded, only the engineer row does anything.
        if (repairInfoModel == null && view.getId() != R.id.layout_engineer) {
            return;
        }
        switch (view.getId()){
            case R.id.layout_engineer:
                Intent intent = new Intent(this, RepairEmployeeActivity_.class);
                startActivityForResult(intent,REQUEST_CODE_USER);
                break;
            case R.id.btn_exchange:

                // The loaded guard above has already passed, so repairInfoModel is set by here;
                // only the engineer choice still needs checking.
                if(repairUserModel==null){
                    HWDialogUtils.showToast("请先选择工程师");
                    return;
                }
                showLoading();

                Map<String, String> params = new HashMap<>();
                params.put("LineNumber","1");
                params.put("EquCode",repairInfoModel.getEquCode());
                params.put("RepairOrder", repairInfoModel.getRepairNo());
                params.put("AssignUserId", repairUserModel.getUserCode());
                // Status and line number are fixed values sent as they are; the assignee is the
                // picked engineer's user code, and the sender's user code and store come from
                // saved data.
                params.put("RepairStatus", "2");
                params.put("UserCode", HWSaveData.getUserCode());
                params.put("Store", HWSaveData.getStoreId());
                RepairRequest.instance().repairExchange(2,params,this,this);

                break;
            // Ignoring needs no engineer and sends only the order code and the user code.
            case R.id.btn_ignore:
                showLoading();

                Map<String,String> params1 = new HashMap<>();
                params1.put("RepairOrder",repairInfoModel.getRepairNo());
                params1.put("UserCode",HWSaveData.getUserCode());


                RepairRequest.instance().repairIgnore(3,params1,this,this);

                break;
        }
    }

    @Override
    public void onRespone(int type, String message, Object result) {
        super.onRespone(type, message, result);

        // Types match the requests: 1 for the detail load, 2 for exchange and 3 for ignore.
        switch (type){
            case 1:
                if(result instanceof RepairInfoModel){
                    initViewData((RepairInfoModel)result);
                }
                break;
            case 2:
            // Exchange and ignore replies end the same way: RESULT_OK tells the list screen, which
            // started this one for a result, to reload from its first page.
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

        // Runs for every returned result, before the request code is checked.
        inputSoftHide();

        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_USER){
            // The picker returns its choice as a parcelable under "repair_user"; a null here
            // clears the stored engineer but leaves the label showing the last name set.
            repairUserModel = data.getParcelableExtra("repair_user");
            if(repairUserModel !=null)
            engineerTV.setText(repairUserModel.getUserName());
        }
    }
}
