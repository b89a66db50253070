/*
 * Shows the new-user guide page in a web view and keeps its url in step with app-wide state.
 * onAttach takes the url from the "url" argument or the app's guide config, registers a receiver
 * for "com.change.count" and finds a parent UrlChangeListener. initData binds the view, then
 * configures and loads the web view. On each broadcast, the receiver may swap in the welfare url,
 * tell the parent and reload the page. The receiver lives from onAttach to onDetach, and the web
 * view is released in onDestroy.
 */
package com.velnelia.opalyer.homepager.first.guide;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.WebAppInterface;
import com.velnelia.opalyer.Root.debug.DebugToast;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.splash.data.SplashState;

/**
 * 新手引导页
 */
public class FirstGuidePager extends BaseV4Fragment {

    @BindView(R.id.home_first_guide_wb)
    public LoadingWebView homeFirstGuideWb;

    /**
     * Set in onAttach before initData loads it; it is also the host reference that in-page links
     * are compared against.
     */
    private String url = "";

    /**
     * url改变时通知父碎片
     */
    private UrlChangeListener parentListener;

    CountChangeReceiver receiver;

    /**
     * 引导页url改变的监听
     */
    public interface UrlChangeListener {
        void onUrlChanged();
    }

    @Override
    protected void initData() {
        DebugToast.show(getContext(),"切换新手引导");
        // Binding must come before initWebView, which dereferences homeFirstGuideWb.
        ButterKnife.bind(this, rootView);
        initWebView();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_guide, null);
    }

    @SuppressWarnings("all")
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //获得WebSetting对象
        WebSettings settings = homeFirstGuideWb.getSettings();
        //设置网页展示样式为窄列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置密码保存
        settings.setSavePassword(true);
        //设置表单数据
        settings.setSaveFormData(true);
        //设置定位
        settings.setGeolocationEnabled(true);
        //设置是否支持JS
        settings.setJavaScriptEnabled(true);
        //设置网页缓存的模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //实例化接口
        WebAppInterface webAppInterface = new WebAppInterface(getContext(), homeFirstGuideWb);
        // The bridge is enabled before it is exposed, and the page reaches it under the JavaScript
        // name "org_box".
        webAppInterface.setEnabled(true);
        //注册JS接口
        homeFirstGuideWb.addJavascriptInterface(webAppInterface, "org_box");
        //加载url
        homeFirstGuideWb.loadUrl(url);
        homeFirstGuideWb.setInitialScale(100);
        homeFirstGuideWb.startLoading();
        //单独为新手引导配置一个webviewClient
        homeFirstGuideWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the same host as the guide url stay in this web view. Any other url
                // goes to the system through ACTION_VIEW, and a failure to start that activity is
                // only logged. Returning true in both cases stops the WebView from loading the url
                // itself.
                if (UrlParam.isSameHost(url, FirstGuidePager.this.url)) {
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
                // After each page load, the device's scaled touch slop in pixels is passed as a
                // quoted string to the page's initTouchSlop function.
                ViewConfiguration configuration = ViewConfiguration.get(homeFirstGuideWb.getContext());
                int sencode = configuration.getScaledTouchSlop();
                homeFirstGuideWb.loadUrl("javascript:initTouchSlop('" + sencode + "')");
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // The web view is hidden and released before the fragment's own teardown, and any
            // exception is logged so super.onDestroy still runs.
            if (homeFirstGuideWb != null) {
                homeFirstGuideWb.setVisibility(View.GONE);
                homeFirstGuideWb.release();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the fragment's class name, keyed by that same name, before the base class adds
        // its own state.
        outState.putString(this.getClass().getName(), this.getClass().getName());
        super.onSaveInstanceState(outState);
    }

    /**
     * 调用网页的ScrollSevCoupon方法
     */
    public void scrollSevCoupon() {
        if (homeFirstGuideWb != null) {
            homeFirstGuideWb.loadUrl("javascript:ScrollSevCoupon()");
        }
    }

    /**
     * 收到com.change.count广播时刷新网页
     */
    class CountChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The url is replaced only for a logged-in user, only when SplashState.state is not 3
            // and only when the welfare url differs. The parent is told only on such a change.
            if (MyApplication.utilityData.login.isLogin) {
                if (SplashState.state != 3 && !url.equals(MyApplication.utilityData.welfareNewData.url)) {
                    url = MyApplication.utilityData.welfareNewData.url;
                    if (parentListener != null) {
                        parentListener.onUrlChanged();
                    }
                }
            }
            // The reload runs on every broadcast unless SplashState.state is 2, so an unchanged
            // url reloads the same page.
            if (SplashState.state != 2) {
                if (homeFirstGuideWb != null) {
                    homeFirstGuideWb.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        receiver = new CountChangeReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.change.count");
        // Pairs with the unregister in onDetach; each attach creates a new receiver.
        context.registerReceiver(receiver, mFilter);
        // A null or empty "url" argument falls back to MyApplication.webConfig.guide.
        url = getArguments().getString("url");
        if (TextUtils.isEmpty(url)) {
            url = MyApplication.webConfig.guide;
        }
        // A parent fragment is kept only if it implements UrlChangeListener; otherwise url changes
        // go unreported.
        if (getParentFragment() instanceof UrlChangeListener) {
            parentListener = (UrlChangeListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(receiver);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
