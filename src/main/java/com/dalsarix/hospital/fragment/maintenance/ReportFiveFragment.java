/*
 * Builds a report page from fixed lists: initViewData fills the equipment section with two
 * label/value pairs per row, then the content section with one row per fixed check item. The view
 * fields it writes to are bound by the ReportFiveFragment_ subclass once its view exists. So get
 * instances from newInstance, and call initViewData only after onViewCreated. The rows shown come
 * from the literal lists inside initViewData.
 */
package com.dalsarix.hospital.fragment.maintenance;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

@EFragment(R.layout.fragment_report_five)
public class ReportFiveFragment extends HWBaseFragment {

    /**
     * Bound to layout_equipment by the subclass's onViewChanged and set back to null in its
     * onDestroyView, so it holds a view only while one exists.
     */
    @ViewById(R.id.layout_equipment)
    LinearLayout equipmentLayout;

    /**
     * Bound and cleared at the same points as equipmentLayout; it receives one inflated row per
     * check item.
     */
    @ViewById(R.id.layout_content)
    LinearLayout contentLayout;

    private MaintenanceModel maintenanceModel;

    /**
     * Keeps the list last passed to initViewData.
     */
    private List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean;

    /**
     * Returns the subclass because view binding and lifecycle wiring live there; a plain
     * ReportFiveFragment would never have its layout fields bound.
     */
    public static ReportFiveFragment_ newInstance() {
        return new ReportFiveFragment_();
    }

    public void setMaintenanceModel(MaintenanceModel maintenanceModel) {
        this.maintenanceModel = maintenanceModel;
    }

    /**
     * Reached from the subclass's onViewChanged after both layouts are bound; here it only
     * delegates to the base class.
     */
    @Override
    @AfterViews
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Appends rows and never clears either layout, so a second call shows every row twice. It
     * needs bound views because it dereferences equipmentLayout and contentLayout directly.
     */
    public void initViewData(List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean) {
        this.bytmpList5Bean = bytmpList5Bean;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        List<NameValueModel> nameValueModels = new ArrayList<>();
        nameValueModels.add(new NameValueModel("使用科室：", ""));
        nameValueModels.add(new NameValueModel("联系人：", ""));
        nameValueModels.add(new NameValueModel("联系电话：", ""));
        nameValueModels.add(new NameValueModel("设备名称：", ""));
        nameValueModels.add(new NameValueModel("设备编号：", ""));
        nameValueModels.add(new NameValueModel("设备生产厂家：", ""));
        nameValueModels.add(new NameValueModel("设备规格型号：", ""));
        nameValueModels.add(new NameValueModel("检测依据：", ""));
        nameValueModels.add(new NameValueModel("检测环境：", ""));
        nameValueModels.add(new NameValueModel("检测仪器：", ""));
        nameValueModels.add(new NameValueModel("仪器规格型号：", ""));
        nameValueModels.add(new NameValueModel("仪器制造商：", ""));
        nameValueModels.add(new NameValueModel("检测设备类型：", ""));

        // Pairs entries two per row: an even index goes left and the next index goes right. With
        // 13 entries the rows take indices 0-1, 2-3 up to 10-11, and index 12 gets a row of its
        // own.
        for (int i = 0; i < nameValueModels.size(); i++) {
            if (i % 2 == 0) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_l_title_r_content,
                        null, false);
                TextView textViewL = linearLayout.findViewById(R.id.tv_title_l);
                TextView textViewR = linearLayout.findViewById(R.id.tv_title_r);
                textViewL.setText(nameValueModels.get(i).name + nameValueModels.get(i).value);
                // Same test as i + 1 < size. It fails only for the last even index of an
                // odd-length list, which hides the right cell instead of reading past the end.
                if (i + 1 <= nameValueModels.size() - 1) {
                    textViewR.setText(nameValueModels.get(i+1).name + nameValueModels.get(i+1).value);
                } else {
                    textViewR.setVisibility(View.GONE);
                }
                equipmentLayout.addView(linearLayout);
            }
        }

        // Each entry becomes one inflated content row, added in list order.
        List<MaintenanceReport.Five> fiveList = new ArrayList<>();
        fiveList.add(new MaintenanceReport.Five("通用技术要求","外观"));
        fiveList.add(new MaintenanceReport.Five("","功能正常性"));
        fiveList.add(new MaintenanceReport.Five("心率显示部分","心率示值误差（HZ） ±5%+1"));
        fiveList.add(new MaintenanceReport.Five("无创血压部分","静态压力示值准确度（mmHg） ±5"));
        fiveList.add(new MaintenanceReport.Five("血氧饱和度部分","血氧饱和度示值准确度（%） ±4"));

        for (MaintenanceReport.Five five : fiveList) {
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_report_five_part1,
                    null, false);
            TextView mainTv = linearLayout.findViewById(R.id.tv_main);
            // TextUtils.isEmpty treats null and "" alike. An entry without a mainTitle hides
            // tv_main, so that row shows only its title line.
            if (!TextUtils.isEmpty(five.mainTitle)) {
                mainTv.setText(five.mainTitle);
            } else {
                mainTv.setVisibility(View.GONE);
            }

            TextView titleTv = linearLayout.findViewById(R.id.tv_title);
            titleTv.setText(five.leftTitle);

            contentLayout.addView(linearLayout);
        }
    }

    @Override
    public void initData() {

    }
}
