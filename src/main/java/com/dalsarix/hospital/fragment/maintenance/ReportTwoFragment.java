/*
 * Builds a fixed maintenance-report screen. initViewData fills the equipment-info panel with label
 * pairs, two per row. It then appends a power section and an applied-part section to the content
 * panel, where each row shows a test item, its allowed limits and three result radio buttons. The
 * two LinearLayout containers are bound by ReportTwoFragment_ before initT runs, so initViewData
 * can only work once the view exists. Each call inflates and appends new rows without removing
 * earlier ones, so a second call repeats every section.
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

@EFragment(R.layout.fragment_report_two)
public class ReportTwoFragment extends HWBaseFragment {

    /**
     * Holds the two-column equipment-info rows; ReportTwoFragment_ assigns it when the view is
     * created and sets it back to null when the view is destroyed.
     */
    @ViewById(R.id.layout_equipment)
    LinearLayout equipmentLayout;
    @ViewById(R.id.layout_content)
    LinearLayout contentLayout;

    private MaintenanceModel maintenanceModel;
    private List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean;

    public ReportTwoFragment() {

    }

    public static ReportTwoFragment_ newInstance() {

        return new ReportTwoFragment_();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initSubView() {

    }

    @Override
    public void initEvent() {

    }

    public void setMaintenanceModel(MaintenanceModel maintenanceModel) {
        this.maintenanceModel = maintenanceModel;
    }

    @Override
    @AfterViews
    public void initT() {
        super.initT();
    }

    /**
     * Needs equipmentLayout and contentLayout already bound, so call it after onViewCreated. Each
     * row is inflated with a null parent and only gets its container when addView adds it below.
     */
    public void initViewData(List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean) {
        this.bytmpList5Bean = bytmpList5Bean;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Thirteen label/value pairs; each cell's text is the name with its value appended.
        List<NameValueModel> equipmentInfo = new ArrayList<>();
        equipmentInfo.add(new NameValueModel("使用科室：", ""));
        equipmentInfo.add(new NameValueModel("联系人：", ""));
        equipmentInfo.add(new NameValueModel("联系电话：", ""));
        equipmentInfo.add(new NameValueModel("设备名称：", ""));
        equipmentInfo.add(new NameValueModel("设备编号：", ""));
        equipmentInfo.add(new NameValueModel("设备生产厂家：", ""));
        equipmentInfo.add(new NameValueModel("设备规格型号：", ""));
        equipmentInfo.add(new NameValueModel("检测依据：", ""));
        equipmentInfo.add(new NameValueModel("检测环境：", ""));
        equipmentInfo.add(new NameValueModel("检测仪器：", ""));
        equipmentInfo.add(new NameValueModel("仪器规格型号：", ""));
        equipmentInfo.add(new NameValueModel("仪器制造商：", ""));
        equipmentInfo.add(new NameValueModel("检测设备类型：", ""));

        // Rows are built only on even indexes, with item i on the left and item i+1 on the right.
        // With 13 items, rows start at 0, 2, ..., 12, giving 7 rows, and the last row has no
        // partner.
        for (int i = 0; i < equipmentInfo.size(); i++) {
            if (i % 2 == 0) {
                LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_l_title_r_content, null, false);
                TextView leftTitle = itemLayout.findViewById(R.id.tv_title_l);
                TextView rightTitle = itemLayout.findViewById(R.id.tv_title_r);
                leftTitle.setText(equipmentInfo.get(i).name + equipmentInfo.get(i).value);
                // Same as i + 1 < size; it is false only for the last item of an odd-sized list,
                // whose right cell is then hidden.
                if (i + 1 <= equipmentInfo.size() - 1) {
                    rightTitle.setText(equipmentInfo.get(i + 1).name + equipmentInfo.get(i + 1).value);
                } else {
                    rightTitle.setVisibility(View.GONE);
                }
                equipmentLayout.addView(itemLayout);
            }
        }


        // Header for the first group, added before its rows so it sits above them in
        // contentLayout.
        View view = layoutInflater.inflate(R.layout.title_maintenance, null, false);
        TextView titleTV = view.findViewById(R.id.tv_title);
        titleTV.setText("电源部分");
        contentLayout.addView(view);

        // One list is shared by every row below. Each row reads indexes 0 to 2 for its three radio
        // buttons, so the list must keep at least three entries in this order: pass, fail, not
        // applicable.
        List<String> radioGroupStr = new ArrayList<>();
        radioGroupStr.add("通过");
        radioGroupStr.add("不通过");
        radioGroupStr.add("不适用");

        List<MaintenanceReport.Two> listOne = new ArrayList<>();
        // Three-argument form: one limit text per item, shown in the single value column of
        // layout_report_two_part1.
        listOne.add(new MaintenanceReport.Two("保护接地阻抗（mΩ）", "允许值≤200", radioGroupStr));
        listOne.add(new MaintenanceReport.Two("绝缘阻抗（电源-地）（mΩ）", "允许值≥10", radioGroupStr));
        listOne.add(new MaintenanceReport.Two("对地漏电流（正常状态）（μA）", "允许值≤500", radioGroupStr));
        listOne.add(new MaintenanceReport.Two("外壳漏电流（正常状态）（μA）", "允许值≤100", radioGroupStr));
        listOne.add(new MaintenanceReport.Two("外壳漏电流（地线断开）（μA）", "允许值≤500", radioGroupStr));
        for (MaintenanceReport.Two data : listOne) {
            LinearLayout dataLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_report_two_part1, null, false);
            TextView projectTV = dataLayout.findViewById(R.id.tv_project);
            TextView projectTextTV = dataLayout.findViewById(R.id.tv_value);
            RadioButton radioButton1 = dataLayout.findViewById(R.id.rb_1);
            RadioButton radioButton2 = dataLayout.findViewById(R.id.rb_2);
            RadioButton radioButton3 = dataLayout.findViewById(R.id.rb_3);
            projectTV.setText(data.projectName);
            projectTextTV.setText(data.projectValue);
            radioButton1.setText(data.resultRadioGroup.get(0));
            radioButton2.setText(data.resultRadioGroup.get(1));
            radioButton3.setText(data.resultRadioGroup.get(2));
            contentLayout.addView(dataLayout);
        }


        // Reuses view and titleTV for the second header. A fresh inflate is needed because a view
        // can belong to only one parent.
        view = layoutInflater.inflate(R.layout.title_maintenance, null, false);
        titleTV = view.findViewById(R.id.tv_title);
        titleTV.setText("应用部分");
        contentLayout.addView(view);

        List<MaintenanceReport.Two> listTwo = new ArrayList<>();
        // Four-argument form with two limits, one for B/BF and one for CF parts. They fill the two
        // value columns of layout_report_two_part2.
        listTwo.add(new MaintenanceReport.Two("病人漏电流（交流）（正常状态）（μA）", "≤100（B&BF）", "＜10（CF）", radioGroupStr));
        listTwo.add(new MaintenanceReport.Two("病人漏电流（交流）（断开地线）（μA）", "≤500（B&BF）", "≤50（CF）", radioGroupStr));
        for (MaintenanceReport.Two data : listTwo) {
            LinearLayout dataLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_report_two_part2, null, false);
            TextView projectTV = dataLayout.findViewById(R.id.tv_project);
            TextView projectTextTV1 = dataLayout.findViewById(R.id.tv_value1);
            TextView projectTextTV2 = dataLayout.findViewById(R.id.tv_value2);
            RadioButton radioButton1 = dataLayout.findViewById(R.id.rb_1);
            RadioButton radioButton2 = dataLayout.findViewById(R.id.rb_2);
            RadioButton radioButton3 = dataLayout.findViewById(R.id.rb_3);
            projectTV.setText(data.projectName);
            projectTextTV1.setText(data.projectValue);
            projectTextTV2.setText(data.projectValue2);
            radioButton1.setText(data.resultRadioGroup.get(0));
            radioButton2.setText(data.resultRadioGroup.get(1));
            radioButton3.setText(data.resultRadioGroup.get(2));
            contentLayout.addView(dataLayout);
        }

    }
}
