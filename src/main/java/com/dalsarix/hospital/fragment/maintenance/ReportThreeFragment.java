/*
 * Shows a maintenance report form for six measured parameters. initViewData fills equipmentLayout
 * with two-column rows built from thirteen fixed equipment labels. It then fills contentLayout
 * with one row per parameter, holding its title, a measured-value text, an error text and two
 * radio buttons labelled from a shared result list. Both layouts are bound by id before initT
 * runs, so initViewData must run after the view is created and before onDestroyView, or addView
 * hits a null layout. Rows are appended on every call and never removed.
 */
package com.dalsarix.hospital.fragment.maintenance;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalsarix.global.fragment.HWBaseFragment;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.model.MaintenanceReport;
import com.dalsarix.hospital.model.MaintencePlanModel;
import com.dalsarix.hospital.model.NameValueModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_report_three)
public class ReportThreeFragment extends HWBaseFragment {

    @ViewById(R.id.layout_content)
    LinearLayout contentLayout;
    @ViewById(R.id.layout_equipment)
    LinearLayout equipmentLayout;

    private MaintenanceModel maintenanceModel;
    private List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean;

    /**
     * Creates ReportThreeFragment_ directly, so no arguments bundle is set, unlike instances from
     * ReportThreeFragment_.builder().
     */
    public static ReportThreeFragment_ newInstance() {
        return new ReportThreeFragment_();
    }

    public void setMaintenanceModel(MaintenanceModel model) {
        this.maintenanceModel = model;
    }

    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    @Override
    public void initData() {
    }


    @Override
    public void initEvent() {
    }

    @Override
    public void initSubView() {

    }

    /**
     * The passed list is kept in the field, while every label and row below comes from fixed
     * values in this method.
     */
    public void initViewData(List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean) {
        this.bytmpList5Bean = bytmpList5Bean;
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());

        List<NameValueModel> items = new ArrayList<>();
        items.add(new NameValueModel("使用科室：", ""));
        items.add(new NameValueModel("联系人：", ""));
        items.add(new NameValueModel("联系电话：", ""));
        items.add(new NameValueModel("设备名称：", ""));
        items.add(new NameValueModel("设备编号：", ""));
        items.add(new NameValueModel("设备生产厂家：", ""));
        items.add(new NameValueModel("设备规格型号：", ""));
        items.add(new NameValueModel("检测依据：", ""));
        items.add(new NameValueModel("检测环境：", ""));
        items.add(new NameValueModel("检测仪器：", ""));
        items.add(new NameValueModel("仪器规格型号：", ""));
        items.add(new NameValueModel("仪器制造商：", ""));
        items.add(new NameValueModel("检测设备类型：", ""));

        // Each even index i builds one row, with item i on the left and item i+1 on the right. For
        // 13 items that is i = 0, 2, ..., 12, so 7 rows. At i = 12 the check 13 <= 12 fails and
        // the right column is hidden.
        for (int i=0; i<items.size(); i++) {
            if (i%2 ==0) {
                LinearLayout part1ItemView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_l_title_r_content, null, false);
                TextView leftTitle = part1ItemView.findViewById(R.id.tv_title_l);
                TextView rightTitle = part1ItemView.findViewById(R.id.tv_title_r);

                leftTitle.setText(items.get(i).name + items.get(i).value);

                if (i+1 <= items.size()-1) {
                    rightTitle.setText(items.get(i+1).name + items.get(i+1).value);
                } else {
                    rightTitle.setVisibility(View.GONE);
                }

                equipmentLayout.addView(part1ItemView);
            }
        }

        // Shared by all six rows. The bind loop reads indexes 0 and 1, so the list needs at least
        // two entries.
        List<String> resultOptions = new ArrayList<>();
        resultOptions.add("合格");
        resultOptions.add("不合格");

        List<MaintenanceReport.Three> items1 = new ArrayList<>();
        items1.add(new MaintenanceReport.Three("潮气量","测量值", "实测误差", resultOptions));
        items1.add(new MaintenanceReport.Three("呼吸频率","测量值", "实测误差", resultOptions));
        items1.add(new MaintenanceReport.Three("呼吸比","测量值", "实测误差", resultOptions));
        items1.add(new MaintenanceReport.Three("输出氧浓度","测量值", "实测误差", resultOptions));
        items1.add(new MaintenanceReport.Three("气道压力","测量值", "实测误差", resultOptions));
        items1.add(new MaintenanceReport.Three("呼气末正压","测量值", "实测误差", resultOptions));

        for (MaintenanceReport.Three item : items1) {
            // Inflated without a parent and then attached through addView, so the root layout
            // attributes of the row are not resolved against contentLayout.
            LinearLayout part1ItemView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_report_three_part1, null, false);
            TextView titleTextView = part1ItemView.findViewById(R.id.tv_title);
            TextView measureTextView = part1ItemView.findViewById(R.id.tv_measure);
            TextView errorTextView = part1ItemView.findViewById(R.id.tv_error);
            RadioButton rb1 = part1ItemView.findViewById(R.id.rb_1);
            RadioButton rb2 = part1ItemView.findViewById(R.id.rb_2);

            titleTextView.setText(item.title);
            measureTextView.setText(item.measureValue);
            errorTextView.setText(item.measureError);
            rb1.setText(item.resultRadioGroup.get(0));
            rb2.setText(item.resultRadioGroup.get(1));

            contentLayout.addView(part1ItemView);
        }

    }

}
