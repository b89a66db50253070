package com.velnelia.opalyer.common.utils;

import com.velnelia.opalyer.common.util.CountFormatter;

/**
 * Missing app helper: UTF-8 URL encoding of text sent in a request.
 */
public class StringEncoder {

    public static String encode(String text) {
        return CountFormatter.encode(text);
    }
}
