/*
 * Lists audit participants from RepairUserModel in item_audit rows, one row per model. The user
 * code goes in the name view, followed by the audit state and the wait date, each as plain text
 * with no label.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.List;

public class AuditorAdapter extends BaseQuickAdapter<RepairUserModel, BaseViewHolder> {

    public AuditorAdapter(@Nullable List<RepairUserModel> data) {
        super(R.layout.item_audit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairUserModel item) {

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUserCode());
        ((TextView) helper.getView(R.id.tv_state)).setText(item.getAuditState());
        ((TextView) helper.getView(R.id.tv_waite_time)).setText(item.getWaitDate());
    }
}
