/*
 * Shows a user's badges in a four-column grid. The uid from the fragment arguments is passed to
 * MyBadgePresenter.loadBadges, and results come back through showBadges or showLoadError.
 * showBadges flattens a MyBadgeBean into typed CommonData rows (header, one title per tier, badge
 * cells, footer) and hands them to BadgeAdapter, whose row types also set the grid's span sizes.
 * Until data arrives, a loading view shows a progress bar and a text; tapping the text starts a
 * new load. The uid and a composed title are also added to the page-view tracking properties.
 */
package com.velnelia.opalyer.business.friendly.mybadge;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.friendly.mybadge.adapter.BadgeAdapter;
import com.velnelia.opalyer.business.friendly.mybadge.data.CommonData;
import com.velnelia.opalyer.business.friendly.mybadge.data.MyBadgeBean;
import com.velnelia.opalyer.business.friendly.mybadge.mvp.MyBadgePresenter;
import com.velnelia.opalyer.business.friendly.mybadge.mvp.MyBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyBadgeFragment extends BaseV4Fragment implements MyBadgeView {
    /**
     * Overlay shown until badges arrive; after an empty or failed load its text becomes the retry
     * button.
     */
    private View loadingView;
    private TextView loadingText;
    private ProgressBar loadingProgress;
    private RecyclerView recyclerView;
    private BadgeAdapter adapter;
    private List<MyBadgeBean> badgeBeans = new ArrayList<>();
    /**
     * Attached to this view in initView and detached in onDestroy.
     */
    private MyBadgePresenter presenter = new MyBadgePresenter();
    /**
     * buildBadgeItems replaces this with a new list on every load, so the adapter keeps the old
     * reference until setItems passes the new one.
     */
    private List<CommonData> commonDataList = new ArrayList<>();
    /**
     * Read from the "uid" argument; sent with every load and reported as the tracking view_value.
     */
    private String uid;

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_my_have_badge, null);
        initViews();
        presenter.attachView(this);
        // Needs arguments set on the fragment; with none, getArguments() returns null and this
        // line throws.
        uid = getArguments().getString("uid");
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_have_badge_recycler);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        loadingText = (TextView) rootView.findViewById(R.id.loading_text);
        // Retry: start a new load and restore the loading text and spinner that showBadges or
        // showLoadError replaced.
        loadingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBadges(uid);
                loadingText.setText(ResourceUtil.getString(R.string.loading_text));
                loadingProgress.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void initData() {
        EventTracker.onEvent(getActivity(), "friendly-我的徽章");
        setupRecycler();

    }

    private void setupRecycler() {
        // A span size of 4 fills a whole row and 1 gives a single cell, so six badges fill one row
        // and two cells of the next.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // header, section titles and footer take the whole row, badges one cell
            @Override
            public int getSpanSize(int position) {
                // Of the types buildBadgeItems produces, only 2 (a badge) is missing from this
                // list, so only badges get span 1.
                return adapter.getItemViewType(position) == 0
                        || adapter.getItemViewType(position) == 3
                        || adapter.getItemViewType(position) == 4
                        || adapter.getItemViewType(position) == 5
                        || adapter.getItemViewType(position) == 6
                        || adapter.getItemViewType(position) == 7 ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Starts on the still-empty list; real rows arrive later through setItems.
        adapter = new BadgeAdapter(commonDataList);
        recyclerView.setAdapter(adapter);
        // Uses the uid read in initView, so this must run after it.
        presenter.loadBadges(uid);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * A null bean means no data: the spinner is hidden and the text switches to no_more_data while
     * the overlay stays visible, so a tap retries. Otherwise rows are rebuilt, the overlay is
     * hidden and the adapter is refreshed.
     */
    public void showBadges(MyBadgeBean list) {
        if (list == null) {
            if (loadingProgress != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
            if (loadingText != null) {
                loadingText.setText(ResourceUtil.getString(R.string.no_more_data));
            }
        } else {
            // Must come before setItems, since this call replaces commonDataList.
            buildBadgeItems(list);
            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            adapter.setItems(commonDataList);
        }

    }

    /**
     * Builds the rows in a fixed order. First comes a header (type 0) with the total count. Then
     * each non-empty tier follows, in the order gold, silver, copper, system: a title row (3, 4, 5
     * or 6) carrying that tier's size, then one type-2 row per badge. A null or empty tier adds no
     * title. Example: count 5 with 2 gold and 3 system badges gives types 0, 3, 2, 2, 6, 2, 2, 2,
     * 7, nine rows.
     */
    private void buildBadgeItems(MyBadgeBean bean) {
        commonDataList = new ArrayList<>();
        commonDataList.add(new CommonData(0, bean.count));
        CommonData commonData;
        if (bean.goldBeages != null && bean.goldBeages.size() != 0) {
            int goldSize = bean.goldBeages.size();
            commonDataList.add(new CommonData(3, goldSize));
            for (int i = 0; i < goldSize; i++) {
                commonData = new CommonData(2, bean.goldBeages.get(i));
                commonDataList.add(commonData);
            }
        }
        if (bean.silverBadges != null && bean.silverBadges.size() != 0) {
            int silverSize = bean.silverBadges.size();
            commonDataList.add(new CommonData(4, silverSize));
            for (int i = 0; i < silverSize; i++) {
                commonData = new CommonData(2, bean.silverBadges.get(i));
                commonDataList.add(commonData);
            }
        }
        if (bean.copperBadges != null && bean.copperBadges.size() != 0) {
            int copperSize = bean.copperBadges.size();
            commonDataList.add(new CommonData(5, copperSize));
            for (int i = 0; i < copperSize; i++) {
                commonData = new CommonData(2, bean.copperBadges.get(i));
                commonDataList.add(commonData);
            }
        }
        if (bean.systemBadges != null && bean.systemBadges.size() != 0) {
            int sysSize = bean.systemBadges.size();
            commonDataList.add(new CommonData(6, sysSize));
            for (int i = 0; i < sysSize; i++) {
                commonData = new CommonData(2, bean.systemBadges.get(i));
                commonDataList.add(commonData);
            }
        }
        // The footer (type 7) is always added, even when count is 0; the adapter then shows a
        // no-badges message.
        commonData = new CommonData(7, bean.count);
        commonDataList.add(commonData);
    }

    /**
     * Shows the message as a toast, hides the spinner and sets net_not_good on the text, which
     * stays tappable for a retry.
     */
    public void showLoadError(String msg) {
        ToastUtil.show(context, msg);
        if (loadingProgress != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
        if (loadingText != null) {
            loadingText.setText(ResourceUtil.getString(R.string.net_not_good));
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created lazily, so repeated calls keep adding to the same object.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            // JSONObject.put returns the same object, so the keys chain. A failure is only
            // printed, keeping any keys already added.
            trackProperties.put(
                    "$title", getTrackTitle())
                    .put("view_key", "uid").put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getTrackTitle() {
        // Joins the activity title and this fragment's title with a dash, e.g. "Profile" and
        // "Badges" give "Profile-Badges".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), title);
    }

    @Override
    public void trackPageView() {
        // Called for its side effect of creating and filling trackProperties, so that $screen_name
        // can be added before the base class reports the view.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }
}
