/*
 * Shows a web page whose address comes from the fragment arguments, with pull-to-refresh, a
 * JavaScript bridge and page-view tracking. onAttach builds the url and appends the login token
 * when there is one. initData then configures the web view, registers the bridge and loads the
 * page. Activity results, share-dialog actions and resume events either reload the page or are
 * passed to the bridge.
 */
package com.velnelia.opalyer.homepager.first.welfare.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;

import org.json.JSONObject;

public class WelfareFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, ShareDialog.ShareActionListener {


    @BindView(R.id.welfaretags_content_fragment_wb)
    public LoadingWebView welfareWb;
    @BindView(R.id.welfaretags_content_fragment_refresh)
    public SwipeRefreshLayout welfareRefresh;

    /**
     * Starts empty so the isEmpty checks hold before onAttach runs; afterwards it holds the
     * argument url plus any token query.
     */
    private String url="";
    private JsBridge webBridge;

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_welfaretags_content_fragment, null);
    }

    @Override
    protected void initData() {
        initWebView();

    }

    private void initWebView(){
        // The bound views are null if binding has not happened, so the whole setup is skipped,
        // including loading the url.
        if(null==welfareWb||null==welfareRefresh){
            return;
        }
        welfareRefresh.setColorSchemeResources(R.color.orange_1,R.color.orange_2,R.color.orange_3);
        welfareRefresh.setOnRefreshListener(this);
        if(!TextUtils.isEmpty(url)){
            // Pages whose url contains welfare_guide get no pull-to-refresh.
            if(url.indexOf("welfare_guide")!=-1){
                welfareRefresh.setEnabled(false);
            }
        }
        WebSettings webSettings=welfareWb.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webBridge = new JsBridge(getActivity(), welfareWb);
        webBridge.setTitleView((TextView)null);
        webBridge.setShareActionListener((ShareDialog.ShareActionListener) this);
        webBridge.setInFragment(true);
        // Page scripts reach the bridge's exposed methods through the global name org_box, which
        // needs JavaScript enabled above.
        welfareWb.addJavascriptInterface(webBridge,"org_box");
        if(!TextUtils.isEmpty(url)){
            welfareWb.loadUrl(url);
        }
        welfareWb.setInitialScale(100);
        welfareWb.initLoading();
        welfareWb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView,String url ){
                // If UrlParam.isSameHost accepts the link against the fragment url, the link loads
                // in this view; otherwise an ACTION_VIEW intent is tried, and any failure is
                // logged.
                if(UrlParam.isSameHost(url,WelfareFragment.this.url)){
                    webView.loadUrl(url);
                }else{
                    try{
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Returning true tells WebView the app has handled the navigation, so WebView does
                // not load the url a second time.
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try{
                    if(null!=welfareRefresh)
                    welfareRefresh.setRefreshing(false);
                    if(null!=welfareWb){
                        // The scaled touch slop, in pixels, is passed to the page function
                        // initTouchSlop as a quoted string.
                        final ViewConfiguration configuration = ViewConfiguration.get(getActivity());
                        final int touchSlop = configuration.getScaledTouchSlop();
                        welfareWb.loadUrl("javascript:initTouchSlop('"+touchSlop+"')");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            if(null!=welfareWb){
                welfareWb.setVisibility(View.GONE);
                welfareWb.releaseLoading();
                System.gc();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must not be null here. Example: page?a=1 with token T becomes
        // page?a=1&token=T&client=2, and page becomes page?token=T&client=2; with no token the url
        // is unchanged.
        url=getArguments().getString("url");
        if(!TextUtils.isEmpty(url)&&null!= MyApplication.utilityData&&null!=MyApplication.utilityData.login
                &&!TextUtils.isEmpty(MyApplication.utilityData.login.token)){
            if(url.indexOf("?")!=-1){
                url+="&token="+MyApplication.utilityData.login.token+"&client=2";
            }else{
                url+="?token="+MyApplication.utilityData.login.token+"&client=2";
            }
        }
    }

    @Override
    public void onRefresh() {
        try {
            if(null!=welfareWb){
                welfareWb.loadUrl(welfareWb.getUrl());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 51 reloads the stored url from onAttach and drops any later navigation. Request
        // 1 reloads the current page only when the result code is 1. Request 296 refreshes only
        // when the isChangeCollect extra is true. Every other code goes to the bridge.
        if (requestCode == 51) {
            if (!TextUtils.isEmpty(url)&&null!=welfareWb) {
                welfareWb.loadUrl(url);
            }
        }else if(requestCode==1){
            if(resultCode==1&&null!=welfareWb){
                //刷新数据
                welfareWb.loadUrl(welfareWb.getUrl());
            }
        }else if(requestCode==296){
            if(null!=data&&data.getBooleanExtra("isChangeCollect",false)){
                onRefresh();
            }
        }else if (null != webBridge) {
            webBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone at this point, so the web view is destroyed and the bridge
        // released.
        if (null != welfareWb) {
            welfareWb.releaseLoading();
            welfareWb.destroy();
        }
        if (null != webBridge) {
            webBridge.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null!=webBridge){
            webBridge.onResume();
        }
    }

    @Override
    public void onRefreshPage() {
        // getOriginalUrl is the url first requested for the current page, before any redirects,
        // unlike the getUrl that onRefresh uses.
        if(null!=welfareWb)
            welfareWb.loadUrl(welfareWb.getOriginalUrl());
    }

    @Override
    public void onOpenInBrowser() {
        try {
            // Needs a current url; opening it externally can throw if no app handles it, and that
            // is caught.
            if(null!=welfareWb&&null!=welfareWb.getUrl()){
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url =Uri.parse(welfareWb.getUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 神策
     */
    @Override
    public JSONObject getTrackProperties() {
        // Creates the property object on first use, then sets $title to the current title on each
        // call before returning the base result.
        if(trackProperties==null){
            trackProperties=new JSONObject();
        }
        try {
            trackProperties.put("$title",title);
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // The screen name is added first, getTrackProperties then sets $title, and only after
            // that does the base class record the view.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        }catch (Exception e1){
            e1.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }

}
