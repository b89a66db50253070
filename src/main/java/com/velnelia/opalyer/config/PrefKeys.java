package com.velnelia.opalyer.config;

/**
 * Preference file and key names.
 */
public class PrefKeys {
    /** File (per user and notice) that remembers a closed home notice. */
    public static final String NOTICE_SP = "home_notice";
    public static final String KEY_NOTICE_CLOSED = "notice_closed";
}
