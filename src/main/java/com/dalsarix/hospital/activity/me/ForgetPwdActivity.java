/*
 * Password change screen: the confirm button validates the three fields and sends the old and new
 * password for the saved user code. A success reply clears saved data, closes the settings and
 * main screens and sends the user to log in again; a failure reply only shows its message.
 */
package com.dalsarix.hospital.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.MainActivity;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.ActivityManager;
import com.dalsarix.hospital.http.PersonRequest;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends HWBaseActivity {

    @ViewById(R.id.et_old_pwd)
    EditText oldPwdET;
    @ViewById(R.id.et_new_pwd)
    EditText newPwdET;
    @ViewById(R.id.et_confirm_pwd)
    EditText confirmPwdET;

    @Override
    public void initEvent() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        addCommonHeader(R.string.forget_pwd, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Click handler for the confirm button and the input area; a tap on the input area only hides
     * the keyboard.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                inputSoftHide();
                dataCheck();
                break;
            case R.id.layout_input:
                inputSoftHide();
                break;
        }
    }

    private void dataCheck(){
        // Loading is shown before validation, so each early return below must dismiss it again.
        showLoading();
        String oldPwd = oldPwdET.getText().toString();
        String newPwd = newPwdET.getText().toString();
        String confirmPwd = confirmPwdET.getText().toString();

        // Any empty field stops here; e.g. filled old and new passwords with an empty confirmation
        // still fail this check.
        if(TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)){
            HWDialogUtils.showToast("请确认已经输入旧密码和新密码");
            dismissLoading();
            return;
        }

        // Exact, case-sensitive comparison: abc123 against abc124 or ABC123 stops with the
        // mismatch toast.
        if(!newPwd.equals(confirmPwd)){
            HWDialogUtils.showToast("两次输入的密码不一致");
            dismissLoading();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("UserCode", HWSaveData.getUserCode());
        params.put("Pwd", oldPwd);
        params.put("NewPwd", newPwd);

        // Request id 0; the reply reaches one of the onRespone overloads below.
        PersonRequest.instance().updatePassword(0, params, this, this);
    }

    @Override
    public void onRespone(int requestId, String message, Object dataObj) {
        super.onRespone(requestId, message, dataObj);
        HWDialogUtils.showToast(message);
        // Saved data is cleared before the login screen starts, and both earlier screens are
        // finished so back navigation cannot return to them.
        HWSaveData.clearData();
        ActivityManager.getInstance().finishActivity(SettingActivity.class);
        ActivityManager.getInstance().finishActivity(MainActivity.class);
        //重新登陆
        startActivity(new Intent(this, LoginActivity_.class));
        finish();
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
        // On failure the user stays on this screen with the fields still filled.
        HWDialogUtils.showToast(message);
    }
}
