/*
 * Tab bar for a ViewPager. setViewPager inflates one tab per adapter page from the custom layout,
 * titles it with getPageTitle, and makes a tap on it select that page. It also replaces the
 * pager's page-change listener with an internal one. That listener slides the TabStrip indicator
 * and the scroll position as pages move, marks the selected tab, and forwards every event to the
 * listener given to setOnPageChangeListener. setCustomTabView and setDistributeEvenly are read
 * only while tabs are built, so they must be called before setViewPager.
 */
package com.teldavo.easycar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（标题取自adapter的getPageTitle），点标签切换页面，
 * 选中的标签处于selected状态，下面画一条指示线
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds the tab views and draws the indicator under them.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private boolean distributeEvenly;
    /**
     * Set only through setCustomTabView; populateTabStrip inflates this layout for every tab.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when the tabs are narrower than the view, which
        // the equal weights of distributeEvenly need.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** 标签平均分布 */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** 标签用的布局和其中显示标题的TextView */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /** 页面变化的监听，可在setViewPager之前设置，由这里转发 */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first means a repeat call rebuilds the tabs instead of adding more after the
        // old ones.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        // Setting a listener on the pager replaces any listener already there, which is why
        // outside listeners are kept here and called from the internal one.
        viewPager.setOnPageChangeListener(new InternalViewPagerListener());
        populateTabStrip();
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            TextView tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            if (distributeEvenly) {
                // The tab was inflated with tabStrip as its parent but not attached, so its params
                // are LinearLayout params and the cast holds.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 shares the strip's width equally among all tabs.
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            tabTitleView.setText(adapter.getPageTitle(i));
            // A final copy so each click listener captures its own page index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
        // Places the indicator under the current page before any scrolling happens.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: a tab with left edge 200 and width 100, halfway through a swipe (offset
            // 0.5), scrolls the view to x 250.
            int targetScrollX = selectedChild.getLeft() + (int) (positionOffset * selectedChild.getWidth());
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Pages that have no tab, as when the adapter gained pages after the tabs were built,
            // are not drawn, but the event is still forwarded.
            if (position < tabStrip.getChildCount()) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                scrollToTab(position, positionOffset);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            // Offset 0 puts the indicator exactly under the selected tab.
            tabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0f);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** 放标签的条，在选中的标签下画指示线 */
    private static class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint();
        private final int indicatorThickness;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this the indicator would never be
            // drawn.
            setWillNotDraw(false);
            indicatorPaint.setColor(0xFF2A8CE0);
            // A thickness of 3 dp, converted to pixels.
            indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws nothing when there are no tabs or the stored position is past the last tab.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            // Blends the edges toward the next tab as the swipe goes on. Example: tab 0 to 100,
            // next tab 100 to 250, offset 0.4: left = 0.4*100 + 0.6*0 = 40, right = 0.4*250 +
            // 0.6*100 = 160.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // Fills a band of indicatorThickness pixels along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
        }
    }
}
