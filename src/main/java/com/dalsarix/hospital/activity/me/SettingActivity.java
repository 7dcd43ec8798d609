/*
 * Settings screen with two rows. One opens ForgetPwdActivity_ to change the password. The other
 * opens HostSetActivity_ for a result and shows a toast once the hospital has been set. The layout
 * is bound through @EActivity, and initT runs as the @AfterViews hook once the views exist.
 */
package com.dalsarix.hospital.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Description:设置: 修改密码, 医院设置
 **/
@EActivity(R.layout.activity_setting)
public class SettingActivity extends HWBaseActivity {

    private static final int REQUEST_HOST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.setting, true);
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
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Taps on any other view fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pwd:
                startActivity(new Intent(this, ForgetPwdActivity_.class));
                break;
            case R.id.layout_host:
                Intent intent = new Intent(this, HostSetActivity_.class);
                intent.putExtra("from", 1);
                // The reply arrives in onActivityResult under REQUEST_HOST.
                startActivityForResult(intent, REQUEST_HOST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled hospital setting, or any other request code, shows nothing.
        if (requestCode == REQUEST_HOST && resultCode == RESULT_OK) {
            HWDialogUtils.showToast("医院设置成功");
        }
    }
}
