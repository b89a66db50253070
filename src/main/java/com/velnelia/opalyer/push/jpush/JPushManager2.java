package com.velnelia.opalyer.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush alias requests: action 2 with isAlias sets the alias (the user's id) the server pushes
 * to. Each request carries its own sequence number.
 */
public class JPushManager2 {
    public static final int ACTION_SET = 2;
    public static int sequence;
    private static final JPushManager2 instance = new JPushManager2();

    public static JPushManager2 getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, PushMessage message) {
        if (message.isAlias && message.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, message.alias);
        }
    }

    public static class PushMessage {
        public int action;
        public String alias;
        public boolean isAlias;
    }
}
