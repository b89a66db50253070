package com.velnelia.opalyer.Data;

import android.content.Context;

/**
 * Where the app keeps its files and where it fetches its configuration.
 */
public class OrgConfigPath {
    /**
     * The system property that sets the bootstrap configuration URL.
     */
    public static final String ORG_BASE_URL_KEY = "opalyer.config.url";

    /**
     * The bootstrap configuration (DWebConfig JSON). Every other server address comes from that
     * answer. The query part is dropped when it is fetched.
     */
    public static String orgBaseUrl = System.getProperty(ORG_BASE_URL_KEY,
            "http://api.portal.example/m/cfg.php?device=android&andriod_ver=7");

    /**
     * The app's storage folder, ending in "/". init() sets it from the app's files folder; the
     * storage-location setting may move it.
     */
    public static String PathBase = System.getProperty("java.io.tmpdir") + "/opalyer/";

    /**
     * The app's own folder, ending in "/": where init() puts it, also when the storage-location
     * setting moves PathBase.
     */
    public static String PathBaseLocation = PathBase;

    public static void init(Context context) {
        PathBase = context.getFilesDir().getAbsolutePath() + "/";
        PathBaseLocation = PathBase;
    }
}
