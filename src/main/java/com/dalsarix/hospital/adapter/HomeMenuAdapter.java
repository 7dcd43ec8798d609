/*
 * Builds home menu rows, each showing a title string and an icon taken from drawables at the same
 * adapter position.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Icon resource ids, matched to titles by index. It must be assigned, with one entry per
     * title, before any row binds.
     */
    public List<Integer> drawables;

    public HomeMenuAdapter(@Nullable List<String> data) {
        super(R.layout.item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        helper.setImageResource(R.id.iv_lefticon, drawables.get(helper.getAdapterPosition()));
    }
}
