/*
 * Hands a list of RepairDispatchModel entries to a BaseQuickAdapter list, and each row is inflated
 * from item_dispatch.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.RepairDispatchModel;

import java.util.List;

public class RepairDispatchAdapter extends BaseQuickAdapter<RepairDispatchModel, BaseViewHolder> {

    /**
     * The data list is annotated as nullable and goes straight to BaseQuickAdapter, which inflates
     * item_dispatch for every row it shows.
     */
    public RepairDispatchAdapter(@Nullable List<RepairDispatchModel> data) {
        super(R.layout.item_dispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairDispatchModel item) {

    }
}
