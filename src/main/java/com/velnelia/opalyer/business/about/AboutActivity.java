/*
 * Shows the About screen: a list of entries built from two resource arrays, where each tap is
 * routed by its list index to a web page, the feedback screen, the customer service screen, an
 * update check or an app store. onCreate inflates the layout and builds the item list and adapter
 * in initToolbar, then attaches the adapter in findview. That order matters because findview uses
 * the adapter that initToolbar creates. The adapter reports taps to onItemClick as item indices
 * with the header row excluded, so the index constants below must match the order of the title and
 * icon arrays. Entry and exit use matching slide animations.
 */
package com.velnelia.opalyer.business.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.update.DownloadHelper;
import com.velnelia.opalyer.business.about.adapter.AboutAdapter;
import com.velnelia.opalyer.business.about.data.DAbout;
import com.velnelia.opalyer.business.about.servicesystem.ServiceSystemActivity;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.feedback.FeedBackActivity;
import com.velnelia.opalyer.homepager.self.gameshop.task.data.TaskConstants;
import com.velnelia.opalyer.homepager.self.gameshop.task.net.DelayedTask;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseBusinessActivity implements AboutAdapter.OnItemClickListener{
    public LinearLayout aboutLayout;

    public RecyclerView aboutRecyclerView;

    private List<DAbout> aboutItems;
    private AboutAdapter aboutAdapter;
    private DownloadHelper updateChecker;
    /**
     * These are item indices as reported by the adapter, with the header row already subtracted.
     * errorPageIndex is 4 and rightsIndex is 5, so the order of the resource arrays, not the order
     * of declaration here, decides which row does what. Indices 7 to 10 have no case in
     * onItemClick, so tapping them does nothing.
     */
    private final int joinIndex = 0, checkUpdateIndex = 1, feedbackIndex = 2, faqIndex = 3,
            rightsIndex = 5, errorPageIndex = 4, callCenterIndex = 6;
    private final int marketIndex=11;
    private final String joinUrl = "http://www.portal.example/redirect/join";

    private final String faqUrl = "http://api.gamehub.example/m/redirect.php?t=1001";//常见问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plays the slide-in animation; finish() plays the matching slide-out.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        // Passing contentLayout as the root attaches the inflated layout and returns that root, so
        // the lookup below searches the whole content container.
        View contentView = getLayoutInflater().inflate(R.layout.activity_about, contentLayout);

        aboutLayout = (LinearLayout) contentView.findViewById(R.id.about_ll);

        setTitle(ResourceUtil.getString(this, R.string.about_org));

        // Must run before findview, which hands aboutAdapter to the RecyclerView; if the order
        // were reversed, the list would get a null adapter.
        initToolbar();

        findview();

    }

    /**
     * Builds the list data by pairing each title in R.array.about_title with the icon at the same
     * index of R.array.about_img, then wraps the list in the adapter.
     */
    private void initToolbar() {
        aboutItems = new ArrayList<>();

        String[] stringArray = getResources().getStringArray(R.array.about_title);

        TypedArray typedArray = getResources().obtainTypedArray(R.array.about_img);

        // The loop runs over the icon array and skips any index past the last title, so the item
        // count is the shorter of the two arrays. For example, eight icons and seven titles give
        // seven items. A missing icon resource yields id 0.
        for (int x = 0; x < typedArray.length(); x++) {
            if (x < stringArray.length) {
                int imgId = typedArray.getResourceId(x, 0);

                DAbout dAbout = new DAbout(stringArray[x], imgId);
                aboutItems.add(dAbout);
            }
        }

        // Returns the TypedArray to the resource system; it must not be read after this.
        typedArray.recycle();

        // The activity is passed both as the context and as the click listener, so taps come back
        // to onItemClick.
        aboutAdapter = new AboutAdapter(aboutItems, this,this);
    }

    @Override
    protected void findview() {
        super.findview();

        // Relies on aboutLayout already being assigned, which onCreate does before calling this.
        aboutRecyclerView=(RecyclerView) aboutLayout.findViewById(R.id.about_rv);

        aboutRecyclerView.setAdapter(aboutAdapter);

        aboutRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    protected void clickEvent(int view) {
        super.clickEvent(view);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onItemClick(int pos) {
        // pos is the item index the adapter computed (adapter position minus the header), so it
        // also indexes aboutItems directly for the row title.
        switch (pos) {
            case joinIndex:
                AppBarHelper.EventTracker.onEvent(this, "加入我们入口");
                openWebPage(joinUrl, aboutItems.get(pos).getTitle(), false);
                break;
            case checkUpdateIndex:
                AppBarHelper.EventTracker.onEvent(this, "更新检查");
                checkUpdate();
                break;
            case feedbackIndex:
                AppBarHelper.EventTracker.onEvent(this, "意见反馈入口");
                openFeedback();
                break;
            case faqIndex:
                AppBarHelper.EventTracker.onEvent(this, "常见问题入口");
                openWebPage(faqUrl,aboutItems.get(pos).getTitle(), false);
                break;
            case errorPageIndex:
                // The version comes from the adapter's getVersionName, which falls back to "0" if
                // the package info cannot be read.
                openWebPage("http://tool.portal.example/errorPage/index.html" + "?pId=android&verison=" + aboutAdapter.getVersionName(), aboutItems.get(pos).getTitle(), false);
                break;
            case rightsIndex:
                AppBarHelper.EventTracker.onEvent(this, "权利保护投诉指引入口");
                // A missing or empty configured URL is replaced by a default that is written back
                // into the shared MyApplication.webConfig, so later taps and any other reader see
                // the default. The page title here is the app name, not the row title.
                if (MyApplication.webConfig.rightUrl == null || MyApplication.webConfig.rightUrl.equals(""))
                    MyApplication.webConfig.rightUrl = "http://m.portal.example/redirect/complaints_guide";
                openWebPage(MyApplication.webConfig.rightUrl, ResourceUtil.getString(this, R.string.app_name), false);
                break;

            case callCenterIndex:
                // Without a configured call center URL, the tap is silently ignored.
                if (!TextUtils.isEmpty(MyApplication.webConfig.callCenterUrl)) {
                    openServiceSystem(MyApplication.webConfig.callCenterUrl, aboutItems.get(pos).getTitle());
                }
                break;
            case marketIndex:
                try{
                    String  brand = android.os.Build.BRAND;
                    // The task is started before any store is opened, so it runs even when no
                    // store app is found.
                    new DelayedTask().execute(TaskConstants.MARKET_COMMENT);
                    try {
                        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName());
                        Intent intent = new Intent();
                        intent.setClassName("com.sec.android.app.samsungapps",
                                "com.sec.android.app.samsungapps.Main");
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        openMarket();
                        e.printStackTrace();
                    }

                } catch (ActivityNotFoundException e){
                    ToastUtil.showToast(this,"您的手机没有安装应用市场");
                    e.printStackTrace();
                } catch (Exception e) {
                    ToastUtil.showToast(this,"您的手机没有安装应用市场");
                    e.printStackTrace();
                }
                break;
        }
    }
    private void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Each call creates a fresh DownloadHelper that replaces the previous one. When the check
     * reports back, the whole list is refreshed, so the update row rebinds and re-reads
     * MyApplication.utilityData.isCanUpdate.
     */
    private void checkUpdate() {
        updateChecker = new DownloadHelper();
        updateChecker.checkVersion(this);
        updateChecker.setUpdateListener(new DownloadHelper.UpdateListener() {
            @Override
            public void onUpdateChecked() {
                if (aboutAdapter != null)
                    aboutAdapter.notifyDataSetChanged();
            }
        });
    }

    private void openFeedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);

    }

    /**
     * Starts BaseWebActivity with the URL and title wrapped in a TranBundleData under
     * "extra_bundle" and the share flag under "is_need_share"; every caller in this class passes
     * false.
     */
    private void openWebPage(String url, String title, boolean isShare) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, title));
        bundle.putBoolean("is_need_share", isShare);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Uses the same bundle layout as openWebPage but targets ServiceSystemActivity and sets no
     * share flag.
     */
    public void openServiceSystem(String url, String title) {
        Intent intent = new Intent(this, ServiceSystemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The exit animation is set after super.finish() so it replaces the default transition for
     * this close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }


}
