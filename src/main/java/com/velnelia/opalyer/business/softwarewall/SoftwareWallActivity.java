/*
 * Fills contentLayout with a WebView that has JavaScript on and loads scoreUrl with the login
 * token as the token query parameter. The plain WebViewClient keeps followed links inside this
 * view.
 */
package com.velnelia.opalyer.business.softwarewall;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

/**
 * The free-score app wall: the config's score page for the logged-in user.
 */
public class SoftwareWallActivity extends BaseBusinessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.userscore));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        contentLayout.addView(webView);
        webView.loadUrl(MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.utilityData.login.token);
    }
}
