/*
 * Base screen that subclasses extend by supplying a layout id plus initViews and initData.
 * onCreate inflates and sets the layout, binds views with ButterKnife, calls initViews, sets up
 * swipe-to-close on KitKat and later, and then calls initData, so views are bound before either
 * hook runs. A global layout listener on the content view runs the soft keyboard check once a
 * posted runnable has fired. onDestroy unbinds the views, tears down swipe-back and removes the
 * listener. A flag written in onSaveInstanceState tells a recreated instance that it came back
 * from saved state.
 */
package com.velnelia.opalyer.business.friendly.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.StatusBarUtil;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;

public abstract class BaseActivity extends BaseAppCpmpatActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private Unbinder unbinder;
    private View contentView;

    /**
     * Holds 1 when onCreate received state written by onSaveInstanceState, otherwise 0.
     */
    protected int resumeFlag;
    public final String backResumeKey = "is_back_resume";

    private boolean statusBarDark = true;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    /**
     * Turns true only when the runnable posted to the content view runs, so layout passes before
     * that skip the keyboard check.
     */
    private boolean layoutReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            resumeFlag = savedInstanceState.getInt(backResumeKey, 0);
        }
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                layoutReady = true;
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Status bar setup happens here, before initViews. A subclass that calls setStatusBarDark
        // inside initViews or initData must call applyStatusBarColor again for the change to show.
        applyStatusBarColor();
        setStatusColorFont(ResourceUtil.getColor(R.color.transparent));
        // Binding needs the content view already set, and it must come before initViews so the
        // hooks see bound fields.
        unbinder = ButterKnife.bind(this);
        this.initViews();
        // SwipeBackHelper's onCreate, onPostCreate and onDestroy calls share this same API check
        // so they stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SwipeBackHelper.onCreate(this);
            // A drag that starts within 1dp or 3% of the screen edge begins the swipe, and
            // releasing it past 80% closes the page. The scrim is transparent and the previous
            // page does not move along with the drag.
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeEdge(ResourceUtil.dpToPx(1.0f, this))
                    .setSwipeEdgePercent(0.03f)
                    .setSwipeSensitivity(0.8f)
                    .setScrimColor(Color.TRANSPARENT)
                    .setClosePercent(0.8f)
                    .setSwipeRelateEnable(false)
                    .setSwipeRelateOffset(500)
                    .addListener(new SwipeListener() {
                        @Override
                        public void onScroll(float percent, int px) {

                        }

                        @Override
                        public void onEdgeTouch() {

                        }

                        @Override
                        public void onScrollToClose() {
                        }
                    });
        }
        this.initData();
    }


    @Override
    public void onGlobalLayout() {
        if (layoutReady) {
            isKeyboardVisible();
        }
    }

    // 可见区域底部低于根视图高度时视为软键盘弹出
    protected boolean isKeyboardVisible() {
        boolean result = false;
        try {
            if (contentView != null) {
                Rect localRect = new Rect();
                contentView.getWindowVisibleDisplayFrame(localRect);
                int i = localRect.bottom;
                int navBarHeight = 0;
                // Looks up the framework navigation bar dimension. If that resource is missing the
                // height stays 0, so any gap at all counts as an open keyboard.
                int navBarResId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (navBarResId > 0) {
                    navBarHeight = getResources().getDimensionPixelSize(navBarResId);
                }
                // A gap larger than the navigation bar height counts as open. For example, a root
                // height of 1920 with a visible bottom of 1200 leaves 720, so the result is true.
                // An exception yields false.
                if (contentView.getRootView().getHeight() - i > navBarHeight) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes 1, so the next onCreate that receives this state sets resumeFlag to 1.
        outState.putInt(backResumeKey, 1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    protected void applyStatusBarColor() {
        int color = ContextCompat.getColor(this, R.color.transparent);
        StatusBarUtil.setColor(this, color, statusBarDark);
    }

    /**
     * Only stores the flag; applyStatusBarColor reads it, and onCreate has already called that
     * once.
     */
    public void setStatusBarDark(boolean statusBarDark) {
        this.statusBarDark = statusBarDark;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SwipeBackHelper.onDestroy(this);
        }
        // removeOnGlobalLayoutListener exists only from API 16, hence the version check.
        if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
