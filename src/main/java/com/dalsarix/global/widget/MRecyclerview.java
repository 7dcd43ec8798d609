/*
 * Lets a RecyclerView sit inside a scroll container by measuring it at its full content height, as
 * MGridView does for grids.
 */
package com.dalsarix.global.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that is as tall as all its items, for use inside a ScrollView; the ScrollView
 * does the scrolling.
 */
public class MRecyclerview extends RecyclerView {

    public MRecyclerview(Context context) {
        super(context);
    }

    public MRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is replaced by AT_MOST with the largest size a spec can encode, so only
        // what the layout manager measures for its items bounds the height; the width spec is
        // passed on unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
