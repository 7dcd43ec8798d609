/*
 * Binds each AssetsModel to an item_repair_equipment row of labelled asset details and lets the
 * user start a repair request for it. Tapping the repair-apply view copies the asset's identifying
 * and department fields into a new EquipmentModel. It then opens DepartRepairApplyActivity_ with
 * that model, so that screen receives an EquipmentModel rather than the asset model.
 */
package com.dalsarix.hospital.adapter;

import android.annotation.SuppressLint;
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

public class RepairAssetsAdapter extends BaseQuickAdapter<AssetsModel, BaseViewHolder> {
    public RepairAssetsAdapter(@Nullable List<AssetsModel> data) {
        super(R.layout.item_repair_equipment, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final AssetsModel item) {

        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getEquName());
        ((TextView) helper.getView(R.id.tv_order)).setText("资产编号：" + item.getEquCode());
        // A missing type shows as an empty value after the label instead of the text "null".
        String equType = item.getEquType() == null ? "" : item.getEquType();
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("设备型号：" + equType);
        ((TextView) helper.getView(R.id.tv_depart)).setText("使用科室：" + item.getDepartmentName());
        ((TextView) helper.getView(R.id.tv_begin_date)).setText("启用日期：" + item.getStartDate());

        // The usage status line appears only when getStatusT is neither null nor empty.
        if (!TextUtils.isEmpty(item.getStatusT())){
            TextView tv_state = helper.getView(R.id.tv_state);
            // The null checks let this adapter bind a row layout that has no tv_state view.
            if (tv_state != null) {
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("使用状态：" + item.getStatusT());
            }
        } else if (helper.getView(R.id.tv_state) != null) {
            // Hidden otherwise, so a reused row drops the status of the asset it showed before.
            helper.getView(R.id.tv_state).setVisibility(View.GONE);
        }


        TextView tv_repair_apply = helper.getView(R.id.tv_repair_apply);
        tv_repair_apply.setVisibility(View.VISIBLE);
        // Replaced on each bind so the click uses the item now shown, not one from an earlier use
        // of the view.
        tv_repair_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the code, name, number, type, department id and department name are copied;
                // other EquipmentModel fields keep their defaults.
                EquipmentModel equipment = new EquipmentModel();
                equipment.setEquCode(item.getEquCode());
                equipment.setEquName(item.getEquName());
                equipment.setEquNumber(item.getEquNumber());
                equipment.setEquType(item.getEquType());
                equipment.setDepartmentId(item.getDepartmentId());
                equipment.setDepartmentName(item.getDepartmentName());

                Intent intent = new Intent(mContext, DepartRepairApplyActivity_.class);
                intent.putExtra("equipment",equipment);
                mContext.startActivity(intent);
            }
        });
    }
}
