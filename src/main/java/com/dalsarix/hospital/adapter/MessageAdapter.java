/*
 * Binds each MessageModel to an item_message row. The message's state becomes a label and a
 * background through RepairStatus. The order number, equipment name, department, handler and
 * repair date are shown as plain text.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.global.constant.RepairStatus;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public MessageAdapter(@Nullable List<MessageModel> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        // getState maps the state to a string array, and only its first entry is used as the
        // label; getBg maps the same state to a drawable resource id for the badge background.
        String[] state = RepairStatus.getState(item.getState());

        TextView textView = helper.getView(R.id.tv_state);
        textView.setText(state[0]);
        textView.setBackground(mContext.getDrawable(RepairStatus.getBg(item.getState())));
        ((TextView) helper.getView(R.id.tv_order)).setText(item.getOrderNo());
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getEquName());
        ((TextView) helper.getView(R.id.tv_depart)).setText(item.getDepartmentName());
        ((TextView) helper.getView(R.id.tv_user)).setText(item.getHandleUserName());
        ((TextView) helper.getView(R.id.tv_date)).setText(item.getRepairDate());
    }
}
