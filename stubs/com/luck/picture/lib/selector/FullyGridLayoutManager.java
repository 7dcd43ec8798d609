package com.luck.picture.lib.selector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Stand-in for PictureSelector's FullyGridLayoutManager: a grid that measures all its rows, so the
 * picture grid shows whole inside a scrolling screen (GridLayoutManager's auto-measure does that).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
