/*
 * Shows a tabbed pager of welfare web pages inside a parent home fragment. initView inflates the
 * layout and attaches a presenter, and initData asks the presenter to load. The presenter then
 * calls back showWelfare or showEmpty. showWelfare keeps the entries that have a tag name and are
 * flagged for Android, builds one WelfareFragment per entry, rewires the adapter and tab strip,
 * and records a server-time baseline. A local "changeTitle" broadcast, registered on attach,
 * either reloads the list (at once, or after a server-time staleness check) or jumps to the tab
 * whose URL matches, and otherwise opens the URL in a web activity.
 */
package com.velnelia.opalyer.homepager.first.welfare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;
import com.velnelia.opalyer.homepager.first.welfare.mvp.WelfarePresenter;
import com.velnelia.opalyer.homepager.first.welfare.mvp.WelfareView;
import com.velnelia.opalyer.homepager.first.welfare.data.ServerTimeData;
import com.velnelia.opalyer.homepager.first.welfare.data.WelfareData;
import com.velnelia.opalyer.homepager.first.welfare.fragment.WelfareFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class WelfarePager extends BaseV4Fragment implements WelfareView {
    private List<Fragment> fragmentList;
    /**
     * The offset added to adapter item ids. It grows by the old page count on each rebuild: the
     * first build with 0 old pages gives ids 0,1,2, and a rebuild after 3 pages gives ids 3,4,5.
     * FragmentPagerAdapter tags fragments by item id, so fresh ids make it use the new fragments
     * instead of cached ones.
     */
    private long pageIdBase=0;
    @BindView(R.id.home_first_welfare_tags)
    public PagerSlidingTabStrip homeFirstWelfareTabs;
    @BindView(R.id.home_first_welfare_view_pager)
    public CustViewPager welfareViewPager;
    @BindView(R.id.home_first_welfare_loading)
    public LinearLayout homeFirstWelfareLoading;
    @BindView(R.id.home_first_welfare_empty_ll)
    public LinearLayout homeFirstWelfareNodataLL;
    private WelfarePresenter presenter;
    WelfarePagerAdapter pagerAdapter;
    private List<WelfareData.ListBean> welfareList;
    /**
     * Stays true until the first showWelfare, and broadcasts are ignored while it is true.
     */
    private boolean firstLoad=true;
    /**
     * Passed to presenter.loadWelfare on every request and set through setDubFree.
     */
    public  boolean refresh=false;
    TitleChangeReceiver titleReceiver;
    /**
     * The server time in seconds from the last accepted response, with lastDate as its yyyy-MM-dd
     * string. Rolling checks compare against both.
     */
    long lastTimestamp=0;
    String lastDate = "";
    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_welfare, null);
        welfareList=new ArrayList<>();
        fragmentList = new ArrayList<>();
        presenter = new WelfarePresenter();
        presenter.attachView(this);
        // Found directly on the freshly inflated root so initLoadingIndicator below can style it
        // within initView.
        homeFirstWelfareLoading = (LinearLayout) rootView. findViewById(R.id.home_first_welfare_loading);
        initLoadingIndicator();
    }
    public void setDubFree(boolean value){
        refresh=value;
    }
    @Override
    protected void initData() {
        requestWelfare();
    }

    private void requestWelfare() {
        if (presenter != null) {
            // The null check skips requests made before initView has created the presenter.
            presenter.loadWelfare(refresh);
        }
    }

    private void initLoadingIndicator() {
        if ((homeFirstWelfareLoading != null)) {
            // Replaces the progress bar's indeterminate drawable with the app's loading drawable.
            ProgressBar progressBar = (ProgressBar) homeFirstWelfareLoading.findViewById(R.id.org_girl_loading__progressbar);
            progressBar.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.org_girl_loading));
        }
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

    @Override
    public void showWelfare(WelfareData welfareData) {
        if (homeFirstWelfareLoading != null)
            homeFirstWelfareLoading.setVisibility(View.GONE);
        if (homeFirstWelfareNodataLL != null)
            homeFirstWelfareNodataLL.setVisibility(View.GONE);
        // With false, this only records the server-time baseline and never triggers a reload.
        requestServerTime(false);
        applyWelfareList(welfareData);
        firstLoad=false;
    }

    private void applyWelfareList(WelfareData welfareData) {
        // Null data or a null list leaves the current tabs untouched.
        if (welfareData == null || welfareData.getList() == null || welfareList == null)
            return;
        // Example: entries [A android, empty-name android, B non-android] leave only [A].
        welfareList.clear();
        for (int i = 0; i < welfareData.getList().size(); i++) {
            if (TextUtils.isEmpty(welfareData.getList().get(i).getTagName()))
                continue;
            if (!welfareData.getList().get(i).isAndroid())
                continue;
            welfareList.add(welfareData.getList().get(i));
        }
        buildPageFragments();
        setupViewPager();
        // A reload requested earlier runs once, now that the new page fragments exist.
        if(pendingReload){
            pendingReload=false;
            reloadCurrentFragment();
        }
    }

    private void buildPageFragments() {
        if (fragmentList == null || welfareList == null)
            return;
        // Must run before clear(), because it reads the old page count.
        pageIdBase += fragmentList.size();
        fragmentList.clear();
        for (int i = 0; i < welfareList.size(); i++) {
            WelfareFragment fragment = new WelfareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", welfareList.get(i).getTagUrl());
            fragment.setArguments(bundle);
            // The tracking label joins a fixed prefix, this pager's pageTitle and the tag name
            // with dashes.
            fragment.setTabInfo(i, "首页-" + this.pageTitle + "-" + welfareList.get(i).getTagName());
            fragmentList.add(fragment);
        }
    }

    private void setupTabStrip() {
        if (homeFirstWelfareTabs != null && welfareList!=null) {
            homeFirstWelfareTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);
            homeFirstWelfareTabs.setIndicatorHeight(DensityUtil.dp(getContext(), 2.0F));
            homeFirstWelfareTabs.setUnderlineHeight(DensityUtil.dp(getContext(), 0.0F));
            homeFirstWelfareTabs.setIndentWidth(DensityUtil.dp(getContext(), 0.0F));
            homeFirstWelfareTabs.setTabPaddingLeftRight(DensityUtil.dp(getContext(), 10.0F));
            homeFirstWelfareTabs.setTextSize(DensityUtil.dp(getContext(), 12.0F));
            homeFirstWelfareTabs.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
            homeFirstWelfareTabs.setTextUnCheckColor(ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C));
            homeFirstWelfareTabs.setDividerColorResource(R.color.transparent);
            homeFirstWelfareTabs.setAllCaps(false);

            // Up to five tabs share the full strip width, and six or more keep their own widths.
            if (welfareList.size() > 5)
                homeFirstWelfareTabs.setShouldExpand(false);
            else
                homeFirstWelfareTabs.setShouldExpand(true);

            homeFirstWelfareTabs.setOnTabClickEvent(new PagerSlidingTabStrip.OnTabClickEvent() {
                @Override
                public void onTabClick(View v, int index) {
                    // The tag name is read from welfareList at click time, and any tracking
                    // failure is caught so the tab click itself still goes through.
                    try {
                        TrackingUtil.EventTracker.trackTabClick(WelfarePager.this.getContext(),String.valueOf(v.getId()), v.getClass().getName(), welfareList.get(index).getTagName(),ResourceUtil.getString(R.string.firstpagetitle_new),v.getClass().getName());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setupViewPager() {
        if (welfareList == null)
            return;

        FragmentManager fragmentManager = getChildFragmentManager();
        // A new adapter is made on every load. It holds welfareList itself, so its count and
        // titles follow that list's current contents.
        pagerAdapter = new WelfarePagerAdapter(fragmentManager);
        pagerAdapter.setItems(welfareList);
        if (welfareViewPager != null && homeFirstWelfareTabs != null) {
            welfareViewPager.setAdapter(pagerAdapter);
            welfareViewPager.setScrollable(false);
            // Setting the limit to the page count keeps every page fragment alive while the user
            // switches tabs.
            welfareViewPager.setOffscreenPageLimit(welfareList.size());

            // Styling and click tracking are set first, then the strip is tied to the pager, and
            // it takes its titles from the adapter's getPageTitle.
            setupTabStrip();
            homeFirstWelfareTabs.setViewPager(welfareViewPager);
            // A page selection refreshes the newly selected page through reloadCurrentFragment.
            welfareViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    reloadCurrentFragment();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void showEmpty() {
        if (homeFirstWelfareLoading != null)
            homeFirstWelfareLoading.setVisibility(View.GONE);
        if (homeFirstWelfareNodataLL != null)
            homeFirstWelfareNodataLL.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.home_first_welfare_empty_ll)
    public void loadTitleData() {
        requestWelfare();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on each attach, and onDestroy and onDetach unregister it.
        titleReceiver=new TitleChangeReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("changeTitle");
        LocalBroadcastManager.getInstance(context).registerReceiver(titleReceiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.getContext() != null && titleReceiver != null) {
                LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(titleReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Used when a broadcast URL matches no tab: launches BaseWebActivity with the URL wrapped in a
     * TranBundleData under "extra_bundle".
     */
    private void openWebPage(Context context,String url) {
        Intent intent=new Intent(context, BaseWebActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("extra_bundle",new TranBundleData(2,url,ResourceUtil.getString(R.string.app_name)));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    class TitleChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Ignored until the first list has been shown, so the server-time baseline exists.
                if(firstLoad)
                    return;
                // Acts only while the parent HomeFirstPager's own pager shows item 2.
                if(WelfarePager.this.getParentFragment() instanceof HomeFirstPager && ((HomeFirstPager)WelfarePager.this.getParentFragment()).homeFirstViewPager  != null && ((HomeFirstPager)WelfarePager.this.getParentFragment()).homeFirstViewPager.getCurrentItem() == 2){
                    if (intent.getAction().equals("changeTitle")) {
                        // With type 1, isneednotify true reloads at once and otherwise a
                        // server-time check decides. With type 2, the pager navigates to the URL.
                        if(intent.getIntExtra("type_welfare",0) == 1){
                            if(intent.getBooleanExtra("isneednotify",false)){
                                requestWelfare();
                            }else{
                                requestServerTime(true);
                            }
                        }else if(intent.getIntExtra("type_welfare",0) == 2){
                            if(welfareViewPager  != null && welfareList != null) {
                                String url = intent.getStringExtra("url");
                                if (TextUtils.isEmpty(url))
                                    return;
                                // match tabs on the url without its query
                                int indexConstant = url.indexOf("?");
                                if (indexConstant != -1)
                                    url=url.substring(0,indexConstant);
                                for(int i=0;i<welfareList.size();i++){
                                    // Substring match, and the first matching tab wins. Example:
                                    // "/act/a?p=1" is cut to "/act/a", which matches a tag URL
                                    // "/act/a/b".
                                    if(welfareList.get(i).getTagUrl().indexOf(url) != -1){
                                        welfareViewPager.setCurrentItem(i);
                                        return;
                                    }
                                }
                                // Reached only when no tab matched, and the opened URL has its
                                // query removed.
                                openWebPage(getContext(),url);
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Pages come from fragmentList, while count and titles come from welfareItems. Both are built
     * from welfareList, so their lengths agree.
     */
    public class WelfarePagerAdapter extends FragmentPagerAdapter {

        private List<WelfareData.ListBean> welfareItems;

        public WelfarePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return pageIdBase + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return welfareItems.get(position).getTagName();
        }

        @Override
        public int getCount() {
            return welfareItems.size();
        }

        public void setItems(List<WelfareData.ListBean> items) {
            this.welfareItems = items;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1 or one of the two other listed codes go to every page
        // fragment, and any other code goes only to super.
        if(requestCode == 1) {
            if(fragmentList != null) {
                for(int i = 0;i<fragmentList.size();i++) {
                    fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if(requestCode == 30583 || requestCode == 34952) {
            if(fragmentList != null) {
                for(int i = 0;i<fragmentList.size();i++) {
                    fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
    /**
     * With isRolling false, the response becomes the baseline. With true, a reload happens only if
     * more than 3600 seconds have passed or the calendar date has advanced. Example: last 1000,
     * now 4700 gives an interval of 3700, which reloads and resets the baseline.
     */
    public void requestServerTime(final boolean isRolling) {
        try {
            ServerTimeRequest request = new ServerTimeRequest();
            request.setListener(new ServerTimeRequest.ServerTimeListener() {
                @Override
                public void onGetServerTimeSuccess(ServerTimeData data) {
                    if (data != null) {
                        try {
                            SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
                            // Seconds are multiplied by 1000 to get milliseconds. Formatting and
                            // re-parsing drops the time of day, so nowDate is midnight of that
                            // date in the device time zone.
                            String date=sf.format(data.getTimestramp()*1000L);
                            Date nowDate=sf.parse(date);
                            if(!isRolling){
                                lastDate = date;
                                lastTimestamp=data.getTimestramp();
                            }else {
                                // The interval is in seconds, as is the stored timestamp.
                                long intervalTime=data.getTimestramp()-lastTimestamp;
                                Date lastDate1 = sf.parse(lastDate);
                                // reload after more than an hour or once the server date has changed
                                if (intervalTime>3600||nowDate.getTime()>lastDate1.getTime()){
                                    lastDate = date;
                                    lastTimestamp=data.getTimestramp();
                                    requestWelfare();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
            request.load();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if(this.getContext() != null)
                LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(titleReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Jumps to the first tab, and the page listener refreshes it if the page changes.
     */
    public void showFirstPage(){
        try{
            if(welfareViewPager != null)
                welfareViewPager.setCurrentItem(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        if(trackProperties==null)
            trackProperties=new JSONObject();
        try {
            // Writes "$title" into the shared trackProperties before the superclass version is
            // returned.
            trackProperties.put("$title", String.format("首页-%s", pageTitle));
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void reloadCurrentFragment() {
        if(welfareViewPager!=null){
            int curItem=welfareViewPager.getCurrentItem();
            // The bound check covers a current index beyond a rebuilt, shorter list.
            if(fragmentList!=null && curItem<fragmentList.size()){
                Fragment fragment=fragmentList.get(curItem);
                if(fragment instanceof WelfareFragment){
                    WelfareFragment welfareFragment=(WelfareFragment)fragment;
                    welfareFragment.onRefresh();
                }
            }
        }
    }
}
