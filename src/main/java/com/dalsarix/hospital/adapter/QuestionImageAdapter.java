/*
 * Cells are sized so three fit across the screen width, and each cell loads its string from datas
 * through Glide. The preview path wraps every string as a LocalMedia so PictureSelector can page
 * through the whole list, starting at the tapped one.
 */
package com.dalsarix.hospital.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dalsarix.global.utils.DisplayUtil;
import com.dalsarix.hospital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain grid adapter for question photos. Each cell is a square thumbnail; tapping it hands the
 * photo to the ItemClick listener when one is set, else opens a preview of every photo.
 */
public class QuestionImageAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<String> datas;
    /**
     * Package-visible and may stay null, which selects the preview path.
     */
    ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public QuestionImageAdapter(Context context, List<String> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int gridWith = ScreenUtils.getScreenWidth(mContext);

        // A fresh view is inflated on every call and the recycled convertView is not reused, so
        // each cell starts from the layout's defaults.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_question_img, null, false);

        convertView.setTag(position);

        ImageView imageView = convertView.findViewById(R.id.question_iv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // Side = (screen width - 30dp - 20dp) / 3 in pixels. For example, on a 1080 px screen
        // where those dp values come to 90 and 60 px, each cell is (1080 - 90 - 60) / 3 = 310 px
        // square.
        layoutParams.width = layoutParams.height = (gridWith - DisplayUtil.dip2px(mContext, 30) - DisplayUtil.dip2px(mContext, 20)) / 3;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(datas.get(position)).
                into(imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A screen that set an ItemClick gets the tapped photo's URL.
                if (itemClick != null) {
                    itemClick.itemClick(datas.get(position));
                    return;
                }
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(datas.get(i));
                    selectList.add(media);
                }
                // The cast requires the adapter's context to be an Activity whenever no ItemClick
                // is set.
                PictureSelector.create((Activity) mContext).externalPicturePreview(position, selectList);
            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the string of the tapped photo exactly as it is held in datas.
     */
    public interface ItemClick {
        void itemClick(String path);
    }
}
