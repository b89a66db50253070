/*
 * load sends one request through SocialApi with no first argument and an empty parameter map. It
 * passes the parsed NoticeTips to onLoaded, or calls onFailure. Each call to load makes a fresh
 * request.
 */
package com.velnelia.opalyer.noticetips;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.friendly.SocialApi;

import java.util.HashMap;

/**
 * Asks the server for the unread counts; the callback hears them on the main thread.
 */
public class NoticeTipsLoader {
    public static final String UNREAD = "notice/v1/notice/get_unread_count";

    public interface NoticeTipsCallback {
        void onLoaded(NoticeTips tips);

        void onFailure();
    }

    private final NoticeTipsCallback callback;

    public NoticeTipsLoader(NoticeTipsCallback callback) {
        this.callback = callback;
    }

    public void load() {
        SocialApi.path(null, UNREAD, new HashMap<String, String>(), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                callback.onLoaded(SocialApi.<NoticeTips>parse(data, NoticeTips.class));
            }

            @Override
            public void onFail(int status, String msg) {
                // The status and message are not passed on, so callers only learn that the request
                // failed.
                callback.onFailure();
            }
        });
    }
}
