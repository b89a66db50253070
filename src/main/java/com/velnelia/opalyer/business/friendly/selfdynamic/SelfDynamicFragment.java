/*
 * Shows a user's dynamics in a paged RecyclerView list and loads the next page each time the
 * adapter binds its loading row while no request is running. The adapter callback starts a request
 * through SelfDynamicPresenter, and results come back to onDataLoaded or onLoadError, which update
 * the shared paging flags and the captured progress bar and label. The host activity is cast to
 * RefreshCallback and is told once a pending refresh has finished. Taps on a game or on more-info
 * open the detail and user-info screens, and page-view tracking records the viewed uid.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.friendly.home.data.InfoContent;
import com.velnelia.opalyer.business.friendly.selfdynamic.presenter.SelfDynamicPresenter;
import com.velnelia.opalyer.business.friendly.selfdynamic.presenter.SelfDynamicView;
import com.velnelia.opalyer.business.friendly.selfdynamic.adapter.SelfDynamicAdapter;
import com.velnelia.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;
import com.velnelia.opalyer.business.friendly.userinfo.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelfDynamicFragment extends BaseV4Fragment implements SelfDynamicView {

    public interface RefreshCallback {
        void onRefresh();
    }

    private RecyclerView recyclerView;
    private SelfDynamicAdapter adapter;
    private String userId;
    private InfoContent userInfo;
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * True while a request is in flight; onLoadingBind starts no new request until a result or an
     * error sets it back to false.
     */
    private boolean loading = false;
    /**
     * Becomes 1 once a later page comes back empty; from then on the loading row only shows the
     * complete text.
     */
    private int endState = 0;
    private final int initialPage = 1;
    /**
     * Marks the first result, where an empty list shows the no-more-data text instead of setting
     * endState.
     */
    private boolean firstLoad = true;
    private List<SelfDynamicBean> dynamicList = new ArrayList<>();
    private List<SelfDynamicBean> cachedList = new ArrayList<>();
    /**
     * Page handed to the presenter; it advances only on a non-empty result, so after an error the
     * same page is asked for again.
     */
    private int pageIndex = 1;
    private SelfDynamicPresenter presenter;
    private RefreshCallback callback;
    private FriendlyActivity friendlyActivity;
    /**
     * Set from outside; when true, the next load result or error calls the activity's onRefresh
     * once and then resets it.
     */
    public boolean pendingRefresh = false;
    private int refreshPage = 0;
    private int nextPage = 1;

    public SelfDynamicFragment() {
        presenter = new SelfDynamicPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_friendly_self_info, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.friendly_info_recyclerView);
        // The presenter is attached before any request can start, and userId is read before
        // trackPageView so the view_value property carries it.
        presenter.attachView(this);
        // Requires an arguments bundle holding the "uid" string and the serializable "userInfo".
        userId = getArguments().getString("uid");
        userInfo = (InfoContent) getArguments().getSerializable("userInfo");
        trackPageView();
    }

    @Override
    protected void initData() {
        EventTracker.onEvent(getActivity(), "friendly-个人动态");
        // initRecyclerView() must run first because initAdapterCallback() sets the callback on the
        // adapter that it creates.
        initRecyclerView();
        initAdapterCallback();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // The adapter gets the fragment's dynamicList and userInfo; later pages reach it through
        // addItems and clearItems.
        adapter = new SelfDynamicAdapter(dynamicList, context, userInfo);
        DividerItemDecoration2 divider = new DividerItemDecoration2(1);
        divider.setColor(ResourceUtil.getColor(getContext(), R.color.color_ebecee));
        // The 1dp divider height is converted to pixels for the screen density.
        divider.setDividerHeight(DensityUtil2.dip2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    private void initAdapterCallback() {
        adapter.setCallback(new SelfDynamicAdapter.Callback() {
            @Override
            public void onLoadingBind(ProgressBar bar, TextView text) {
                // onDataLoaded updates these captured views, so it relies on at least one bind of
                // the loading row having happened first.
                progressBar = bar;
                loadingText = text;
                if (endState == 1) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setText(ResourceUtil.getString(context, R.string.comment_loading_complete));
                } else if (!loading) {
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setText(ResourceUtil.getString(context, R.string.comment_loading));
                    // refreshPage records which page this request belongs to; onDataLoaded
                    // compares it with refreshPageBase() to decide whether to clear the list.
                    refreshPage = nextPage;
                    requestData();
                }
            }

            @Override
            public void onGameClick(String gindex, String gName) {
                EventTracker.onEvent(getActivity(), "个人信息-访客动态");
                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", gindex);
                intent.putExtra("gName", gName);
                startActivity(intent);
            }

            @Override
            public void onMoreClick() {
                EventTracker.onEvent(getActivity(), "个人信息-更多个人信息");
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    public void requestData() {
        // Only the first two pages are fetched from the server
        if (pageIndex <= 2) {
            presenter.loadDynamics(pageIndex, userId);
        } else {
            // Starting at pageIndex 1, two non-empty results raise it to 3, after which cachedList
            // goes straight to onDataLoaded with no presenter call.
            onDataLoaded(cachedList);
        }
    }

    public void onDataLoaded(List<SelfDynamicBean> list) {
        if (firstLoad) {
            // An empty first result shows no-more-data but leaves loading true and endState 0, so
            // later binds neither request nor show the complete text.
            if (list.size() == 0) {
                progressBar.setVisibility(View.GONE);
                loadingText.setText(ResourceUtil.getString(context, R.string.no_more_data));
            } else {
                pageIndex++;
                loading = false;
                adapter.addItems(list);
            }
            firstLoad = false;
        } else {
            if (list.size() == 0) {
                // With endState 1, every later onLoadingBind shows the complete text instead of
                // requesting.
                endState = 1;
                progressBar.setVisibility(View.GONE);
                loadingText.setText(ResourceUtil.getString(context, R.string.comment_loading_complete));
            } else {
                pageIndex++;
                loading = false;
                // refreshPageBase() returns 0, so the list is cleared before adding only when
                // refreshPage is 0.
                if (refreshPage == refreshPageBase()) {
                    adapter.clearItems();
                }
                adapter.addItems(list);
            }
        }

        // Runs for empty and non-empty results alike, so a pending refresh always ends here or in
        // onLoadError.
        notifyRefreshDone();
    }

    private int refreshPageBase() {
        return 0;
    }

    public void onLoadError(String msg) {
        ToastUtil.showToast(context, msg);
        // Resetting loading without advancing pageIndex lets the next bind of the loading row
        // retry the same page.
        loading = false;
        notifyRefreshDone();
    }

    private void notifyRefreshDone() {
        if (pendingRefresh) {
            // callback is the host activity captured in onAttach.
            callback.onRefresh();
            pendingRefresh = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity is a FriendlyActivity that
        // implements RefreshCallback.
        callback = (RefreshCallback) getActivity();
        friendlyActivity = (FriendlyActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Pairs with attachView in initView.
            presenter.detachView();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created lazily, so calling this method also readies trackProperties for trackPageView.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties
                    .put("$title", getPageTitle())
                    .put("view_key", "uid")
                    .put("view_value", userId);
        } catch (Exception e) {
            // A JSONException from put is printed, and the puts after the failing one in the chain
            // are skipped.
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // For example, activity title "Profile" and pageName "Dynamics" give "Profile-Dynamics".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), pageName);
    }

    @Override
    public void trackPageView() {
        // Called first so trackProperties is non-null before $screen_name is added.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }
}
