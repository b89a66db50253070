/*
 * Shows a paged list of comments that mention the user, with pull-to-refresh, load-more and a
 * per-comment action menu. The GetCommentPresenter fetches pages and calls back onAtDataLoaded or
 * onLoadError, and AtMeCmtAdapter displays the rows. Loading is driven by the adapter: each time
 * it binds its footer row it calls onFooterBind, which issues the first request or a load-more. A
 * swipe calls onRefresh, which resets paging. Each page is appended both to the local comments
 * list and to the adapter, so a clicked row's position can be looked up here.
 */
package com.velnelia.opalyer.business.mynews.getcomments;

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
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import com.velnelia.opalyer.business.mynews.getcomments.mvp.GetCommentPresenter;
import com.velnelia.opalyer.business.mynews.getcomments.mvp.GetCommentView;
import com.velnelia.opalyer.business.mynews.getcomments.adapter.AtMeCmtAdapter;
import com.velnelia.opalyer.business.mynews.getcomments.data.AtsBean;
import com.velnelia.opalyer.business.mynews.getcomments.data.DAtData;

import java.util.ArrayList;
import java.util.List;

public class GetCommentFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, GetCommentView,
        AtMeCmtAdapter.OnCommentActionListener {

    private RecyclerView recyclerView;
    private AtMeCmtAdapter adapter;

    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * TYPE_REFRESH makes the next response replace the list; TYPE_LOAD_MORE makes it append to the
     * list.
     */
    private final int TYPE_LOAD_MORE = 1;
    private final int TYPE_REFRESH = 0;

    /**
     * Stays true until the footer is bound for the first time; that first bind issues the initial
     * request, because initData does nothing.
     */
    private boolean firstLoad = true;
    /**
     * Next page number to request: it starts at 1, onRefresh resets it to 1, and each non-null
     * response moves it up by one.
     */
    private int page = 1;
    private final int pageSize = 10;
    private int loadType = TYPE_REFRESH;
    /**
     * Set when a response holds fewer than pageSize items, so that later footer binds show an end
     * message instead of requesting more.
     */
    private boolean noMoreData = false;
    private GetCommentPresenter presenter;
    /**
     * True while a request is in flight, so that footer rebinds during that time do not start a
     * second load-more.
     */
    private boolean loading = false;

    /**
     * Holds the same beans in the same order as the adapter's list, so onItemClick can find the
     * bean for a list index.
     */
    private List<AtsBean> comments = new ArrayList<>();
    /**
     * The footer views are handed over in onFooterBind and stay null until the footer has been
     * bound, which is why every use checks for null.
     */
    private ProgressBar footerProgressBar;
    private TextView footerTextView;

    @Override
    public BaseV4Fragment setTabInfo(int index, String title) {
        this.tabIndex = index;
        return super.setTabInfo(index, title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab index under "index" so that onCreate can restore it after the fragment is
        // recreated.
        outState.putInt("index", tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            this.tabIndex = savedInstanceState.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is only assigned in initView; detaching it releases this fragment as the
        // presenter's view, and the null check covers a view torn down before initView ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_at_me_cmt, null);
        presenter = new GetCommentPresenter();
        presenter.attachView(this);
        // The fragment is the adapter's listener, so footer binds, row clicks and reply clicks all
        // come back into this class.
        adapter = new AtMeCmtAdapter(getContext(), this);
        setupViews();

    }

    /**
     * 初始化控件
     */
    public void setupViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.at_me_cmt_rv);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_ll);
        emptyTextView = (TextView) rootView.findViewById(R.id.empty_tv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // Adds a one-dp divider in color_ebecee between the rows.
        final DividerItemDecoration2 decoration = new DividerItemDecoration2(1);
        decoration.setDividerColor(ResourceUtil.getColor(R.color.color_ebecee));
        decoration.setDividerHeight(DensityUtil2.dip2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(decoration);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.at_me_cmt_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Sets loading before the request; onAtDataLoaded and onLoadError both clear it again.
     */
    private void loadComments() {
        loading = true;
        presenter.loadAtData(page, pageSize);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Starts paging over from page 1. Because of TYPE_REFRESH, the old rows are removed only
        // once the new page has arrived, so they stay visible while the refresh runs.
        page = 1;
        noMoreData = false;
        loadType = TYPE_REFRESH;
        loadComments();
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

    /**
     * If getAts() is null, only the loading flag and the refresh spinner are reset: page does not
     * advance and the list is unchanged.
     */
    @Override
    public void onAtDataLoaded(DAtData DAtData) {
        loading = false;
        refreshLayout.setRefreshing(false);
        if (DAtData.getAts() != null) {
            // The empty view appears only when a refresh returns zero items; an empty load-more
            // page leaves the existing list on screen.
            if (loadType == TYPE_REFRESH && DAtData.getAts().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTextView.setText(ResourceUtil.getString(R.string.at_me_cmt_no_data));
            } else {
                if (emptyTextView.getVisibility() == View.VISIBLE) {
                    emptyLayout.setVisibility(View.GONE);
                }
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            // With pageSize 10, a page of 7 marks the end and the footer shows the no-more text. A
            // full page of 10 keeps paging, and the next request may then come back empty, which
            // also marks the end.
            if (DAtData.getAts().size() < pageSize) {
                noMoreData = true;
                if (footerTextView != null) {
                    footerTextView.setText(ResourceUtil.getString(R.string.no_more_load));
                }
                if (footerProgressBar != null) {
                    footerProgressBar.setVisibility(View.GONE);
                }
            }
            // The page advances for every non-null response, short ones included; for example, the
            // first refresh asks for page 1 and leaves page at 2.
            page++;
            if (loadType == TYPE_REFRESH) {
                adapter.clearData();
                comments.clear();
            }
            comments.addAll(DAtData.getAts());
            // addData notifies the adapter, which rebinds the footer; if the footer is still on
            // screen, onFooterBind then runs again and may request the next page.
            adapter.addData(DAtData.getAts());
        }
    }

    @Override
    public void onLoadError() {
        loading = false;
        refreshLayout.setRefreshing(false);
        // A failed refresh swaps the list for the empty layout with the no-network text. A failed
        // load-more keeps the list and shows an error in the footer. In both cases page and
        // noMoreData are unchanged, so the next footer bind asks for the same page again.
        if (loadType == TYPE_REFRESH) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setText(ResourceUtil.getString(R.string.no_net));
        } else {
            showMsg(ResourceUtil.getString(R.string.no_net));
            if (footerTextView != null) {
                footerTextView.setText(ResourceUtil.getString(R.string.net_work_error));
            }
            if (footerProgressBar != null) {
                footerProgressBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        // position is a list index, because the adapter has already taken away the header offset;
        // the bounds check guards against a list that changed after the row was bound.
        if (position >= 0 && position < comments.size()) {
            if (comments.get(position) != null) {
                final AtsBean atsBean = comments.get(position);
                // The order of these three labels (reply, check game, check user) must match the
                // switch cases below.
                String[] items = {ResourceUtil.getString(R.string.reply_text) + " " + atsBean.getUname(), ResourceUtil.getString
                        (R.string
                                .check_text) + " " + atsBean.getGname(),
                        ResourceUtil.getString(R.string.check_text) + " " + atsBean.getUname()};
                new MaterialDialog.Builder(getContext())
                        .title(ResourceUtil.getString(R.string.app_name))
                        .items(items)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence
                                    text) {
                                // This position is the index of the chosen dialog item, and it
                                // shadows the row position of the outer method.
                                switch (position) {
                                    case 0:
                                        // Each action is wrapped in try/catch, so an exception
                                        // while starting an activity prints its stack trace and
                                        // the dialog callback returns normally.
                                        try {
                                            openReply(atsBean.getCid(), atsBean.getUname(), atsBean.getGindex(),
                                                    atsBean.getGname(), atsBean.getUid());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        try {
                                            openGameDetail(atsBean.getGname(), atsBean.getGindex());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 2:
                                        try {
                                            openFriendProfile(atsBean.getUid(), atsBean.getUname());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        })
                        .build()
                        .show();
            }

        }
    }

    /**
     * Records a tracking event, then opens the user's FriendlyActivity, passing the user id and
     * name as extras.
     */
    private void openFriendProfile(String uid, String userName) {
        EventTracker.onEvent(getContext(), "@我的评论：查看评论者");
        Intent intent = new Intent(getContext(), FriendlyActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    /**
     * Records a tracking event, then opens the game detail pager, passing the game index and name
     * as extras.
     */
    private void openGameDetail(String name, String gindex) {
        EventTracker.onEvent(getContext(), "@我的评论：查看游戏");
        Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", name);
        startActivity(intent);
    }

    /**
     * Records a tracking event, then opens CommentReplyActivity with the comment id, the game and
     * the user to reply to.
     */
    private void openReply(String cid, String userName, String gindex, String gameName, String uid) {
        EventTracker.onEvent(getContext(), "@我的评论：回复评论");
        Intent intent = new Intent(getContext(), CommentReplyActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("gindex", gindex);
        intent.putExtra("userName", userName);
        intent.putExtra("gameName", gameName);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void onReplyClick(String cid, String userName, String gindex, String gameName, String uid) {
        // The reply button on a row goes straight to the reply screen, without the action dialog.
        openReply(cid, userName, gindex, gameName, uid);
    }

    /**
     * Runs each time the adapter binds its footer, for example when the footer scrolls into view
     * or after a data change. The first call makes the initial request with loadType still
     * TYPE_REFRESH. After the end is reached, later calls show no-data or no-more. Otherwise, if
     * no request is running, the call starts a load-more; while a request is running it does
     * nothing.
     */
    @Override
    public void onFooterBind(ProgressBar progressBar, TextView textView) {
        this.footerProgressBar = progressBar;
        this.footerTextView = textView;
        if (firstLoad) {
            firstLoad = false;
            loadComments();
        } else if (noMoreData) {
            progressBar.setVisibility(View.GONE);
            if (comments.size() == 0) {
                textView.setText(ResourceUtil.getString(R.string.no_data));
            } else {
                textView.setText(ResourceUtil.getString(R.string.no_more_load));
            }

        } else if (!loading) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(ResourceUtil.getString(R.string.loading));
            // From here on, loadType stays TYPE_LOAD_MORE until onRefresh sets it back to
            // TYPE_REFRESH.
            loadType = TYPE_LOAD_MORE;
            loadComments();
        }
    }
}
