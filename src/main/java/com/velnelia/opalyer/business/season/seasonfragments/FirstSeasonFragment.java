/*
 * Shows the season web page in a LoadingWebView with a JavaScript bridge, and exposes that bridge
 * only to pages on the season URL's host. The constructor fixes the URL and initView inflates the
 * shared web layout. initData hides the title bar, then sets up the web view, bridge, navigation
 * client and sharing dialog. The hosting activity calls goBackIfPossible for the back key and
 * forwards activity results here.
 */
package com.velnelia.opalyer.business.season.seasonfragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.ShareData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;

public class FirstSeasonFragment extends BaseV4Fragment implements JsBridge.ShareCallback {

    @BindView(R.id.common_web_title_layout)
    RelativeLayout commonWebTitleLayout;
    @BindView(R.id.album_detail_wv)
    LoadingWebView albumDetailWv;
    public final String homeUrl="http://m.games.example/match/s/1";
    private String seasonUrl;
    private JsBridge jsBridge;
    private String lastUrl;
     public LoadingDialog progressDialog;

    /**
     * Uses the configured season URL when it is non-empty. A null or empty value, for example "",
     * falls back to homeUrl.
     */
    public FirstSeasonFragment() {
        if(MyApplication.webConfig.season!=null){
            if(TextUtils.isEmpty(MyApplication.webConfig.season)){
                seasonUrl=homeUrl;
            }else{
                seasonUrl=MyApplication.webConfig.season;
            }
        }else{
            seasonUrl=homeUrl;
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.activity_common_web, null);
    }


    private void initWebView() {
        WebSettings settings = albumDetailWv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        // 10485760 bytes is 10 * 1024 * 1024, a 10 MiB application cache.
        settings.setAppCacheMaxSize(10485760L);
        jsBridge = new JsBridge(getActivity(), albumDetailWv);
        jsBridge.setTitleView((TextView) null);
        jsBridge.setShareCallback(this);
        // Registered before the first load, so the initial season page can call the bridge.
        albumDetailWv.addJavascriptInterface(jsBridge, "org_box");
        albumDetailWv.loadUrl(seasonUrl);
        albumDetailWv.setInitialScale(250);
        albumDetailWv.initLoadingView();

        albumDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Runs for each link the page follows. The bridge is added back for the season
                // host and removed for any other host; the URL is then loaded here, and returning
                // true stops the WebView from loading it a second time.
                if (isSeasonHost(url)) {
                    view.addJavascriptInterface(jsBridge, "org_box");
                } else {
                    view.removeJavascriptInterface("org_box");
                }
                view.loadUrl(url);
                lastUrl =url;
                return true;
            }
        });
        initProgressDialog();
    }

    /**
     * Compares hosts ignoring case. A URL with no host, such as a data: URL, gives null and
     * returns false, so the bridge is removed.
     */
    private boolean isSeasonHost(String url) {
        String host = Uri.parse(url).getHost();
        String seasonHost = Uri.parse(seasonUrl).getHost();
        return host != null && host.equalsIgnoreCase(seasonHost);
    }

    @Override

    protected void initData() {
        commonWebTitleLayout.setVisibility(View.GONE);
        initWebView();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 with result 1 reloads the season page. The activity forwards only its two
        // other codes, so those take the bridge branch.
        if (requestCode == 1) {
            if (resultCode == 1) {
                albumDetailWv.loadUrl(seasonUrl);
            }
        } else {
            if (jsBridge != null) {
                jsBridge.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onDestroy() {

        // Errors while releasing the web view are only printed, so super.onDestroy still runs.
        try{
            albumDetailWv.setVisibility(View.GONE);
            albumDetailWv.releaseWebView();
            System.gc();
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Returns true only after stepping back in the web history. A false result, including after an
     * exception, makes the activity finish.
     */
    public boolean goBackIfPossible(){
        try {
            if(albumDetailWv.canGoBack()){
                albumDetailWv.goBack();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the class name under a key equal to the class name, before the base state is
        // saved.
        outState.putString(getClass().getName(),getClass().getName());
        super.onSaveInstanceState(outState);
    }

    private void initProgressDialog(){
        progressDialog=new LoadingDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        // The back key can cancel the dialog, but a touch outside it cannot.
        progressDialog.setBackCancelable(true);
        progressDialog.setTouchOutsideCancelable(false);
        progressDialog.setMessage(ResourceUtil.getString(R.string.sharing));
    }

    public void dismissProgressDialog() {
        if(progressDialog!=null && progressDialog.isShowingDialog()){
            progressDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any sharing dialog that is still showing when the fragment becomes visible again.
        dismissProgressDialog();
    }

    @Override
    public void onShareStart(ShareData shareData) {

    }

    @Override
    public void onShareFinish(ShareData shareData) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareError(int drUserID) {

    }
}
