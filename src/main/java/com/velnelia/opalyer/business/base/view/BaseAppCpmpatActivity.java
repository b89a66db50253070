package com.velnelia.opalyer.business.base.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stands in for the app's missing base activity: the findview/setListener/init/clickEvent hooks
 * (clicks on views given this listener go to clickEvent), the status bar colour and the Sensors
 * screen-view tracking with its flags.
 */
public abstract class BaseAppCpmpatActivity extends AppCompatActivity implements View.OnClickListener, ScreenAutoTracker {

    // Activities of the app between onStart and onStop; 0 means the app is in the background.
    private static int startedCount;
    private static String currentScreen;

    protected Toolbar toolbar;
    protected JSONObject activityProperties;
    // True until the subclass's first onResume has run, so that resume does not track again.
    protected boolean isFirstToPager = true;
    // True when this start brings the app back from the background.
    protected boolean isFromBackToForeward;
    private boolean stopped;
    private String prePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prePage = currentScreen;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isFromBackToForeward = startedCount == 0 && stopped;
        startedCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentScreen = getScreenUrl();
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        stopped = true;
    }

    protected abstract void findview();

    protected abstract void setListener();

    protected void init() {
    }

    protected abstract void clickEvent(int id);

    @Override
    public void onClick(View v) {
        clickEvent(v.getId());
    }

    public BaseAppCpmpatActivity setInfo(int what, String info) {
        return this;
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Dark status bar icons on a light colour, light icons otherwise.
     */
    public void setStatusColorFont(int color) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            if (luminance > 186) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        return activityProperties;
    }

    /**
     * Sends the Sensors screen view of this page with its track properties.
     */
    public void activeTrackViewScreen() {
        try {
            SensorsDataAPI.sharedInstance().trackViewScreen(getScreenUrl(), getTrackProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the screen that was shown before this one as Sensors' "$referrer".
     */
    public void setPrePageProperties(Map<String, String> properties) {
        if (properties != null && prePage != null) {
            properties.put("$referrer", prePage);
        }
    }
}
