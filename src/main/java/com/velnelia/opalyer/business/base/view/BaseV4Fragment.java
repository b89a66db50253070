package com.velnelia.opalyer.business.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * Stands in for the app's missing base of most fragments. The page view is inflated once by
 * initView(LayoutInflater), bound with ButterKnife and kept across view-pager recreation;
 * initData runs once, when the view exists and the page is visible; trackPageView sends the
 * Sensors screen view. Subclasses use several names for the same root view, context, index and
 * title, so each of those names is a field here holding the same value.
 */
public abstract class BaseV4Fragment extends Fragment implements ScreenAutoTracker {

    protected String tag = getClass().getSimpleName();
    protected Context context;
    protected Context mContext;
    protected View rootView;
    protected View contentView;
    protected View mRootView;
    protected View view;
    protected int pageIndex;
    protected int index;
    protected int tabIndex;
    protected String pageTitle = "";
    protected String pageName = "";
    protected String pagerTitle = "";
    protected String title = "";
    protected String tabTitle = "";
    protected String tabName = "";
    protected JSONObject trackProperties;
    // A reload asked for before the page had its data; subclasses set and clear it.
    protected boolean pendingReload;
    private boolean dataLoaded;

    /**
     * Gives the page its position and title in its pager; returns this for chaining.
     */
    public BaseV4Fragment setTabInfo(int index, String title) {
        pageIndex = index;
        this.index = index;
        tabIndex = index;
        setTitle(title);
        return this;
    }

    public void setTitle(String title) {
        pageTitle = title;
        pageName = title;
        pagerTitle = title;
        this.title = title;
        tabTitle = title;
        tabName = title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            initView(inflater);
            View root = rootView != null ? rootView : contentView != null ? contentView : mRootView != null ? mRootView : view;
            rootView = root;
            contentView = root;
            mRootView = root;
            view = root;
            if (root != null) {
                ButterKnife.bind(this, root);
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        loadIfReady();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    private void loadIfReady() {
        if (rootView != null && getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    /**
     * Loads the page's data again: now if the view exists, otherwise when the page is first shown.
     */
    public void reloadData() {
        if (rootView != null) {
            dataLoaded = true;
            initData();
        }
    }

    /**
     * Inflates the page into rootView; by default through createFragment, the other version's name.
     */
    protected void initView(LayoutInflater inflater) {
        createFragment(inflater);
    }

    protected void createFragment(LayoutInflater inflater) {
    }

    /**
     * Loads the page's data; called once when the page is first shown. By default through
     * getData, the other version's name.
     */
    protected void initData() {
        getData();
    }

    protected void getData() {
    }

    /**
     * Sends the Sensors screen view of this page with its track properties.
     */
    public void trackPageView() {
        try {
            SensorsDataAPI.sharedInstance().trackViewScreen(getScreenUrl(), getTrackProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() {
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        return trackProperties;
    }
}
