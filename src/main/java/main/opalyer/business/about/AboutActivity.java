/*
 * Shows the About screen as a list of entries built from two resource arrays and handles each
 * tapped entry by its type. onCreate() inflates the layout and builds aboutList and its adapter,
 * then findview() binds that adapter. aboutEvent(), called through
 * AboutAdapter.OnAboutItemListener, opens a web, feedback, protocol or service screen, runs an
 * update check, or opens an app store. Custom slide animations play on entering and on finish().
 */
package main.opalyer.business.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.analytics.AnalyticsUtil;
import main.opalyer.business.about.adapter.AboutAdapter;
import main.opalyer.business.about.data.DAbout;
import main.opalyer.business.about.servicesystem.ServiceSystemActivity;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.feedback.FeedBackActivity;
import main.opalyer.business.protocol.ProtocolActivity;
import main.opalyer.business.update.UpdateManager;
import main.opalyer.homepager.self.gameshop.stats.constants.GameShopConstants;
import main.opalyer.homepager.self.gameshop.stats.tracker.GameShopTracker;

public class AboutActivity extends BaseBusinessActivity implements AboutAdapter.OnAboutItemListener {

    public LinearLayout view;
    public RecyclerView recyclerView;
    private List<DAbout> aboutList;
    /**
     * Each type value doubles as the entry's position. aboutEvent() passes it to aboutList.get()
     * for the page title, so a value must match the entry's index in the about_title array.
     */
    private final int typeJoin = 0;//加入我们
    private final int typeUpdate = 1;//检查更新
    private final int typeFeedback = 2;//意见反馈
    private final int typeFaq = 3;//常见问题
    private final int typeRights = 6;//权利保护投诉指引
    private final int typeError = 4;//错误页面反馈
    private final int typeSamsung = 12;//三星
    private final int typeCallCenter = 7;//客服系统
    private final int typeProtocol = 5;//协议
    private final String joinUrl = "http://www.site.example/redirect/join";

    private final String faqUrl = "http://api.portal.example/m/redirect.php?t=1001";

    private AboutAdapter adapter;
    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflates into the base class's contentLayout and keeps the inner about_ll view, which
        // findview() searches for the RecyclerView.
        view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_about, contentLayout).findViewById(R.id.about_ll);
        setTitle(ResourceUtil.getString(this, R.string.about_org));
        // initAboutList() must run first, because findview() binds the adapter it creates.
        initAboutList();
        findview();
    }

    private void initAboutList() {
        aboutList = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.about_title);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.about_img);
        // Stops at the shorter array, so extra titles or images are dropped: 5 titles and 6 images
        // build 5 entries. An item that is not a resource reference gets id 0.
        for (int i = 0; i < typedArray.length() && i < titles.length; i++) {
            int resId = typedArray.getResourceId(i, 0);
            DAbout about = new DAbout(titles[i], resId);
            aboutList.add(about);
        }
        typedArray.recycle();
        adapter = new AboutAdapter(aboutList, this, this);
    }

    @Override
    protected void findview() {
        super.findview();
        recyclerView = (RecyclerView) view.findViewById(R.id.about_rv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
    }

    @Override
    protected void clickEvent(int index) {
        super.clickEvent(index);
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
    public void aboutEvent(int type) {
        switch (type) {
            case typeJoin:
                AnalyticsUtil.onEvent(this, "加入我们入口");
                openWebPage(joinUrl, aboutList.get(type).getTitle(), false);
                break;
            case typeUpdate:
                AnalyticsUtil.onEvent(this, "更新检查");
                checkForUpdate();
                break;
            case typeFeedback:
                AnalyticsUtil.onEvent(this, "意见反馈入口");
                openFeedback();
                break;
            case typeFaq:
                AnalyticsUtil.onEvent(this, "常见问题入口");
                openWebPage(faqUrl, aboutList.get(type).getTitle(), false);
                break;
            case typeError:
                // The page URL carries the adapter's version name as a query parameter.
                openWebPage("http://tool.site.example/errorPage/index.html?pId=android&verison=" + adapter.getVersionName(), aboutList.get(type).getTitle(), false);
                break;
            case typeProtocol:
                toProtocolPage();
                break;
            case typeRights:
                AnalyticsUtil.onEvent(this, "权利保护投诉指引入口");
                // A missing or empty link is replaced by a default that is written back to the
                // shared webConfig, so later taps reuse it. This entry takes its title from the
                // app name rather than from aboutList.
                if (MyApplication.webConfig.rightUrl == null||MyApplication.webConfig.rightUrl.equals(""))
                    MyApplication.webConfig.rightUrl = "http://m.site.example/redirect/complaints_guide";
                openWebPage(MyApplication.webConfig.rightUrl, ResourceUtil.getString(this, com.cjj.R.string.app_name), false);
                break;
            case typeCallCenter:
                // Without a configured call-center URL the tap does nothing.
                if (!TextUtils.isEmpty(MyApplication.webConfig.callCenterUrl)) {
                    toServiceSystem(MyApplication.webConfig.callCenterUrl, aboutList.get(type).getTitle());
                }
                break;
            case typeSamsung:
                // Tries the Samsung store component for this package first and falls back to
                // openMarket() when it is missing. If no market app handles that either, its
                // ActivityNotFoundException escapes the inner catch and the outer catch shows the
                // toast. Any other failure shows the same toast.
                try {
                    String brand = Build.BRAND;
                    new GameShopTracker().track(GameShopConstants.SAMSUNG_STORE);
                    try {
                        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName());
                        Intent intent = new Intent();
                        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {  //没有三星应用商店时打开应用市场
                        openMarket();
                        e.printStackTrace();
                    }
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(this, "您的手机没有安装应用市场");
                    e.printStackTrace();
                } catch (Exception e) {  //无法打开商店
                    ToastUtil.show(this, "您的手机没有安装应用市场");
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(goToMarket);
    }

    private void checkForUpdate() {
        // Each tap builds a new UpdateManager; its onChanged callback makes the adapter redraw the
        // list.
        updateManager = new UpdateManager();
        updateManager.checkUpdate(this);
        updateManager.setListener(new UpdateManager.UpdateListener() {
            @Override
            public void onChanged() {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
    }

    private void openFeedback() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    /**
     * The URL and title travel to BaseWebActivity in a TranBundleData under "extra_bundle", with
     * isNeedShare under "is_need_share"; every call in this class passes false.
     */
    private void openWebPage(String url, String title, boolean isNeedShare) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, title));
        bundle.putBoolean("is_need_share", isNeedShare);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the same "extra_bundle" payload as openWebPage(), but to ServiceSystemActivity and
     * without the share flag.
     */
    public void toServiceSystem(String url, String title) {
        Intent intent = new Intent(this, ServiceSystemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toProtocolPage() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // Plays the reverse of the slide used in onCreate() as the screen closes.
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
