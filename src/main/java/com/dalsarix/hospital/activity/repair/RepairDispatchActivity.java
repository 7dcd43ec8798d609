/*
 * Shows one repair order and lets the user either dispatch it to an engineer or ignore it.
 * initData requests the order using the "order_id" extra and the saved store id. The request codes
 * passed to RepairRequest are 1 for load, 2 for dispatch and 3 for ignore, and onRespone switches
 * on the same numbers. A load result fills repairInfoModel and the views, and an engineer picked
 * on RepairEmployeeActivity_ fills repairUserModel; dispatch needs both. A response to either
 * dispatch or ignore ends the screen with RESULT_OK.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.ButtonUtils;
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

@EActivity(R.layout.activity_dispatch)
public class RepairDispatchActivity extends HWBaseActivity {

    @ViewById(R.id.tv_asset_number)
    TextView assetNumber;

    @ViewById(R.id.tv_order_no)
    TextView orderNoTV;

    @ViewById(R.id.tv_name)
    TextView nameTV;

    @ViewById(R.id.tv_spec)
    TextView spectTV;

    @ViewById(R.id.tv_number)
    TextView numberTV;

    @ViewById(R.id.tv_phone)
    TextView phoneTV;

    @ViewById(R.id.tv_address)
    TextView addressTV;

    @ViewById(R.id.tv_depart)
    TextView departTV;

    @ViewById(R.id.tv_repairer)
    TextView repairerTV;

    @ViewById(R.id.tv_engineer)
    Button engineerTV;

    @ViewById(R.id.gridview)
    MGridView mGridView;

    @ViewById(R.id.et_problem_desc)
    EditText problemDescET;

    @ViewById(R.id.et_remark)
    EditText remarkET;

    @ViewById(R.id.tv_problem)
    TextView problem;

    /**
     * Set only by initViewData. While it is null, onClick ignores every button except the engineer
     * picker.
     */
    private RepairInfoModel repairInfoModel;

    /**
     * Holds the engineer returned by the picker screen. It stays null until a result with a
     * "repair_user" extra arrives, and dispatch refuses to send while it is null.
     */
    private RepairUserModel repairUserModel;

    /**
     * Matched in onActivityResult to tell the engineer picker's result apart from any other
     * result.
     */
    private final int REQUEST_CODE_USER = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the header title before the base onCreate runs.
        addCommonHeader(R.string.repair_dispatch);
        super.onCreate(savedInstanceState);
    }


    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initSubViews() {
        ButtonUtils.setDefault();
    }

    @Override
    public void initData() {
        // The loading indicator is shown here; the order arrives later through onRespone with code
        // 1.
        showLoading();
        String orderNo = getIntent().getStringExtra("order_id");
        Map<String, String> params = new HashMap<String, String>();
        // If the "order_id" extra is absent, getStringExtra returns null and null is stored as
        // RepairNo.
        params.put("RepairNo", orderNo);
        params.put("Store", HWSaveData.getStoreId());
        RepairRequest.instance().repairInfo(1, params, this, this);
    }

    private void initViewData(RepairInfoModel model) {
        // Stored before the views are filled; from this point onClick stops ignoring the dispatch
        // and ignore buttons.
        repairInfoModel = model;
        nameTV.setText("资产名称：" + model.getEquName());
        assetNumber.setText("资产编号：" + model.getEquNo());
        spectTV.setText("规格型号：" + model.getSize());
        numberTV.setText("序列号：" + model.getEquNumber());
        orderNoTV.setText("报修单号：" + model.getRepairNo());
        departTV.setText("报修科室：" + model.getDepartmentName());
        repairerTV.setText("报修人员：" + model.getRepairPeople());
        phoneTV.setText("报修电话：" + model.getRepairPhone());
        addressTV.setText("报修地址：" + model.getRepairAddress());
        problem.setText("故障问题：" + model.getFaultType());
        problemDescET.setText(model.getFaultDescribe());
        remarkET.setText(model.getRemarks());
        // Images come as one comma-separated string, and blank entries are dropped. For example,
        // "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg", and the list keeps only "a.jpg" and
        // "b.jpg".
        String images = model.getImages();
        if (!TextUtils.isEmpty(images)) {
            List<String> gridImgUrls = new ArrayList<String>();
            String[] urls = images.split(",");

            for (int j = 0; j < urls.length; j++) {
                if (!TextUtils.isEmpty(urls[j])) {
                    gridImgUrls.add(urls[j]);
                }
            }

            QuestionImageAdapter adapter = new
                    QuestionImageAdapter(this, gridImgUrls);
            mGridView.setAdapter(adapter);
            // The grid becomes visible whenever the string is non-empty, even if filtering leaves
            // no URLs. When the string is empty, the grid keeps the visibility the layout gave it.
            mGridView.setVisibility(View.VISIBLE);

        }
    }

    public void onClick(View v) {
        // Until the order has loaded, only the engineer picker does anything.
        if (repairInfoModel == null && v.getId() != R.id.tv_engineer) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_engineer:
                // The chosen engineer comes back in onActivityResult under REQUEST_CODE_USER.
                startActivityForResult(new Intent(this, RepairEmployeeActivity_.class), REQUEST_CODE_USER);
                break;
            case R.id.btn_dispatch: {
                // Checked before the double-tap guard and the loading indicator, so a missing
                // engineer only shows a toast.
                if (repairUserModel == null) {
                    HWDialogUtils.showToast("请先选择工程师");
                    return;
                }
                // Dispatch and ignore both pass R.id.btn_apply as the key to the fast double-click
                // check.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_apply))
                    return;
                showLoading();
                Map<String, String> params = new HashMap<String, String>();
                // LineNumber and RepairStatus are both sent as "1". AssignUserId carries the
                // chosen engineer's user code, and UserCode carries the saved user's code.
                params.put("LineNumber", "1");
                params.put("EquCode", repairInfoModel.getEquCode());
                params.put("RepairOrder", repairInfoModel.getRepairNo());
                params.put("AssignUserId", repairUserModel.getUserCode());
                params.put("RepairStatus", "1");
                params.put("UserCode", HWSaveData.getUserCode());
                params.put("Store", HWSaveData.getStoreId());
                RepairRequest.instance().repairDispatch(2, params, this, this);
                break;
            }

            case R.id.btn_ignore: {
                if (ButtonUtils.isFastDoubleClick(R.id.btn_apply))
                    return;
                showLoading();
                Map<String, String> params = new HashMap<String, String>();
                // repairInfoModel cannot be null here because the guard at the top of onClick
                // returns early for this button until the order has loaded.
                params.put("RepairOrder", repairInfoModel.getRepairNo());
                params.put("UserCode", HWSaveData.getUserCode());
                RepairRequest.instance().repairIgnore(3, params, this, this);
                break;
            }


            default:
                break;
        }

    }

    @Override
    public void onRespone(int requestCode, String message, Object data) {
        // The base handler runs for every code before the code-specific branch.
        super.onRespone(requestCode, message, data);
        switch (requestCode) {
            case 1:
                // A payload that is not a RepairInfoModel is ignored, so the views stay unfilled
                // and the action buttons stay inactive.
                if (data instanceof RepairInfoModel) {
                    RepairInfoModel model = (RepairInfoModel) data;
                    initViewData(model);
                }
                break;
            case 2:
            case 3:
                // Dispatch and ignore both report RESULT_OK and close the screen, so the result
                // code alone does not tell the caller which action was taken.
                setResult(RESULT_OK);
                finish();
                break;
            default:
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
        // A cancelled picker, or any other request code, leaves an earlier engineer choice
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_USER) {
            repairUserModel = data.getParcelableExtra("repair_user");
            // The button keeps its previous text when the extra holds no user.
            if (repairUserModel != null)
                engineerTV.setText(repairUserModel.getUserName());
        }
    }

}
