/*
 * Shows each plain string as the text of btn_warehouse in an item_warehouse row; the list is used
 * for repair types.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;

import java.util.List;

public class RepairTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RepairTypeAdapter(@Nullable List<String> data) {
        super(R.layout.item_warehouse, data);
    }

    /**
     * The string itself is the whole label, and nothing else in the row is changed per item.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView btnName = helper.getView(R.id.btn_warehouse);
        btnName.setText(item);
    }

}
