package com.velnelia.opalyer.business.gamedetail.sendcomment.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnelia.opalyer.MyApplication;

/**
 * Keeps the unsent text of a comment, per game and comment replied to ("" for a new comment),
 * so the writing page can offer it again.
 */
public class CommentDraftStore {
    private static final CommentDraftStore INSTANCE = new CommentDraftStore();

    public static CommentDraftStore getInstance() {
        return INSTANCE;
    }

    public static String getDraft(int gindex, String cid) {
        return prefs().getString(key(gindex, cid), "");
    }

    public static void saveDraft(int gindex, String cid, String content) {
        prefs().edit().putString(key(gindex, cid), content).apply();
    }

    public static void removeDraft(int gindex, String cid) {
        prefs().edit().remove(key(gindex, cid)).apply();
    }

    private static SharedPreferences prefs() {
        return MyApplication.appContext.getSharedPreferences("comment_draft", Context.MODE_PRIVATE);
    }

    private static String key(int gindex, String cid) {
        return gindex + "_" + (cid == null ? "" : cid);
    }
}
