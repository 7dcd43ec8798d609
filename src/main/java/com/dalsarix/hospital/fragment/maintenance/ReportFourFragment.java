/*
 * Builds a report page whose equipment section lists thirteen labelled fields, two per row, from a
 * fixed list. The views it fills are bound by the ReportFourFragment_ subclass after its view is
 * created. So instances should come from newInstance, and initViewData must run only after
 * onViewCreated. The maintenance model setter and the bean list only store what they are given.
 */
package com.dalsarix.hospital.fragment.maintenance;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.global.fragment.HWBaseFragment;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.model.MaintencePlanModel;
import com.dalsarix.hospital.model.NameValueModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_report_four)
public class ReportFourFragment extends HWBaseFragment {
    /**
     * Set by the subclass when the view is created and cleared to null when the view is destroyed.
     */
    @ViewById(R.id.layout_equipment)
    LinearLayout equipmentLayout;

    @ViewById(R.id.layout_content)
    LinearLayout contentLayout;

    private MaintenanceModel maintenanceModel;

    /**
     * Keeps the list last passed to initViewData.
     */
    private List<MaintencePlanModel.BYTMPList5Bean> bytmpList5Bean;

    /**
     * Returns the subclass, because only it binds equipmentLayout and contentLayout; a bare
     * ReportFourFragment would leave them null.
     */
    public static ReportFourFragment_ newInstance() {
        return new ReportFourFragment_();
    }

    public void setMaintenanceModel(MaintenanceModel maintenanceModel) {
        this.maintenanceModel = maintenanceModel;
    }

    /**
     * Called from the subclass's onViewChanged once the layouts are bound; it only delegates to
     * the base class.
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
     * Appends rows without clearing equipmentLayout, so each call adds another full set. It throws
     * if called before the view is bound, since equipmentLayout is dereferenced.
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

        // Only even indices create a row, holding entry i on the left and entry i+1 on the right.
        // For 13 entries that gives 7 rows, the seventh holding index 12 alone.
        for (int i = 0; i < nameValueModels.size(); i++) {
            if (i % 2 == 0) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_l_title_r_content,
                        null, false);
                TextView textViewL = linearLayout.findViewById(R.id.tv_title_l);
                TextView textViewR = linearLayout.findViewById(R.id.tv_title_r);
                textViewL.setText(nameValueModels.get(i).name + nameValueModels.get(i).value);
                // Equivalent to i + 1 < size. It is false only for a final unpaired entry, whose
                // right cell is hidden rather than read out of range.
                if (i + 1 <= nameValueModels.size() - 1) {
                    textViewR.setText(nameValueModels.get(i+1).name + nameValueModels.get(i+1).value);
                } else {
                    textViewR.setVisibility(View.GONE);
                }
                equipmentLayout.addView(linearLayout);
            }
        }
    }

    @Override
    public void initData() {

    }
}
