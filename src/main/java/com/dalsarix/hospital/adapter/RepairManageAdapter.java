/*
 * Shows each RepairInfoModel as one item_repair_info card. The card holds the equipment name, then
 * the asset code, repair order number, reporting department, reporter and report date, each behind
 * a fixed text label.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.RepairInfoModel;

import java.util.List;

public class RepairManageAdapter extends BaseQuickAdapter<RepairInfoModel, BaseViewHolder> {

    public RepairManageAdapter(@Nullable List<RepairInfoModel> data) {
        super(R.layout.item_repair_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairInfoModel item) {
        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getEquName());
        ((TextView) helper.getView(R.id.tv_order)).setText("资产编号：" + item.getEquCode());
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("维修单号：" + item.getRepairOrder());
        ((TextView) helper.getView(R.id.tv_depart)).setText("报修科室：" + item.getDepartmentName());
        ((TextView) helper.getView(R.id.tv_repairer)).setText("报修人员：" + item.getRepairPeople());
        // An empty or null date leaves the label standing alone. A date such as 2020-01-05 is
        // appended right after the label. Every other field is concatenated as returned.
        String repairDate = item.getRepairDate();
        if (TextUtils.isEmpty(repairDate)) {
            repairDate = "报修日期：";
        } else {
            repairDate = "报修日期：" + repairDate;
        }
        ((TextView) helper.getView(R.id.tv_repair_date)).setText(repairDate);
    }

}
