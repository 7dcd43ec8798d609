/*
 * Builds a tabbed pager screen: initPager puts an adapter on the pager, with its titles from
 * getStringArrayResId and its pages from getFragmentItem, then hands the pager to the tab strip.
 */
package com.dalsarix.global.activity;

import android.support.annotation.ArrayRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dalsarix.global.widget.slider.IndicatorWrapPagerSlider;
import com.dalsarix.hospital.adapter.SlidingTabStripPagerAdapter;

/**
 * Tabs over a ViewPager of fragments. Subclasses give the tab titles' array and the fragment of
 * each position, and call initPager from initSubViews once the views are bound.
 */
public abstract class HwSliderBaseActivity extends HWBaseActivity {

    /**
     * Fragment at position; the title array's length fixes how many positions there are.
     */
    public abstract Fragment getFragmentItem(int position);

    /**
     * The string-array whose entries become the tab titles.
     */
    @ArrayRes
    public abstract int getStringArrayResId();

    protected void initPager(IndicatorWrapPagerSlider indicator, ViewPager pager) {
        // The anonymous adapter only supplies getItem; the titles and the page count come from the
        // array id given to SlidingTabStripPagerAdapter.
        SlidingTabStripPagerAdapter pagerAdapter = new SlidingTabStripPagerAdapter(
                getSupportFragmentManager(), getStringArrayResId()) {
            @Override
            public Fragment getItem(int position) {
                return getFragmentItem(position);
            }
        };
        pager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the strip reads the adapter's count and titles to build
        // its tabs.
        indicator.setViewPager(pager);
    }
}
