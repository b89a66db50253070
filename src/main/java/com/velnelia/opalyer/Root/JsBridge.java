package com.velnelia.opalyer.Root;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnelia.opalyer.NetWork.Data.ShareData;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "org_box" JavaScript interface of the app's web views. Pages call the
 * JavascriptInterface methods (on a WebView thread; each runs its work on the UI thread): set the
 * title and the share data, share, open a game, a channel or a page, ask for login, add flowers,
 * close. The host passes what the page may read (getPageParams) and hears the page through its
 * listeners.
 */
public class JsBridge {

    /** Request code of the login the bridge starts; the page reloads when it comes back. */
    public static final int REQUEST_LOGIN = 51;
    private static final String LOGIN = "com.velnelia.opalyer.business.loginnew.LoginNewActivity";

    private Activity activity;
    private final WebView webView;
    private TextView titleView;
    private ShareDataListener shareDataListener;
    private PageListener pageListener;
    private ShareCallback shareCallback;
    private ShareDialog.ShareActionListener shareActionListener;
    private ShareDialog shareDialog;
    private boolean inFragment;
    private String monthlyParam = "";
    private String gameIndex = "";
    private String gameName = "";
    private String payParams = "";
    private String place = "";
    private ArrayList<String> thumbList;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setShareDataListener(ShareDataListener shareDataListener) {
        this.shareDataListener = shareDataListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setShareActionListener(ShareDialog.ShareActionListener shareActionListener) {
        this.shareActionListener = shareActionListener;
    }

    /** In a fragment the page cannot close the host activity. */
    public void setInFragment(boolean inFragment) {
        this.inFragment = inFragment;
    }

    public void setMonthlyParam(String monthlyParam) {
        this.monthlyParam = monthlyParam;
    }

    public void setGameIndex(String gameIndex) {
        this.gameIndex = gameIndex;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setThumbList(ArrayList<String> thumbList) {
        this.thumbList = thumbList;
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        activity.runOnUiThread(() -> {
            if (titleView != null) {
                titleView.setText(title);
            }
        });
    }

    @JavascriptInterface
    public void showDescription(final String description) {
        activity.runOnUiThread(() -> {
            if (shareDataListener != null) {
                shareDataListener.onDescriptionReceived(description);
            }
        });
    }

    /** The page's share data (JSON of ShareData); its is_share tells whether it may be shared. */
    @JavascriptInterface
    public void setShareData(String json) {
        final ShareData data = parseShareData(json);
        activity.runOnUiThread(() -> {
            if (shareDataListener != null) {
                shareDataListener.onShareDataUpdated(data);
            }
        });
    }

    /** Shares with the given share data: through the host when it listens, else in a ShareDialog. */
    @JavascriptInterface
    public void share(String json) {
        final ShareData data = parseShareData(json);
        activity.runOnUiThread(() -> {
            if (shareDataListener != null) {
                shareDataListener.onShareRequested(data);
            } else {
                openShareDialog(data);
            }
        });
    }

    @JavascriptInterface
    public void loadFinished() {
        activity.runOnUiThread(() -> {
            if (pageListener != null) {
                pageListener.onLoadFinished();
            }
        });
    }

    @JavascriptInterface
    public void addFlower(final int count) {
        activity.runOnUiThread(() -> {
            if (pageListener != null) {
                pageListener.onFlowerCountAdded(count);
            }
        });
    }

    @JavascriptInterface
    public void openGame(final String gindex, final String name) {
        activity.runOnUiThread(() -> Navigator.openGameDetail(activity, name, gindex, "web"));
    }

    @JavascriptInterface
    public void openChannel(final String channelId, final String channelName) {
        activity.runOnUiThread(() -> Navigator.openContent(activity, channelId, channelName));
    }

    @JavascriptInterface
    public void openWeb(final String url, final String title) {
        activity.runOnUiThread(() -> Navigator.openWeb(activity, title, "", url, ""));
    }

    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(() -> activity.startActivityForResult(new Intent().setClassName(activity, LOGIN), REQUEST_LOGIN));
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(() -> {
            if (!inFragment) {
                activity.finish();
            }
        });
    }

    /** What the host passed for the page: game, pay params, monthly param, place, images. */
    @JavascriptInterface
    public String getPageParams() {
        try {
            return new JSONObject().put("gindex", gameIndex).put("gname", gameName).put("pay_params", payParams)
                    .put("monthly", monthlyParam).put("place", place)
                    .put("thumbs", thumbList == null ? new JSONArray() : new JSONArray(thumbList)).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /** True while the share dialog the bridge opened is showing. */
    public boolean hasPendingDialog() {
        return shareDialog != null && shareDialog.isShowing();
    }

    public void onResume() {
        if (shareDialog != null) {
            shareDialog.onResume();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN && webView != null) {
            webView.reload();
        }
    }

    public void release() {
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
        shareDataListener = null;
        pageListener = null;
        shareCallback = null;
        shareActionListener = null;
    }

    private void openShareDialog(final ShareData data) {
        shareDialog = new ShareDialog(activity, data.imgUrl, data.title, data.shareContent, webView.getUrl(), data.wbShareContent);
        shareDialog.setActionListener(shareActionListener);
        if (shareCallback != null) {
            shareCallback.onShareStart(data);
            shareDialog.setOnShareFinishListener(flowers -> {
                if (shareCallback != null) {
                    shareCallback.onShareFinish(data);
                }
            });
        }
        shareDialog.show();
    }

    private static ShareData parseShareData(String json) {
        ShareData data = null;
        try {
            data = new Gson().fromJson(json, ShareData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data == null ? new ShareData() : data;
    }

    /** A page host that shares itself (BaseWebActivity). */
    public interface ShareDataListener {
        void onShareRequested(ShareData shareData);

        void onShareDataUpdated(ShareData shareData);

        void onDescriptionReceived(String description);
    }

    public interface PageListener {
        void onLoadFinished();

        void onFlowerCountAdded(int count);
    }

    /** Hears the shares the bridge makes in its own ShareDialog. */
    public interface ShareCallback {
        void onShareStart(ShareData shareData);

        void onShareFinish(ShareData shareData);

        void onShareCancel();

        void onShareError(int drUserID);
    }
}
