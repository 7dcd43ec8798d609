/*
 * Shows a single picture under a common header with the picture-preview title, loading it with
 * Glide from the "url" string extra.
 */
package com.dalsarix.hospital.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description:图片预览, the picture of the "url" extra
 **/
@EActivity(R.layout.activity_picture_preview)
public class PicturePreviewActivity extends HWBaseActivity {

    @ViewById(R.id.iv_picture)
    ImageView pictureIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header is requested before super.onCreate runs, so it is in place before the
        // parent's own creation steps.
        addCommonHeader(R.string.picture_preview, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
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
        // If loading fails, R.mipmap.logo is shown in pictureIV instead, so the screen is never
        // left without an image.
        Glide.with(this).load(getIntent().getStringExtra("url")).error(R.mipmap.logo).into(pictureIV);
    }
}
