/*
 * Runs the launch screen. It requests the permissions listed in PermissionUtil, then sets up the
 * web view and a SplashLoader that reports back through the BaseView methods, and finally opens
 * MainActive and finishes itself. The Bundle passed to MainActive is picked in this order: an ad
 * the user tapped (pendingBundle), a VIEW or push URI in the launching intent, pendingGameIndex,
 * and then the intent's plain extras. Every path that opens MainActive finishes this activity
 * after a 100 ms delay on handler, so initPage must already have run to create that handler.
 */
package com.velnelia.opalyer;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.ResLoad.ImageSize;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.stats.sensors.TrackUtils;
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.common.util.AccountManager;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.homepager.advertising.AdvView;
import com.velnelia.opalyer.homepager.advertising.listener.AdvCallback;
import com.velnelia.opalyer.homepager.advertising.data.DAdvSummary;
import com.velnelia.opalyer.push.jpush.JPushManager2;
import com.velnelia.opalyer.push.jpush.PushBundleParser;
import com.velnelia.opalyer.splash.BaseView;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver;
import com.velnelia.opalyer.splash.PermissionUtil;
import com.velnelia.opalyer.splash.SplashLoader;
import com.velnelia.opalyer.splash.WelcomePager;
import com.velnelia.opalyer.splash.gameResPath.PermissionRequest;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, ScreenAutoTracker, BaseView, PermissionRequest.PermissionCallback {
    private String tag = "SplashActivity";
    /**
     * Static, so every instance shares it. onRestart only re-checks permissions while it is false.
     */
    public static Boolean firstLaunch = true;

    @BindView(R.id.start_vp)
    public CustViewPager startVp;
    @BindView(R.id.start_webView)
    public LoadingWebView startWebView;
    @BindView(R.id.welcomeadv)
    public RelativeLayout advRelativeL;
    /**
     * This class never assigns it. onDestroy tears down each entry when the array is non-null.
     */
    public WelcomePager[] pagers;
    private Unbinder unbinder;
    private Handler handler;
    private SplashLoader loader;
    private List<PermissionRequest> permissionRequests;

    public AdvView advView;
    /**
     * Only the ad click handler sets it. When it is non-null it replaces whatever
     * parseLaunchBundle returned in startMainAndFinish.
     */
    private TranBundleData pendingBundle;
    /**
     * When non-empty, parseLaunchBundle turns it into a type 1 bundle with an empty name, ahead of
     * the intent extras.
     */
    private String pendingGameIndex = "";
    String gameIndex;
    String gameName;
    String channelId;
    String channelName;
    String webUrl;
    String webName;
    JsBridge jsBridge;
    /**
     * Set by onActivityResult for request code 500 and consumed by the next onRestart.
     */
    Boolean returnedFromActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If some other activity already roots the task and this launch is the plain launcher
        // entry (MAIN action with LAUNCHER category), the activity closes before inflating
        // anything.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        Window window = getWindow();
        Logger.info(tag, "onCreate");
        // Paired with the unregister calls in startMainAndFinish and in onActivityResult for code
        // 500.
        CommentUserOfflineReceiver.CommentUserOfflineHelper.getInstance().register(this);
        setContentView(R.layout.start_pic);
        // Must follow setContentView so the generated binder can find start_vp, start_webView and
        // welcomeadv in the inflated layout.
        unbinder = ButterKnife.bind(this);
        getSupportActionBar().hide();

        window.setBackgroundDrawableResource(R.drawable.trans);

        permissionRequests = new ArrayList<>();
        String[] permissionTitles = getResources().getStringArray(R.array.permission_tip1);
        String[] permissionMsgs = getResources().getStringArray(R.array.permission_tip2);
        // The two string arrays are indexed in step with PermissionUtil.permissions and
        // requestCodes. Each of them needs at least as many entries as permissions, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < PermissionUtil.permissions.length; i++) {
            permissionRequests.add(new PermissionRequest(this, PermissionUtil.permissions[i], PermissionUtil.requestCodes[i], permissionTitles[i], permissionMsgs[i]));
            permissionRequests.get(i).setCallback(this);
        }
        // initPage runs here only when requestAllPermissions returns false. Otherwise setup waits
        // for onRequestPermissionsResult, onRestart or restartLoad.
        if (!PermissionUtil.requestAllPermissions(permissionRequests)) {
            initPage();
        }
    }

    /**
     * Can run more than once. Each run creates a new Handler, SplashLoader and JsBridge, and
     * replaces the web view client.
     */
    private void initPage() {
        ImageSize.getImageSize(getBaseContext());
        // Stored in the static MyApplication.settings so other screens read the same
        // AccountManager instance.
        MyApplication.settings = AccountManager.getInstance(MyApplication.appContext);
        updateLocale();
        handler = new Handler(getMainLooper());

        loader = new SplashLoader();
        if (loader != null) {
            loader.attachView(this);
            loader.start();
        }
        WebSettings webSettings = startWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        jsBridge = new JsBridge(SplashActivity.this, startWebView);
        jsBridge.setTitleView((TextView) null);
        // Scripts in pages loaded into startWebView reach jsBridge's exposed methods through the
        // global object named org_box.
        startWebView.addJavascriptInterface(jsBridge, "org_box");

        // Initial scale is a percentage, so pages start at 100 percent rather than being fitted by
        // the web view.
        startWebView.setInitialScale(100);
        startWebView.init();

        startWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the same host as the current page load in place. Others go out as an
                // ACTION_VIEW intent, and returning true keeps the web view from also loading
                // them. If no app handles the URI, the exception is printed and the tap does
                // nothing.
                if (UrlParam.isSameHost(url, view.getUrl())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Writes the same guidance value as the older overload below. That overload only
                // writes below API 23, so on newer devices the value comes from this one.
                SplashActivity.saveGuidance("0");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < 23)
                    SplashActivity.saveGuidance("0");
            }
        });
        setupPushAlias();

    }

    private void setupPushAlias() {
        String userId = AccountManager.getInstance(MyApplication.appContext).getUserId(MyApplication.appContext);
        // Only a non-empty user id gets an alias. The shared JPushManager2.sequence is incremented
        // first, so the request carries a new sequence number. The same id is then set as the
        // MiPush alias.
        if (!TextUtils.isEmpty(userId)) {
            JPushManager2.PushMessage message = new JPushManager2.PushMessage();
            message.action = 2;
            JPushManager2.sequence++;
            message.alias = userId;
            message.isAlias = true;
            JPushManager2.getInstance().handleAction(MyApplication.appContext, JPushManager2.sequence, message);

            MiPushClient.setAlias(MyApplication.appContext, AccountManager.getInstance(MyApplication.appContext).getUserId(MyApplication.appContext), null);
        }
    }

    public void onLoadFinished() {

    }

    public void onAdvFinished() {
        // Goes straight to the main screen with whichever bundle startMainAndFinish selects.
        startMainAndFinish();
    }

    /**
     * 更新当前语言环境为默认语言环境
     */
    private void updateLocale() {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.locale = Locale.getDefault();
        res.updateConfiguration(config, dm);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the three bound views. Each pager fragment then has onDestroyView and
        // onDestroy called directly. Any exception is printed, so the rest of teardown does not
        // crash the activity.
        try {
            if (unbinder != null)
                unbinder.unbind();
            if (pagers != null) {
                for (Fragment pager : pagers) {
                    pager.onDestroyView();
                    pager.onDestroy();
                }
            }
            pagers = null;
            startVp = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed on the splash screen
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void startMainAndFinish() {
        CommentUserOfflineReceiver.CommentUserOfflineHelper.getInstance().unregister(this);
        // Color 0 is fully transparent, so the decor view shows nothing behind the next screen.
        getWindow().getDecorView().setBackgroundColor(0);
        Bundle bundle = parseLaunchBundle();
        // A tapped ad wins. buildAdBundle replaces the launch bundle entirely, so any push or
        // deep-link data is dropped in that case.
        if (pendingBundle != null) {
            Logger.info(tag, "get bundle ad");
            bundle = buildAdBundle();
        }

        Logger.info(tag, "startBox");

        // The delayed finish below is posted even when the activity is already finishing. It needs
        // the handler created by initPage.
        if (!isFinishing()) {
            Navigator.startActivity(this, MainActive.class, bundle);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Builds the MainActive bundle from the launching intent. For a VIEW intent, the action query
     * parameter picks a TranBundleData type: for example, ?action=CHANNEL&tid=12&tName=abc gives
     * TranBundleData(4, "12", "abc") under extra_bundle. MAIN or an unknown value falls through to
     * the later checks. If neither matches, the result is null.
     */
    public Bundle parseLaunchBundle() {
        Bundle result = null;

        try {
            Logger.debug("------>huaweipush", "1");
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Logger.debug("------>huaweipush", "2");

                Uri uri = getIntent().getData();
                if (uri != null) {
                    Logger.debug("------>huaweipush", "3");

                    String data = uri.getQueryParameter("action");
                    Logger.debug("----->huaweipush", data);
                    // A URI with no action parameter yields null here. The equals call then
                    // throws, which sends control into the catch block's JSON path.
                    if (data.equals("MAIN")) {
                    } else if (data.equals("RANKING")) {
                        TranBundleData bundleData = new TranBundleData(6, "", "");
                        result = new Bundle();
                        result.putSerializable("extra_bundle", bundleData);
                        return result;
                    } else if (data.equals("CATEGORY")) {
                        TranBundleData bundleData = new TranBundleData(5, "", "");
                        result = new Bundle();
                        result.putSerializable("extra_bundle", bundleData);
                        return result;
                    } else if (data.equals("CHANNEL")) {
                        // Query values are also kept in fields. A missing parameter is passed on
                        // as null.
                        channelId = uri.getQueryParameter("tid");
                        channelName = uri.getQueryParameter("tName");
                        TranBundleData bundleData = new TranBundleData(4, channelId, channelName);
                        result = new Bundle();
                        result.putSerializable("extra_bundle", bundleData);
                        return result;
                    } else if (data.equals("GAMEDETAIL")) {
                        gameName = uri.getQueryParameter("gName");
                        gameIndex = uri.getQueryParameter("gIndex");
                        TranBundleData bundleData = new TranBundleData(1, gameIndex, gameName);
                        result = new Bundle();
                        result.putSerializable("extra_bundle", bundleData);
                        return result;
                    } else if (data.equals("WEB")) {
                        webUrl = uri.getQueryParameter("mUrl");
                        webName = uri.getQueryParameter("webName");

                        TranBundleData bundleData = new TranBundleData(2, webUrl, webName);
                        result = new Bundle();
                        result.putSerializable("extra_bundle", bundleData);
                        return result;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("----->huaweipush", "exception");
            Logger.debug("---->huaweipush", "4");

            Intent intent = getIntent();
            // In this path the data URI's whole string must parse as a JSON object, and its
            // n_extras field must parse as one too. PushBundleParser turns n_extras into the
            // result. On a parse failure the JSONException is printed and control falls to the
            // checks below.
            if (intent.getData() != null) {
                Log.e("---->huaweipush", "5");

                String contentJson = intent.getData().toString();
                Log.w(tag, "msg content is " + contentJson);
                if (!TextUtils.isEmpty(contentJson)) {
                    try {
                        JSONObject json = new JSONObject(contentJson);
                        String message_id = json.optString("msg_id");
                        byte rom_type = (byte) json.optInt("rom_type");
                        String nc_title = json.optString("n_title");
                        String nc_content = json.optString("n_content");
                        String nc_extra = json.optString("n_extras");
                        Logger.debug("------>huaweipush", nc_title);
                        Logger.debug("------>huaweipush", nc_content);
                        Logger.debug("------>huaweipush", nc_extra);
                        PushBundleParser push = new PushBundleParser(new JSONObject(nc_extra));
                        result = push.parse();
                        // Reports the open with msg_id and rom_type, which was narrowed to a byte
                        // for this call.
                        JPushInterface.reportNotificationOpened(this, message_id, rom_type);
                        return result;
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        if (!CountFormatter.isEmpty((CharSequence) pendingGameIndex)) {
            Logger.info(tag, "gindex is not null");
            TranBundleData bundleData = new TranBundleData(1, pendingGameIndex, "");
            result = new Bundle();
            result.putSerializable("extra_bundle", bundleData);
        } else {
            // Any extras at all on the intent, even unrelated ones, become the MainActive bundle.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Logger.info(tag, "有参数启动");
                result = getIntent().getExtras();
            } else {
                Logger.info(tag, "无参数启动");
            }
        }
        return result;
    }


    /**
     * Calls disPlay on pendingBundle, then stores it under the same extra_bundle key that
     * parseLaunchBundle uses. Returns null when there is no pending ad or when anything throws.
     */
    public Bundle buildAdBundle() {
        Bundle bundle = null;
        try {
            if (pendingBundle != null) {
                bundle = new Bundle();
                pendingBundle.disPlay();
                bundle.putSerializable("extra_bundle", pendingBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Shows the ad in advRelativeL and waits for a click. With no container or no summary, the
     * main screen opens at once. Only a type 2 click whose target URL is non-empty sets
     * pendingBundle. Every click, of any type, reaches startMainAndFinish before the callback is
     * told.
     */
    public void showAdvert(final DAdvSummary advSummary, final AdvCallback callback) {
        if (advRelativeL != null && advSummary != null) {
            advRelativeL.setVisibility(View.VISIBLE);
            advView = new AdvView(advRelativeL, advSummary, getApplicationContext());
            advView.setAdvClickListener(new AdvView.AdvClickListener() {
                @Override
                public void onAdvClick(String deleteTime, int type) {
                    try {
                        int bundleType = 2;
                        String advName = advSummary.getAname();
                        String target = "";
                        switch (type) {
                            case 2:
                                String funName = ResourceUtil.getString(R.string.app_name);
                                if (advSummary != null && !TextUtils.isEmpty(advSummary.getAcurl())) {
                                    // Keeps the text after the last slash, so a URL ending in
                                    // /12345 gives 12345. That value is used as a game index when
                                    // linktype is 2 and AuthorLevelChecker accepts it.
                                    String targetUrl = advSummary.getAcurl().substring(advSummary.getAcurl().lastIndexOf("/") + 1);
                                    // Linktype 2 with a valid index gives bundle type 1 and an
                                    // empty name. Linktype 3 gives bundle type 9 with the full
                                    // URL. Anything else keeps type 2 with the full URL and the
                                    // app name. The local type is rewritten so the callback
                                    // receives 2, 4 or 3.
                                    if (advSummary.getLinktype().equals("2") && AuthorLevelChecker.isGameIndex(targetUrl)) {
                                        type = 2;
                                        bundleType = 1;
                                        funName = "";
                                        target = targetUrl;
                                    } else if (advSummary.getLinktype().equals("3")) {
                                        targetUrl = advSummary.getAcurl();
                                        type = 4;
                                        target = advSummary.getAcurl();
                                        bundleType = 9;
                                    } else {
                                        targetUrl = advSummary.getAcurl();
                                        type = 3;
                                        target = advSummary.getAcurl();
                                    }
                                    SplashActivity.this.pendingBundle = new TranBundleData(bundleType, targetUrl, funName);
                                    SplashActivity.this.pendingBundle.advID = advSummary.getUnid();
                                    SplashActivity.this.pendingBundle.advName = advName;
                                }
                                SplashActivity.this.startMainAndFinish();
                                break;
                            default:
                                SplashActivity.this.startMainAndFinish();
                                break;
                        }
                        // Runs after the finish is already queued, with the possibly rewritten
                        // type. If anything above throws (for example, a null linktype), the catch
                        // still opens the main screen but this callback is never made.
                        callback.onAdvClick(deleteTime, type, advName, target);
                    } catch (Exception e) {
                        SplashActivity.this.startMainAndFinish();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startMainAndFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first two request codes are handled, and any other code is ignored. Either code
        // reruns initPage when isAllGranted returns false for the whole list.
        if (requestCode == PermissionUtil.requestCodes[0]) {
            if (!PermissionUtil.isAllGranted(permissionRequests)) {
                initPage();
            }
        } else if (requestCode == PermissionUtil.requestCodes[1]) {
            if (!PermissionUtil.isAllGranted(permissionRequests)) {
                initPage();
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Logger.info(tag, "onRestart");
        // Nothing happens on restart while firstLaunch is true. Otherwise every restart except the
        // one right after onActivityResult reruns initPage when isAllGranted returns false.
        if (!firstLaunch) {
            if (returnedFromActivity) {
                // set in onActivityResult; skip the permission check once
                returnedFromActivity = false;
            } else {
                if (!PermissionUtil.isAllGranted(permissionRequests)) {
                    initPage();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 500 repeats startMainAndFinish's cleanup, but opens MainActive with a fixed type 7
        // bundle and sets MyApplication.utilityData.isFirst. Other codes go to jsBridge, which
        // exists only after initPage.
        if (requestCode == 500) {
            returnedFromActivity = true;
            CommentUserOfflineReceiver.CommentUserOfflineHelper.getInstance().unregister(this);
            getWindow().getDecorView().setBackgroundColor(0);
            TranBundleData bundleData = new TranBundleData(7, "", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", bundleData);
            MyApplication.utilityData.isFirst = true;
            Navigator.startActivity(this, MainActive.class, bundle);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        } else {
            if (jsBridge != null) {
                jsBridge.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void restartLoad() {
        // Reruns the whole initPage setup, including a new loader and web view client.
        initPage();
    }

    @Override
    public String getScreenUrl() {
        // The activity title serves as the screen name for tracking. The method returns null if
        // reading the title throws.
        String title = null;
        try {
            title = getTitle().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Builds the tracking properties from the same title, but here an exception is not caught.
        return TrackUtils.TrackerHelper.buildProperties(getTitle().toString());
    }

    /**
     * Static, so the web view client can call it. BinaryCodec encodes the given string into a byte
     * list and writes it to guidance.gd under OrgConfigPath.PathBase.
     */
    public static void saveGuidance(String byte1) {
        String path = OrgConfigPath.PathBase + "guidance.gd";
        ArrayList<Byte> b = new ArrayList<>();
        BinaryCodec.writeString(byte1, b);
        BinaryCodec.saveToFile(path, b);
    }

}
