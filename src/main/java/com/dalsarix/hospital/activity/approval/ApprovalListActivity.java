/*
 * Shows pending and completed approvals as two swipeable tabs. The slider base class gets each
 * page from getFragmentItem and the tab titles from the array resource given by
 * getStringArrayResId. initSubViews connects the tab strip and pager through initPager. setTotalTV
 * is public, so callers outside this class can update the count label.
 */
package com.dalsarix.hospital.activity.approval;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalsarix.global.activity.HwSliderBaseActivity;
import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.fragment.approval.ApprovaledFragment_;
import com.dalsarix.hospital.fragment.approval.UnApprovalFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_approval)
public class ApprovalListActivity extends HwSliderBaseActivity {

    @ViewById(R.id.tabs)
    IndicatorWrapPagerSlider mTabs;
    @ViewById(R.id.pager)
    ViewPager mPager;
    @ViewById(R.id.tv_total)
    TextView totalTV;

    private UnApprovalFragment_ unApprovalFragment;
    private ApprovaledFragment_ approvaledFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.my_approval);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // Needs mTabs and mPager already bound, which holds once the subclass has assigned the
        // views.
        initPager(mTabs, mPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void setTotalTV(int total){
        // Writes the given count between fixed label text.
        totalTV.setText("共计：" + total + "条");
    }

    /**
     * Each fragment is created on first request and cached. Any position other than 0 or 1, such
     * as 2, returns the same pending-approvals instance as position 0.
     */
    @Override
    public Fragment getFragmentItem(int position) {
        switch (position){
            case 0:
                if (unApprovalFragment == null) {
                    unApprovalFragment = UnApprovalFragment_.newInstance();
                }
                return unApprovalFragment;
            case 1:
                if (approvaledFragment == null) {
                    approvaledFragment = ApprovaledFragment_.newInstance();
                }
                return approvaledFragment;
            default:
                if (unApprovalFragment == null){
                    unApprovalFragment = UnApprovalFragment_.newInstance();
                }
                return unApprovalFragment;
        }
    }

    @Override
    public int getStringArrayResId() {
        return R.array.approval_sliding_tab;
    }
}
