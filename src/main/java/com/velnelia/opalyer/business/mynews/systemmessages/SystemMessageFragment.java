/*
 * Shows a paged list of system notices in a swipe-to-refresh RecyclerView, and turns a tap on a
 * notice into a menu dialog that opens a web page, a user page, a detail page or the account page.
 * initView builds the presenter, adapter, views and loading dialog. Loads start from onRefresh or
 * bindFooter, both through loadNextPage, and results come back through onNoticesLoaded,
 * showNetError or showMsg. The fields pageNum, loadMode, loading and noMore are the state these
 * paths share: loadMode 0 replaces the list and shows errors in the empty layout, while loadMode 1
 * appends and reports on the footer. The notices list is cleared and appended together with the
 * adapter's data, so clicks and onResume can look items up by position.
 */
package com.velnelia.opalyer.business.mynews.systemmessages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.accountsafe.AccountSafeActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.mynews.systemmessages.mvp.SystemMessagePresenter;
import com.velnelia.opalyer.business.mynews.systemmessages.mvp.SystemMessageView;
import com.velnelia.opalyer.business.mynews.systemmessages.adapter.AllMsgAdapter;
import com.velnelia.opalyer.business.mynews.systemmessages.data.DNotice;
import com.velnelia.opalyer.business.mynews.systemmessages.data.NoticesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener , SystemMessageView , AllMsgAdapter.OnItemClickListener{
    private SystemMessagePresenter presenter;
    private AllMsgAdapter adapter;
    private LoadingDialog loadingDialog;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private RecyclerView recyclerView;
    /**
     * Page numbers start at 1, and onRefresh resets pageNum to this value.
     */
    private final int startPage = 1;
    private final int initialCount = 0;
    private int pageNum = startPage;//从第一页开始
    private List<NoticesBean> notices = new ArrayList<>();//列表
    /**
     * Stops bindFooter from starting a second load while one is in flight; onNoticesLoaded,
     * showNetError and showMsg each clear it.
     */
    private boolean loading = false;//正在获取网络
    /**
     * The first footer bind starts the initial load instead of a load-more.
     */
    private boolean firstLoad = true;
    /**
     * Set when a page comes back empty and cleared only by onRefresh.
     */
    private boolean noMore = false;//没有更多数据
    /**
     * Position of the last tapped notice, read back in onResume; it starts at 0, so onResume
     * checks the first item even before any tap.
     */
    private int clickedPosition = 0;
    /**
     * Only onRefresh sets this to 0 and only bindFooter sets it to 1, so after a load-more it
     * stays 1 until the next pull to refresh.
     */
    private int loadMode = 0;//0:正常加载，1：加载更多

    @Override
    public BaseV4Fragment setTabInfo(int currenreferIndex, String referName) {
        // Keeps the tab index so onSaveInstanceState can store it under "index" and onCreate can
        // restore it.
        this.pageIndex = currenreferIndex;
        return super.setTabInfo(currenreferIndex, referName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index" , pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null){
            // Restored only when the fragment is recreated from saved state.
            pageIndex = savedInstanceState.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaches the fragment from the presenter made in initView; the null check covers a
            // view destroyed before initView assigned it.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflated without a parent view.
        rootView = inflater.inflate(R.layout.activity_all_msg , null);
        // The presenter and adapter are created before bindViews because bindViews installs the
        // adapter on the RecyclerView, and the fragment is passed as the adapter's click listener.
        presenter = new SystemMessagePresenter();
        presenter.attachView(this);
        adapter = new AllMsgAdapter(getContext() , this);

        bindViews();
        // setRefreshListener uses refreshLayout, which bindViews assigns, so these two calls must
        // stay in this order.
        setRefreshListener();

        // showLoadingDialog uses loadingDialog without a null check, so this must run before the
        // presenter can ask for the dialog.
        initProgressDialog();
    }

    public void setRefreshListener(){
        refreshLayout.setOnRefreshListener(this);
    }

    public void bindViews(){
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_ll);
        emptyText = (TextView) rootView.findViewById(R.id.empty_tv);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.all_msg_rv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // Draws a 1 dp divider between rows, converted to pixels for the device density.
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(1);
        dividerItemDecoration.setColor(ResourceUtil.getColor(R.color.color_ebecee));
        dividerItemDecoration.setDividerHeight(DensityUtil2.dp2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(dividerItemDecoration);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.all_msg_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
    }

    private void loadNextPage(){
        // Marks a load as in flight, then asks the presenter for the current pageNum; pageNum
        // itself only advances in onNoticesLoaded.
        loading = true;
        presenter.loadNotices(pageNum);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Pull to refresh starts again from page 1 in replace mode and clears noMore and the
        // adapter's all-read flag that resetAndRefresh sets. It does not check loading, so it can
        // overlap a footer load.
        pageNum = startPage;
        noMore = false;
        loadMode = 0;
        if(adapter != null) {
            adapter.setAllRead(false);
        }
        loadNextPage();
    }

    @Override
    public void showLoadingDialog() {
        // No null check here: this relies on initProgressDialog having run in initView.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        // The back key can cancel the dialog, but a touch outside cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.operating));
    }

    @Override
    public void showMsg(String plusPlus) {
        // Any message from the presenter ends the current load and stops the refresh spinner.
        loading = false;
        refreshLayout.setRefreshing(false);
        ToastUtil.show(getContext(), plusPlus);
    }

    @Override
    public void onNoticesLoaded(DNotice data) {
        loading = false;
        refreshLayout.setRefreshing(false);
        // A null notice list only stops the spinner; the screen and pageNum stay as they were.
        if (data.getNotices() != null) {
            //无数据
            if ( data.getNotices().size() == 0 ) {
                // An empty page sets noMore. In replace mode it swaps the list for the no-data
                // tip; in append mode it only sets the footer to the no-more text.
                noMore = true;
                if (loadMode == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(ResourceUtil.getString(R.string.all_msg_no_data_tip));
                }else{
                    if (footerText != null) {
                        footerText.setText(ResourceUtil.getString(R.string.no_more_load));
                    }
                    if (footerProgress != null) {
                        footerProgress.setVisibility(View.GONE);
                    }
                }
            }else{

                // A non-empty page brings the list back, undoing an earlier empty or no-network
                // state.
                if(emptyText.getVisibility() == View.VISIBLE){
                    emptyLayout.setVisibility(View.GONE);
                }

                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
            // pageNum advances for empty pages too. For example, after a refresh loads page 1 with
            // data, pageNum becomes 2 and the next footer bind asks for page 2; if page 2 is
            // empty, pageNum still moves to 3, and noMore stops further loads.
            pageNum++;
            // In replace mode the local list and the adapter are both cleared first, so positions
            // in notices stay aligned with the adapter rows that onItemClick uses.
            if(loadMode == 0) {
                adapter.clearData();
                notices.clear();
            }
            notices.addAll(data.getNotices());
            adapter.addData(data.getNotices());
        }
    }

    @Override
    public void showNetError() {
        loading = false;
        refreshLayout.setRefreshing(false);
        // In replace mode a failure hides the list behind the no-network text. In append mode the
        // existing rows stay, a toast appears and the footer shows the network error; noMore is
        // unchanged, so a later footer bind retries the same pageNum.
        if (loadMode == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(ResourceUtil.getString(R.string.no_net));
        } else {
            showMsg(ResourceUtil.getString(R.string.no_net));
            if (footerText != null) {
                footerText.setText(ResourceUtil.getString(R.string.net_work_error));
            }
            if (footerProgress != null) {
                footerProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(final int position) {
        // The notice is looked up in notices, which is kept in step with the adapter; init() is
        // called on every tap before its type, hrefType and href fields are read.
        final NoticesBean noticesBean = notices.get(position);
        if(noticesBean != null) {
            noticesBean.init();
            clickedPosition = position;
            // Type 0 uses the href map list when it has entries. Otherwise it falls back on
            // hrefType: 0 does nothing, 2 and 3 show the two-item dialog, 4 shows the bind dialog
            // and any other value shows the look-up dialog for hrefUrl.
            switch (noticesBean.type) {
                case 0:
                    if(noticesBean.hrefMapList.size() > 0){
                        showHrefMapDialog(noticesBean.getImtesNew(), noticesBean.hrefMapList);
                    }else {
                        switch (noticesBean.hrefType) {
                            case 0:
                                break;
                            case 2:
                            case 3:
                                showItemsDialog(noticesBean.getImtes(), noticesBean.comment1, noticesBean.items, noticesBean.hrefType,noticesBean.comment2);
                                break;
                            case 4://绑定
                                showBindDialog();
                                break;
                            default:
                                showLookUpDialog(noticesBean.hrefUrl);
                                break;
                        }
                    }
                    break;
                // These types open the two-item dialog whatever their hrefType.
                case 100:
                case 101:
                case 202:
                case 500:
                case 700:
                case 800:
                case 900:
                    showItemsDialog(noticesBean.getImtes(), noticesBean.comment1, noticesBean.items, noticesBean.hrefType , noticesBean.comment2);
                    break;
                // This group opens the same dialog with the same arguments as the group above.
                case 201:
                case 300:
                case 600:
                case 801:
                    showItemsDialog(noticesBean.getImtes(),noticesBean.comment1 , noticesBean.items ,noticesBean.hrefType, noticesBean.comment2);
                    break;
                // Type 400 opens the dialog only for hrefType -1, 1, 2 or 3; other hrefTypes, like
                // unlisted types, ignore the tap.
                case 400:
                    switch (noticesBean.hrefType){
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            showItemsDialog(noticesBean.getImtes(), noticesBean.comment1, noticesBean.items, noticesBean.hrefType,noticesBean.comment2);
                            break;
                        default :
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showHrefMapDialog(final String[] items , final List<NoticesBean.HrefMapBean> hrefMaps) {
        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int p, CharSequence text) {
                        try {
                            // p is checked against hrefMaps rather than items, so a row past the
                            // map list does nothing. hrefCate 0 opens hrefUrl as a web page. 2
                            // treats hrefUrl as a user id and hrefName as the user name. 1 treats
                            // hrefName as the name and hrefUrl as the detail index. 3 opens the
                            // account page, and any other value does nothing.
                            if (p >= 0 && p < hrefMaps.size()) {
                                if(hrefMaps.get(p).hrefCate == 0){
                                    openWebPage(hrefMaps.get(p).hrefUrl);
                                }else if(hrefMaps.get(p).hrefCate == 2){
                                    openFriendlyPage(hrefMaps.get(p).hrefUrl ,hrefMaps.get(p).hrefName);
                                }else if(hrefMaps.get(p).hrefCate == 1){
                                    openDetailPage(hrefMaps.get(p).hrefName , hrefMaps.get(p).hrefUrl);
                                }else if (hrefMaps.get(p).hrefCate == 3) {
                                    openAccountPage();
                                }
                            }
                        } catch (Exception ex) {
                            // Exceptions from building intents or starting activities are only
                            // printed, so a failing entry leaves the tap with no effect.
                            ex.printStackTrace();
                        }
                    }
                }).build().show();
    }

    private void showItemsDialog(final String[] items , final String comment1, final String[] itemsNew ,final int hrefType, final String comment2) {
        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int p, CharSequence text) {
                        try {
                            // Row 0 opens the user page when hrefType is 3, and otherwise the
                            // detail page, with comment1 as the name and itemsNew[0] as the index.
                            // Row 1 always opens the user page with itemsNew[1] and comment2, and
                            // later rows do nothing.
                            if (p >= 0 && p < items.length) {
                                if(p == 0){
                                    if (hrefType == 3) {
                                        openFriendlyPage(itemsNew[1] , comment2);
                                    } else {
                                        openDetailPage(comment1, itemsNew[0]);
                                    }
                                }else if(p == 1){
                                    openFriendlyPage(itemsNew[1] ,comment2);
                                }
                            }
                        } catch (Exception ex) {
                            // If itemsNew is too short for the index used, the
                            // ArrayIndexOutOfBoundsException lands here and is only printed.
                            ex.printStackTrace();
                        }
                    }
                }).build().show();
    }

    private void showLookUpDialog(final String url){
        // A single-entry menu; choosing it opens url as a web page.
        final String[] items = {ResourceUtil.getString(R.string.look_up)};
        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int p, CharSequence text) {
                        try {
                            if (p >= 0 && p < items.length) {
                                openWebPage(url);
                            }
                        } catch (Exception ex) {
                            try {
                                ex.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).build().show();
    }

    private void showBindDialog(){
        // A single-entry menu that leads to openAccountPage.
        final String[] items = {ResourceUtil.getString(R.string.bind_now)};
        new MaterialDialog.Builder(getContext()).items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int p, CharSequence text) {
                        try{
                            if (p >= 0 && p < items.length) {
                                openAccountPage();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }).build().show();
    }

    private void openAccountPage(){
        // Logged-in users go to the account safety screen and others to the login screen.
        if(MyApplication.utilityData.login.isLogin){
            startActivity(new Intent(getContext() , AccountSafeActivity.class));
        }else{
            startActivity(new Intent(getContext() , LoginNewActivity.class));
        }
    }

    private void openFriendlyPage(String uid , String userName){
        // Records a tracking event, then opens the user page with the uid and userName extras.
        EventTracker.onEvent(getContext(),"消息编辑:查看用户");
        Intent intent = new Intent(getContext() , FriendlyActivity.class);
        intent.putExtra("uid" , uid);
        intent.putExtra("userName" , userName);
        startActivity(intent);
    }

    private void openWebPage(String url){
        Intent intent = new Intent(getContext() , BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // The web activity reads its arguments from one serializable TranBundleData stored under
        // "extra_bundle", titled with the app name.
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(getContext(),R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openDetailPage(String name , String gindex){
        // Records a tracking event; the detail page then receives the index and name as the
        // "gindex" and "gName" extras.
        EventTracker.onEvent(getContext(),"消息编辑:查看游戏");
        if(name.contains("")){
            name =name.substring(0 , name.indexOf(""));
        }
        Intent intent = new Intent(getContext() , DetailRevisionNewPager.class);
        intent.putExtra("gindex" , gindex);
        intent.putExtra("gName" , name);

        startActivity(intent);
    }

    /**
     * The footer views are handed over in bindFooter and stay null until the first bind, which is
     * why onNoticesLoaded and showNetError check them for null.
     */
    private ProgressBar footerProgress;
    private TextView footerText;
    @Override
    public void bindFooter(ProgressBar progressBar, TextView textView) {
        this.footerProgress = progressBar;
        this.footerText = textView;
        // The first bind starts the initial load and leaves loadMode at its initial 0, so page 1
        // replaces the list. Later binds show the end text when noMore is set (the no-data text if
        // nothing was ever loaded). Otherwise, if no load is running, they switch to append mode
        // and fetch pageNum. While a load is running, a bind changes nothing.
        if (firstLoad) {
            firstLoad = false;
            loadNextPage();
        } else if (noMore) {
            progressBar.setVisibility(View.GONE);
            if(notices.size() == 0){
                textView.setText(ResourceUtil.getString(R.string.no_data));
            }else{
                textView.setText(ResourceUtil.getString(R.string.no_more_load));
            }
        } else if (!loading) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(ResourceUtil.getString(R.string.loading));
            loadMode = 1;
            loadNextPage();
        }
    }
    /**
     * Sets the adapter's all-read flag and redraws the rows; onRefresh clears the flag again
     * before reloading.
     */
    public void resetAndRefresh(){
        if(adapter != null) {
            adapter.setAllRead(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // On return, a tapped notice with status 1 is set to 0 locally and the list is redrawn.
        // The size check guards against a stale position after a refresh has shrunk the list.
        if(notices != null && notices.size() > clickedPosition){
            NoticesBean item = notices.get(clickedPosition);
            if(item.status == 1){
                notices.get(clickedPosition).status = 0;
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        }

        super.onResume();
    }
}
