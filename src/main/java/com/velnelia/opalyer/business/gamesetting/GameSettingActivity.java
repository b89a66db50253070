/*
 * Settings screen that shows the engine's static GameSettings values and writes each change
 * straight back into them. Read speed is picked from a popup list, font scale from a popup seek
 * bar, and four check boxes set antialias, senior antialias, system font and double click.
 * onCreate inflates the layout, then runs findview, setListener and init in that order, because
 * each step uses views or data the earlier ones set up. Changes take effect in GameSettings at
 * once; DBox.Write() runs only in onDestroy.
 */
package com.velnelia.opalyer.business.gamesetting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.gamesetting.adapter.ReadSpeedAdapter;

import engine.config.GameSettings;

/**
 * Function:游戏配置页
 */ 
public class GameSettingActivity extends BaseBusinessActivity implements
        AdapterView.OnItemClickListener,CompoundButton.OnCheckedChangeListener,SeekBar.OnSeekBarChangeListener
{

    /**
     * Root of the settings rows; every row view is looked up inside it.
     */
    private LinearLayout settingContainer;
    private RelativeLayout readSpeedLayout;
    private TextView readSpeedText;
    private RelativeLayout fontSizeLayout;
    private TextView fontSizeText;
    private CheckBox antialiasCheckBox;
    private CheckBox seniorAntialiasCheckBox;
    private CheckBox systemFontCheckBox;
    private CheckBox doubleClickCheckBox;

    /**
     * Both popups are built once in init and reused on every show.
     */
    private PopupWindow readSpeedPopup;
    private PopupWindow fontSizePopup;
    //被点击条目在屏幕上的y坐标，popup定位需要
    private int popupY;

    //阅读速度选择框
    private View readSpeedView;
    private ListView readSpeedList;
    /**  数据源 */
    private String[] readSpeedOptions;
    private ReadSpeedAdapter readSpeedAdapter;

    //字体大小选择框
    private View fontSizeView;
    private SeekBar fontSizeSeekBar;
    /**
     * Percentage label inside the font popup, kept in step with fontSizeText on the row.
     */
    private TextView fontSizeZoomText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        // With a non-null root, inflate attaches the layout and returns that root, so view is
        // contentLayout and the lookup searches inside it.
        View view = getLayoutInflater().inflate(R.layout.activity_game_setting, contentLayout);
        settingContainer = (LinearLayout) view.findViewById(R.id.game_setting_ll);

        setTitle(ResourceUtil.getString(this,R.string.game_setting_title));
        // Loaded before findview and init because initToolbar and the adapter index into it.
        readSpeedOptions = getResources().getStringArray(R.array.game_setting_read_speed);

        findview();
        setListener();
        init();

    }

    @Override
    protected void findview() {
        super.findview();
        readSpeedLayout = (RelativeLayout) settingContainer.findViewById(R.id.game_setting_read_speed);
        readSpeedText = (TextView) settingContainer.findViewById(R.id.game_setting_read_speed_tv);
        fontSizeLayout = (RelativeLayout) settingContainer.findViewById(R.id.game_setting_font_size);
        fontSizeText = (TextView) settingContainer.findViewById(R.id.game_setting_font_size_tv);
        antialiasCheckBox = (CheckBox) settingContainer.findViewById(R.id.game_setting_antialias_cb);
        seniorAntialiasCheckBox = (CheckBox) settingContainer.findViewById(R.id.game_setting_senior_antialias_cb);
        systemFontCheckBox = (CheckBox) settingContainer.findViewById(R.id.game_setting_system_font_cb);
        doubleClickCheckBox = (CheckBox) settingContainer.findViewById(R.id.game_setting_double_click_cb);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The activity itself receives clicks on the two rows.
        readSpeedLayout.setOnClickListener(this);
        fontSizeLayout.setOnClickListener(this);
        antialiasCheckBox.setOnCheckedChangeListener(this);
        seniorAntialiasCheckBox.setOnCheckedChangeListener(this);
        systemFontCheckBox.setOnCheckedChangeListener(this);
        doubleClickCheckBox.setOnCheckedChangeListener(this);

        // Listeners are already attached, so any box whose state changes here calls
        // onCheckedChanged, writing the same value back and sending its tracking event.
        antialiasCheckBox.setChecked(GameSettings.antialias);
        seniorAntialiasCheckBox.setChecked(GameSettings.seniorAntialias);
        // The system font box is the inverse of customFont.
        systemFontCheckBox.setChecked(!GameSettings.customFont);
        doubleClickCheckBox.setChecked(GameSettings.doubleClick);
    }

    @Override
    protected void init() {
        super.init();
        initToolbar();

        readSpeedView = LayoutInflater.from(this).inflate(R.layout.game_setting_read_speed_layout, null);
        readSpeedList = (ListView) readSpeedView.findViewById(R.id.read_speed_lv);
        // The adapter starts with the stored read speed as its selected position.
        readSpeedAdapter = new ReadSpeedAdapter(this,readSpeedOptions, GameSettings.readSpeed);
        readSpeedList.setAdapter(readSpeedAdapter);
        readSpeedList.setOnItemClickListener(this);

        fontSizeView = LayoutInflater.from(this).inflate(R.layout.game_setting_font_size_layout, null);
        fontSizeSeekBar = (SeekBar) fontSizeView.findViewById(R.id.font_size_sb);
        fontSizeSeekBar.setOnSeekBarChangeListener(this);
        fontSizeZoomText = (TextView) fontSizeView.findViewById(R.id.font_size_zoom_tv);

        //阅读速度
        readSpeedPopup = new PopupWindow(readSpeedView, 300, LinearLayout.LayoutParams.WRAP_CONTENT,false);
        // The fixed 300 px width of this popup is subtracted again in showReadSpeedPopup to
        // right-align it.
        readSpeedPopup.setBackgroundDrawable(new ColorDrawable(0));
        readSpeedPopup.setOutsideTouchable(true);
        readSpeedPopup.setTouchable(true);
        readSpeedPopup.setFocusable(true);

        //字体大小
        fontSizePopup = new PopupWindow(fontSizeView, ScreenUtil.getScreenWidth(this) - DensityUtil.dip2px(this,20.0F), LinearLayout.LayoutParams.WRAP_CONTENT,false);
        // Width is screen width minus 20 dp, and it is shown at x = 10 dp, leaving a 10 dp margin
        // on each side.
        fontSizePopup.setBackgroundDrawable(new ColorDrawable(0));
        fontSizePopup.setOutsideTouchable(true);
        fontSizePopup.setFocusable(true);

        // The bar's 0 maps to 70%, the inverse of progressToFontSize. Example: fontScale 1.0 gives
        // 100, so progress 30. If this changes the progress, onProgressChanged writes fontScale
        // back as a whole percent, dropping any fraction (1.155 gives 1.15).
        int fontSize = (int) (GameSettings.fontScale * 100.0F);
        fontSizeSeekBar.setProgress(fontSize - 70);
        fontSizeText.setText(fontSize + "%");
        fontSizeZoomText.setText(fontSize + "%");
    }



    private void initToolbar() {
        // Throws if readSpeed is outside the options array.
        readSpeedText.setText(readSpeedOptions[GameSettings.readSpeed]);

    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.game_setting_read_speed:
                //阅读速度
                EventTracker.trackEvent(this, "");
                showReadSpeedPopup();
                break;
            case R.id.game_setting_font_size:
                //字体大小
                if (!GameSettings.customFont) {
                    EventTracker.trackEvent(this,"游戏设置-字体大小");
                    showFontSizePopup();
                }
                break;
        }
    }

    /**
     * Title:字体大小
     *
     */
    private void showFontSizePopup() {
        int[] location = new int[2];
        fontSizeLayout.getLocationOnScreen(location);
        // Only the Y is kept; the popup's X is computed separately.
        setPopupY(location[0], location[1]);
        fontSizePopup.showAtLocation(fontSizeView, Gravity.NO_GRAVITY,
                DensityUtil.dip2px(this,10.0F),
                popupY + fontSizeLayout.getHeight());
    }

    /**
     * Title:阅读速度
     *
     */
    private void showReadSpeedPopup() {
        int[] location = new int[2];
        readSpeedLayout.getLocationOnScreen(location);
        setPopupY(location[0], location[1]);
        // The X puts the popup's right edge 10 dp from the screen edge: screen width minus the
        // margin minus its 300 px width. The Y places it just below the row.
        readSpeedPopup.showAtLocation(readSpeedView, Gravity.NO_GRAVITY,
                ScreenUtil.getScreenWidth(this) - DensityUtil.dip2px(this,10.0F) - 300,
                popupY + readSpeedLayout.getHeight());
    }

    private void setPopupY(int x, int y) {
        popupY = y;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The list position is stored as the index, then the adapter highlight and the row label
        // are refreshed; the popup stays open.
        GameSettings.readSpeed = i;
        readSpeedAdapter.setSelectedPosition(GameSettings.readSpeed);
        initToolbar();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b)
    {
        // Skips updates while fontSizeZoomText is still unset. Example: progress 45 gives 115%, so
        // both labels show 115% and fontScale becomes 1.15.
        if (null != fontSizeZoomText) {
            fontSizeZoomText.setText(progressToFontSize(progress)+"%");
            fontSizeText.setText(progressToFontSize(progress)+"%");
            GameSettings.fontScale=progressToFontSize(progress)/100.0f;
        }
    }

    @Override
    protected void onDestroy() {
        // Settings are written once here, not on each change.
        DBox.Write();
        super.onDestroy();
    }

    /** 根据进度计算字体缩放百分比  */
    private int progressToFontSize(int progress) {
        // Progress 0 gives 70%, so the bar's range sets the scale range.
        return progress+70;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The two antialias boxes are linked. Unchecking basic while senior is on also unchecks
        // senior, which calls back into the senior case with false, and the flags are then set
        // false explicitly.
        switch (compoundButton.getId()) {
            case R.id.game_setting_antialias_cb:
                GameSettings.antialias =b;
                if(!b && GameSettings.seniorAntialias){
                    antialiasCheckBox.setChecked(false);
                    seniorAntialiasCheckBox.setChecked(false);
                    GameSettings.antialias = false;
                    GameSettings.seniorAntialias = false;
                    EventTracker.trackEvent(this ,"");
                }
                if(GameSettings.antialias) {
                    EventTracker.trackEvent(this, "");
                } else {
                    EventTracker.trackEvent(this ,"");
                }
                break;

            case R.id.game_setting_senior_antialias_cb:
                GameSettings.seniorAntialias =b;
                // Checking senior checks basic as well; if basic was unchecked, this calls the
                // basic case with true.
                if (b) {
                    antialiasCheckBox.setChecked(true);
                }
                if(GameSettings.seniorAntialias) {
                    EventTracker.trackEvent(this, "");
                } else {
                    EventTracker.trackEvent(this ,"");
                }
                break;

            case R.id.game_setting_system_font_cb:
                // Checked means the system font, so customFont holds the inverse.
                GameSettings.customFont =!b;
                if(GameSettings.customFont) {
                    EventTracker.trackEvent(this, "");
                } else {
                    EventTracker.trackEvent(this ,"启用系统字体");
                }
                break;

            case R.id.game_setting_double_click_cb:
                GameSettings.doubleClick =b;
                if(GameSettings.doubleClick) {
                    EventTracker.trackEvent(this, "打开图片按钮双击");
                } else {
                    EventTracker.trackEvent(this ,"");
                }
                break;
        }
    }


    @Override
    public void finish() {
        // The transition is set after finish so the closing screen slides out, mirroring the
        // slide-in from onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

}
