/*
 * Hosts a three-page ViewPager of repair-list fragments under a tab indicator, plus a label for a
 * total count. initData builds an adapter whose getItem delegates to currentFragment. That method
 * creates each page fragment once and caches it in a field. Because the adapter and
 * onHiddenChanged share those cached instances, showing this fragment again refreshes whichever
 * page is on screen.
 */
package com.dalsarix.hospital.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalsarix.global.fragment.HWBaseFragment;
import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.SlidingTabStripPagerAdapter;
import com.dalsarix.hospital.fragment.repair.NewRepairFragment_;
import com.dalsarix.hospital.fragment.repair.RepairedFragment_;
import com.dalsarix.hospital.fragment.repair.RepairingFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_message)
public class MessageFragment extends HWBaseFragment {


    /**
     * These view fields are filled by id only after the view exists, so they are null before that
     * and again after the view is destroyed.
     */
    @ViewById(R.id.tabs)
    IndicatorWrapPagerSlider mTabs;
    @ViewById(R.id.pager)
    ViewPager mPager;
    @ViewById(R.id.tv_total)
    TextView totalTV;

    /**
     * Page fragments start null and are created the first time the adapter asks for their
     * position; onHiddenChanged skips any that are still null.
     */
    private NewRepairFragment_ unRepairFragment;
    private RepairingFragment_ repairingFragment;
    private RepairedFragment_ repairedFragment;

    private SlidingTabStripPagerAdapter pagerAdapter;
    /**
     * Gap between pages in pixels; initData sets it before initPager reads it.
     */
    private int pageMargin;

    /**
     * Returns the MessageFragment_ subclass, which is the one that binds the view fields; a plain
     * MessageFragment would keep them null.
     */
    public static MessageFragment_ newInstance() {
        MessageFragment_ fragment = new MessageFragment_();
        return fragment;
    }

    @Override
    @AfterViews
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {

    }

    /**
     * A total of -1 is shown as 0, so setTotalTV(-1) displays "共计：0条" and setTotalTV(12) displays
     * "共计：12条".
     */
    public void setTotalTV(int total) {
        if (total == -1) {
            total = 0;
        }
        totalTV.setText("共计：" + total + "条");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the page currently shown is refreshed: item 0 is unRepairFragment, 1 is
        // repairingFragment, 2 is repairedFragment.
        if (!hidden) {//显示并刷新数据
            if (repairedFragment != null && mPager.getCurrentItem() == 2) {
                repairedFragment.refresh();
            }
            if (unRepairFragment != null && mPager.getCurrentItem() == 0) {
                unRepairFragment.refresh();
            }
            if (repairingFragment != null && mPager.getCurrentItem() == 1) {
                repairingFragment.refresh();
            }
        }
    }

    @Override
    public void initData() {
        //设置页面间距
        pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        //设置数据
        pagerAdapter = new SlidingTabStripPagerAdapter(getChildFragmentManager(), R.array.message_sliding_tab) {
            @Override
            public Fragment getItem(int position) {
                return currentFragment(position);
            }
        };
        initPager(mTabs, mPager);
    }

    /**
     * The pager gets its adapter and margin before the indicator is attached to it.
     */
    protected void initPager(IndicatorWrapPagerSlider indicator, ViewPager pager) {
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(pageMargin);

        indicator.setViewPager(pager);
    }

    /**
     * Maps a position to its cached fragment and creates it on first request. Any position other
     * than 1 or 2 falls back to the position-0 fragment; for example, position 3 returns
     * unRepairFragment.
     */
    private Fragment currentFragment(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                if (unRepairFragment == null) {
                    unRepairFragment = NewRepairFragment_.newInstance();
                }
                fragment = unRepairFragment;
                break;
            case 1:
                if (repairingFragment == null) {
                    repairingFragment = RepairingFragment_.newInstance();
                }
                fragment = repairingFragment;
                break;
            case 2:
                if (repairedFragment == null) {
                    repairedFragment = RepairedFragment_.newInstance();
                }
                fragment = repairedFragment;
                break;
            default:
                if (unRepairFragment == null) {
                    unRepairFragment = NewRepairFragment_.newInstance();
                }
                fragment = unRepairFragment;
                break;
        }
        return fragment;
    }

    @Override
    public void initEvent() {

    }
}
