/*
 * Shows the stored user name and two rows that open the settings and about screens. The
 * MeFragment_ subclass fills the view fields before initT runs.
 */
package com.dalsarix.hospital.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWBaseFragment;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.me.AboutUsActivity_;
import com.dalsarix.hospital.activity.me.SettingActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_me)
public class MeFragment extends HWBaseFragment implements View.OnClickListener {

    //用户名
    @ViewById(R.id.tv_username)
    TextView userName;
    //设置
    @ViewById(R.id.layout_setting)
    View settingView;
    //关于我们
    @ViewById(R.id.layout_about)
    View aboutView;


    /**
     * Returns MeFragment_ since only that subclass binds the views.
     */
    public static MeFragment_ newInstance() {
        MeFragment_ fragment = new MeFragment_();
        return fragment;
    }

    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {
        // Reads the name from HWSaveData; userName must already be bound, which MeFragment_ does
        // before initT.
        userName.setText(HWSaveData.getUserName());
    }

    @Override
    public void initEvent() {
        settingView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
    }

    /**
     * Left empty: the screen needs no data beyond the stored user name.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen; any other id does nothing.
        switch (v.getId()) {
            case R.id.layout_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity_.class);
                startActivity(settingIntent);
                break;
            case R.id.layout_about:
                Intent aboutIntent = new Intent(getActivity(), AboutUsActivity_.class);
                startActivity(aboutIntent);
                break;
            default:
                break;
        }
    }
}
