/*
 * Lists spare parts with a minus and plus control per row and keeps the chosen count for each part
 * code in a map. A caller reads that map through getMap. Each bind sets up the row's texts,
 * restores the stored count (or 1), and attaches click handlers that route through numsChange.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.PartsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairPartsAdapter extends BaseQuickAdapter<PartsModel, BaseViewHolder> {

    /**
     * Maps a part code to its chosen count. A part appears here only after its minus or plus has
     * been tapped at least once.
     */
    private Map<String, Integer> map = new HashMap<>();

    public RepairPartsAdapter(@Nullable List<PartsModel> data) {
        super(R.layout.item_repair_parts, data);
    }

    public Map<String, Integer> getMap() {
        return map;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PartsModel item) {
        ((TextView) helper.getView(R.id.tv_parts_name)).setText(item.getPartsName());
        ((TextView) helper.getView(R.id.tv_spec)).setText("规格：" + item.getSize());
        ((TextView) helper.getView(R.id.tv_unit)).setText("单位：" + item.getUnit());
        ((TextView) helper.getView(R.id.tv_money)).setText("￥" + item.getPrice());
        TextView numsTV = helper.getView(R.id.nums_tv);
        // A reused row shows this part's own count, 1 until one is chosen.
        numsTV.setText(map.containsKey(item.getPartsCode()) ? map.get(item.getPartsCode()) + "" : "1");
        // Both handlers capture this bind's TextView and item. Binding again replaces them, so a
        // tap always updates the part the row currently shows.
        helper.getView(R.id.minus_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numsChange(numsTV, 1, item);
            }
        });
        helper.getView(R.id.plus_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numsChange(numsTV, 2,item);
            }
        });
    }

    /**
     * Reads the current count back from the TextView, so it relies on convert having put a whole
     * number there. Type 1 lowers the count but never below 1: "3" becomes 2, and "1" stays 1.
     * Type 2 raises it, so "3" becomes 4.
     */
    private void numsChange(TextView numsTV, int type, PartsModel item) {
        String s = numsTV.getText().toString();
        int i = Integer.parseInt(s);
        if (type == 1) {
            if (i > 1) {
                i--;
                numsTV.setText(i + "");
            }
        } else if (type == 2) {
            i++;
            numsTV.setText(i + "");
        }
        // Stores the count even when minus left it at 1, so one tap is enough to record the part
        // in the map.
        map.put(item.getPartsCode(), i);
    }

}
