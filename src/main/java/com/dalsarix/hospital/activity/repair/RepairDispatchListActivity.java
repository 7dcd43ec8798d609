/*
 * Tabbed list screen for repair dispatch. initSubViews hands the tab strip and the ViewPager to
 * the base initPager, the tab titles come from R.array.dispatch_sliding_tab, and getFragmentItem
 * supplies the page for each position. Each of the two page fragments is created on first request
 * and then reused from its field.
 */
package com.dalsarix.hospital.activity.repair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalsarix.global.activity.HwSliderBaseActivity;
import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.fragment.repair.RepairDispatchFragment_;
import com.dalsarix.hospital.fragment.repair.RepairUnDispatchFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dispatch_list)
public class RepairDispatchListActivity extends HwSliderBaseActivity{

    @ViewById(R.id.tabs)
    IndicatorWrapPagerSlider mTabs;

    @ViewById(R.id.pager)
    ViewPager mPager;

    @ViewById(R.id.tv_total)
    TextView totalTV;

    private RepairDispatchFragment_ dispatchFragment;
    private RepairUnDispatchFragment_ unDispatchFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_dispatch);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        initPager(mTabs,mPager);
    }

    /**
     * For example, a total of 12 sets the text to "共计：12条".
     */
    public void setTotalTV(int total){
        totalTV.setText("共计："+total+"条");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getStringArrayResId() {
        return R.array.dispatch_sliding_tab;
    }

    @Override
    public Fragment getFragmentItem(int position) {
         // Position 0 is the undispatched list. Position 1 and every other position share the
         // single dispatched fragment instance, so an out-of-range position never creates a third
         // fragment.
         switch (position){
             case 0:
                 if(unDispatchFragment == null)
                     unDispatchFragment = RepairUnDispatchFragment_.newInstance();
                 return unDispatchFragment;
             case 1:
                 if(dispatchFragment == null)
                     dispatchFragment = RepairDispatchFragment_.newInstance();
                 return dispatchFragment;
             default:
                 if(dispatchFragment == null)
                     dispatchFragment = RepairDispatchFragment_.newInstance();
                 return dispatchFragment;
         }
    }
}
