/*
 * Shows each EquipmentModel as one item_repair_equipment card. The card holds the name, then the
 * asset code, model type, using department and enable date, and each of those four sits behind a
 * fixed text label.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.EquipmentModel;

import java.util.List;

public class RepairEquipmentAdapter extends BaseQuickAdapter<EquipmentModel, BaseViewHolder> {

    public RepairEquipmentAdapter(@Nullable List<EquipmentModel> data) {
        super(R.layout.item_repair_equipment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentModel item) {
        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getEquName());
        // An empty or null type becomes "", so a null type shows the bare label and not the label
        // followed by "null". The code, department and date are appended as returned, with no such
        // guard.
        String equType = item.getEquType();
        if (TextUtils.isEmpty(equType)) {
            equType = "";
        }
        ((TextView) helper.getView(R.id.tv_order)).setText("资产编号：" + item.getEquCode());
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("设备型号：" + equType);
        ((TextView) helper.getView(R.id.tv_depart)).setText("使用科室：" + item.getDepartmentName());
        ((TextView) helper.getView(R.id.tv_begin_date)).setText("启用日期：" + item.getEnableDate());
    }

}
