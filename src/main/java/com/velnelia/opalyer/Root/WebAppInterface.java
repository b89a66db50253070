package com.velnelia.opalyer.Root;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * Stands in for the missing "org_box" bridge of the guide page: the app's JsBridge for a page
 * shown inside a fragment. While disabled the bridge has no activity to act on.
 */
public class WebAppInterface extends JsBridge {
    private final Activity host;

    public WebAppInterface(Context context, WebView webView) {
        super((Activity) context, webView);
        host = (Activity) context;
        setInFragment(true);
    }

    public void setEnabled(boolean enabled) {
        setActivity(enabled ? host : null);
    }
}
