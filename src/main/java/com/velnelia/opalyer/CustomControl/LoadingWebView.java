package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Missing app widget: a WebView with a thin progress bar along its top while a page loads. The
 * callers use several names for setting it up (init...) and for letting it go (release...).
 */
public class LoadingWebView extends WebView {
    public ProgressBar loadingView;

    public LoadingWebView(Context context) {
        this(context, null);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /** Turns on JavaScript and DOM storage and lets page progress drive the bar. */
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingView.setProgress(newProgress);
                loadingView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void init() {
        initSettings();
    }

    public void initLoading() {
        initSettings();
    }

    public void initLoadingView() {
        initSettings();
    }

    public void startLoading() {
        initSettings();
    }

    /** Stops loading and the progress updates, and hides the bar. The view is not destroyed. */
    public void release() {
        stopLoading();
        setWebChromeClient(null);
        loadingView.setVisibility(View.GONE);
    }

    public void releaseLoading() {
        release();
    }

    public void releaseWebView() {
        release();
    }

    public void cleanup() {
        release();
    }
}
