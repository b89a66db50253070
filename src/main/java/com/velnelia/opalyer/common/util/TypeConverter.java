package com.velnelia.opalyer.common.util;

/**
 * Missing app helper: a channel type number as request text.
 */
public class TypeConverter {

    public static String convert(int type) {
        return String.valueOf(type);
    }
}
