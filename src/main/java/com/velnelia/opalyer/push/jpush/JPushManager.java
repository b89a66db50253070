package com.velnelia.opalyer.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * The push switch of the me page: stops or resumes JPush.
 */
public class JPushManager {
    private static final JPushManager instance = new JPushManager();

    public static JPushManager getInstance() {
        return instance;
    }

    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    public void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }
}
