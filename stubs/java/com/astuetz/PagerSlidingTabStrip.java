package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the forked PagerSlidingTabStrip (com.astuetz; the served 1.0.1 lacks the fork's
 * members). One TextView tab per page title of the ViewPager's adapter, the selected one in the
 * text colour and the others in the unchecked colour; an indicator under the selected title
 * (title width plus the indent width, or the widest title's when all are the same) follows the
 * paging; a tap reports to the OnTabClickEvent and selects the page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickEvent {
        void onTabClick(View tab, int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager pager;
    private OnTabClickEvent onTabClickEvent;
    private int selectedPosition;
    private int currentPosition;
    private float currentPositionOffset;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int indentWidth;
    private boolean sameIndentWidth;
    private int textSize;
    private int textColor = 0xFF666666;
    private int textUnCheckColor = 0xFF666666;
    private boolean shouldExpand;
    private boolean allCaps = true;
    private boolean animationLonger;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (8 * density);
        underlineHeight = (int) (2 * density);
        tabPadding = (int) (24 * density);
        textSize = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        pager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A ViewPager without an adapter fails here with a NullPointerException, where the astuetz
        // library throws an IllegalStateException. Every tab is a TextView, and no icon tabs are
        // made, unlike the library's IconTabProvider support.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickEvent != null) {
                        onTabClickEvent.onTabClick(v, position);
                    }
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    public void setOnTabClickEvent(OnTabClickEvent event) {
        onTabClickEvent = event;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndentWidth(int px) {
        indentWidth = px;
        invalidate();
    }

    public void setIsNeedSameIndentWidth(boolean same) {
        sameIndentWidth = same;
        invalidate();
    }

    public void setAnimationLonger(boolean longer) {
        animationLonger = longer;
    }

    public void setTabPaddingLeftRight(int px) {
        tabPadding = px;
        updateTabStyles();
    }

    public void setTextSize(int px) {
        textSize = px;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setTextUnCheckColor(int color) {
        textUnCheckColor = color;
        updateTabStyles();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setAllCaps(allCaps);
            tab.setTextColor(i == selectedPosition ? textColor : textUnCheckColor);
        }
        invalidate();
    }

    private float textWidth(int position) {
        TextView tab = (TextView) tabsContainer.getChildAt(position);
        return tab.getPaint().measureText(tab.getText().toString());
    }

    /** Left and right edge of the indicator under a tab. */
    private float[] indicatorBounds(int position) {
        float width = textWidth(position);
        if (sameIndentWidth) {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                width = Math.max(width, textWidth(i));
            }
        }
        View tab = tabsContainer.getChildAt(position);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float half = (width + indentWidth) / 2f;
        return new float[]{center - half, center + half};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0 || currentPosition >= count) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        float dividerPadding = 12 * density;
        for (int i = 0; i < count - 1; i++) {
            float x = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, dividerPadding, x + density, height - dividerPadding, paint);
        }
        float[] bounds = indicatorBounds(currentPosition);
        float left = bounds[0];
        float right = bounds[1];
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            float[] next = indicatorBounds(currentPosition + 1);
            float offset = currentPositionOffset;
            if (animationLonger) {
                // The leading edge runs ahead and the trailing edge follows, so mid-way the
                // indicator stretches across both tabs.
                left += (next[0] - left) * Math.max(0f, 2 * offset - 1);
                right += (next[1] - right) * Math.min(1f, 2 * offset);
            } else {
                left += (next[0] - left) * offset;
                right += (next[1] - right) * offset;
            }
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            int margin = position > 0 || offset > 0 ? (int) (52 * density) : 0;
            scrollTo(tab.getLeft() + offset - margin, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }
}
