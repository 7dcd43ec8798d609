/*
 * Tab strip for a ViewPager. setViewPager builds one equal-width TextView per page in a horizontal
 * LinearLayout and listens to the pager. Scrolling updates currentPosition and currentOffset and
 * redraws, so dispatchDraw slides the line between tabs. Selecting a page recolours the tabs and
 * scrolls the strip to centre the chosen one. A tab tap only sets the pager's page, so the pager
 * alone decides the current page.
 */
package com.dalsarix.global.widget.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.global.utils.DisplayUtil;

/**
 * A horizontal strip of the ViewPager's page titles with a line under the selected one. Tabs share
 * the width equally. Tapping a tab shows its page.
 */
public class IndicatorWrapPagerSlider extends HorizontalScrollView {

    /**
     * ARGB colours: the selected tab's text and the line share the first, and the other tabs use
     * the second.
     */
    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * The page the line starts from, and how far it has moved toward the next page, from 0 to 1.
     */
    private int currentPosition;
    private float currentOffset;

    public IndicatorWrapPagerSlider(Context context) {
        this(context, null);
    }

    public IndicatorWrapPagerSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorWrapPagerSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least the strip's width, so the weighted tabs share the
        // whole width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = DisplayUtil.dip2px(context, 2);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Builds one tab per page from the adapter's titles; call after the pager has its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clears the tabs from any earlier call, then rebuilds them from the adapter, which must
        // already be set.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = DisplayUtil.dip2px(getContext(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the pager's current page without waiting for a page change.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(i == position);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits in the centre: a tab at left 720 with width 360 in a 1080
            // strip gives 720 - 360 = 360, and HorizontalScrollView clamps that to its scroll
            // range. A position with no tab skips the scroll.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    /**
     * The line spans the selected tab inside its padding and slides toward the next tab while
     * paging.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children, so it sits on top of them, and in content
        // coordinates, so it scrolls with the tabs.
        super.dispatchDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft() + tab.getPaddingLeft();
        float right = tab.getRight() - tab.getPaddingRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0) {
            // Moves both ends toward the next tab: with the current tab's line at 33..327, the
            // next tab's at 393..687 and an offset of 0.5, the line is drawn at 213..507.
            left += currentOffset * (next.getLeft() + next.getPaddingLeft() - left);
            right += currentOffset * (next.getRight() - next.getPaddingRight() - right);
        }
        // Tab positions are relative to the container, so the container's left edge is added.
        float offset = tabsContainer.getLeft();
        canvas.drawRect(offset + left, getHeight() - indicatorHeight, offset + right, getHeight(), indicatorPaint);
    }
}
