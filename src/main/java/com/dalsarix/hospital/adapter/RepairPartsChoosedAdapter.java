/*
 * Shows the parts already chosen for a repair, with a line total for each, and can let the user
 * remove entries. showDel decides whether each bound row shows a delete icon. A delete removes the
 * entry from the backing list, refreshes the whole list, and then notifies the registered
 * OnDeleteClickListener.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.PartsModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class RepairPartsChoosedAdapter extends BaseQuickAdapter<PartsModel, BaseViewHolder> {
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * True by default. Callers turn it off through setShowDel when they want a read-only list.
     */
    private boolean showDel = true;
    private Map<String, Integer> map;

    public RepairPartsChoosedAdapter(@Nullable List<PartsModel> data) {
        super(R.layout.item_repair_parts_choosed, data);

    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setMap(Map<String, Integer> map) {
        this.map = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PartsModel item) {

        ((TextView) helper.getView(R.id.tv_parts_name)).setText(item.getPartsName());
        // An empty or null size falls back to the part's specification, so one row layout serves
        // models that fill either field.
        String size = item.getSize();
        if (TextUtils.isEmpty(size)) {
            size = item.getSpecification();
        }
        ((TextView) helper.getView(R.id.tv_spec)).setText("规格：" + size);
        ((TextView) helper.getView(R.id.tv_unit)).setText("单位：" + item.getUnit());
        ((TextView) helper.getView(R.id.tv_nums)).setText("数量：" + item.getNums());
        // The total is price × quantity computed in BigDecimal and only then turned into a double
        // for display. A price of "12.5" with quantity 3 shows ￥37.5. When the price is empty,
        // tv_money is not set here.
        String price = item.getPrice();
        if (!TextUtils.isEmpty(price)) {
            BigDecimal bigPrice = new BigDecimal(price);
            BigDecimal bigNums = new BigDecimal(item.getNums());
            bigPrice = bigPrice.multiply(bigNums);
            double total = bigPrice.doubleValue();
            ((TextView) helper.getView(R.id.tv_money)).setText("￥" + total);
        }

        if (showDel) {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound, so the
                    // tap removes the entry the row shows at that moment. The list is refreshed
                    // before the listener runs, so the listener sees the list after the removal.
                    mData.remove(helper.getPosition());
                    notifyDataSetChanged();
                    onDeleteClickListener.deleteClick();
                }
            });
        }
    }

    public interface OnDeleteClickListener {
        void deleteClick();
    }


}
