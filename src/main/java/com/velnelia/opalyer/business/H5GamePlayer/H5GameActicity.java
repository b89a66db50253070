/*
 * Builds the player page url from the intent's gindex, adding group_id and group_ver when a
 * groupID extra is present. It loads the url in a JavaScript-enabled web view that the activity
 * creates in code and destroys when it is destroyed.
 */
package com.velnelia.opalyer.business.H5GamePlayer;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.H5GamePlayer.mvp.H5GamePresenter;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

/**
 * The online (H5) player that H5GameStart opens: a web view on the game's page under the
 * config's url_h5, with the dubbing group when one is given.
 */
public class H5GameActicity extends BaseBusinessActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gindex = getIntent().getStringExtra("gindex");
        String groupId = getIntent().getStringExtra("groupID");
        setRequestedOrientation(getIntent().getBooleanExtra("isLand", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getIntent().getStringExtra("game_name"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view.
        webView.setWebViewClient(new WebViewClient());
        setLayout(webView);
        // Example: gindex 42 with group 9 and version 2 gives
        // index.html?gindex=42&group_id=9&group_ver=2 under urlH5.
        String url = MyApplication.webConfig.urlH5 + "index.html?gindex=" + gindex;
        if (!TextUtils.isEmpty(groupId)) {
            url += "&group_id=" + groupId + "&group_ver=" + getIntent().getStringExtra("groupVer");
            // gindex must be a numeric string here; any other value throws while the activity is
            // being created.
            new H5GamePresenter().reportH5PlayMod(Integer.parseInt(gindex), groupId);
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
