/*
 * Shows a web page in a WebView whose address, share options and bridge settings come from the
 * launching intent's extras. readIntentExtras builds the url first, adding token and client query
 * parameters, because its fullscreen and transparent query values must be read before
 * setContentView. init then calls findview, which wires the views, hands the intent values to a
 * JsBridge exposed to page script, installs the WebView clients and loads the url. The bridge
 * reports back through listener callbacks: share data, page description, flower counts and load
 * completion, which share() and finish() later consume. finish() picks one of three result codes,
 * and onActivityResult either reloads the page, sets a flag or forwards the result to the bridge.
 */
package com.velnelia.opalyer.business.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.ShareData;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.util.BitmapUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChoiceKeys;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the bridge's share and page listeners and the share dialog's action listener, so page
 * script and the share dialog both call back into this activity.
 */
public class BaseWebActivity extends BaseAppCpmpatActivity implements JsBridge.ShareDataListener, JsBridge.PageListener, ShareDialog.ShareActionListener {

    private String tag = "BaseWebActivity";
    private LoadingWebView webView;
    /**
     * Private and stays false in this class, so initToolbar always hides the standard toolbar.
     */
    private boolean toolbarEnabled = false;                                 // 是否使用标准的 toolbar
    private String appName;                                                 // app 的名字
    private TextView titleText;                                             // 页面标题
    private ProgressBar loadingBar;
    private LinearLayout loadingLayout;
    private RelativeLayout cancelLayout;
    private LinearLayout loadingImage;
    private RelativeLayout headLayout;
    public LoadingDialog progressDialog;

    private ImageView backIcon, shareIcon, closeIcon;
    /**
     * downloadShareImage saves the image fetched from imageUrl to this path.
     */
    private String shareImagePath = OrgConfigPath.PathBase + "share/share.png0";
    private String description = "";
    /**
     * Filled from the "is_self_jump" extra; when true, the close icon stays invisible after every
     * page load.
     */
    private boolean selfJump = false;
    /**
     * Set by the bridge; share() uses it as is only when imgUrl, title, shareContent and
     * wbShareContent are all non-null.
     */
    public ShareData shareData;
    public boolean collectChanged = false;
    /**
     * Image passed to the share dialog in share()'s fallback branch; an empty value passes an
     * empty image path.
     */
    public String shareImageUrl = "";
    public boolean fromShortStory = false;      //从短文详情页面跳转过来
    public String payParams = "";
    public String payTitle = "";
    public String gameIndex = "";
    public String gameName = "";
    /**
     * Set when request 1108 returns; finish() reports it under result 1108 only when gameIndex is
     * non-empty and no flowers were counted.
     */
    public boolean needRefreshDetail = false;
    private String place;


    protected TextView titleView, rightButton, leftTitleView;

    public ArrayList<String> thumbList;

    public ShareDialog shareDialog;
    /**
     * Bound to the main looper so background threads and bridge callbacks can post UI work;
     * finish() removes everything still queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the daemon thread from startWaitThread: after a 500 ms pause it posts to the main
     * thread the click listener that lets cancelLayout close the activity, so taps in the first
     * half second do nothing.
     */
    Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelLayout != null) {
                                cancelLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * -1 means the page reported no flowers; onFlowerCountAdded moves it off -1, and any other
     * value makes finish() return result 48.
     */
    private int flowerCount = -1;
    /**
     * From the "is_need_share" extra, true when absent; findview shows or hides the right header
     * button with it.
     */
    private boolean needShare = true;
    /**
     * Built by readIntentExtras; besides being loaded, its query values pick fullscreen or
     * transparent mode in onCreate, findview and finish.
     */
    private String url = "";
    private String pageTitle = "";
    private String imageUrl = "";
    /**
     * Text taken from url after "monthly" and one more character, handed to the bridge in
     * findview.
     */
    private String monthlyParam = "";
    JsBridge jsBridge;
    /**
     * Set in onDestroy so openExternalApp shows no dialog on a destroyed activity.
     */
    private boolean destroyed = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log(tag, "onCreate1");

        // Must come before the window calls below: requestWindowFeature and setTheme only take
        // effect before setContentView, and both depend on url.
        readIntentExtras();
        if (!TextUtils.isEmpty(url)) {
            if (DensityUtil2.getQueryParam(url, ChoiceKeys.KEY_FULL_SCREEN).equals(ChoiceKeys.VALUE_FULL_SCREEN)) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (DensityUtil2.getQueryParam(url, ChoiceKeys.KEY_TRANSPARENT).equals(ChoiceKeys.VALUE_TRANSPARENT)) {
                setTheme(R.style.NoActionBar_transparent);
                overridePendingTransition(R.anim.activity_nomol, R.anim.activity_nomol);
            } else {
                overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
            }
        }
        setContentView(R.layout.web_view_layout);
        // White by default; in transparent mode findview, which runs after this through init,
        // replaces it with a translucent colour.
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
        initToolbar();
        // Cleared on entry so finish() only sees collections made while this page was open.
        MyApplication.utilityData.isHaveCollectShortStory = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //侧滑返回
            SwipeBackHelper.onCreate(this);
            // Swipe starts within 1 dp or 3% of the edge and closes the page after an 80% drag;
            // the scrim is fully transparent.
            SwipeBackHelper.
                    getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeEdge(ResourceUtil.dp2px(1.0f, this))
                    .setSwipeEdgePercent(0.03f)//范围
                    .setSwipeSensitivity(0.8f)
                    .setScrimColor(0x00000000)
                    .setClosePercent(0.8f)
                    .setSwipeRelateEnable(false)
                    .setSwipeRelateOffset(500)
                    .addListener(new SwipeListener() {
                        @Override
                        public void onScroll(float percent, int px) {

                        }

                        @Override
                        public void onEdgeTouch() {

                        }

                        @Override
                        public void onScrollToClose() {

                        }
                    });
        }
        // Reports the screen view once at creation; onResume skips its first call through
        // isFirstToPager so the view is not counted twice.
        activeTrackViewScreen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log(tag, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.log(tag, "onRestoreInstanceState");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Uses the same version check as onCreate, so the helper is only called where it was set
        // up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //侧滑返回
            try {
                SwipeBackHelper.onPostCreate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //下载分享的图片
    private void downloadShareImage() {
        // Without an "image_url" extra nothing is downloaded, and no share directory is created or
        // cleared.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The network fetch and file writes run on a daemon thread, off the main thread, and don't
        // keep the process alive; any failure is only printed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = OrgConfigPath.PathBase + "share/";
                    File tempPath = new File(path);//目录
                    File tempFile;//文件
                    // An existing share directory is emptied first, so only the newest downloaded
                    // image is kept; mkdir creates just the last directory level.
                    if (!tempPath.exists()) {
                        tempPath.mkdir();
                    } else {
                        File[] files = tempPath.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            tempFile = files[i];
                            tempFile.delete();
                        }
                    }
                    tempFile = new File(shareImagePath);

                    //根据图片地址从网络下载图片，分享的时候，直接分享这张图片
                    byte[] imgData = OrgWeb.downFile(imageUrl);
                    Bitmap bitmap = BitmapUtil.bytesToBitmap(imgData);
                    BitmapUtil.saveBitmap(shareImagePath, bitmap, Bitmap.CompressFormat.PNG);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    protected void clickEvent(int v_id) {
        // Back steps through the WebView history and only finishes when there is none; close
        // always finishes; share opens the share dialog.
        switch (v_id) {
            case R.id.iv_back_icon:
                // With no WebView the back icon does nothing.
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.iv_close_icon:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    public void share() {

        // Bridge data wins when complete; otherwise the dialog is built from the WebView's title
        // and url. Without a description, the share text is the share_no_description string and
        // the weibo text is weibo_no_description followed by the url. With one, the weibo text is
        // title plus weibo_have_description, and the url is appended except for pages opened from
        // a short story.
        if(shareData != null && shareData.imgUrl != null && shareData.shareContent != null && shareData.title != null && shareData.wbShareContent != null) {
            shareDialog = new ShareDialog(this, shareData.imgUrl, shareData.title,
                    shareData.shareContent, webView.getUrl(),
                    shareData.wbShareContent);
        } else {
            String imagePath = "";
            if (!TextUtils.isEmpty(shareImageUrl)) {
                imagePath = shareImageUrl;
            }

            if (TextUtils.isEmpty(description)) {
                shareDialog = new ShareDialog(this, imagePath, webView.getTitle(), ResourceUtil.getString(R.string.share_no_description),
                        webView.getUrl(), ResourceUtil.getString(R.string.weibo_no_description) + webView.getUrl());
            } else {
                if (fromShortStory) {
                    shareDialog = new ShareDialog(this, imagePath, webView.getTitle(), description,
                            webView.getUrl(), webView.getTitle() + ResourceUtil.getString(R.string.weibo_have_description));
                } else {
                    shareDialog = new ShareDialog(this, imagePath, webView.getTitle(), description,
                            webView.getUrl(), webView.getTitle() + ResourceUtil.getString(R.string.weibo_have_description) + webView.getUrl());
                }
            }
        }

        // Registers this activity for the dialog's share action callbacks before showing it.
        shareDialog.setActionListener(this);
        shareDialog.show();
    }

    @Override
    protected void findview() {
        webView = (LoadingWebView) findViewById(R.id.web_view);
        loadingBar = (ProgressBar) findViewById(R.id.org_web_loading__progressbar);
        loadingLayout = (LinearLayout) findViewById(R.id.org_web_loading__ll);
        cancelLayout = (RelativeLayout) findViewById(R.id.org_web_cancel_rl);
        loadingImage = (LinearLayout) findViewById(R.id.org_web_loading_img);
        headLayout = (RelativeLayout) findViewById(R.id.base_webview_head_layout);
        titleView = (TextView) findViewById(R.id.title_head_comment_title);
        leftTitleView = (TextView) findViewById(R.id.title_head_left);
        titleView = (TextView) findViewById(R.id.title_head_comment_title);
        leftTitleView = (TextView) findViewById(R.id.title_head_left);
        leftTitleView.setVisibility(View.GONE);
        rightButton = (TextView) findViewById(R.id.title_head_right);
        // The right header button is always labelled with the share string; needShare only decides
        // whether it is visible.
        rightButton.setText(ResourceUtil.getString(this, R.string.share));
        rightButton.setOnClickListener(this);
        backIcon = (ImageView) findViewById(R.id.iv_back_icon);
        closeIcon = (ImageView) findViewById(R.id.iv_close_icon);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        titleText = (TextView) findViewById(R.id.tv_webview_title);
        backIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        closeIcon.setVisibility(View.GONE);
        shareIcon.setOnClickListener(this);
        if (needShare) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        //配置WebView
        WebSettings webSettings = webView.getSettings();
        // Zoom is enabled and caching is off, so every load and reload fetches the page again.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    // 取消缓存
        // The bridge gets every intent-derived value before the page loads and is exposed to page
        // script as window.org_box, the object onPageFinished calls.
        jsBridge = new JsBridge(this, webView);
        jsBridge.setMonthlyParam(monthlyParam);
        jsBridge.setActivity(this);
        jsBridge.setShareDataListener(this);
        jsBridge.setPageListener(this);
        jsBridge.setGameIndex(gameIndex);
        jsBridge.setGameName(gameName);
        jsBridge.setThumbList(thumbList);
        jsBridge.setPayParams(payParams);
        jsBridge.setPlace(place);
        webView.addJavascriptInterface(jsBridge, "org_box");
        webView.initSettings();

        // url is empty unless the intent carried type 2 bundle data.
        webView.loadUrl(url);

        // Starts the page at 250% scale.
        webView.setInitialScale(250);
        if (!TextUtils.isEmpty(url)) {
            if (DensityUtil2.getQueryParam(url, ChoiceKeys.KEY_FULL_SCREEN).equals(ChoiceKeys.VALUE_FULL_SCREEN)) {
                headLayout.setVisibility(View.GONE);
            }
            // Transparent mode hides the header and the WebView and shows loadingLayout until the
            // bridge's onLoadFinished reveals the page; startWaitThread arms the cancel tap
            // meanwhile. When url is empty neither branch runs and the bridge never gets the title
            // view.
            if (DensityUtil2.getQueryParam(url, ChoiceKeys.KEY_TRANSPARENT).equals(ChoiceKeys.VALUE_TRANSPARENT)) {
                setStatusBarColor(getResources().getColor(R.color.color_80000000));
                headLayout.setVisibility(View.GONE);
                webView.setBackgroundColor(0);
                webView.loadingView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                loadingBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
                startWaitThread();
                webView.setWebChromeClient(new WebChromeClient());
            } else {
                jsBridge.setTitleView(titleText);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme not starting with "http" (https included as http) needs user
                // confirmation before leaving the app; web links load in this same WebView, and
                // returning true stops the WebView from handling the link itself.
                if (!url.startsWith("http")) {//如果是其他程序的url
                    openExternalApp(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            //处理网络请求异常，下载失败
            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                }

            }

            //加载完毕的回调
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Runs script in the page that passes the content of its description meta tag to
                // the bridge's showDescription.
                webView.loadUrl("javascript:window.org_box.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
                super.onPageFinished(webView, s);
                if (closeIcon != null) {
                    // Posted so it runs after layout, when getMeasuredWidth returns the icon's
                    // real width; padding the title by that width on both sides keeps it centred
                    // next to the visible close icon. In selfJump mode the padding is left
                    // unchanged.
                    closeIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (selfJump) {
                                    closeIcon.setVisibility(View.INVISIBLE);
                                } else if (BaseWebActivity.this.webView.canGoBack()) {
                                    closeIcon.setVisibility(View.VISIBLE);
                                    int num = closeIcon.getMeasuredWidth();
                                    titleText.setPadding(num, 0, num, 0);
                                } else {
                                    closeIcon.setVisibility(View.INVISIBLE);
                                    titleText.setPadding(0, 0, 0, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

            }
        });


        // Downloads are not handled in the WebView; the link is handed to whatever app views that
        // URI.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Created last, after the views and WebView are set up.
        initProgressDialog();
    }

    private void openExternalApp(final String url) {
        if(destroyed) {
            Logger.log(tag, "isDestroy");
            return;
        }
        // Asks for confirmation; on yes the URI is opened in a new task, and a failure, such as no
        // app handling the scheme, is only printed.
        new MaterialDialog.Builder(BaseWebActivity.this)
                .title(ResourceUtil.getString(R.string.sure_to_start_other_app))
                .positiveText(R.string.home_self_yes)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                        DialogAction which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set right after super so a late openExternalApp call sees it and shows no dialog.
        destroyed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //侧滑返回
            try {
                SwipeBackHelper.onDestroy(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The WebView is cleaned up and destroyed before the bridge is released.
        if (webView != null) {
            webView.cleanup();
            webView.destroy();
        }
        if (jsBridge != null) {
            jsBridge.release();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        findview();
    }

    private void readIntentExtras() {
        TranBundleData bundleData = null;
        // Defaults to the app name string, replaced by the "name" extra when present.
        appName = ResourceUtil.getString(this, R.string.app_name);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundleData = (TranBundleData) bundle.getSerializable("extra_bundle");
            needShare = bundle.getBoolean("is_need_share", true);
            appName = bundle.getString("name", ResourceUtil.getString(this, R.string.app_name));
            selfJump = bundle.getBoolean("is_self_jump", false);
            imageUrl = bundle.getString("image_url", "");
            fromShortStory = bundle.getBoolean("isFromShortStory", false);
            boolean needHidden = bundle.getBoolean("island", false);
            payParams = bundle.getString("pay_params", "");
            payTitle = bundle.getString("pay_title", "");
            gameIndex = bundle.getString("gindex");
            gameName = bundle.getString("gamename");
            place= bundle.getString("place","");
            thumbList = bundle.getStringArrayList("thumlist");
            // Starts the share image download before the url is parsed, whatever the bundle type.
            downloadShareImage();
            // Only bundle data of type 2 sets url and title; any other case leaves url empty.
            if (bundleData != null && bundleData.type == 2) {
                url = bundleData.content;
                pageTitle = bundleData.name;
                if (!TextUtils.isEmpty(url)) {
                    // Runs before setContentView, which is why setTitle checks titleView for null.
                    setTitle(pageTitle);
                    if (!TextUtils.isEmpty(url)) {
                        int indexof = url.indexOf("monthly");
                        if (indexof != -1 && url.length() > indexof + 8) {
                            monthlyParam = url.substring(indexof + "monthly".length() + 1);
                        }
                    }
                }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.contains("token") || !url.contains("client")) {
                            if (url.contains("?")) {
                                url = url + "&" + "token=" + MyApplication.utilityData.login.token + "&client=2";
                            } else {
                                url = url + "?" + "token=" + MyApplication.utilityData.login.token + "&client=2";
                            }
                        }
                        // Game pages also carry the channel id.
                        if (!TextUtils.isEmpty(gameIndex)) {
                            url += "&channel=" + MyApplication.settings.getChannelId(this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    private void initToolbar() {
        // toolbar is an inherited field.
        toolbar = (Toolbar) findViewById(R.id.title_head_comment_layout);
        toolbar.setTitle("");
        if (toolbarEnabled) {
            toolbar.setVisibility(View.VISIBLE);
            setTitle(pageTitle);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.mipmap.back_grey);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isUsed = true;
        if (jsBridge != null && jsBridge.hasPendingDialog()) {

        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                isUsed = true;
            } else {
                isUsed = super.onKeyDown(keyCode, event);
            }
        }
        return isUsed;
    }

    @Override
    public void onDetachedFromWindow() {
        // An IllegalArgumentException from the base detach is printed and not thrown.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Resuming dismisses the sharing progress dialog and resumes the share dialog, bridge and
        // WebView. The screen view is reported unless the inherited isFromBackToForeward or
        // isFirstToPager flag is set; isFirstToPager is cleared so later resumes report.
        super.onResume();
        TCAgent.onResume(this);
        if (shareDialog != null) {
            shareDialog.onResume();
        }
        if(jsBridge != null){
            jsBridge.onResume();
        }
        dismissProgressDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.onResume();
        }
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.onPause();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51) {
            if (!TextUtils.isEmpty(url) && webView != null) {
                webView.loadUrl(url);
            }
        } else if (requestCode == 1) {
            if (resultCode == 1) {
                webView.loadUrl(url);
            }
        } else if (requestCode == 0) {
            if (data != null && data.getIntExtra("collection", 0) != 0) {
                collectChanged = true;
            }
        }else if (requestCode == 1108) {
            needRefreshDetail = true;
            refreshDownloadStatus();
        }else if(jsBridge != null){
            jsBridge.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void finish() {
        try {
            if (MyApplication.utilityData.isHaveCollectShortStory) {
                collectChanged = true;
                MyApplication.utilityData.isHaveCollectShortStory = false;
            }
            if (flowerCount != -1) {
                Intent flowerIntent = new Intent();
                flowerIntent.putExtra("flower", flowerCount);
                setResult(48, flowerIntent);
            } else if (!TextUtils.isEmpty(gameIndex)) {
                Intent intent = new Intent();
                intent.putExtra("isNeedUpdataDetail", needRefreshDetail);
                setResult(1108, intent);
            } else {
                Intent collectIntent = new Intent();
                collectIntent.putExtra("isChangeCollect", collectChanged);
                setResult(1, collectIntent);
            }
            if (handler != null) {
                // 清除所有消息
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        // The exit animation follows the same transparent check as onCreate's entry animation.
        if (!TextUtils.isEmpty(url)) {
            if (DensityUtil2.getQueryParam(url, ChoiceKeys.KEY_TRANSPARENT).equals(ChoiceKeys.VALUE_TRANSPARENT)) {
                overridePendingTransition(R.anim.activity_nomol, R.anim.activity_nomol);
            } else {
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
            }
        }

    }

    private void initProgressDialog() {
        // Back can cancel it, but touches outside cannot; its message is the sharing string.
        progressDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(ResourceUtil.getString(R.string.sharing));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }
    }

    @Override
    public void onShareRequested(ShareData shareData) {
        this.shareData = shareData;
        share();
    }

    @Override
    public void onLoadFinished() {
        // Posted to the main thread because bridge methods are called from page script on a
        // WebView background thread. The loading layout fades over the disappeared_1s animation
        // and becomes GONE at its end; if the animation fails to load it is hidden at once.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && loadingLayout != null && loadingImage != null) {
                        webView.setVisibility(View.VISIBLE);
                        loadingImage.setVisibility(View.GONE);
                        try {
                            Animation hiddenAnimation = AnimationUtils.loadAnimation(BaseWebActivity.this, R.anim.disappeared_1s);
                            loadingLayout.setAnimation(hiddenAnimation);
                            hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (loadingLayout != null) {
                                        loadingLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadingLayout != null) {
                                loadingLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onShareDataUpdated(final ShareData shareData) {
        this.shareData = shareData;
        // The runnable reads the field when it runs, so the newest share data decides whether the
        // share icon is visible.
        shareIcon.post(new Runnable() {
            @Override
            public void run() {
                if (BaseWebActivity.this.shareData.isShare) {
                    shareIcon.setVisibility(View.VISIBLE);
                } else {
                    shareIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onDescriptionReceived(String description) {
        // Stored for share(), where an empty description chooses the no-description text.
        this.description = description;
    }


    @Override
    public void onRefreshPage() {
        if (webView != null) {
            // Reloads the address before any redirects rather than the current one.
            webView.loadUrl(webView.getOriginalUrl());
        }
    }

    @Override
    public void onOpenInBrowser() {
        try {
            // Opens the current page in an outside app; a null url does nothing and failures are
            // only printed.
            if (webView != null && webView.getUrl() != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse(webView.getUrl());
                intent.setData(url);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state asks the page for its download status again.
        refreshDownloadStatus();
    }

    private void refreshDownloadStatus() {
        try {
            // Calls the page's window.dlStatus; exceptions are printed and ignored.
            webView.loadUrl("javascript:window.dlStatus()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startWaitThread() {
        // Daemon thread so the half-second wait never keeps the process alive.
        Thread thread = new Thread(waitRunnable);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void onFlowerCountAdded(int count) {
        // Example: starting at -1, adding 2 gives 0 + 2 = 2, then adding 3 gives 5.
        if (flowerCount == -1) {
            flowerCount = 0;
        }
        flowerCount += count;
    }

    @Override
    public JSONObject getTrackProperties() {
        // Writes the title ("H5" unless a pay title was given) and the url into the shared
        // activityProperties object, then returns the base result.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        String title = "H5";
        if (!TextUtils.isEmpty(payTitle)) {
            title = payTitle;
        }
        try {
            activityProperties.put("$title", title)
                    .put("view_key", "url")
                    .put("view_value", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        // Fills activityProperties through getTrackProperties first, so it exists before the
        // screen name is added; the name is the runtime class, a subclass's name when subclassed.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }
}
