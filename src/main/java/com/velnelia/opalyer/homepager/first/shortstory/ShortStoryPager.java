/*
 * Fragment that shows a web page inside a pull-to-refresh WebView. onAttach picks the page address
 * from app config, or from a fixed fallback. initData then binds the views and configures the
 * WebView, registers a JavaScript bridge and loads the page. The bridge is also the target for
 * share actions and for activity results this class doesn't handle itself. lastUpdateDate stores
 * the day of the last load, so checkDateAndRefresh can reload from config once the calendar day
 * has changed.
 */
package com.velnelia.opalyer.homepager.first.shortstory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.share.dialog.ShareDialog;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 轻短篇Pager
 */

public class ShortStoryPager extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ShareDialog.ShareActionListener {


    @BindView(R.id.home_first_guide_wb)
    public LoadingWebView shortStoryWb;
    @BindView(R.id.shortstory_refresh)
    SwipeRefreshLayout shortstoryRefresh;
    /**
     * Created in initWebView and null until then, which is why onResume and onActivityResult check
     * it first.
     */
    private JsBridge webBridge;
    /**
     * Empty until onAttach sets it. It is the first address loaded, and also the host that each
     * navigation is compared with to decide whether the bridge stays exposed.
     */
    private String storyUrl = "";
    /**
     * Day of the last load in yyyy-MM-dd form. It stays empty until updateDate runs, and
     * checkDateAndRefresh does nothing while it is empty.
     */
    public String lastUpdateDate = "";

    @Override
    protected void initData() {

        EventTracker.trackEvent(getContext(), "切换轻短篇");
        // Binding must come before initWebView, which dereferences both bound fields. It relies on
        // initView having already inflated rootView.
        ButterKnife.bind(this, rootView);
        initWebView();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_shortstory, null);
    }


    private void initWebView() {
        shortstoryRefresh.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        shortstoryRefresh.setOnRefreshListener(this);
        WebSettings webSettings = shortStoryWb.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load and reload goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webBridge = new JsBridge(getActivity(), shortStoryWb);
        webBridge.setTitleView((TextView) null);
        webBridge.setShareActionListener(this);

        shortStoryWb.addJavascriptInterface(webBridge, "org_box");
        shortStoryWb.loadUrl(storyUrl);
        shortStoryWb.setInitialScale(100);
        shortStoryWb.initLoadingView();
        shortStoryWb.setWebViewClient(new WebViewClient()
                                      {
                                          @Override
                                          public boolean shouldOverrideUrlLoading(WebView view, String url)
                                          {
                                              // the bridge only for the story page's host; the fallback address is a
                                              // redirect, so other hosts still load here, without it
                                              if (UrlParam.isSameHost(url, storyUrl)) {
                                                  view.addJavascriptInterface(webBridge, "org_box");
                                              } else {
                                                  view.removeJavascriptInterface("org_box");
                                              }
                                              view.loadUrl(url);
                                              // Returning true after loading the url here keeps
                                              // every navigation inside this WebView rather than
                                              // handing it to another app.
                                              return true;
                                          }

                                          @Override
                                          public void onPageFinished(WebView view, String url)
                                          {
                                              super.onPageFinished(view, url);

                                              // Stops the spinner after any finished load, whether
                                              // a swipe started it or not.
                                              if (shortstoryRefresh != null) {
                                                  shortstoryRefresh.setRefreshing(false);
                                              }
                                          }
                                      }
        );
        // Stamps today as the baseline for checkDateAndRefresh.
        updateDate();
    }

    @Override
    public void onDestroy() {
        try {

            if (shortStoryWb != null) {
                // Teardown errors are only printed, so super.onDestroy is still reached.
                shortStoryWb.setVisibility(View.GONE);
                shortStoryWb.release();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(getClass().getName(), getClass().getName());

        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null or empty configured address falls back to the fixed redirect address.
        if (TextUtils.isEmpty(MyApplication.webConfig.shortStory)) {
            storyUrl = "http://m.storysite.example/redirect/short_story";
        } else {
            storyUrl = MyApplication.webConfig.shortStory;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }





    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (webBridge != null) {
            webBridge.onResume();
        }
    }

    @Override
    public void onRefreshPage() {
        // Share-dialog action: it reloads the address the current page was first requested with,
        // which can differ from getUrl after a redirect.
        shortStoryWb.loadUrl(shortStoryWb.getOriginalUrl());
    }

    @Override
    public void onOpenInBrowser() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Hands the page's current address, not the start address, to whatever app handles a VIEW
        // intent.
        Uri content_url = Uri.parse(shortStoryWb.getUrl());
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        try {
            if (shortStoryWb != null) {
                // Reloads whatever page is showing now; onPageFinished then ends the refresh
                // spinner.
                shortStoryWb.loadUrl(shortStoryWb.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * webview是否还可以goback，(是否浏览过网页),返回结果是是否消费了Webview.goBack方法
     *
     * @return
     */
    public boolean goBackInWebView() {
        try {
            // This only acts while the parent HomeFirstPager shows page index 3. A parent of
            // another type or a null parent throws, and the catch turns that into false.
            if (shortStoryWb != null && ((HomeFirstPager) (getParentFragment())).homeFirstViewPager.getCurrentItem
                    () == 3) {
                if (shortStoryWb.canGoBack()) {
                    shortStoryWb.goBack(); //goBack()表示返回WebView的上一页面
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 51 reloads from the start address. Request 1 refreshes only when the result
        // carries isChangeCollect true. Every other code goes to the bridge.
        if (requestCode == 51) {
            if (!TextUtils.isEmpty(storyUrl) && shortStoryWb != null) {
                shortStoryWb.loadUrl(storyUrl);
            }
        } else if (requestCode == 1) {
            if (data != null) {
                boolean booleanExtra = data.getBooleanExtra("isChangeCollect", false);
                if (booleanExtra) {
                    onRefresh(); //这个idActivity中发生了收藏的行为，在这里做相应的更新操作
                }
            }
        } else {
            if (webBridge !=
                    null) {
                webBridge.onActivityResult(requestCode, resultCode, data);

            }
        }


    }

    public void updateDate() {
        try {

            // A new formatter is made on each call because SimpleDateFormat is not thread-safe,
            // and this method also runs on the worker thread started by checkDateAndRefresh.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            lastUpdateDate = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (shortStoryWb != null) {
                    String shortStoryUrl = MyApplication.webConfig.shortStory;
                    if (!TextUtils.isEmpty(shortStoryUrl)) {
                        shortStoryWb.loadUrl(MyApplication.webConfig.shortStory);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Formatting today and parsing it back drops the time of day, so both dates are midnight
     * values. A later hour on the same day compares equal and gives no reload. Any later day sends
     * one reload message and restamps lastUpdateDate.
     */
    public void checkDateAndRefresh() {
        if (!TextUtils.isEmpty(lastUpdateDate)) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date curDate = sdf.parse(sdf.format(new Date()));
                        Date lastDate = sdf.parse(lastUpdateDate);
                        if (curDate.getTime() > lastDate.getTime()) {
                            refreshHandler.sendMessage(refreshHandler.obtainMessage());
                            updateDate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Thread t = new Thread(r);
            // A daemon thread never keeps the process alive while it runs.
            t.setDaemon(true);
            t.start();
        }
    }
}
