/*
 * Shows the maintenance plan of one piece of equipment as tabbed report pages. onCreate sets up
 * the header. initData then reads the equipment model passed in the intent and builds the tabs:
 * the first report page always, plus a second page picked by the model's testing number.
 * requestData next asks for the plan by equipment and order ID. The type 1 reply goes to each
 * report fragment that was created, together with the equipment model. A loading dialog covers the
 * request and is dismissed on either reply.
 */
package com.dalsarix.hospital.activity.maintenance;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWSuccessListener;
import com.dalsarix.global.utils.DialogMaker;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.fragment.maintenance.ReportFiveFragment;
import com.dalsarix.hospital.fragment.maintenance.ReportFiveFragment_;
import com.dalsarix.hospital.fragment.maintenance.ReportFourFragment;
import com.dalsarix.hospital.fragment.maintenance.ReportFourFragment_;
import com.dalsarix.hospital.fragment.maintenance.ReportOneFragment;
import com.dalsarix.hospital.fragment.maintenance.ReportOneFragment_;
import com.dalsarix.hospital.fragment.maintenance.ReportSixFragment;
import com.dalsarix.hospital.fragment.maintenance.ReportSixFragment_;
import com.dalsarix.hospital.fragment.maintenance.ReportThreeFragment;
import com.dalsarix.hospital.fragment.maintenance.ReportThreeFragment_;
import com.dalsarix.hospital.fragment.maintenance.ReportTwoFragment_;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.model.MaintencePlanModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MaintenancePlanActivity extends AppCompatActivity implements HWFailuredListener, HWSuccessListener {

    private TextView txtv_title;
    private ImageView backImgv, rightImg;
    private Dialog loadingDialog;
    /**
     * Set while the loading dialog is shown and cleared when its delayed dismiss runs.
     */
    protected boolean isLoading = false;
    /**
     * Delay in milliseconds before dismissing the dialog. At 0 the dismiss is still posted to the
     * Handler and does not run immediately.
     */
    protected int dismissTime = 0;

    private SlidingTabLayout slidingTabLayout;
    private ViewPager mViewPager;
    private MaintenanceModel maintenanceModel;
    private ArrayList<Fragment> mFragments;

    /**
     * Only fragments created in initData are non-null, and onRespone relies on that to choose
     * which ones receive data.
     */
    private ReportOneFragment_ reportOneFragment;
    private ReportTwoFragment_ reportTwoFragment;
    private ReportThreeFragment_ reportThreeFragment;
    private ReportFourFragment_ reportFourFragment;
    private ReportFiveFragment_ reportFiveFragment;
    private ReportSixFragment_ reportSixFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_plan);

        txtv_title = findViewById(R.id.header_title_txtv);
        backImgv = findViewById(R.id.header_title_back_imgv);
        rightImg = findViewById(R.id.right_imgv);
        txtv_title.setText("保养计划");
        backImgv.setVisibility(View.VISIBLE);
        backImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        slidingTabLayout = findViewById(R.id.stl_main);
        mViewPager = findViewById(R.id.vp_main);
        // initData must run before requestData, because requestData reads the equipment model that
        // initData loads.
        initData();
        requestData();
    }

    private void initData() {
        // MaintenanceListActivity puts this model here when a row is tapped.
        maintenanceModel = getIntent().getParcelableExtra("equipment");
        mFragments = new ArrayList<>();
        reportOneFragment = ReportOneFragment.newInstance();
        mFragments.add(reportOneFragment);
        String[] tabs = null;
        // Codes 1 to 4 each add one second report fragment and the two matching tab titles, in the
        // same order as mFragments.
        switch (maintenanceModel.getTestingNo()) {
            case "1":
                reportFourFragment = ReportFourFragment.newInstance();
                mFragments.add(reportFourFragment);
                tabs = new String[]{"保养作业报告单","放射诊疗设备检测报告单"};
                break;
            case "2":
                reportSixFragment = ReportSixFragment.newInstance();
                mFragments.add(reportSixFragment);
                tabs = new String[]{"保养作业报告单","高频电刀检测报告单"};
                break;
            case "3":
                reportThreeFragment = ReportThreeFragment.newInstance();
                mFragments.add(reportThreeFragment);
                tabs = new String[]{"保养作业报告单","呼吸机质量检测报告单"};
                break;
            case "4":
                reportFiveFragment = ReportFiveFragment.newInstance();
                mFragments.add(reportFiveFragment);
                tabs = new String[]{"保养作业报告单","监护仪质量检测报告单"};
                break;
        }
        // Tab titles and fragments are matched by position, so the two lists must stay in step.
        slidingTabLayout.setViewPager(mViewPager, tabs, this, mFragments);
    }

    protected void showLoading(){
        isLoading = true;
        // Each call makes a new dialog; dismissLoading closes only the one held last.
        loadingDialog = DialogMaker.showCommenWaitDialog(this, null, null, false, null);
        loadingDialog.show();
    }

    protected void dismissLoading(){
        if(loadingDialog != null){
            // The dismiss goes through a Handler so that dismissTime can delay it.
            new Handler().postDelayed(new Runnable(){

                @Override
                public void run() {
                    loadingDialog.dismiss();
                    isLoading = false;
                }
            }, dismissTime);
        }
    }

    /**
     * Replies arrive in onRespone with type 1, which has the reply read as MaintencePlanModel.
     */
    private void requestData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Store",HWSaveData.getStoreId());
        map.put("UserCode",HWSaveData.getUserCode());
        map.put("EquId", maintenanceModel.getEquId());
        map.put("OrderNo",maintenanceModel.getOrderNo());
        RepairRequest.instance().maintencePlan(1, map, this, this);
    }

    @Override
    public void onRespone(String msg, int code) {
        // A reply without a type closes the dialog and shows any non-empty message.
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            HWDialogUtils.showToast(msg);
        }
    }

    @Override
    public void onRespone(int type, String msg, Object obj) {
        dismissLoading();
        // A null result means failure: the dialog closes and the message, if any, is shown.
        if (obj == null) {
            if (!TextUtils.isEmpty(msg)) {
                HWDialogUtils.showToast(msg);
            }
        } else {
            // Each created fragment gets the same equipment model and the same list from
            // getBYTMPList5.
            MaintencePlanModel model = (MaintencePlanModel) obj;
            reportOneFragment.setMaintenanceModel(maintenanceModel);
            reportOneFragment.initViewData(model.getBYTMPList5());
            if (reportTwoFragment != null) {
                reportTwoFragment.setMaintenanceModel(maintenanceModel);
                reportTwoFragment.initViewData(model.getBYTMPList5());
            }
            if (reportThreeFragment != null) {
                reportThreeFragment.setMaintenanceModel(maintenanceModel);
                reportThreeFragment.initViewData(model.getBYTMPList5());
            }
            if (reportFourFragment != null) {
                reportFourFragment.setMaintenanceModel(maintenanceModel);
                reportFourFragment.initViewData(model.getBYTMPList5());
            }
            if (reportFiveFragment != null) {
                reportFiveFragment.setMaintenanceModel(maintenanceModel);
                reportFiveFragment.initViewData(model.getBYTMPList5());
            }
            if (reportSixFragment != null) {
                reportSixFragment.setMaintenanceModel(maintenanceModel);
                reportSixFragment.initViewData(model.getBYTMPList5());
            }
        }
    }
}
