/*
 * Screen that reuses the repair problem layout and header title but does nothing else: its setup
 * hooks are empty, so it shows the header and an empty list with no data or events.
 */
package com.dalsarix.hospital.activity.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairProblemAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_problem)
public class FaultTypeActivity extends HWBaseActivity {
    @ViewById(R.id.search_recyclerview)
    RecyclerView recyclerView;
    private RepairProblemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.search_repair_problem);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();

    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {


    }

    @Override
    public void initData() {

    }
}
