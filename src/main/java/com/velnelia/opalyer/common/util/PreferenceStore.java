/*
 * Wraps one private SharedPreferences file chosen by name, reading booleans with a default and
 * writing them one key at a time. Each write is applied asynchronously at once, so there is no
 * separate commit step.
 */
package com.velnelia.opalyer.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Missing app helper: a named SharedPreferences file.
 */
public class PreferenceStore {

    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() returns at once; a read right after still sees the new value, because the
        // in-memory copy is updated first.
        prefs.edit().putBoolean(key, value).apply();
    }
}
