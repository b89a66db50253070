/*
 * Builds the settings rows inside the base activity's contentLayout, sends each row's click to
 * clickEvent, and paints the current state in init. onCreate calls findview, setListener and init
 * in that order because each later step uses the views found by the earlier ones. A toggle flips a
 * flag on MyApplication.utilityData, saves it with DBox.Write and calls init again to redraw. The
 * storage row opens GameResPathActivity for a result and redraws when it returns OK.
 */
package com.velnelia.opalyer.business.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.downgame.DownGameManager;
import com.velnelia.opalyer.business.gamesetting.GameSettingActivity;
import com.velnelia.opalyer.business.login.LoginActivity;
import com.velnelia.opalyer.push.jpush.JPushManager;
import com.velnelia.opalyer.splash.gameResPath.GameResPathManager;
import com.velnelia.opalyer.splash.gameResPath.mvp.GameResPathActivity;

/**
 * The settings the me page's gear opens: push, Wi-Fi-only download, where games are kept, the
 * game reading settings and the account (log out or switch account). Switches are kept by DBox.
 */
public class SettingsActivity extends BaseBusinessActivity {
    private LinearLayout settingsLayout;
    private ImageView pushImage;
    private ImageView wifiImage;
    private TextView pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with contentLayout as parent returns contentLayout, and findViewById then
        // picks the settings_ll root that findview and setListener search.
        settingsLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_settings, contentLayout)
                .findViewById(R.id.settings_ll);
        setTitle(ResourceUtil.getString(this, R.string.settings_title));
        findview();
        setListener();
        init();
    }

    @Override
    protected void findview() {
        super.findview();
        pushImage = (ImageView) settingsLayout.findViewById(R.id.settings_push_iv);
        wifiImage = (ImageView) settingsLayout.findViewById(R.id.settings_wifi_iv);
        pathText = (TextView) settingsLayout.findViewById(R.id.settings_path_tv);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // All five rows share this activity as their listener; clickEvent tells them apart by view
        // id.
        int[] rows = {R.id.settings_push_rl, R.id.settings_wifi_rl, R.id.settings_path_rl, R.id.settings_game_rl,
                R.id.settings_account_rl};
        for (int id : rows) {
            settingsLayout.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Both switches reuse the wifi on/off icons; each image just mirrors its saved flag.
        pushImage.setImageResource(MyApplication.utilityData.isNotify ? R.mipmap.home_self_wifi_on : R.mipmap.home_self_wifi_off);
        wifiImage.setImageResource(MyApplication.utilityData.inWifi ? R.mipmap.home_self_wifi_on : R.mipmap.home_self_wifi_off);
        // The SD card is shown only when it is both available and selected; a selected card that
        // is missing reads as phone storage.
        pathText.setText(GameResPathManager.getInstance().isSdcardAvailable()
                && GameResPathManager.getInstance().isSdcardSelected() ? R.string.store_sdcard : R.string.store_phone);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.settings_push_rl:
                // The flag is flipped first, then push is resumed or stopped to match it, then the
                // choice is saved, then the icon is redrawn.
                MyApplication.utilityData.isNotify = !MyApplication.utilityData.isNotify;
                if (MyApplication.utilityData.isNotify) {
                    JPushManager.getInstance().resumePush(this);
                } else {
                    JPushManager.getInstance().stopPush(this);
                }
                DBox.Write();
                init();
                break;
            case R.id.settings_wifi_rl:
                MyApplication.utilityData.inWifi = !MyApplication.utilityData.inWifi;
                // The saved flag is what the Wi-Fi-only download choice reads; init redraws the
                // icon from it.
                DBox.Write();
                init();
                break;
            case R.id.settings_path_rl:
                // the path may only be changed while no game download is pending
                if (!DownGameManager.getInstance().getDownloadingTasks().isEmpty()
                        || !DownGameManager.getInstance().getWaitingTasks().isEmpty()) {
                    ToastUtil.showToast(this, ResourceUtil.getString(R.string.change_warning));
                } else if (!GameResPathManager.getInstance().hasSdCard()) {
                    ToastUtil.showToast(this, ResourceUtil.getString(R.string.store_only_phone_tip));
                } else {
                    // Request code 200 is the one onActivityResult checks before redrawing.
                    Navigator.startActivityForResult(this, GameResPathActivity.class, null, 200);
                }
                break;
            case R.id.settings_game_rl:
                startActivity(new Intent(this, GameSettingActivity.class));
                break;
            case R.id.settings_account_rl:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to request 200 redraws, so the path label changes only when the picker
        // reports a choice.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            init();
        }
    }
}
