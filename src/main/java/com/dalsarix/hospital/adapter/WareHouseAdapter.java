/*
 * Shows each WareHoustModel as one item_warehouse row whose button text is the store name.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.WareHoustModel;

import java.util.List;

public class WareHouseAdapter extends BaseQuickAdapter<WareHoustModel, BaseViewHolder>{

    public WareHouseAdapter(@Nullable List<WareHoustModel> data) {
        super(R.layout.item_warehouse, data);
    }

    /**
     * Leading and trailing spaces are trimmed from the store name before display, so the button
     * shows only the name itself.
     */
    @Override
    protected void convert(BaseViewHolder holder, WareHoustModel item) {
        TextView btnName = holder.getView(R.id.btn_warehouse);
        btnName.setText(item.getStoreName().trim());
    }
}
