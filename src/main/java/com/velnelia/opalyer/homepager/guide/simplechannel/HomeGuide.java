/*
 * A channel guide screen with three grids: fixed channels, explore channels and recently opened
 * channels. A presenter fetches the guide and calls back into showData or showNoWebError. The
 * recent list is read from ChannelCache separately, so it does not depend on that request. Tapping
 * any grid cell records the channel through updateHistory and opens ChannelTypeActivity with
 * request code 200. When that activity returns, refreshNearList redraws the history grid. The
 * presenter is attached in onAttach and detached in onDestroy.
 */
package com.velnelia.opalyer.homepager.guide.simplechannel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.velnelia.opalyer.CustomControl.MyGridView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.search.SearchActivity;
import com.velnelia.opalyer.homepager.guide.cache.ChannelCache;
import com.velnelia.opalyer.homepager.guide.simplechannel.adapter.ChannelAdapter;
import com.velnelia.opalyer.homepager.guide.simplechannel.adapter.ChannelGridAdapter;
import com.velnelia.opalyer.homepager.guide.simplechannel.model.GuideData;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;
import com.velnelia.opalyer.homepager.guide.simplechannel.model.GuideData.GuideContent.FixedChannel;
import com.velnelia.opalyer.homepager.guide.simplechannel.presenter.HomeGuidePresenter;
import com.velnelia.opalyer.homepager.guide.simplechannel.presenter.HomeGuideView;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 文件简介 :  新首页分类
 */


public class HomeGuide extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,HomeGuideView {
    private RelativeLayout tabsLayout;
    private MyGridView gridView1;
    private MyGridView gridView2;
    private MyGridView nearGridView;//历史
    private LinearLayout nearLayout;
    private ImageView noWebImage;
    private LinearLayout containLayout;
    private ChannelAdapter channelAdapter;
    private ChannelGridAdapter gridTwoAdapter;
    private ChannelGridAdapter nearAdapter;//历史
    private ScrollView scrollView;
    private LinearLayout rightLayout; //右边列表
    /**
     * The channel tapped most recently. Each click branch sets it just before calling
     * updateHistory, which reads it.
     */
    private ChannelInfo selectedChannel;
    /**
     * The three lists below sit behind the three grid adapters. The code only clears and refills
     * them in place and then notifies the matching adapter; it never assigns a new list to these
     * fields.
     */
    private List<FixedChannel> channelList = new ArrayList<>();
    private List<ChannelInfo> gridTwoList = new ArrayList<>();
    private List<ChannelInfo> nearList = new ArrayList<>();
    private View loadingView;
    private HomeGuidePresenter presenter = new HomeGuidePresenter();

    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflates with no parent. The result is stored in the base class's rootView, and every
        // later findViewById call goes through it.
        rootView = (inflater.inflate(R.layout.home_guide, null));
        initViews();
    }

    private void initViews() {
        tabsLayout = (RelativeLayout) rootView.findViewById(R.id.home_guide_tabs_layout);
        gridView1 = (MyGridView) rootView.findViewById(R.id.home_guide_gv1);
        gridView2 = (MyGridView) rootView.findViewById(R.id.home_guide_gv2) ;
        nearGridView = (MyGridView) rootView.findViewById(R.id.home_guide_near);
        nearLayout = (LinearLayout) rootView.findViewById(R.id.layout_near);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView_homeGuide);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.layout_right);
        noWebImage = (ImageView) rootView.findViewById(R.id.home_guide_no_web_iv);
        containLayout = (LinearLayout) rootView.findViewById(R.id.home_guide_contain_ll);
        loadingView = rootView.findViewById(R.id.home_guide_loading);
        // Must run after loadingView is looked up, because it searches inside loadingView.
        initLoadingIcon();
        // Each adapter is built over the list field it displays. One click handler serves all
        // three grids and tells them apart by view id.
        channelAdapter = new ChannelAdapter(channelList, getContext());
        gridTwoAdapter = new ChannelGridAdapter(gridTwoList, getContext());
        nearAdapter = new ChannelGridAdapter(nearList, getContext());
        gridView1.setAdapter(channelAdapter);
        gridView2.setAdapter(gridTwoAdapter);
        nearGridView.setAdapter(nearAdapter);
        gridView1.setOnItemClickListener(this);
        gridView2.setOnItemClickListener(this);
        nearGridView.setOnItemClickListener(this);

        // The retry image stays hidden until showNoWebError reveals it. Clicking it goes through
        // onClick to retry the load.
        noWebImage.setVisibility(View.GONE);
        noWebImage.setOnClickListener(this);
        rootView.findViewById(R.id.guide_search_layout).setOnClickListener(this);

    }

    private void initLoadingIcon() {
        final ProgressBar progressBar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    @Override
    protected void initData() {
        EventTracker.onEvent(getContext() , "");
        // The guide request and the history cache load are independent. Recent channels are filled
        // from the cache whatever the request's outcome.
        presenter.requestGuideData();
        loadCachedChannels();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }



    @Override
    public void showData(GuideData model) {
        // Both lists are cleared first, so a retry that calls showData again replaces the cells
        // instead of appending duplicates.
        gridTwoList.clear();
        channelList.clear();
        loadingView.setVisibility(View.GONE);
        noWebImage.setVisibility(View.GONE);
        channelList.addAll(model.getContent().getFixedChannels());
        int size = channelList.size();
        // pad the fixed channel grid to an even number of cells
        if (size % 2 != 0) {
            for (int i = 0; i < 2 - size % 2; i++) {
                channelList.add(new FixedChannel());
            }
        }
        gridTwoList.addAll(model.getContent().getExploreChannels());
        // gridTwoList is created in its field declaration and never reassigned, so only the size
        // test matters. With no explore channels, the whole right panel is hidden.
        if (gridTwoList == null || gridTwoList.size() == 0) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }
        // Only the fixed and explore grids are notified here. The history grid is refreshed by
        // refreshNearList.
        channelAdapter.notifyDataSetChanged();
        gridTwoAdapter.notifyDataSetChanged();
    }


    @Override
    public void showNoWebError() {
        // Hides the spinner and shows the retry image. The grids keep whatever they showed before.
        noWebImage.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the presenter's isDestroyed flag first, then detaches this view from it.
        presenter.isDestroyed = true;
        presenter.detachView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index i refers to the list behind whichever grid was tapped, chosen by that grid's
        // view id.
        switch (adapterView.getId()) {
            case R.id.home_guide_gv1:
                // Cells with an empty id, such as the padding cells, are ignored, so no event,
                // history entry or navigation happens for them.
                if (!TextUtils.isEmpty(channelList.get(i).getId())) {
                    // 跳转到分类页面
                    ChannelInfo info = new ChannelInfo();
                    info.setHighlighted(false);
                    info.setSelected(false);
                    info.setId(channelList.get(i).getId());
                    info.setName(channelList.get(i).getName());
                    selectedChannel = info;
                    updateHistory();
                    EventTracker.onEvent(getContext() , "" + channelList.get(i).getName());
                    Intent intentGuide = new Intent(getContext(), ChannelTypeActivity.class);
                    intentGuide.putExtra("", channelList.get(i).getId());
                    intentGuide.putExtra("tName", channelList.get(i).getName());
                    // Request code 200 is the only code onActivityResult handles. It redraws the
                    // history grid after the channel page closes.
                    startActivityForResult(intentGuide, 200);

                    HashMap<String, String> properties = TrackingUtil.newProperties();
                    properties.put("$element_content",channelList.get(i).getName());
                    properties.put("$element_position", String.valueOf(i));
                    properties.put("profile_name","");
                    TrackingUtil.trackViewClick(view, properties);
                }
                break;

            case R.id.home_guide_near:
                // Unlike the other two branches, the analytics event is logged before the id
                // check.
                EventTracker.onEvent(getContext() , "" + nearList.get(i).getName());
                if (!TextUtils.isEmpty(nearList.get(i).getId())) {
                    // The existing history entry itself becomes the selection. updateHistory then
                    // finds it by name and moves it to the front.
                    selectedChannel = nearList.get(i);
                    Intent intentNear = new Intent(getContext(), ChannelTypeActivity.class);
                    intentNear.putExtra("", nearList.get(i).getId());
                    intentNear.putExtra("tName", nearList.get(i).getName());
                    startActivityForResult(intentNear, 200);
                    updateHistory();

                    HashMap<String, String> properties = TrackingUtil.newProperties();
                    properties.put("$element_content", nearList.get(i).getName());
                    properties.put("$element_position", String.valueOf(i));
                    properties.put("profile_name","最近防问的分类");
                    TrackingUtil.trackViewClick(view, properties);
                }
                break;


            // Builds a ChannelInfo copy the same way as the fixed grid.
            case R.id.home_guide_gv2:
                EventTracker.onEvent(getContext() , "" + gridTwoList.get(i).getName());
                if (!TextUtils.isEmpty(gridTwoList.get(i).getId())) {
                    ChannelInfo info = new ChannelInfo();
                    info.setHighlighted(false);
                    info.setSelected(false);
                    info.setId(gridTwoList.get(i).getId());
                    info.setName(gridTwoList.get(i).getName());
                    selectedChannel = info;
                    updateHistory();

                    Intent intentGuide2 = new Intent(getContext(), ChannelTypeActivity.class);
                    intentGuide2.putExtra("", gridTwoList.get(i).getId());
                    intentGuide2.putExtra("tName", gridTwoList.get(i).getName());
                    startActivityForResult(intentGuide2, 200);
                    HashMap<String, String> properties = TrackingUtil.newProperties();
                    properties.put("$element_content", gridTwoList.get(i).getName());
                    properties.put("$element_position", String.valueOf(i));
                    properties.put("profile_name","");
                    TrackingUtil.trackViewClick(view, properties);
                }
                break;

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.guide_search_layout:
                openSearch();
                break;

            case R.id.home_guide_no_web_iv:
                // Shows the spinner again. When offline, a retry message is toasted. Otherwise
                // initData re-requests the guide and reloads the history cache.
                loadingView.setVisibility(View.VISIBLE);
                if (CommentUserOfflineHelper.getInstance().isOffline()) {
                    showMsg(ResourceUtil.getString(R.string.re_try));
                } else {
                    initData();
                }
                break;

        }

    }

    private void openSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Moves the selected channel to the front of the recent list (at most 9 entries) and saves it.
     */
    public void updateHistory() {
        // Entries are matched by name, not id. For example, [A,B,C] with B selected: at i=1 B is
        // removed and reinserted at index 0, giving [B,A,C], and the list is saved. Any exception,
        // such as a null name, is printed and swallowed.
        try {
            boolean isCount = false;
            for (int i = 0; i < nearList.size(); i++) {
                if (selectedChannel != null && selectedChannel.getName().equals(nearList.get(i).getName())) {
                    isCount = true;
                    nearList.remove(i);
                    nearList.add(0, selectedChannel);
                    ChannelCache.save(nearList);
                }
            }

            // A name not yet in history is added at the front, but only if CountFormatter.isEmpty
            // rejects neither its name nor its id.
            if (!isCount && selectedChannel != null && !"".equals(selectedChannel.getName())) {
                if (!CountFormatter.isEmpty(selectedChannel.getName()) && !CountFormatter.isEmpty(selectedChannel.getId())) {
                    nearList.add(0, selectedChannel);
                }
                // The list is capped at 9. With 9 entries plus a new one there are 10, and keeping
                // subList(0, 9) drops the oldest entry at the end.
                if (nearList.size() > 9) {
                    List<ChannelInfo> list = new ArrayList<>();
                    list.clear();
                    list.addAll(nearList.subList(0, 9));
                    nearList.clear();
                    nearList.addAll(list);
                }
                // The list is saved even when the name or id check skipped the insert. This method
                // never redraws the grid itself.
                ChannelCache.save(nearList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshNearList() {
        // Hides the whole history section when the list is empty.
        if (nearList.size() == 0 || nearList == null) {
            nearLayout.setVisibility(View.GONE);
        } else {
            nearLayout.setVisibility(View.VISIBLE);
        }
        nearAdapter.notifyDataSetChanged();
    }


    public void loadCachedChannels() {
        // ChannelCache.load() is called twice, and the second result is what gets copied. When the
        // first call returns null, the current list is kept unchanged.
        if (ChannelCache.load() != null) {
            nearList.clear();
            nearList.addAll(ChannelCache.load());
        }
        refreshNearList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 200:
                refreshNearList();
                break;

        }

    }

    @Override
    public JSONObject getTrackProperties() {
        // trackProperties is a base-class field, created here on first use. $title is written into
        // it before the base implementation returns the properties.
        if (trackProperties == null){
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", String.format("", pageTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // Adds the class name as $screen_name. getTrackProperties then adds $title before the
            // base class records the page view.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }
}
