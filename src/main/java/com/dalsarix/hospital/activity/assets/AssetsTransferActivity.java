/*
 * Screen for applying to move one piece of equipment to a new department. initData reads the
 * equipment from the "equipment" intent extra, shows its details, and prefills the old responsible
 * person and today's date. onClick opens the department and employee pickers, and onActivityResult
 * stores their results in departmentModel, oldUserModel and newUserModel. transferSubmit checks
 * the form, builds a parameter map from those models and fields, and sends it through
 * RepairRequest with type 2; onRespone finishes with RESULT_OK when that type comes back. Choosing
 * a department also sets the new responsible person to that department's director, so a later
 * new-employee pick overrides it.
 */
package com.dalsarix.hospital.activity.assets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.ButtonUtils;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.RepairDepartActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.DepartmentModel;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.model.RepairUserModel;
import com.dalsarix.hospital.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_assets_transfer)
public class AssetsTransferActivity extends HWBaseActivity {
    @ViewById(R.id.tv_name)
    TextView nameTV;
    @ViewById(R.id.tv_number)
    TextView numberTV;
    @ViewById(R.id.tv_order)
    TextView orderTV;
    @ViewById(R.id.tv_spec)
    TextView specTV;
    @ViewById(R.id.tv_departname_used)
    TextView usedDepartmentTV;
    @ViewById(R.id.tv_old_employee)
    TextView oldEmployeeTV;
    @ViewById(R.id.tv_estimateDate)
    TextView estimateDateTV;
    @ViewById(R.id.tv_departname)
    TextView departName;
    @ViewById(R.id.tv_new_employee)
    TextView newEmployeeTV;
    @ViewById(R.id.et_begin_date)
    EditText beginDate;
    @ViewById(R.id.et_address)
    EditText addressET;
    @ViewById(R.id.et_season)
    EditText seasonET;
    @ViewById(R.id.et_transfer_number)
    EditText transferNumET;

    private EquipmentModel equipmentModel;
    /**
     * Department the equipment is leaving. It stays empty unless the intent carried an equipment,
     * and it is sent as DepartmentId.
     */
    private String oldDepartId = "";
    /**
     * Old and new responsible persons; their user codes are sent as UserCode and DepUserCode.
     */
    private RepairUserModel oldUserModel;
    private RepairUserModel newUserModel;
    private DepartmentModel departmentModel;
    /**
     * Request codes for the picker screens; onActivityResult handles 10, 11 and 14.
     */
    private final int REQUEST_CODE_DEPART = 10;
    private final int REQUEST_CODE_USER_OLD = 11;
    private final int REQUEST_CODE_PROBLEM = 12;
    private final int REQUEST_CODE_EQUIPMENT = 13;
    private final int REQUEST_CODE_USER_NEW = 14;
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header title is registered before super.onCreate runs.
        addCommonHeader(R.string.assets_transfer_apply);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        // Marked @AfterViews here but it only delegates to the base; the subclass's onViewChanged
        // calls it once the views are bound.
        super.initT();
    }

    @Override
    public void initSubViews() {
        ButtonUtils.setDefault();
        // beginDate is made unfocusable so that a tap opens the date picker set up in initEvent
        // instead of the keyboard.
        beginDate.setCursorVisible(false);
        beginDate.setFocusable(false);
        beginDate.setFocusableInTouchMode(false);
    }

    @Override
    public void initData() {
        // Null when the caller passed no "equipment" extra; in that case the detail labels stay
        // unset and only the date is filled.
        equipmentModel = getIntent().getParcelableExtra("equipment");
        if (null != equipmentModel) {
            oldDepartId = equipmentModel.getDepartmentId();
            nameTV.setText("资产名称：" + equipmentModel.getEquName());
            orderTV.setText("资产编号：" + equipmentModel.getEquCode());
            specTV.setText("规格型号：" + equipmentModel.getEquType());
            numberTV.setText("序列号：" + equipmentModel.getEquNumber());
            usedDepartmentTV.setText("使用科室：" + equipmentModel.getDepartmentName());
            // The estimated service life is shown with a month unit appended.
            estimateDateTV.setText("使用年限：" + equipmentModel.getEstimateDate() + "月");
            // The old responsible person is prefilled only when the equipment has a KSFZR code,
            // built from that code and the director's name; otherwise the user has to pick one.
            if (!TextUtils.isEmpty(equipmentModel.getKSFZR())) {
                oldEmployeeTV.setText(equipmentModel.getDirectorName());
                oldUserModel = new RepairUserModel();
                oldUserModel.setUserCode(equipmentModel.getKSFZR());
                oldUserModel.setUserName(equipmentModel.getDirectorName());
            }
        }
        // Defaults the transfer date to the current day in yyyy-MM-dd form.
        beginDate.setText(DateUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    @Override
    public void initEvent() {
        beginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the picker opens; the picker writes the chosen date
                // back into beginDate.
                inputSoftHide();
                PickerViewUtils.initTimePicker(AssetsTransferActivity.this, beginDate, "开始日期").show();
            }
        });
    }

    /**
     * Routes taps by view id. Both employee rows open the same employee list and differ only in
     * request code, which decides which person the result replaces.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                transferSubmit();
                break;
            case R.id.layout_department:
                startActivityForResult(new Intent(this, RepairDepartActivity_.class), REQUEST_CODE_DEPART);
                break;
            case R.id.layout_old_employee:
                startActivityForResult(new Intent(AssetsTransferActivity.this, RepairEmployeeActivity_.class), REQUEST_CODE_USER_OLD);
                break;
            case R.id.layout_new_employee:
                startActivityForResult(new Intent(AssetsTransferActivity.this, RepairEmployeeActivity_.class), REQUEST_CODE_USER_NEW);
                break;
        }
    }

    /**
     * Validates in a fixed order: date, old person, new person, address, department. The first
     * failure shows a toast and stops. The loading indicator is shown up front, so every early
     * return has to dismiss it.
     */
    private void transferSubmit() {
        showLoading();
        String apply_date = beginDate.getText().toString();
        String oldEmployee = oldEmployeeTV.getText().toString();
        String newEmployee = newEmployeeTV.getText().toString();
        String address = addressET.getText().toString();
        if (TextUtils.isEmpty(apply_date)) {
            dismissLoading();
            HWDialogUtils.showToast("请选择转科日期");
            return;
        }
        // Checks the label text; in this class that label is set only together with oldUserModel.
        if (TextUtils.isEmpty(oldEmployee)) {
            dismissLoading();
            HWDialogUtils.showToast("请选择原负责人");
            return;
        }
        if (TextUtils.isEmpty(newEmployee)) {
            dismissLoading();
            HWDialogUtils.showToast("请选择新负责人");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            dismissLoading();
            HWDialogUtils.showToast("请填写存放地址");
            return;
        }
        if (null == departmentModel) {
            dismissLoading();
            HWDialogUtils.showToast("请选择科室");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // EquId carries the equipment code. The two department keys send the old department taken
        // from the equipment and the new one chosen in the picker.
        params.put("EquId", equipmentModel.getEquCode());
        params.put("Store", HWSaveData.getStoreId());
        params.put("DepartmentId", oldDepartId);
        params.put("DepartmentNewId", departmentModel.getDepaCode());
        params.put("UserCode", oldUserModel.getUserCode());
        params.put("DepUserCode", newUserModel.getUserCode());
        params.put("TextNumber", transferNumET.getText().toString());
        params.put("ZKDate", beginDate.getText().toString());
        params.put("Reason", seasonET.getText().toString());
        params.put("SavePlace", addressET.getText().toString());
        // Type 2 tags this request, and onRespone matches the same value to close the screen.
        RepairRequest.instance().transferApply(2, params, this, this);
    }

    @Override
    public void onRespone(int type, String msg, Object data) {
        super.onRespone(type, msg, data);
        // Only a type 2 response, the transfer apply, ends the screen; RESULT_OK tells the caller
        // that an application was sent.
        switch (type) {
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is hidden on every return, including a cancelled one.
        inputSoftHide();
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DEPART:
                    // A department pick also replaces the new responsible person with that
                    // department's director, so picking the department after a new employee
                    // discards the employee choice.
                    departmentModel = data.getParcelableExtra("depart");
                    if (null != departmentModel) {
                        departName.setText(departmentModel.getDepaName());
                        newUserModel = new RepairUserModel();
                        newUserModel.setUserCode(departmentModel.getDirector());
                        newUserModel.setUserName(departmentModel.getDirectorName());
                        newEmployeeTV.setText(newUserModel.getUserName());
                    }
                    break;
                case REQUEST_CODE_USER_OLD:
                    // Both employee pickers return their choice under "repair_user".
                    oldUserModel = data.getParcelableExtra("repair_user");
                    if (null != oldUserModel) {
                        oldEmployeeTV.setText(oldUserModel.getUserName());
                    }
                    break;
                case REQUEST_CODE_USER_NEW:
                    newUserModel = data.getParcelableExtra("repair_user");
                    if (null != newUserModel) {
                        newEmployeeTV.setText(newUserModel.getUserName());
                    }
                    break;
            }
        }
    }
}
