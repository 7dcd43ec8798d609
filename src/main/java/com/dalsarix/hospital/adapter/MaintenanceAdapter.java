/*
 * Binds each MaintenanceModel to an item_maintenance_equipment row of labelled plan details and
 * wires up two actions. The end-plan view is reported through BaseQuickAdapter's item child click
 * callback, so the hosting screen handles it. The repair-apply view opens YFReportActivity_
 * directly with the row's model.
 */
package com.dalsarix.hospital.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.maintenance.YFReportActivity_;
import com.dalsarix.hospital.model.MaintenanceModel;

import java.util.List;

public class MaintenanceAdapter extends BaseQuickAdapter<MaintenanceModel, BaseViewHolder> {
    public MaintenanceAdapter(@Nullable List<MaintenanceModel> data) {
        super(R.layout.item_maintenance_equipment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaintenanceModel item) {

        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getEquName());
        ((TextView) helper.getView(R.id.tv_order)).setText("资产编号：" + item.getEquId());
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("计划单号：" + item.getOrderNo());
        ((TextView) helper.getView(R.id.tv_depart)).setText("使用科室：" + item.getDepName());
        ((TextView) helper.getView(R.id.tv_period)).setText("保养周期：" + item.getKeepCycle());
        ((TextView) helper.getView(R.id.tv_state)).setText("检测类型：" + item.getTestingName());

        ((TextView) helper.getView(R.id.tv_next_date)).setText("下次维护日期：" + item.getNextKeepDate());

        // Registers the view with the adapter's child click handling; the screen's
        // OnItemChildClickListener, not this adapter, decides what ending a plan does.
        helper.addOnClickListener(R.id.tv_end_plan);

        // Made visible on each bind.
        TextView tv_repair_apply = helper.getView(R.id.tv_repair_apply);
        tv_repair_apply.setVisibility(View.VISIBLE);
        // A new listener on each bind captures this row's item, so a reused view launches the
        // report for the model it now shows.
        tv_repair_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, YFReportActivity_.class);
                intent.putExtra("equipment",item);
                mContext.startActivity(intent);
            }
        });
    }
}
