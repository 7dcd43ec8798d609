/*
 * Screen where the user enters a hospital code that is sent to the server for checking; on success
 * the returned host string and the upper-cased code are saved. The from extra decides both the
 * second argument given to addCommonHeader and what happens after success: 0 opens the login
 * screen, any other value reports RESULT_OK to the caller.
 */
package com.dalsarix.hospital.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.constant.Constant;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.http.ConfigRequest;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description:医院主机设置
 **/
@EActivity(R.layout.activity_host_set)
public class HostSetActivity extends HWBaseActivity {

    @ViewById(R.id.et_host)
    EditText hostET;

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to 1, so only an explicit 0 takes the login path.
        int from = getIntent().getIntExtra("from", 1);
        if(from == 0){
            addCommonHeader(R.string.app_name, false);
        }else{
            addCommonHeader(R.string.app_name, true);
        }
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                inputSoftHide();
                checkHost(hostET.getText().toString());
                break;
            case R.id.layout_input:
                inputSoftHide();
                break;
        }
    }

    private void checkHost(String hosCode){
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("HOSCODE", hosCode);
        // Request id 1; the code is sent exactly as typed, without upper-casing.
        ConfigRequest.instance().isCorrectRight(1, params, this, this);
    }

    @Override
    public void onRespone(int requestId, String host, Object dataObj) {
        super.onRespone(requestId, host, dataObj);
        // The code is read again from the field at reply time, not carried over from the request.
        String hosCode = hostET.getText().toString();
        // The callback's message string is what gets saved as the host.
        HWSaveData.putValue(Constant.SP_HOST, host);
        // Stored upper-cased, e.g. a typed abc12 is saved as ABC12.
        HWSaveData.putValue(Constant.SP_HOSPITAL_FLAG, hosCode.toUpperCase());

        int from = getIntent().getIntExtra("from", 1);
        if(from == 0){
            startActivity(new Intent(HostSetActivity.this, LoginActivity_.class));
        }else{
            // The caller receives RESULT_OK with no data Intent.
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
        // A fixed prompt to check the hospital code is shown in place of the server's message.
        HWDialogUtils.showToast("请检查您输入的医院代码是否正确");
    }
}
