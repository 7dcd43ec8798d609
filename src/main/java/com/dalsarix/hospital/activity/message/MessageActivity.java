/*
 * Shows a titled screen where a sliding tab strip drives a view pager over three blank fragments.
 * The header is added in onCreate, and initSubViews builds the fragment list and hands it, with
 * three tab titles, to the tab layout; initEvent and initData do nothing here.
 */
package com.dalsarix.hospital.activity.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message)
public class MessageActivity extends HWBaseActivity {

    @ViewById(R.id.viewpager)
    ViewPager mViewPager;

    @ViewById(R.id.tablayout)
    SlidingTabLayout tabLayout;

    /**
     * Built fresh by each initSubViews call; entry i is the page shown under the i-th title passed
     * to the tab layout, so the list and the titles array pair by index.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.message);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();

    }

    @Override
    public void initSubViews() {
        mFragments = new ArrayList<>();
        mFragments.add(new Fragment());
        mFragments.add(new Fragment());
        mFragments.add(new Fragment());
        tabLayout.setViewPager(mViewPager, new String[]{"未支付账单", "支付中账单", "历史账单"},
                this, mFragments);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
}
