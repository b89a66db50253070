/*
 * Shows a two-column grid of feed items with a header and a footer panel, and picks its content by
 * whether the user is logged in. Requests go through FollowPresenter, which answers through the
 * FollowView callbacks here; each callback refills the matching list and refreshes the grid,
 * header or footer. A logged-in user gets both panels hidden and loadFollowList called, a
 * logged-out user gets loadDynamicList and the header with login and register entries. Login or
 * registration comes back through request code 42, after which the view reloads and the host
 * activity, which must implement DynamicListener, is told.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.myconcern.frienddynamic.model.DynamicItem;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.DynamicListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowStatusItem;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowUserItem;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FootListResult;
import com.velnelia.opalyer.business.myconcern.frienddynamic.adapter.MyFollowAdapter;
import com.velnelia.opalyer.business.myconcern.frienddynamic.b.FollowPresenter;
import com.velnelia.opalyer.business.myconcern.frienddynamic.b.FollowView;
import com.velnelia.opalyer.business.registernew.RegisterNewActivity;

import java.util.ArrayList;
import java.util.List;

public class Dynamic extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, MyFollowAdapter.ItemClickListener, FollowView {

    private List<FollowUserItem> headItems;
    private MyFollowAdapter followAdapter;
    private List<FollowStatusItem> footItems;
    private List<DynamicItem> dynamicItems;
    private RecyclerView recyclerView;
    /**
     * Fixed at 45; a dynamic result shorter than this while the header is hidden shows the footer
     * and asks for more.
     */
    private final int pageSize;
    private SwipeRefreshLayout refreshLayout;
    private ImageView noWebImage;
    /**
     * Read once at construction and changed afterwards only in onActivityResult after a login.
     */
    private boolean isLogin;

    private View headView;
    private View footView;
    private FollowHeadView headHolder;
    private FollowFootView footHolder;
    private View loadingView;

    private FollowPresenter presenter;
    private String followUid;
    private String followKey;
    /**
     * Kept as a string and reset to "0" by resetState; passed unchanged to loadFollowList.
     */
    private String pageNo;
    private ProgressDialog progressDialog;
    /**
     * Position in footItems of the user whose follow button was last pressed; the follow and
     * unfollow success callbacks update that entry.
     */
    private int clickedIndex;
    /**
     * Group id sent with loadFollowList; set by a header selection or by the first group of a
     * follow list result, and cleared by resetState.
     */
    private String selectedGroup;
    private DynamicListener listener;


    public Dynamic() {
        pageSize = 45;
        // If any part of this login chain throws, the exception is swallowed and isLogin stays
        // false, so the fragment starts in the logged-out layout.
        try {
            isLogin = (MyApplication.utilityData.login.isLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        headItems = new ArrayList<>();
        footItems = new ArrayList<>();
        dynamicItems = new ArrayList<>();
        resetState();
    }

    private void resetState() {
        followUid = "";
        followKey = "";
        pageNo = "0";
        selectedGroup = "";
    }

    @Override
    public BaseV4Fragment setTabInfo(int position, String gameID) {
        return super.setTabInfo(position, gameID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(LayoutInflater layoutInflater) {
        rootView = layoutInflater.inflate(R.layout.fragment_focusdynamic_main, null);

        // The presenter must be attached before updateLoginView at the end of this method sends
        // the first request.
        presenter = new FollowPresenter();
        presenter.attachView(this);

        // dynamicItems is never reassigned, only cleared and refilled, so this adapter and the
        // callbacks below keep working on the same list object.
        followAdapter = new MyFollowAdapter(getContext(), dynamicItems, this);

        headView = rootView.findViewById(R.id.fragment_follow_head);
        headHolder = new FollowHeadView(getContext(), headView, headItems) {
            @Override
            public void onGroupSelected(String groupID) {
                // Choosing a group reloads the follow list for it behind a modal loading dialog.
                showLoadingDialog();
                selectedGroup = groupID;
                loadFollowList();
            }

            @Override
            public void onLoginClick() {
                startLoginOrRegister(false);
            }

            @Override
            public void onRegisterClick() {
                startLoginOrRegister(true);
            }
        };

        footView = rootView.findViewById(R.id.fragment_follow_foot);
        footHolder = new FollowFootView(getContext(), footView) {
            @Override
            public void onFollowClick(final String userID, int isFollow, int clickedIndex) {
                Dynamic.this.clickedIndex = clickedIndex;
                showOperatingDialog();
                // isFollow 0 means the user is not yet followed, so the click follows; any other
                // value unfollows.
                if (isFollow == 0) {
                    presenter.follow(userID);
                } else {
                    presenter.unfollow(userID);
                }
            }

            @Override
            public void onUserClick(String userID, String userName) {
                openFriendPage(userID, userName);
            }
        };

        // Order matters: the dialog and views must exist before updateLoginView, whose requests
        // end in callbacks that touch them.
        initProgressDialog();
        initViews();
        updateLoginView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DynamicListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = (DynamicListener)getActivity();
    }

    private void startLoginOrRegister(boolean isRegister) {
        Intent intent;
        if (isRegister) {
            intent = new Intent(getActivity(), RegisterNewActivity.class);
        } else {
            intent = new Intent(getActivity(), LoginNewActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLogin", false);
        intent.putExtras(bundle);
        // Request code 42 is matched in onActivityResult to reload the view once the user has
        // logged in.
        startActivityForResult(intent, 42);
    }

    private void updateLoginView() {
        if (isLogin) { // 已登录 未登录
            // Logged in: both panels are hidden and the follow list is requested with the current
            // group and page.
            headView.setVisibility(View.GONE);
            footView.setVisibility(View.GONE);
            loadFollowList();
        } else {
            // Logged out: the dynamic list is requested and the header with login and register
            // entries is shown.
            loadDynamicList();
            headView.setVisibility(View.VISIBLE);
            footView.setVisibility(View.GONE);
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext(), R.style.App_Progress_dialog_Theme);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    protected void initViews() {
        loadingView = rootView.findViewById(R.id.fragment_follow_loading);
        noWebImage = (ImageView) rootView.findViewById(R.id.fragment_follow_no_web_iv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_follow_rv);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_follow_refresh);

        setupLoadingDrawable();
        loadingView.setVisibility(View.VISIBLE);
        noWebImage.setVisibility(View.GONE);

        noWebImage.setOnClickListener(this);

        recyclerView.setAdapter(followAdapter);
        // Two columns laid out vertically in a staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);
    }

    private void setupLoadingDrawable() {
        ProgressBar loadingView2 = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        loadingView2.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    public void loadDynamicList() {
        presenter.loadDynamicList(followUid, followKey);
    }

    public void loadFollowList() {
        presenter.loadFollowList(selectedGroup, pageNo);
    }

    public void loadMoreDynamic() {
        presenter.loadMoreDynamic();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRefresh() {
        // A pull to refresh puts the group and page back to their start values before reloading,
        // so a non-empty follow list result selects its first group again.
        resetState();
        updateLoginView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The no-network image doubles as a retry button: it hides itself, shows the spinner
            // and repeats the login-dependent load.
            case R.id.fragment_follow_no_web_iv:
                noWebImage.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                updateLoginView();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // A dialog already showing keeps its current message; only a hidden dialog is given the
        // loading text.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(ResourceUtil.getString(getContext(), R.string.loading));
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Ends the dialog and the refresh spinner before the toast, so a message leaves neither
        // running.
        cancelLoadingDialog();
        refreshLayout.setRefreshing(false);
        ToastUtil.show(getContext(), msg);
    }

    private void showOperatingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(ResourceUtil.getString(getContext(), R.string.operating));
            progressDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the login state alone decides whether to reload, and if the
        // user is still logged out nothing changes.
        if (requestCode == 42) {
            if (MyApplication.utilityData.login.isLogin) {
                isLogin = MyApplication.utilityData.login.isLogin;
                updateLoginView();
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }
        }
    }

    @Override
    public void onFollowListLoaded(FollowListResult followListResult) {
        // A null or empty result changes nothing here and leaves any loading dialog open.
        if (followListResult.list != null && !followListResult.list.isEmpty()) {
            headItems.clear();
            headItems.addAll(followListResult.list);
            headHolder.setData(headItems);
            // The first group becomes the selection and the follow list is requested again for it.
            selectedGroup = headItems.get(0).groupId;
            loadFollowList();
        }
    }

    @Override
    public void onDynamicListLoaded(DynamicListResult dynamicListResult) {
        refreshLayout.setRefreshing(false);
        cancelLoadingDialog();
        loadingView.setVisibility(View.GONE);
        // A null list is taken as a failed load and shows the retry image; an empty list just
        // clears the grid.
        if (dynamicListResult.list != null) {
            dynamicItems.clear();
            dynamicItems.addAll(dynamicListResult.list);
            followAdapter.notifyDataSetChanged();
            // Example: 12 items with the header hidden (logged in) is below 45, so the footer
            // appears and more is requested; 45 items, or any count while logged out, leaves the
            // footer hidden.
            if (dynamicListResult.list.size() < pageSize && headView.getVisibility() == View.GONE) {
                footView.setVisibility(View.VISIBLE);
                loadMoreDynamic();
            }
        }else {
            noWebImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFootListLoaded(FootListResult footListResult) {
        // A null list keeps the previous footer contents.
        if (footListResult.list != null) {
            footItems.clear();
            footItems.addAll(footListResult.list);
            footHolder.setData(footItems);
        }
    }

    @Override
    public void onFollowSuccess() {
        if (listener != null){
            listener.initToolbar();
        }
        // clickedIndex must still be a valid position in footItems; a foot list reload between the
        // click and this callback changes which entry it points to.
        footItems.get(clickedIndex).followStatus = 1;
        footHolder.setData(footItems);
        cancelLoadingDialog();
    }

    @Override
    public void onUnfollowSuccess() {
        // Same update as onFollowSuccess with status 0, but without asking the host to set up its
        // toolbar again.
        footItems.get(clickedIndex).followStatus = 0;
        footHolder.setData(footItems);
        cancelLoadingDialog();
    }

    @Override
    public void onDynamicClick(String gameName, String gameID) {
        // Records the open event, then opens the detail page with the game id under gindex and its
        // name under gName.
        EventTracker.onEvent(getContext(), "我的关注游戏列表:打开游戏");
        Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gameID);
        intent.putExtra("gName", gameName);
        startActivity(intent);
    }

    @Override
    public void onUserClick(long userID, String userName) {
        // The adapter passes a numeric id, turned into a string so it shares openFriendPage with
        // the footer's user click.
        openFriendPage(userID + "", userName);
    }

    private void openFriendPage(String userID, String userName) {
        Intent intent = new Intent(getActivity(), FriendlyActivity.class);
        intent.putExtra("uid", userID);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    /**
     * Implemented by the host activity: onLoginSuccess after a login through this fragment,
     * initToolbar after a successful follow.
     */
    public interface DynamicListener{
        void onLoginSuccess();
        void initToolbar();
    }
}
