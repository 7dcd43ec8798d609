/*
 * Shows a maintenance operation form. initViewData lists equipment facts from the maintenance
 * model two per row, then one radio row per bean, each defaulting to its success option. Three
 * text fields act as buttons. Tapping check or approval opens the employee picker for a result,
 * and the returned user's name lands in that field. Tapping the date field hides the keyboard and
 * opens a time picker. setMaintenanceModel must be called before initViewData, and view fields are
 * bound by the ReportOneFragment_ subclass.
 */
package com.dalsarix.hospital.fragment.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalsarix.global.fragment.HWBaseFragment;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.model.MaintencePlanModel;
import com.dalsarix.hospital.model.NameValueModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_maintence_operation)
public class ReportOneFragment extends HWBaseFragment implements
        View.OnClickListener {

    private final int REQUEST_CODE_DEPART = 10;

    /**
     * Request codes distinguish which field a picked employee belongs to when onActivityResult is
     * called.
     */
    private final int REQUEST_CODE_USER_CHECK = 11;

    private final int REQUEST_CODE_USER_APPROVAL = 14;

    @ViewById(R.id.layout_equipment)
    LinearLayout equipmentLayout;

    @ViewById(R.id.layout_content)
    LinearLayout contentLayout;

    @ViewById(R.id.tv_main)
    TextView mainTV;

    @ViewById(R.id.et_check)
    EditText checkET;

    @ViewById(R.id.et_approval)
    TextView approvalET;

    @ViewById(R.id.et_date)
    TextView dateET;

    private MaintenanceModel maintenanceModel;

    /**
     * Last user returned for the check field; it stays null until a pick succeeds.
     */
    private RepairUserModel checkUser;

    private RepairUserModel approvalUser;

    private List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean;

    /**
     * Returns the subclass, which is where the fragment's views get bound.
     */
    public static ReportOneFragment_ newInstance() {
        return new ReportOneFragment_();
    }

    public void setMaintenanceModel(MaintenanceModel maintenanceModel) {
        this.maintenanceModel = maintenanceModel;
    }

    @Override
    @AfterViews
    public void initT() {
        super.initT();
    }

    /**
     * Making the three fields unfocusable keeps taps from opening the keyboard and routes them to
     * onClick, which opens a picker instead.
     */
    @Override
    public void initSubView() {
        checkET.setCursorVisible(false);
        checkET.setFocusable(false);
        checkET.setFocusableInTouchMode(false);

        approvalET.setCursorVisible(false);
        approvalET.setFocusable(false);
        approvalET.setFocusableInTouchMode(false);

        dateET.setCursorVisible(false);
        dateET.setFocusable(false);
        dateET.setFocusableInTouchMode(false);

        checkET.setOnClickListener(this);
        approvalET.setOnClickListener(this);
        dateET.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Needs maintenanceModel set and the views bound, as both are dereferenced. A null list throws
     * in the second loop. Rows are appended, never cleared.
     */
    public void initViewData(List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean) {
        this.bytmpList5Bean = bytmpList5Bean;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        List<NameValueModel> nameValueModels = new ArrayList<>();
        nameValueModels.add(new NameValueModel("设备名称：", maintenanceModel.getEquName()));
        nameValueModels.add(new NameValueModel("规格型号：", maintenanceModel.getStandards()));
        nameValueModels.add(new NameValueModel("序列号：", maintenanceModel.getSBXLH()));
        nameValueModels.add(new NameValueModel("使用科室：", maintenanceModel.getDepName()));
        nameValueModels.add(new NameValueModel("设备编号：", maintenanceModel.getEquId()));
        nameValueModels.add(new NameValueModel("维护周期：", maintenanceModel.getKeepCycle()));

        // Even indices start a row pairing entries i and i+1. The 6 entries here fill 3 rows,
        // (0,1), (2,3) and (4,5), so no right cell is hidden.
        for (int i = 0; i < nameValueModels.size(); i++) {
            if (i % 2 == 0) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_l_title_r_content,
                        null, false);
                TextView textViewL = linearLayout.findViewById(R.id.tv_title_l);
                TextView textViewR = linearLayout.findViewById(R.id.tv_title_r);

                textViewL.setText(nameValueModels.get(i).name + nameValueModels.get(i).value);
                if (i + 1 <= nameValueModels.size() - 1) {
                    textViewR.setText(nameValueModels.get(i+1).name + nameValueModels.get(i+1).value);
                } else {
                    textViewR.setVisibility(View.GONE);
                }
                equipmentLayout.addView(linearLayout);
            }
        }

        // Overwrites mainTV on each pass, so it ends showing the last bean's main name. An empty
        // list leaves mainTV unchanged and adds no rows.
        for (MaintencePlanModel.BYTMPList5Bean by : bytmpList5Bean) {
            mainTV.setText(by.getMainName());
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate( R.layout.layout_l_title_r_radio,
                    null, false);
            TextView titleTV = linearLayout.findViewById(R.id.tv_title);
            RadioButton radioButton1 = linearLayout.findViewById(R.id.rb_1);
            RadioButton radioButton2 = linearLayout.findViewById(R.id.rb_2);
            titleTV.setText(by.getProName() + "：");
            // Every row starts with the first button, which carries the success text, selected.
            radioButton1.setChecked(true);
            radioButton1.setText(by.getResultSuccess());
            radioButton2.setText(by.getResultError());
            contentLayout.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Both employee fields open the same picker and differ only by request code, which
            // onActivityResult uses to pick the target field.
            case R.id.et_check:
                intent = new Intent(getActivity(), RepairEmployeeActivity_.class);
                startActivityForResult(intent, REQUEST_CODE_USER_CHECK);
                break;

            case R.id.et_approval:
                intent = new Intent(getActivity(), RepairEmployeeActivity_.class);
                startActivityForResult(intent, REQUEST_CODE_USER_APPROVAL);
                break;

            case R.id.et_date:
                inputSoftHide();
                // The picker is given dateET, labelled as the detection date.
                PickerViewUtils.initTimePicker(getActivity(), dateET, "检测日期").show();
                break;

        }
    }

    //隐藏软键盘
    protected void inputSoftHide() {
        // Returns without action when no view has focus, so getWindowToken is never called on
        // null.
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the keyboard again after returning from the picker, whatever the result.
        inputSoftHide();
        // Cancelled or failed picks leave the stored users and field texts unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_USER_CHECK:
                    // Reads the user under the "repair_user" extra; a missing extra gives null,
                    // and the field text is then left as it was.
                    checkUser = data.getParcelableExtra("repair_user");
                    if (checkUser != null) {
                        checkET.setText(checkUser.getUserName());
                    }

                    break;
                case REQUEST_CODE_USER_APPROVAL:
                    // Stores the approval user first, so a null result still replaces any earlier
                    // approvalUser while leaving the text shown.
                    approvalUser = data.getParcelableExtra("repair_user");
                    if (approvalUser != null) {
                        approvalET.setText(approvalUser.getUserName());
                    }

                    break;
            }
        }
    }

    @Override
    public void initData() {

    }
}
