/*
 * Lets the user choose where games are stored. The two radio buttons start from
 * GameResPathManager's state. A tap on either button saves the choice through select and closes
 * the screen with RESULT_OK.
 */
package com.velnelia.opalyer.splash.gameResPath.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.splash.gameResPath.GameResPathManager;

/**
 * Chooses where games are kept: the phone or the SD card (offered while a card is there). A
 * choice is saved and the screen closes with RESULT_OK.
 */
public class GameResPathActivity extends BaseBusinessActivity {
    private RadioButton phoneButton;
    private RadioButton sdcardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_game_res_path, contentLayout)
                .findViewById(R.id.game_res_path_ll);
        setTitle(ResourceUtil.getString(this, R.string.settings_path));
        phoneButton = (RadioButton) layout.findViewById(R.id.game_res_path_phone_rb);
        sdcardButton = (RadioButton) layout.findViewById(R.id.game_res_path_sdcard_rb);
        GameResPathManager manager = GameResPathManager.getInstance();
        // The card button is disabled when no usable card folder is available.
        sdcardButton.setEnabled(manager.isSdcardAvailable());
        // The card shows as checked only when it is both available and chosen, so a saved card
        // choice with the card removed shows the phone instead.
        boolean onCard = manager.isSdcardAvailable() && manager.isSdcardSelected();
        sdcardButton.setChecked(onCard);
        phoneButton.setChecked(!onCard);
        phoneButton.setOnClickListener(this);
        sdcardButton.setOnClickListener(this);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        // Any id other than the card button counts as the phone; select stores the flag, repoints
        // PathBase and writes DBox. Tapping the button that is already checked also saves and
        // closes.
        GameResPathManager.getInstance().select(id == R.id.game_res_path_sdcard_rb);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
