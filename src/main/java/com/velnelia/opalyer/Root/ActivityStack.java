package com.velnelia.opalyer.Root;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing app helper: the list of open activities (held weakly).
 */
public class ActivityStack {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(new WeakReference<>(activity));
    }
}
