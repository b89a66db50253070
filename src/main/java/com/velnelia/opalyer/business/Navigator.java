package com.velnelia.opalyer.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velnelia.opalyer.Data.TranBundleData;

/**
 * Stands in for the app's missing navigation helper: starts the app's screens with the extras
 * each screen reads. Target screens are named by class name, so this class builds before them.
 */
public class Navigator {

    private static final String DETAIL_PAGER = "com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager";
    private static final String MALE_VOTE = "com.velnelia.opalyer.business.malevote.MaleVoteActivity";
    private static final String WEB = "com.velnelia.opalyer.business.base.BaseWebActivity";
    private static final String CHANNEL = "com.velnelia.opalyer.business.channeltype.ChannelTypeActivity";
    private static final String USER_HOME = "com.velnelia.opalyer.business.friendly.home.FriendlyActivity";

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        start(context, intent(context, cls, bundle));
    }

    public static void open(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    public static void startForResult(Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), cls, bundle), requestCode);
    }

    /**
     * The game detail page of game gindex; source names where the user came from.
     */
    public static void openGameDetail(Context context, String gameName, String gindex, String source) {
        start(context, detailIntent(context, gameName, gindex, source));
    }

    public static void toGameDetail(Activity activity, String gameName, String gindex, String source, int requestCode) {
        activity.startActivityForResult(detailIntent(activity, gameName, gindex, source), requestCode);
    }

    private static Intent detailIntent(Context context, String gameName, String gindex, String source) {
        Intent intent = new Intent().setClassName(context, DETAIL_PAGER);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gameName);
        intent.putExtra("source", source);
        return intent;
    }

    public static void openGame(Context context, String gameName, String gindex, String source) {
        openGameDetail(context, gameName, gindex, source);
    }

    public static void startGameDetail(Context context, String gameName, String gindex, String source) {
        openGameDetail(context, gameName, gindex, source);
    }

    public static void toGameDetail(Context context, String gameName, String gindex, String source) {
        openGameDetail(context, gameName, gindex, source);
    }

    /**
     * The in-app browser on url with the page title; name and imageUrl are the share name and
     * image when given.
     */
    public static void openWeb(Context context, String title, String name, String url, String imageUrl) {
        start(context, webIntent(context, title, name, url, imageUrl));
    }

    public static void openUrl(Context context, String title, String name, String url, String imageUrl) {
        openWeb(context, title, name, url, imageUrl);
    }

    public static void toWebView(Context context, String title, String name, String url, String imageUrl) {
        openWeb(context, title, name, url, imageUrl);
    }

    /**
     * The in-app browser for a result; place tells the page where it was opened from.
     */
    public static void navigateForResult(Context context, String title, String name, String url, String place, int requestCode) {
        Intent intent = webIntent(context, title, name, url, "");
        intent.putExtra("place", place);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    /**
     * The channel page of channel id channelId. The page reads the id under the key ""; the
     * "tid" key the other starters use is added too.
     */
    public static void openContent(Context context, String channelId, String channelName) {
        Intent intent = new Intent().setClassName(context, CHANNEL);
        intent.putExtra("", channelId);
        intent.putExtra("tid", channelId);
        intent.putExtra("tName", channelName);
        start(context, intent);
    }

    /**
     * The role (best man) page of a game with the role roleId selected.
     */
    public static void startRoleDetail(Context context, String gindex, String roleId) {
        Intent intent = new Intent().setClassName(context, MALE_VOTE);
        intent.putExtra("gindex", gindex);
        intent.putExtra("role_id", roleId);
        start(context, intent);
    }

    public static void startUserHome(Context context, String uid, String userName) {
        Intent intent = new Intent().setClassName(context, USER_HOME);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        start(context, intent);
    }

    private static Intent webIntent(Context context, String title, String name, String url, String imageUrl) {
        Intent intent = new Intent().setClassName(context, WEB);
        intent.putExtra("extra_bundle", new TranBundleData(2, url, title));
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("image_url", imageUrl);
        }
        return intent;
    }

    private static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    // A start from a service or receiver needs a new task.
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
