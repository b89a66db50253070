/*
 * Shows a paged list of works for the user whose uid comes in the fragment arguments, loading one
 * more page each time the adapter binds its footer row. initView attaches the presenter and reads
 * uid, then initData builds the RecyclerView and installs the adapter listener, and onDestroy
 * detaches the presenter. Paging state is shared across page, loadFinished and loading: the footer
 * callback starts a request only when the data is not finished and no request is in flight, and
 * onGamesLoaded or showMsg settles it. Favorite toggles go through FavoriteManager behind a modal
 * dialog and end in onFavoriteResult, which redraws the list.
 */
package com.velnelia.opalyer.business.friendly.joinwork;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.favorite.manager.FavoriteManager;
import com.velnelia.opalyer.business.favorite.manager.OnFavoriteListener;
import com.velnelia.opalyer.business.friendly.joinwork.mvp.JoinWorkPresenter;
import com.velnelia.opalyer.business.friendly.joinwork.mvp.JoinWorkView;
import com.velnelia.opalyer.business.friendly.joinwork.adapter.JoinWorkAdapter;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkBean;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkList;

import java.util.List;

import org.json.JSONObject;

/**
 * 作品参与
 */

public class JoinWorkPager extends BaseV4Fragment implements JoinWorkView {

    private JoinWorkPresenter presenter;
    private RecyclerView recyclerView;
    private JoinWorkAdapter adapter;
    private final int fragmentType = 1;
    private String uid;
    /**
     * One-based page number sent with the next request. It advances only after a non-empty page
     * arrives, so a failed or null result makes the next footer bind retry the same page.
     */
    private int page = 1;
    /**
     * Set to 1 once an empty page arrives. From then on every footer bind shows the complete text
     * and never requests again, and nothing here resets it.
     */
    private int loadFinished = 0;
    /**
     * Blocks a second request while one is in flight, because the footer can be rebound many
     * times. It is cleared when a non-empty page or a null list arrives, or the request fails.
     */
    private boolean loading = false;
    /**
     * Footer views captured from the latest bind of the loading row. onGamesLoaded writes to them,
     * which works because every request is started from that bind, so they are set before any
     * result arrives.
     */
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * Created on the first favorite click and reused for later ones.
     */
    private LoadingDialog loadingDialog;

    public JoinWorkPager() {
        // Created in the constructor so it exists before initView attaches this view to it.
        presenter = new JoinWorkPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_join_work_pager, null);
        recyclerView = rootView.findViewById(R.id.join_work_recyclerview);
        // Attached before any load can start, since loads are only triggered once the adapter set
        // up in initData binds its footer.
        presenter.attachView(this);
        // getArguments() must be non-null and hold "uid"; the value goes with every page request
        // and into the tracking properties.
        uid = getArguments().getString("uid");
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initListener();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        DividerItemDecoration2 divider = new DividerItemDecoration2(1);
        divider.setDividerColor(ResourceUtil.getColor(R.color.color_ebecee));
        // One dp converted to pixels for the current screen density, so the divider is one dp
        // thick.
        divider.setDividerHeight(DensityUtil2.dp2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(divider);
        adapter = new JoinWorkAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        if (adapter != null) {
            adapter.setOnItemActionListener(new JoinWorkAdapter.OnItemActionListener() {
                @Override
                public void onLoadingBound(ProgressBar progressBar, TextView tvLoad) {
                    JoinWorkPager.this.progressBar = progressBar;
                    JoinWorkPager.this.loadingText = tvLoad;
                    // The finished state is checked before the loading flag, so once the end is
                    // reached each rebind only shows the complete text.
                    if (loadFinished == 1) {
                        JoinWorkPager.this.progressBar.setVisibility(View.GONE);
                        JoinWorkPager.this.loadingText.setText(ResourceUtil.getString(context,
                                R.string.comment_loading_complete));
                    } else if (!loading) {
                        // The flag is set before loadData so that a rebind of the footer during
                        // the request cannot send a second request for the same page.
                        loading = true;
                        JoinWorkPager.this.progressBar.setVisibility(View.VISIBLE);
                        JoinWorkPager.this.loadingText.setText(ResourceUtil.getString(context,
                                R.string.comment_loading));
                        loadData();
                    }
                }

                @Override
                public void onItemClick(String gindex, String gname) {
                    startDetail(gindex, gname);
                }

                @Override
                public void onFavoriteClick(JoinWorkList item) {
                    if (loadingDialog == null) {
                        createLoadingDialog();
                    }
                    //判断用户是否登录
                    if (MyApplication.utilityData.login.isLogin) {
                        // isFav is the target state: true when the item's gindex is not yet in the
                        // cached favorite set, meaning it should be added.
                        boolean isFav = !MyApplication.utilityData.login.FavGame.contains(item.gindex);
                        loadingDialog.showLoading();
                        // The dialog stays up until the manager calls back with a result code and
                        // the new state.
                        FavoriteManager.getInstance().changeFavorite(isFav, item).setOnFavoriteListener(new OnFavoriteListener() {
                            @Override
                            public void onResult(int code, boolean isFav) {
                                onFavoriteResult(code, isFav);
                            }
                        });
                    } else {
                        ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(),
                                R.string.firendly_login_can_fav));
                    }
                }
            });
        }
    }

    /**
     * 收藏操作的结果
     */
    private void onFavoriteResult(int code, boolean isFav) {
        // The dialog is dismissed for every code, but only code 1 shows a toast, chosen by whether
        // the item became a favorite or stopped being one.
        loadingDialog.cancelLoading();
        if (code == 1) {
            if (isFav) {
                ToastUtil.showToast(getActivity(), getString(R.string.firendly_fav_success));
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.firendly_cancel_fav_success));
            }
        }
        if (adapter != null) {
            // A full refresh makes each visible row read the favorite set again and redraw its
            // icon.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 进入游戏详情页
     */
    private void startDetail(String gameid, String gname) {
        Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gameid);
        intent.putExtra("gName", gname);
        startActivity(intent);
    }

    private void loadData() {
        if (presenter != null) {
            // Requests the current page for this uid; the outcome comes back through onGamesLoaded
            // or showMsg.
            presenter.loadJoinWorks(uid, page);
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
        ToastUtil.showToast(getContext(), msg);
        // Failure path: clearing the flag lets the next footer bind retry the same page.
        loading = false;
    }

    /**
     * A null list only clears the loading flag. An empty list marks the end of the data.
     */
    public void onGamesLoaded(JoinWorkBean joinWorkBean) {
        // joinWorkBean itself must be non-null; only its list is checked.
        List<JoinWorkList> data = joinWorkBean.getGames();
        if (data != null) {
            if (data.isEmpty()) {//加载完毕
                // Example: pages 1 and 2 returned items, so page is 3; an empty page 3 sets this
                // flag and leaves page at 3.
                loadFinished = 1;
                progressBar.setVisibility(View.GONE);
                loadingText.setText(ResourceUtil.getString(context, R.string.comment_loading_complete));
            } else {
                // Increment and clearing come before addItems, because its refresh rebinds the
                // footer, and if the footer is on screen that bind asks for the next page at once.
                page++;
                loading = false;
                adapter.addItems(data);
            }
        } else {
            loading = false;
        }
    }

    private void createLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(ResourceUtil.getString(getActivity(), R.string.firendly_operate));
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
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            // put replaces existing keys, so repeated calls refresh the title and uid on the same
            // object.
            trackProperties.put("$title", getPageTitle()).put("view_key", "uid")
                    .put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // Joins the activity title and the tab title with a hyphen between them.
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), tabTitle);
    }

    @Override
    public void trackPageView() {
        // Refreshes the shared trackProperties first, so the screen name is added to current
        // values before the base class reports the view.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }
}
