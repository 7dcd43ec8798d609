/*
 * Repair-management menu. Each of four rows opens its own list screen: dispatching, receiving,
 * transferring, or the department's acceptance check of repair bills. Nothing comes back to this
 * screen, so every row uses a plain startActivity.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Description:维修管理菜单: 派工, 接单, 转单, 科室验收
 **/
@EActivity(R.layout.activity_repair_menu)
public class RepairMenuActivity extends HWBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_manage, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        // No setup beyond the base class; the init methods here are empty.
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

    public void onClick(View view) {
        // A view id not listed in the switch is ignored.
        switch (view.getId()) {
            case R.id.layout_dispatch:
                startActivity(new Intent(this, RepairDispatchListActivity_.class));
                break;
            case R.id.layout_receive:
                startActivity(new Intent(this, BillReceiveListActivity_.class));
                break;
            case R.id.layout_exchange:
                startActivity(new Intent(this, BillExchangeListActivity_.class));
                break;
            case R.id.layout_check:
                startActivity(new Intent(this, CheckListActivity_.class));
                break;
        }
    }
}
