/*
 * Shows an asset's details as label and value rows. The caller's list holds only values, and each
 * row pairs its value with the label at the same position in a fixed label list.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;

import java.util.LinkedList;

public class AssetsDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The 23 labels, in row order; the caller's values must follow this same order, one per label.
     */
    private LinkedList<String> keys = new LinkedList<>();
    public AssetsDetailAdapter(@Nullable LinkedList<String> data){
        super(R.layout.item_assets_detail, data);
        keys.clear();
        keys.add("资产编码：");
        keys.add("资产名称：");
        keys.add("资产型号：");
        keys.add("资产单位：");
        keys.add("序列号：");
        keys.add("注册证件号：");
        keys.add("使用科室：");
        keys.add("存放地址：");
        keys.add("财务分类：");
        keys.add("资产分类：");
        keys.add("是否效益分析：");
        keys.add("是否计量设备：");
        keys.add("启用日期：");
        keys.add("原值：");
        keys.add("折旧：");
        keys.add("净值：");
        keys.add("使用年限（月）：");
        keys.add("品牌：");
        keys.add("国别：");
        keys.add("产地：");
        keys.add("生产厂家：");
        keys.add("供应商：");
        keys.add("状态：");
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView)helper.getView(R.id.tv_key)).setText(keys.get(helper.getPosition()));
        ((TextView)helper.getView(R.id.tv_value)).setText(item);
    }
}
