/*
 * Binds AssetsModel rows like the plain repair list, but with one configurable action button whose
 * text, set through setButtonStr, also chooses where a tap goes. A tap copies the asset into a new
 * EquipmentModel and picks the target activity from the button text. It then starts that activity
 * for a result through mActivity, or plainly through the adapter's context.
 */
package com.dalsarix.hospital.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.AssetsImgUploadActivity_;
import com.dalsarix.hospital.activity.assets.AssetsScrapActivity_;
import com.dalsarix.hospital.activity.assets.AssetsTransferActivity_;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.model.EquipmentModel;

import java.util.List;

public class RepairAssetsImageAdapter extends BaseQuickAdapter<AssetsModel, BaseViewHolder> {
    /**
     * When set, launches go through this activity with request code 10 so its onActivityResult
     * sees the outcome. When left null, the adapter's context starts them and no result comes
     * back.
     */
    public Activity mActivity;
    public RepairAssetsImageAdapter(@Nullable List<AssetsModel> data) {
        super(R.layout.item_repair_equipment_img, data);
    }

    /**
     * Serves as both the button label and the routing key. It must be set before rows bind and
     * must match one of the four cases in the click switch for a target to be chosen.
     */
    private String buttonStr;

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final AssetsModel item) {

        ((TextView) helper.getView(R.id.tv_equipment)).setText(item.getEquName());
        ((TextView) helper.getView(R.id.tv_order)).setText("资产编号：" + item.getEquCode());
        String equType = item.getEquType() == null ? "" : item.getEquType();
        ((TextView) helper.getView(R.id.tv_repair_order)).setText("设备型号：" + equType);
        ((TextView) helper.getView(R.id.tv_depart)).setText("使用科室：" + item.getDepartmentName());
        ((TextView) helper.getView(R.id.tv_begin_date)).setText("启用日期：" + item.getStartDate());

        if (!TextUtils.isEmpty(item.getStatusT())){
            helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_state)).setText("使用状态：" + item.getStatusT());
        } else {
            // Hidden otherwise, so a reused row drops the status of the asset it showed before.
            helper.getView(R.id.tv_state).setVisibility(View.GONE);
        }


        TextView tv_repair_apply = helper.getView(R.id.tv_repair_apply);
        tv_repair_apply.setVisibility(View.VISIBLE);
        // A null or empty value keeps the layout's own button text.
        if (!TextUtils.isEmpty(buttonStr))
            tv_repair_apply.setText(buttonStr);
        tv_repair_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies nine fields, including KSFZR, director name and estimate date, which
                // RepairAssetsAdapter does not copy.
                EquipmentModel equipment = new EquipmentModel();
                equipment.setEquCode(item.getEquCode());
                equipment.setEquName(item.getEquName());
                equipment.setEquNumber(item.getEquNumber());
                equipment.setEquType(item.getEquType());
                equipment.setKSFZR(item.getKSFZR());
                equipment.setDirectorName(item.getDirectorName());
                equipment.setEstimateDate(item.getEstimateDate());
                equipment.setDepartmentId(item.getDepartmentId());
                equipment.setDepartmentName(item.getDepartmentName());
                Intent intent = new Intent();
                // The two labels that open AssetsImgUploadActivity_ differ only by the "type"
                // extra, 0 for preview and 1 for upload. The transfer and scrap labels open their
                // own screens with no type extra.
                switch (buttonStr){
                    case "预览":
                        intent.putExtra("type",0);
                        intent.setClass(mContext, AssetsImgUploadActivity_.class);
                        break;
                    case "上传":
                        intent.putExtra("type",1);
                        intent.setClass(mContext, AssetsImgUploadActivity_.class);
                        break;
                    case "申请转科":
                        intent.setClass(mContext, AssetsTransferActivity_.class);
                        break;
                    case "申请报废":
                        intent.setClass(mContext, AssetsScrapActivity_.class);
                        break;
                }

                // The extra is added after the switch, so every target receives the same
                // EquipmentModel under "equipment".
                intent.putExtra("equipment",equipment);
                if (mActivity != null)
                    mActivity.startActivityForResult(intent,10);
                else
                    mContext.startActivity(intent);
            }
        });
    }
}
