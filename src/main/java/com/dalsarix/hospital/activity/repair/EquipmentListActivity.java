/*
 * Shows equipment in a two-tab pager. Tab titles come from repair_sliding_tab, and each page is an
 * UnRepairEquFragment_ or RepairedEquFragment_ instance, created on first request and reused
 * afterwards. The header's search icon opens EquipmentSearchActivity_ for a result. A successful
 * search result moves the pager to the first tab and hands the result intent to that tab's
 * fragment. setTotalTV lets a count be shown at the bottom.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalsarix.global.activity.HwSliderBaseActivity;
import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.EquipmentSearchActivity_;
import com.dalsarix.hospital.fragment.repair.RepairedEquFragment_;
import com.dalsarix.hospital.fragment.repair.UnRepairEquFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * class describe: 设备列表页面
 */
@EActivity(R.layout.activity_dispatch_list)
public class EquipmentListActivity extends HwSliderBaseActivity {
    @ViewById(R.id.pager)   ViewPager mPager;
    @ViewById(R.id.tabs)    IndicatorWrapPagerSlider mTabs;
    @ViewById(R.id.tv_total)    TextView totalTV;

    /**
     * Both fragments are created lazily in getFragmentItem and kept, so the pager always gets the
     * same instance for a position.
     */
    private UnRepairEquFragment_ unRepairedFragment;//未报修
    private RepairedEquFragment_ repairedFragment;//已报修


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_department);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }


    @Override
    public void initSubViews() {
        setRightImg(R.mipmap.search_white);
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EquipmentListActivity.this, EquipmentSearchActivity_.class);
                // Request code 10 is the one onActivityResult waits for.
                startActivityForResult(intent, 10);
            }
        });
        initPager(mTabs, mPager);
    }

    public void setTotalTV(int total){
        // For example, a total of 25 displays as "共计：25条".
        totalTV.setText("共计："+total+"条");
    }

    @Override
    public int getStringArrayResId() {
        return R.array.repair_sliding_tab;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public Fragment getFragmentItem(int position) {
        // Any position other than 0 or 1 falls through to the repaired-equipment fragment.
        switch (position) {
            case 0:
                if(unRepairedFragment == null)unRepairedFragment = UnRepairEquFragment_.newInstance();
                return unRepairedFragment;
            case 1:
                if(repairedFragment == null)repairedFragment = RepairedEquFragment_.newInstance();
                return repairedFragment;
        }
        if(repairedFragment == null)repairedFragment = RepairedEquFragment_.newInstance();
        return repairedFragment;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is acted on. The pager moves to the first tab before
        // that tab's fragment gets the result intent.
        if (resultCode == RESULT_OK && requestCode == 10) {
            //跳转到第一页
            mPager.setCurrentItem(0);
            //重新执行搜索请求（只有未报修界面有这个功能）
            unRepairedFragment.searchRequest(data);
        }
    }


}
