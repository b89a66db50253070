package com.velnelia.opalyer.business.downgame;

/**
 * The key that names one downloaded game record: game 42 with record "" gives "42_".
 */
public class DownGameUtil {

    public static String buildKey(int gindex, String idRecord) {
        return gindex + "_" + (idRecord == null ? "" : idRecord);
    }
}
