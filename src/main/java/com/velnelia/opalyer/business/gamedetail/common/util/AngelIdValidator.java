package com.velnelia.opalyer.business.gamedetail.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.util.FileUtil;

/**
 * Missing app helper: number checks and small game-detail view helpers.
 */
public class AngelIdValidator {

    public static boolean isValid(String text) {
        return AuthorLevelChecker.isNumber(text);
    }

    public static boolean isNumeric(String text) {
        return AuthorLevelChecker.isNumber(text);
    }

    /** "45% 12.3MB/45.6MB": progress, the downloaded size as given, the total in bytes. */
    public static String formatProgressText(int progress, long totalBytes, String downloaded) {
        return progress + "% " + downloaded + "/" + FileUtil.formatSize(totalBytes);
    }

    public static void setGameTitle(TextView view, GameDetailBean detail, Context context) {
        view.setText(detail.gameName);
    }

    /** Shows the wild-flower time, or hides the view when there is none. */
    public static void setWildFlowerTime(TextView view, String time) {
        view.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        view.setText(time);
    }

    /** Drops the game from the signed-in user's favourites. */
    public static void removeFavorite(int gameIndex) {
        MyApplication.utilityData.login.FavGame.remove(Integer.valueOf(gameIndex));
    }
}
