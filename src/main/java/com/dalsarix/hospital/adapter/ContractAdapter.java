/*
 * Binds each ContractModel to an item_repair_contract row. The SBMX value is shown on its own as
 * the title. Each other view gets a fixed label followed by one contract value, taken from HTMC,
 * HTBH, HTDW, LRSJ and HTJE in that order.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.ContractModel;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContractModel, BaseViewHolder> {
    public ContractAdapter(@Nullable List<ContractModel> data) {
        super(R.layout.item_repair_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractModel item) {

        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getSBMX());
        ((TextView) helper.getView(R.id.tv_order)).setText("合同名称：" + item.getHTMC());
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("合同编号：" + item.getHTBH());
        ((TextView) helper.getView(R.id.tv_depart)).setText("乙方单位：" + item.getHTDW());
        ((TextView) helper.getView(R.id.tv_begin_date)).setText("录入日期：" + item.getLRSJ());

        ((TextView) helper.getView(R.id.tv_money)).setText("合同金额：" + item.getHTJE());
    }
}
