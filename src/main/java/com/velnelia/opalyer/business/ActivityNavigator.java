package com.velnelia.opalyer.business;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the app's second missing navigation helper: starts a screen with a bundle of
 * extras, from an activity, a service or a receiver.
 */
public class ActivityNavigator {

    public static void start(Context context, Class<?> cls, Bundle bundle) {
        Navigator.startActivity(context, cls, bundle);
    }

    public static void navigate(Context context, Class<?> cls, Bundle bundle) {
        Navigator.startActivity(context, cls, bundle);
    }
}
