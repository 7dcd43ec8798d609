/*
 * Displays one asset record as a vertical list of plain values. initData reads the AssetsModel
 * parcelled under the intent extra "assets" and copies 23 of its getter results into a list. The
 * list goes to an AssetsDetailAdapter bound to the RecyclerView that initSubViews gives a vertical
 * LinearLayoutManager.
 */
package com.dalsarix.hospital.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.AssetsDetailAdapter;
import com.dalsarix.hospital.model.AssetsModel;

import java.util.LinkedList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_assets_detail)
public class AssetsDetailActivity extends HWBaseActivity {

    /**
     * Assigned by AssetsDetailActivity_.onViewChanged from R.id.recyclerview before initT runs, so
     * it is non-null once the init steps use it.
     */
    @ViewById(R.id.recyclerview)
    RecyclerView recyclerView;
    private AssetsDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.assets_detail, true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The starting intent must carry an AssetsModel under "assets". Without it the result is
        // null and the first getter call below throws.
        AssetsModel model = getIntent().getParcelableExtra("assets");
        // Each value is placed only by its position, so moving or removing an add shifts every
        // later value to a different row of the adapter.
        LinkedList<String> list = new LinkedList<>();
        list.add(model.getEquCode());
        list.add(model.getEquName());
        list.add(model.getEquType());
        list.add(model.getEquUnit());
        list.add(model.getEquNumber());
        list.add(model.getNumber());
        list.add(model.getDepartmentName());
        list.add(model.getAddress());
        list.add(model.getFinanceClass());
        list.add(model.getEquClassify());
        list.add(model.getIsAnalysis());
        list.add(model.getIsMetering());
        list.add(model.getStartDate());
        list.add(model.getContractPrice());
        list.add(model.getDepreciation());
        list.add(model.getNetValue());
        list.add(model.getEstimateDate());
        list.add(model.getBrandName());
        list.add(model.getCountriesName());
        list.add(model.getOriginName());
        list.add(model.getFactoryName());
        list.add(model.getSupplierName());
        list.add(model.getStatusT());
        // The adapter is built once per initData call and receives the finished list.
        adapter = new AssetsDetailAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {

    }
}
