/*
 * Shows a maintenance report form in two sections. initViewData fills equipmentLayout with
 * two-column rows built from thirteen fixed equipment labels. It then fills contentLayout with
 * four test rows, each with a main title, a power-setting text and three radio buttons labelled
 * from a shared result list. The layouts are bound by id before initT runs, so initViewData must
 * be called after the view is created and before it is destroyed; otherwise equipmentLayout is
 * null and addView throws. Each call appends rows without removing earlier ones, so two calls show
 * every row twice.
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

@EFragment(R.layout.fragment_report_six)
public class ReportSixFragment extends HWBaseFragment {

    @ViewById(R.id.layout_content)
    LinearLayout contentLayout;
    @ViewById(R.id.layout_equipment)
    LinearLayout equipmentLayout;

    private MaintenanceModel maintenanceModel;
    private List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean;

    /**
     * Creates ReportSixFragment_ directly with no arguments bundle set, unlike instances from
     * ReportSixFragment_.builder().
     */
    public static ReportSixFragment_ newInstance() {
        return new ReportSixFragment_();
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

    public void initViewData(List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean) {
        this.bytmpList5Bean = bytmpList5Bean;
        // Uses the host activity as the context, so the fragment must be attached for
        // getActivity() to return one.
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

        // Only even indexes start a row, pairing item i on the left with item i+1 on the right.
        // With 13 items the rows start at 0, 2, ..., 12, giving 7 rows. In the last row i+1 = 13
        // exceeds the last index 12, so the right column is hidden.
        for (int i=0; i<items.size(); i++) {
            if (i%2 ==0) {
                // The row is inflated without a parent, so layout attributes on its root element
                // are not resolved against a container. equipmentLayout's defaults apply when
                // addView attaches it.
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

        List<String> resultOptions = new ArrayList<>();
        resultOptions.add("符合");
        resultOptions.add("不符合");
        resultOptions.add("不适用");

        // All four rows share one resultOptions list. The bind loop reads indexes 0 to 2, so the
        // list must hold at least three options.
        List<MaintenanceReport.Six> items1 = new ArrayList<>();
        items1.add(new MaintenanceReport.Six("电极电切", "设定功率（W） 150（125~187.7）",resultOptions));
        items1.add(new MaintenanceReport.Six("电极电凝", "设定功率（W） 60（50~75）",resultOptions));
        items1.add(new MaintenanceReport.Six("双极电切", "设定功率（W） 25（20.9~31.2）",resultOptions));
        items1.add(new MaintenanceReport.Six("双极电凝", "设定功率（W） 25（20.9~31.2））",resultOptions));

        for (MaintenanceReport.Six item : items1) {
            LinearLayout part1ItemView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_report_six_part1, null, false);
            TextView mainTextView = part1ItemView.findViewById(R.id.tv_main);
            TextView titleTextView = part1ItemView.findViewById(R.id.tv_title);
            RadioButton rb1 = part1ItemView.findViewById(R.id.rb_1);
            RadioButton rb2 = part1ItemView.findViewById(R.id.rb_2);
            RadioButton rb3 = part1ItemView.findViewById(R.id.rb_3);

            mainTextView.setText(item.mainTitle);
            titleTextView.setText(item.title);
            rb1.setText(item.resultRadioGroup.get(0));
            rb2.setText(item.resultRadioGroup.get(1));
            rb3.setText(item.resultRadioGroup.get(2));

            contentLayout.addView(part1ItemView);
        }

    }

}
