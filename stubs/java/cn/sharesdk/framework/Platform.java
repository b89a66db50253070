package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (MobTech, not served). isClientValid asks the PackageManager
 * for the platform's client app. No platform SDK is here to talk to, so authorize, showUser and
 * share end at once: onError when the client is missing, onCancel when it is installed.
 */
public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        Context context = ShareSDK.getContext();
        String pkg = clientPackage();
        if (context == null || pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        finish(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        finish(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        finish(ACTION_SHARE);
    }

    /**
     * Unlike ShareSDK, which reports onComplete when an action succeeds, this stub never
     * completes. With a listener set, it answers at once: onCancel if the client app is installed,
     * onError if not. With no listener, nothing happens.
     */
    private void finish(int action) {
        if (listener == null) {
            return;
        }
        if (isClientValid()) {
            listener.onCancel(this, action);
        } else {
            listener.onError(this, action, new IllegalStateException(name + " client is not installed"));
        }
    }

    private String clientPackage() {
        if (name.startsWith("Wechat")) {
            return "com.tencent.mm";
        }
        if (name.equals("QQ") || name.equals("QZone")) {
            return "com.tencent.mobileqq";
        }
        if (name.equals("SinaWeibo")) {
            return "com.sina.weibo";
        }
        return null;
    }

    /** What a share sends: title, text, links, image and share type, by key. */
    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public Object get(String key) {
            return params.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
