/*
 * Full-screen activity that opens the "url" extra in a KeyboardWebView, adding the user's login
 * token and client=2 when that URL shares a host with the maker intro page. The full-screen flag
 * is set only when DeviceUtil reports none of four notch types. JavaScript, DOM storage, databases
 * and an app cache under files/webcache are enabled, and a JsBridge is exposed as "org_box". Links
 * on the current page's host load in place and are recorded in utilityData.webUrl; links to other
 * hosts are handed to a view intent.
 */
package com.velnelia.opalyer.homepager.makergame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnelia.opalyer.CustomControl.KeyboardWebView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.DeviceUtil;
import com.velnelia.opalyer.Root.JsBridge;

public class WebFullScreen extends AppCompatActivity {
    private KeyboardWebView webView;
    JsBridge jsBridge;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_full_screen_layout);

        //全屏
        if (!DeviceUtil.isHuaweiNotch(this) && !DeviceUtil.isXiaomiNotch(this) && !DeviceUtil.isOppoNotch(this) && !DeviceUtil.isVivoNotch(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Intent intent = getIntent();
        // 接受数据
        try {
            url = (String) intent.getExtras().get("url");
            // the token goes only to the app's own host, that of the maker page
            if (MyApplication.utilityData != null && !TextUtils.isEmpty(url) && MyApplication.utilityData.login != null
                    && UrlParam.isSameHost(url, MyApplication.webConfig.htmlIntro)) {
                if (!url.contains("token") || !url.contains("client")) {
                    if (url.contains("?")) {
                        url += "&" + "token=" + MyApplication.utilityData.login.token+
                                "&client="+ "2";
                    } else {
                        url += "?" + "token=" + MyApplication.utilityData.login.token +
                                "&client="+ "2";
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure while adding parameters, the unchanged extra is used.
            url = (String) intent.getExtras().get("url");
        }
        webView = (KeyboardWebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.initSettings();
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(appCachePath);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        jsBridge = new JsBridge(WebFullScreen.this, webView);
        jsBridge.setTitleView(null);
        webView.addJavascriptInterface(jsBridge, "org_box");
        // A null or empty extra falls back to the last in-view link stored in utilityData.webUrl
        // by either page.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(MyApplication.utilityData.webUrl);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host is compared with the page now shown, not with the intro page, so the
                // allowed host follows the current page.
                if (UrlParam.isSameHost(url, view.getUrl())) {
                    MyApplication.utilityData.webUrl = url;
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
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the bridge has a dialog pending, every key press is consumed, not only back.
        if (jsBridge != null && jsBridge.hasPendingDialog()) {
            return true;
        }


        // Back steps through the web history first; with no history the activity handles it as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results go to the bridge, whatever their request code.
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
