/*
 * setAlias only adds the alias to an in-memory set and ignores category. Xiaomi's client registers
 * the alias with its push service instead.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Xiaomi's MiPushClient (not served): remembers the aliases set.
 */
public class MiPushClient {

    private static final Set<String> ALIASES = new LinkedHashSet<>();

    public static synchronized void setAlias(Context context, String alias, String category) {
        ALIASES.add(alias);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(ALIASES);
    }
}
