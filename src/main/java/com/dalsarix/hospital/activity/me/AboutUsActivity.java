/*
 * Screen showing the app's version plus a logo, name and phone number fetched from the server.
 * initSubViews fills the version from the package manager, initData starts the request behind a
 * loading indicator, and the data callback fills and reveals the three remote views when it
 * receives an AboutModel.
 */
package com.dalsarix.hospital.activity.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.http.ConfigRequest;
import com.dalsarix.hospital.model.AboutModel;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description:关于我们界面
 **/
@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends HWBaseActivity {

    @ViewById(R.id.iv_logo)
    ImageView logoIV;
    @ViewById(R.id.tv_company)
    TextView companyTV;
    @ViewById(R.id.tv_hotline)
    TextView hotLineTV;
    @ViewById(R.id.tv_version)
    TextView versionTV;

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The header is added before super.onCreate, so it is in place before the base class's own
        // creation steps run.
        addCommonHeader(R.string.about_us, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        //设置版本号
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionText = packageInfo.versionName;
            // The version name gets a V prefix, e.g. versionName 2.1.0 shows V2.1.0; if the
            // package lookup fails, the label keeps its layout text.
            versionTV.setText("V"+versionText);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>(0);
        // Request id 0 with an empty parameter map; the reply arrives in one of the two onRespone
        // overloads below.
        ConfigRequest.instance().aboutUs(0, paramsMap, this, this);
    }

    @Override
    public void onRespone(String message, int code) {
        super.onRespone(message, code);
    }

    @Override
    public void onRespone(int requestId, String message, Object dataObj) {
        super.onRespone(requestId, message, dataObj);
        // instanceof is false for null, so a null or differently typed payload leaves the views
        // untouched; the inner null check is always true here.
        if(dataObj!=null && dataObj instanceof AboutModel){
            AboutModel aboutModel = (AboutModel) dataObj;
            if(aboutModel!=null){
                // Glide shows the bundled logo if the remote image fails to load.
                Glide.with(this).load(aboutModel.getMyLogo()).error(R.mipmap.logo).into(logoIV);
                companyTV.setText(aboutModel.getMyName());
                hotLineTV.setText(aboutModel.getMyPhone());
                // Views are made visible only here, so until a matching reply arrives they keep
                // the visibility the layout gives them.
                logoIV.setVisibility(View.VISIBLE);
                companyTV.setVisibility(View.VISIBLE);
                hotLineTV.setVisibility(View.VISIBLE);
            }
        }
    }
}
