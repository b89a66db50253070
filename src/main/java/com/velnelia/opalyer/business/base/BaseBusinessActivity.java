/*
 * Common shell for business screens. It sets a shared layout holding a toolbar with a centred
 * title view and a content container that subclasses inflate into. The back button sets
 * backResultCode unless a subclass has already set resultSet, then finishes with any transition.
 * On API 19 and later, swipe-to-close is wired through the helper's onCreate, onPostCreate and
 * onDestroy calls. A global-layout listener runs the keyboard check only once the root view's
 * first posted runnable has run.
 */
package com.velnelia.opalyer.business.base;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;

import java.util.HashMap;
import java.util.Map;

public class BaseBusinessActivity extends BaseAppCpmpatActivity implements ViewTreeObserver.OnGlobalLayoutListener {
   private String tag = "BaseBusinessActivity";
   protected Toolbar toolbar;
   protected TextView titleView;
   protected View titleLine;
   private View rootView;
   protected TextView leftTitle;
   protected TextView rightTitle;
   protected RelativeLayout contentLayout;
   /**
    * Result sent on back-button press; defaults to 0 (RESULT_CANCELED).
    */
   protected int backResultCode = 0;
   /**
    * Set to true by a subclass that has already called setResult, so the back button leaves that
    * result alone.
    */
   public boolean resultSet = false;
   /**
    * Becomes true in the runnable posted below; until then onGlobalLayout skips the keyboard
    * check.
    */
   private boolean layoutReady;

   public void setBackResultCode(int result) {
      this.backResultCode = result;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(Build.VERSION.SDK_INT >= 21) {
         // The window feature must be requested before setContentView below, as the framework
         // requires.
         this.getWindow().requestFeature(12);
         this.getWindow().setExitTransition(new Slide());
      }

      this.rootView = LayoutInflater.from(this).inflate(R.layout.business_comment_layout, null);
      this.setContentView(this.rootView);
      this.rootView.post(new Runnable() {
         @Override
         public void run() {
            BaseBusinessActivity.this.layoutReady = true;
         }
      });
      this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      this.leftTitle = (TextView)this.findViewById(R.id.title_head_left);
      this.leftTitle.setVisibility(8);
      this.rightTitle = (TextView)this.findViewById(R.id.title_head_right);
      this.rightTitle.setVisibility(8);
      this.contentLayout = (RelativeLayout)this.findViewById(R.id.fill_Layout);
      this.contentLayout.setVisibility(0);
      this.setStatusBarColor(this.getResources().getColor(R.color.white));
      // Must run before any subclass calls setTitle, because it assigns titleView.
      this.initToolbar();
      if(Build.VERSION.SDK_INT >= 19) {
         SwipeBackHelper.onCreate(this);
         // Swiping closes the page only from a narrow left edge, with no scrim or linked movement
         // of the page below; the listener callbacks do nothing.
         SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdge(ResourceUtil.dpToPx(1.0F, this)).setSwipeEdgePercent(0.03F).setSwipeSensitivity(0.8F).setScrimColor(0).setClosePercent(0.8F).setSwipeRelateEnable(false).setSwipeRelateOffset(500).addListener(new SwipeListener() {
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

   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      if(Build.VERSION.SDK_INT >= 19) {
         SwipeBackHelper.onPostCreate(this);
      }

   }

   @Override
   protected void findview() {
   }

   public void setLayout(View v) {
      this.contentLayout.addView(v);
   }

   @Override
   protected void init() {
   }

   @Override
   public void setTitle(CharSequence title) {
      // titleView is set in onCreate, so this must not be called before super.onCreate.
      this.titleView.setText(title);
      super.setTitle(title);
   }

   public void setTitleWidth(int dipWidth) {
      // Width is converted from dp to px; -2 is WRAP_CONTENT for the height and gravity 17 is
      // CENTER.
      Toolbar.LayoutParams params = new Toolbar.LayoutParams(DensityUtil.dip2px(this, dipWidth), -2);
      params.gravity = 17;
      this.titleView.setLayoutParams(params);
   }

   private void initToolbar() {
      this.toolbar = (Toolbar)this.findViewById(R.id.title_head_comment_layout);
      this.titleView = (TextView)this.findViewById(R.id.title_head_comment_title);
      this.titleLine = this.findViewById(R.id.view_line_main);
      // The built-in title is blanked so only the custom titleView shows text.
      this.toolbar.setTitle("");
      this.setSupportActionBar(this.toolbar);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.toolbar.setNavigationIcon(R.mipmap.back_grey);
      Map<String, String> param = new HashMap<>();
      param.put("$element_content", "返回");
      Log.e("-->sa.", this.toolbar.getChildAt(this.toolbar.getChildCount() - 1).toString());
      // The last child of the toolbar is the navigation button
      TrackingUtil.setViewProperties(this.toolbar.getChildAt(this.toolbar.getChildCount() - 1), param);
      this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The result is set only when no subclass has set one.
            if(!BaseBusinessActivity.this.resultSet) {
               BaseBusinessActivity.this.setResult(BaseBusinessActivity.this.backResultCode);
            }

            android.support.v4.app.ActivityCompat.finishAfterTransition(BaseBusinessActivity.this);
         }
      });
   }

   @Override
   protected void setListener() {
      this.leftTitle.setOnClickListener(this);
      this.rightTitle.setOnClickListener(this);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
   }

   @Override
   protected void clickEvent(int id) {
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   @Override
   protected void onRestart() {
      super.onRestart();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if(Build.VERSION.SDK_INT >= 19) {
         SwipeBackHelper.onDestroy(this);
      }

      // removeOnGlobalLayoutListener exists only from API 16 on.
      if(null != this.rootView && Build.VERSION.SDK_INT >= 16) {
         this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }

   }

   @Override
   public void finish() {
      super.finish();
   }

   @Override
   public void onGlobalLayout() {
      if(this.layoutReady) {
         this.isKeyboardVisible();
      }
   }

   /**
    * A gap between the visible frame's bottom and the root height that is larger than the
    * navigation bar height counts as a shown keyboard.
    * For example, a 1920 px root with a frame bottom of 1200 gives 720, so true. Exceptions give
    * false.
    */
   protected boolean isKeyboardVisible() {
      boolean isShow = false;

      try {
         if(null != this.rootView) {
            Rect r = new Rect();
            this.rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom;
            int height = this.rootView.getRootView().getHeight();
            int heightDiff = height - visibleHeight;
            int navBarId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // If the resource is absent the height is 0, so any positive gap counts as a keyboard.
            int navBarHeight = navBarId > 0 ? this.getResources().getDimensionPixelSize(navBarId) : 0;
            if(heightDiff > navBarHeight) {
               isShow = true;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return isShow;
   }
}
