/*
 * Binds each RepairUserModel to one item_search_text row that shows only the user name.
 * RepairDepartAdapter uses the same row layout for departments.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.List;

public class RepairEmployeeAdapter extends BaseQuickAdapter<RepairUserModel, BaseViewHolder> {
    public RepairEmployeeAdapter(@Nullable List<RepairUserModel> data) {
        super(R.layout.item_search_text, data);
    }

    /**
     * Looks up tv_search in the holder on every bind and overwrites its text, so a reused row
     * never keeps the user name from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder holder, RepairUserModel item) {
        TextView tvSearch = holder.getView(R.id.tv_search);
        tvSearch.setText(item.getUserName());
    }

}
