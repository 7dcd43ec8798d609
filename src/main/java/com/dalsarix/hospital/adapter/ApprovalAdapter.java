/*
 * Binds each ApprovalModel to one item_approval row through BaseQuickAdapter, which calls convert
 * each time a row is bound or reused. The part name is shown on its own as the row title. Each
 * other text view gets a fixed label followed by one model value.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.ApprovalModel;

import java.util.List;

public class ApprovalAdapter extends BaseQuickAdapter<ApprovalModel, BaseViewHolder> {
    public ApprovalAdapter(@Nullable List<ApprovalModel> data) {
        super(R.layout.item_approval, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalModel item) {
        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getPartsName());
        ((TextView) helper.getView(R.id.tv_assets_order)).setText("资产编号：" + item.getAssetsId());
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("维修单号：" + item.getRepairId());
        ((TextView) helper.getView(R.id.tv_depart)).setText("报修科室：" + item.getDepartmentName());
        ((TextView) helper.getView(R.id.tv_repairer)).setText("报修人员：" + item.getRepairUserName());
        ((TextView) helper.getView(R.id.tv_money)).setText("维修费用：" + item.getRepairCost());
        // The layout's state view is hidden on every bind, so no row of this list ever shows it.
        helper.getView(R.id.tv_state).setVisibility(View.GONE);
    }
}
