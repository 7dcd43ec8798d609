/*
 * Shows each AssetsModel as an item_repair_process card with name, asset id, model type,
 * department, repair date and an optional status line. The card also carries an apply button whose
 * click copies the asset's fields into an EquipmentModel. That model is sent as the "equipment"
 * extra to DepartRepairApplyActivity_.
 */
package com.dalsarix.hospital.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.model.EquipmentModel;

import java.util.List;

public class RepairProcessAdapter extends BaseQuickAdapter<AssetsModel, BaseViewHolder> {

    public RepairProcessAdapter(@Nullable List<AssetsModel> data) {
        super(R.layout.item_repair_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AssetsModel item) {
        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getEquName());
        ((TextView) helper.getView(R.id.tv_order)).setText("资产编号：" + item.getEquId());
        // An empty or null type is shown as the bare model label rather than followed by "null".
        String equType = item.getEquType();
        if (TextUtils.isEmpty(equType)) {
            equType = "";
        }
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("设备型号：" + equType);
        ((TextView) helper.getView(R.id.tv_depart)).setText("使用科室：" + item.getDepName());
        ((TextView) helper.getView(R.id.tv_begin_date)).setText("维修日期：" + item.getRepairDate());
        // The state line is made visible only when a status text exists.
        if (!TextUtils.isEmpty(item.getStatusT())) {
            TextView viewState = helper.getView(R.id.tv_state);
            if (viewState != null) {
                viewState.setVisibility(View.VISIBLE);
                viewState.setText("维修状态：" + item.getStatusT());
            }

        } else if (helper.getView(R.id.tv_state) != null) {
            // Hidden otherwise, so a reused row drops the status of the asset it showed before.
            helper.getView(R.id.tv_state).setVisibility(View.GONE);
        }

        // The button is set to GONE on every bind, whatever state a reused row left it in.
        TextView tvApply = helper.getView(R.id.tv_repair_apply);
        tvApply.setVisibility(View.GONE);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only code, name, number, type and department id and name are carried over. The
                // receiving activity gets them under the "equipment" key, so EquipmentModel must
                // be something an Intent extra can hold.
                EquipmentModel model = new EquipmentModel();
                model.setEquCode(item.getEquCode());
                model.setEquName(item.getEquName());
                model.setEquNumber(item.getEquNumber());
                model.setEquType(item.getEquType());
                model.setDepartmentId(item.getDepartmentId());
                model.setDepartmentName(item.getDepartmentName());
                Intent intent = new Intent(mContext, DepartRepairApplyActivity_.class);
                intent.putExtra("equipment", model);
                mContext.startActivity(intent);
            }
        });
    }

}
