package com.velnelia.opalyer.business.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;

/**
 * @des demo
 */
public class Demo extends BaseAppCpmpatActivity{
    /**
     * Sample screen for swipe-to-close, where dragging from the left edge closes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_layout);
        // SwipeBackHelper.onCreate below registers this activity's page. getCurrentPage can only
        // configure that page after the registration.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // init
        SwipeBackHelper.onCreate(this);
        // get the current page so it can be configured
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true) //Enable or disable slide.
                .setSwipeEdge(200) //The distance between the finger and the left border of the screen starts to slide.
                .setSwipeEdgePercent(0.2f) //The percentage of the screen from the left to the left where the sliding starts.
                .setSwipeSensitivity(0.5f) //Sensitivity of sliding. The greater the value, the more sensitive it is.
                .setScrimColor(ResourceUtil.getColor(this,R.color.white)) //Background color of finger, mask layer.
                .setClosePercent(0.8f) //Sliding percentage triggers the percentage of finger closure.
                .setSwipeRelateEnable(false) //Whether slides with the previous page.
                .setSwipeRelateOffset(500) //Distance from previous page
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {
                        //percent free scale and  px free pixel
                    }

                    @Override
                    public void onEdgeTouch() {
                        //SwipeBackLayout's edge touched
                    }

                    @Override
                    public void onScrollToClose() {
                        //close Activity
                    }
                });
        ((FloatingActionButton)findViewById(R.id.fab )).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Each tap pushes another Demo onto the back stack, so repeated taps stack
                    // instances that are swiped off one at a time.
                    Intent intent = new Intent(Demo.this, Demo.class);
                    startActivity(intent);
            }
        });
    }

    @Override
    protected void findview() {

    }

    @Override
    protected void clickEvent(int viewId) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Paired with SwipeBackHelper.onCreate and onDestroy. Each lifecycle callback must forward
        // to its helper hook, or the page is not finished setting up or is never released.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the page registered in onCreate.
        SwipeBackHelper.onDestroy(this);
    }
}
