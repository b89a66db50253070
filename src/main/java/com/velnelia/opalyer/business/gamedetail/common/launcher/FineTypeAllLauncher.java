package com.velnelia.opalyer.business.gamedetail.common.launcher;

import android.content.Context;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.Navigator;

/**
 * Opens the guide on writing a fine comment (the user guide page of the config) from a game's
 * fine comments.
 */
public class FineTypeAllLauncher {
    private final Context context;
    private final String gameName;

    public FineTypeAllLauncher(Context context, int gameIndex, String gameName) {
        this.context = context;
        this.gameName = gameName;
    }

    public void launch() {
        Navigator.openWeb(context, ResourceUtil.getString(R.string.how_wirte_fine_comment), gameName, MyApplication.webConfig.userGuide, "");
    }
}
