/*
 * Binds each DepartmentModel to one item_search_text row that shows only the department name.
 * RepairEmployeeAdapter uses the same row layout for user names.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.DepartmentModel;

import java.util.List;

public class RepairDepartAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder>{
    public RepairDepartAdapter(@Nullable List<DepartmentModel> data) {
        super(R.layout.item_search_text, data);
    }

    /**
     * Looks up tv_search in the holder on every bind and overwrites its text, so a reused row
     * never keeps the name of the department it showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, DepartmentModel item) {
        TextView tvSearch = holder.getView(R.id.tv_search);
        tvSearch.setText(item.getDepaName());
    }

}
