/*
 * Supplies fixed tab titles to a FragmentPagerAdapter from a string array resource loaded once in
 * the constructor. The page count is the array's length, and subclasses supply the fragment for
 * each page.
 */
package com.dalsarix.hospital.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalsarix.global.utils.ResUtils;

/**
 * 结合SlidingTabStrip的FragmentPagerAdapter
 */
public abstract class SlidingTabStripPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles;

    /**
     * arrayId must name a string array resource. Its length sets the number of pages, and its
     * entries are the titles in order.
     */
    public SlidingTabStripPagerAdapter(FragmentManager fm, int arrayId) {
        super(fm);
        tabTitles = ResUtils.getStringArray(arrayId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

}
