/*
 * Wraps one private SharedPreferences file with a single editor made in the constructor. putString
 * and putInt only stage values on that editor. Staged values are not visible to the getters until
 * commit() or save() writes them synchronously. putBoolean applies at once, and because it uses
 * the same editor, it also writes any staged strings and ints.
 */
package com.velnelia.opalyer.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Missing app helper: a named SharedPreferences file; puts are kept until commit() or save().
 */
public class PrefStore {

    private final SharedPreferences prefs;
    /**
     * Shared by every put, so staged edits from separate calls go out together.
     */
    private final SharedPreferences.Editor editor;

    public PrefStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    /**
     * Written at once: its callers do not commit.
     */
    public void putBoolean(String key, boolean value) {
        // apply() writes everything staged on this editor, for example an earlier putInt, in the
        // background.
        editor.putBoolean(key, value).apply();
    }

    public boolean commit() {
        // Synchronous; true when the values reached disk.
        return editor.commit();
    }

    public boolean save() {
        return commit();
    }
}
