/*
 * Fragment that shows the maker intro page in a LoadingWebView and falls back to a retry panel
 * when the device is offline. initView inflates the layout and binds the fields; initData then
 * loads the intro URL from MyApplication.webConfig, or shows the no-data and fault panels, exposes
 * a JsBridge to page scripts as "org_box" and installs a link handler. http(s) links stay in the
 * view, while other schemes go to another app after the user confirms a dialog. Tapping the fault
 * panel retries the load. Back presses, refresh and activity results are passed to the web view or
 * to the bridge.
 */
package com.velnelia.opalyer.homepager.makergame;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.LoadingWebView;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.JsBridge;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;

import org.json.JSONObject;

public class HomeMakerGame extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_makegame_wb)
    LoadingWebView homeMakegameWb;

    /**
     * Created in initWebView, so it stays null until initData has run; onActivityResult checks for
     * that.
     */
    JsBridge jsBridge;


    /**
     * Set only when an http link is loaded in the view; it is reloaded when request code 1 returns
     * result code 1.
     */
    private String currentUrl;
    @BindView(R.id.nodata_ll)
    public LinearLayout noData;
    @BindView(R.id.fault_tolerant_layout)
    public LinearLayout mFaultLayout;
    @BindView(R.id.tv_fault_tolerant)
    public TextView mTvFaultTolerant;


    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflated without a parent; binding here is what fills the annotated fields that initData
        // uses next.
        view = inflater.inflate(R.layout.home_makergame, null);
        ButterKnife.bind(this, view);
    }


    private void initWebView() {
        //当前网络正常
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            try {
                // Both checks are needed: with no config or no intro URL nothing loads, and the
                // panels stay hidden because this is the online branch.
                if (MyApplication.webConfig != null && MyApplication.webConfig.htmlIntro != null) {
                    homeMakegameWb.loadUrl(MyApplication.webConfig.htmlIntro);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//无网络
            // Both panels are shown; the fault layout is the clickable area that onClickEvent uses
            // to retry.
            noData.setVisibility(View.VISIBLE);
            mFaultLayout.setVisibility(View.VISIBLE);
            mTvFaultTolerant.setText(ResourceUtil.getString(R.string.net_not_good));

        }

        // The bridge and the client are installed on both branches, so a later retry from the
        // fault panel gets the same setup.
        jsBridge = new JsBridge(getActivity(), homeMakegameWb);
        jsBridge.setTitleView(null);
        homeMakegameWb.addJavascriptInterface(jsBridge, "org_box");
        homeMakegameWb.initSettings();
        homeMakegameWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http")) {
                    openExternalUrl(url);
                } else {
                    MyApplication.utilityData.webUrl = url;
                    currentUrl = url;
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * Returns true only when the web view used the back press: the hosting MainActive pager is on
     * item 3 and the view has history. Any exception, such as a host that is not MainActive, gives
     * false so the caller handles back.
     */
    public boolean handleBack() {
        try {
            if (homeMakegameWb != null && ((MainActive) getActivity()).viewPager.getCurrentItem() == 3) {
                if (homeMakegameWb.canGoBack()) {
                    homeMakegameWb.goBack();
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }

    @Override
    protected void initData() {
        initWebView();

    }

    @Override
    public void onRefresh() {//刷新
        try {
            if (homeMakegameWb != null) {
                // A null webConfig throws here; the exception is caught and printed, and nothing
                // reloads.
                homeMakegameWb.loadUrl(MyApplication.webConfig.htmlIntro);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openExternalUrl(final String url) {
        // Once detached there is no context for the dialog, so the link is dropped and only
        // logged.
        if (isDetached()) {
            Logger.log(tag, "isDestroy");
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .title(ResourceUtil.getString(R.string.sure_to_start_other_app))
                .positiveText(R.string.home_self_yes)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            // A view intent with the new-task flag, started from the fragment's
                            // context; if no app can handle the URI, the exception is caught and
                            // printed.
                            Intent i = new Intent("android.intent.action.VIEW",
                                    Uri.parse(url));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getContext().startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        MaterialDialog dialog = builder.build();
        dialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeMakegameWb != null) {
            homeMakegameWb.destroy();
        }
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads currentUrl only when the result code is also 1; any other result
        // for that request is ignored. Every other request code goes to the bridge.
        if (requestCode == 1) {
            if (resultCode == 1) {
                //加载
                homeMakegameWb.loadUrl(currentUrl);
            }
        } else {
            if (jsBridge != null) {
                jsBridge.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @OnClick({
            R.id.fault_tolerant_layout
    })
    public void onClickEvent(View view) {

        // Only the fault layout is wired here. The retry runs only when the device is online and
        // the config and all three views are present; the panels are hidden right after the load
        // is started. Offline, the tap does nothing and the panels stay visible.
        switch (view.getId()) {
            case R.id.fault_tolerant_layout:
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    try {
                        if (MyApplication.webConfig != null && MyApplication.webConfig.htmlIntro != null
                                && homeMakegameWb != null && noData != null && mFaultLayout != null) {
                            homeMakegameWb.loadUrl(MyApplication.webConfig.htmlIntro);
                            noData.setVisibility(View.GONE);
                            mFaultLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }


    @Override
    public JSONObject getTrackProperties() {
        // Created lazily so that the "$title" entry can be added before the base class returns the
        // properties.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // The screen name is stored first; getTrackProperties then adds the title before the
            // base class records the page view.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }
}
