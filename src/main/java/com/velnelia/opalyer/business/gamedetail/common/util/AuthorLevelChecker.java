package com.velnelia.opalyer.business.gamedetail.common.util;

import android.text.TextUtils;

/**
 * Missing app helper: is a text a whole number (digits only), so it can be parsed.
 */
public class AuthorLevelChecker {

    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isNumeric(String text) {
        return isNumber(text);
    }

    public static boolean isValidGameIndex(String text) {
        return isNumber(text);
    }

    public static boolean isGameIndex(String text) {
        return isNumber(text);
    }
}
