/*
 * Shows a game's featured ("fine") comments as a paged list under a horizontal strip of
 * fine-comment categories, and handles copy, reply, report, blacklist and featured-status actions
 * on each comment. onCreate reads the game index, name, author id and assistant flag from the
 * intent and attaches a CommentPresenter. The first request fetches only the categories; comment
 * pages are fetched when the adapter binds its loading footer and calls bindLoadingViews, and
 * onCommentsLoaded appends each page to both `comments` and the adapter's list. Both lists are
 * kept index-aligned, so every removal or insertion touches both, followed by
 * notifyDataSetChanged. The page, loading, firstPage and reachedEnd fields form the paging state,
 * which resetList returns to page 1 when the user picks another category.
 */
package com.velnelia.opalyer.business.detailspager.comments.finecomment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.business.search.SearchResult.MyRecyclerView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.detailspager.comments.mvp.CommentPresenter;
import com.velnelia.opalyer.business.detailspager.comments.mvp.CommentView;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.gamedetail.common.launcher.FineTypeAllLauncher;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;
import com.velnelia.opalyer.business.gamedetail.comment.adapter.CommentAdapter;
import com.velnelia.opalyer.business.gamedetail.comment.adapter.CommentFineHeadAdapter;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import com.velnelia.opalyer.business.gamedetail.comment.reportcomment.ReportCommentActivity;
import com.velnelia.opalyer.business.gamedetail.comment.setfinetype.FineTypeSetDialog;
import com.velnelia.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 功能: 精彩评论完整列表页
 */

public class FineCommentPager extends BaseBusinessActivity implements CommentView {
    /**
     * Category strip above the comments; it gets its adapter only once onFineTypesLoaded receives
     * the category list.
     */
    MyRecyclerView gameFineCommentList;//游戏header精彩评论列表
    private CommentFineHeadAdapter fineHeadAdapter;

    /**
     * Starts empty and is replaced by the presenter's list in onFineTypesLoaded; loadComments
     * reads the selected category's type id from it, and FineTypeSetDialog receives whatever list
     * it holds at click time.
     */
    private List<FineCommentTypeData.FineTypeListBean> fineTypes = new ArrayList<>();
    private ProgressBar footerProgress;
    public TextView footerText;

    /**
     * Set before a page request and cleared in onCommentsLoaded, onLoadError and resetList, so
     * repeated footer binds during one request do not send duplicate requests.
     */
    private boolean loading = false;
    /**
     * Next page number to request; it advances only when a non-empty page arrives.
     */
    private int page = 1;
    private LoadingDialog loadingDialog;
    /**
     * List handed to CommentAdapter at construction; the rest of the class reaches the adapter's
     * rows through commentAdapter.getComments().
     */
    private List<CommentBean> adapterComments = new ArrayList<>();
    /**
     * Page-side copy of the loaded comments; onItemClick reads it by adapter position, so it must
     * stay index-aligned with the adapter's list.
     */
    public List<CommentBean> comments = new ArrayList<>();//评论
    /**
     * 1 once a later page comes back empty; bindLoadingViews then shows the end text instead of
     * requesting more. resetList sets it back to 0.
     */
    private int reachedEnd = 0;//没有更多数据状态
    /**
     * True until the first response for the current category arrives; an empty first response
     * shows the empty layout rather than only the end text.
     */
    private boolean firstPage = true;//切换分类获取第一页数据
    private CommentAdapter commentAdapter;//评论本身
    private final int defaultPage = 1;
    /**
     * 0, the first category; setEmptyVisible and onFineTypeChanged also compare against
     * defaultPage - 1 to tell the first category from the others.
     */
    private int selectedType = defaultPage - 1; // 当前选中的分类下标，默认为精彩评论
    /**
     * Indexed by the option value passed to showOperateDialog.
     */
    private String[] operateOptions = null;// 操作选项
    /**
     * Set only when a blacklist request is sent; onCommentCancelled removes the rows whose cid
     * matches it.
     */
    private int pendingCid;//操作的评论id
    private int authorId;//作者id
    private boolean isAssistant = false;//是否是助理
    /**
     * Recorded in onCommentAction; initToolbar and onCancelFineSuccess remove the row at this
     * position.
     */
    private int pendingPosition;//操作的下标
    private CommentPresenter presenter;

    private int gameIndex;//gameIndex
    private String gameName;

    private boolean ready = true;//页面切换准备

    private LinearLayout emptyLayout;//空页面
    private TextView emptyTipsOne;
    private TextView emptyTipsTwo;

    RecyclerView commentList;//列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; finish() plays the matching exit animation.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        setTitle(ResourceUtil.getString(R.string.org_menu_fine_comment));

        // Inflated into contentLayout supplied by BaseBusinessActivity.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_fine_comment_pager, contentLayout);

        gameFineCommentList = rootView.findViewById(R.id.game_fine_comment_rv);//分类head
        commentList = rootView.findViewById(R.id.fine_comment_rv);//评论列表id
        emptyLayout = rootView.findViewById(R.id.empty_linearlayout);//空页面
        emptyTipsOne = rootView.findViewById(R.id.iv_empty_tips);
        emptyTipsTwo = rootView.findViewById(R.id.tv_empty_tips_two);

        // Attached before init() because initFineList immediately asks the presenter for
        // categories.
        presenter = new CommentPresenter();
        presenter.attachView(this);

        // The game index arrives as a string; when it is absent or fails isNumeric, gameIndex
        // stays 0.
        String tempgameIndex = getIntent().getStringExtra("gindex");//gameIndex
        if (tempgameIndex != null) {
            if (AuthorLevelChecker.isNumeric(tempgameIndex)) {
                gameIndex = Integer.parseInt(tempgameIndex);
            }
        }
        gameName = getIntent().getStringExtra("gName");//gameName
        authorId = getIntent().getIntExtra("authorId", 0);
        isAssistant = getIntent().getBooleanExtra("isAssistant", false);//是否是助理

        Resources resources = this.getResources();
        // Loaded once here; showOperateDialog uses the chosen option to pick the confirmation
        // text.
        operateOptions = resources.getStringArray(R.array.operate_comment);//操作评论的可选项

        // initCommentList must run before initCommentListener, which sets the listener on the
        // adapter it creates; the category request goes out first, so onFineTypesLoaded
        // null-checks commentAdapter.
        init();
        activeTrackViewScreen();//神策页面标题和id
    }

    @Override
    protected void init() {
        super.init();
        initFineList();
        initCommentList();
        initCommentListener();
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        // The dialog can be dismissed with the back key but not by touching outside it.
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(MyApplication.appContext.getString(R.string.loading));
        loadingDialog.setBackCancelable(true);
        loadingDialog.setTouchOutsideCancelable(false);
    }


    private void initFineList() {
        // One span with horizontal orientation gives a single row of category chips that scrolls
        // sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 1);//参数为gridspancount
        manager.setOrientation(GridLayoutManager.HORIZONTAL);

        gameFineCommentList.setLayoutManager(manager);//设置分类布局样式

        // Type 0 requests only the category list; no comment page is fetched here.
        loadComments(0);//获取所需信息

    }

    private void initCommentList() {
        // The adapter receives the still-empty category list; the real categories reach it later
        // through setFineTypes.
        commentAdapter = new CommentAdapter(adapterComments, this, authorId, fineTypes, gameIndex, isAssistant);

        commentList.setLayoutManager(new MyLinearLayoutManager(this));
        commentList.setAdapter(commentAdapter);

    }


    private void initCommentListener() {
        commentAdapter.setListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void bindLoadingViews(ProgressBar progressBar, TextView textView) {
                // The footer views are captured on each bind and reused by onCommentsLoaded,
                // resetList and the removal paths; they stay null until the adapter first binds a
                // footer.
                footerProgress = progressBar;
                footerText = textView;

                // 处理没有更多评论情况
                if (reachedEnd == 1) {
                    // After the end is reached, the spinner is hidden and the bottom text shown,
                    // with no further request.
                    footerProgress.setVisibility(View.GONE);
                    footerText.setText(ResourceUtil.getString(FineCommentPager.this, R.string.gamedetail_game_detail_btm));
                } else if (!loading) {
                    // Marked as loading before the request, so a second bind while it is in flight
                    // falls into neither branch.
                    loading = true;
                    footerProgress.setVisibility(View.VISIBLE);
                    footerText.setText(ResourceUtil.getString(FineCommentPager.this, R.string.comment_loading));
                    // Requests page `page` of the selected category, 10 comments per page.
                    loadComments(1);
                }
            }

            @Override
            public void onCheckDialogue(int cid) {
                // 查看对话
                openCheckDialog(cid, gameIndex);
            }

            @Override
            public void onReply(String name, int cid, int uid) {
                // 回复评论
                openReplyPage(name, gameIndex, cid, uid);
            }

            @Override
            public void onCommentAction(int position, int option) {
                // 举报，拉黑评论
                pendingPosition = position;
                // The position is already stored at this point so later success callbacks can
                // remove that row; without network only a toast appears.
                if (NetworkUtil.isNetworkAvailable(FineCommentPager.this)) {
                    // 举报，拉黑操作
                    showOperateDialog(option, position);
                } else {
                    ToastUtil.showToast(FineCommentPager.this, ResourceUtil.getString(R.string.network_abnormal));
                }
            }

            @Override
            public void onItemClick(int i, int isFine) {
                // 显示选项，复制，评论，举报，查看对话
                if (i < 0 || i >= comments.size()) {
                    // A position outside the page-side list opens no menu.
                    return;
                }

                if (comments.get(i) == null) {
                    return;
                }

                final CommentBean comment = comments.get(i);
                // isFine == 0 gives 4 entries: copy, reply, report, view user. Any other value
                // gives 5, with view-dialogue inserted at index 3 and view-user moved to index 4.
                final String[] items = isFine == 0 ? new String[4] : new String[5];

                items[0] = ResourceUtil.getString(R.string.introduce_game_comment_copy);
                items[1] = ResourceUtil.getString(R.string.introduce_game_comment_replay);
                items[2] = ResourceUtil.getString(R.string.report_title);
                if (items.length == 4) {
                    items[3] = ResourceUtil.getString(R.string.check_text) + " " + comment.username;
                } else {
                    items[3] = ResourceUtil.getString(R.string.introduce_game_comment_check_word);
                    items[4] = ResourceUtil.getString(R.string.check_text) + " " + comment.username;
                }

                // The menu is titled with the game name passed in the intent.
                new MaterialDialog.Builder(FineCommentPager.this)
                        .title(gameName)
                        .items(items)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // which is the tapped entry's index; case 3 means view-user for
                                // the 4-entry menu and view-dialogue for the 5-entry menu.
                                switch (which) {
                                    case 0: {
                                        try {
                                            // A null content would throw from trim() in
                                            // copyToClipboard; each action catches and logs its
                                            // exceptions, so the dialog callback does not crash
                                            // the page.
                                            copyToClipboard(comment.content);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    case 1: {
                                        try {
                                            // Uses the comment's own gindex rather than this
                                            // page's gameIndex.
                                            openReplyPage(comment.username, comment.gindex, comment.cid, comment.uid);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    case 2: {
                                        try {
                                            openReportPage(comment.gindex, comment.cid);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    case 3: {
                                        try {
                                            if (items.length == 4) {
                                                openUserPage(comment.uid, comment.username);
                                            } else {
                                                openCheckDialog(comment.cid, comment.gindex);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    case 4: {
                                        try {
                                            openUserPage(comment.uid, comment.username);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                            }
                        })
                        .build()
                        .show();
            }

            @Override
            public void onFineCommentSelect(int cid, final int position) {
                // 取消精彩评论
                FineTypeSetDialog dialog = new FineTypeSetDialog(FineCommentPager.this, fineTypes, gameIndex, cid);
                // The dialog gets the current category list, game index and comment id; its
                // listener is registered right after it is shown.
                dialog.showDialog();
                dialog.setOnFineTypeSetListener(new FineTypeSetDialog.FineTypeSetListener() {
                    @Override
                    public void onFineTypeChanged() {
                        // In the first category the row is kept after its featured type changes;
                        // only in other categories is it removed.
                        if (selectedType == defaultPage - 1) {
                            return;
                        }
                        // 再次请求设置数据时，要判断size（精彩区跟全部区不同）
                        if (commentAdapter.getComments().size() <= position) {
                            return;
                        }

                        if (comments.size() <= position) {
                            return;
                        }

                        // Both bound checks above ensure the position exists in both lists before
                        // removeCommentAt deletes from each.
                        removeCommentAt(position);
                        // When both lists are now empty, the empty layout shows with
                        // category-specific text and the footer says there is no more data.
                        if (comments.isEmpty() && commentAdapter.getComments().isEmpty()) {
                            setEmptyVisible(false);
                            footerText.setText(ResourceUtil.getString(R.string.no_more_data));
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                });
            }


            // Empty handler; tapping show-all on this page does nothing.
            @Override
            public void onShowAllComments() {
            }

        });
    }

    /**
     * 显示操作评论的对话框
     */
    private void showOperateDialog(final int option, final int position) {
        // position indexes the adapter's list, while option picks the confirmation text from
        // operateOptions.
        final CommentBean comment = commentAdapter.getComments().get(position);
        new MaterialDialog.Builder(this)
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(operateOptions[option])
                .positiveText(R.string.home_self_yes)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Option 0 blacklists, 1 reports, 3 cancels the featured status; any other
                        // option does nothing after confirmation.
                        if (option == 0) {
                            // Compares the logged-in uid string with the comment's uid turned into
                            // a string, so users cannot blacklist their own comments.
                            if (MyApplication.utilityData.login.uid.equals("" + comment.uid)) {
                                ToastUtil.showToast(FineCommentPager.this, ResourceUtil.getString(R.string.can_not_pull_self_black));
                            } else {
                                // 拉黑评论
                                presenter.pullBlackComment(comment.cid, gameIndex, comment.uid, comment.status, comment.typeId);
                                // onCommentCancelled later uses this id to find the rows to drop.
                                pendingCid = comment.cid;
                            }
                        } else if (option == 1) {
                            //举报
                            presenter.reportComment(comment.cid, gameIndex);
                        } else if (option == 3) {
                            // 取消精彩评论
                            presenter.cancelFineComment(comment.cid, gameIndex,"",false);
                        }
                    }
                })
                .show();
    }


    /**
     * 开启查看对话页面
     *
     * @param cid
     * @param gindex
     */
    private void openCheckDialog(int cid, int gindex) {
        Intent intent = new Intent(this, CheckDialogActivity.class);
        // Ids are passed as strings to the dialogue page.
        intent.putExtra("cid", "" + cid);
        intent.putExtra("gindex", "" + gindex);
        startActivity(intent);

    }


    /**
     * 进入用户个人页
     *
     * @param uid
     * @param userName
     */
    private void openUserPage(int uid, String userName) {
        Intent intent = new Intent(this, FriendlyActivity.class);
        // Opens the commenter's profile with the uid as a string.
        intent.putExtra("uid", "" + uid);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }


    /**
     * 打开回复评论页面
     *
     * @param name 被回复的用户名
     * @param cid  被回复评论的id
     * @param uid  被回复用户的id
     */
    private void openReplyPage(String name, int gindex, int cid, int uid) {
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("userName", name);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("cid", "" + cid);
        intent.putExtra("gameName", gameName);
        intent.putExtra("uid", "" + uid);
        // Request code 1 is matched in onActivityResult, which inserts the returned reply at the
        // top of both lists.
        startActivityForResult(intent, 1);

    }

    /**
     * 复制文字到剪贴板
     *
     * @param text
     */
    private void copyToClipboard(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Content is trimmed of leading and trailing whitespace before it is copied.
        cmb.setText(text.trim());
        ToastUtil.showToast(FineCommentPager.this, ResourceUtil.getString(R.string.share_copy_to_clipboard));
    }

    /**
     * 打开举报评论页面
     */
    private void openReportPage(int gindex, int cid) {
        // Logged-out users get a confirmation dialog that leads to the login page; the report page
        // opens only for logged-in users.
        if (!MyApplication.utilityData.login.isLogin) {
            new MaterialDialog.Builder(this)
                    .title(ResourceUtil.getString(R.string.home_self_title))
                    .content(ResourceUtil.getString(R.string.vote_to_login_tip))
                    .positiveText(R.string.home_self_yes)
                    .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                    .negativeText(R.string.home_self_no)
                    .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent intent = new Intent(FineCommentPager.this, LoginNewActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(this, ReportCommentActivity.class);
            intent.putExtra("gindex", "" + gindex);
            intent.putExtra("cid", "" + cid);
            startActivity(intent);
        }
    }

    /**
     * 加载评论
     */
    private void loadComments(int type) {
        // Type 0 loads categories, type 1 loads a comment page; any other value does nothing.
        switch (type) {
            case 0:
                presenter.getFineTypes(gameIndex);
                break;
            case 1:
                // Uses the selected category's type id, or 0 when that index is not in the list;
                // e.g. before categories arrive, size 0 > 0 is false, so fine = 0.
                int fine = fineTypes.size() > selectedType ? fineTypes.get(selectedType).getTypeId() : 0;
                presenter.getFineComments(gameIndex, page, 10, fine);

                break;
        }
    }

    /**
     * 获取评论
     */

    @Override
    public void onCommentsLoaded(List<CommentBean> mData) {
        // 首次加载评论
        if (firstPage) {
            // 未获取到评论
            if (mData.size() == 0) {
                // An empty first page shows the non-error empty layout and sets the footer, if
                // bound, to no-more-data.
                setEmptyVisible(false);
                if (footerProgress != null)
                    footerProgress.setVisibility(View.GONE);
                if (footerText != null)
                    footerText.setText(ResourceUtil.getString(R.string.no_more_data));
            } else {
                // Appended to both lists so their indexes stay aligned; page advances only for a
                // non-empty response.
                this.comments.addAll(mData);
                commentAdapter.addComments(mData, page);
                page++;
            }
            // Cleared on every first response. An empty first page leaves reachedEnd 0 and page 1,
            // so a later footer bind asks for page 1 again; only an empty later page sets
            // reachedEnd.
            firstPage = false;

        } else {

            if (mData.size() == 0) {
                // Stops further requests: bindLoadingViews checks this flag before loading.
                reachedEnd = 1;

                if (footerProgress != null)
                    footerProgress.setVisibility(View.GONE);
                if (footerText != null)
                    footerText.setText(ResourceUtil.getString(R.string.gamedetail_game_detail_btm));
            } else {
                loading = false;
                this.comments.addAll(mData);
                commentAdapter.addComments(mData, page);
                page++;
            }
        }
        // Cleared in every branch so the next footer bind may request again.
        loading = false;

    }


    @Override
    public void onLoadError(String msg) {
        ToastUtil.showToast(this, msg);
        // page is unchanged on error, so the next footer bind retries the same page.
        loading = false;
    }


    @Override
    public void onCommentCancelled(int result) {
        // Result 1 means the blacklist succeeded; each row whose cid equals pendingCid is removed
        // from both lists at the same index.
        if (result == 1) {
            if (commentAdapter != null) {
                for (int i = 0; i < comments.size(); i++) {
                    if (pendingCid == comments.get(i).cid) {
                        comments.remove(i);
                        commentAdapter.getComments().remove(i);
                    }
                }
                if (comments.isEmpty() && commentAdapter.getComments().isEmpty()) {
                    // Only the footer text changes here; this path does not show the empty layout.
                    footerText.setText(ResourceUtil.getString(R.string.no_more_data));
                }
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.network_abnormal));
        }
    }


    @Override
    public void initToolbar() {
        // Removes the row recorded by onCommentAction, then applies the same empty-list handling
        // as the other removal paths.
        removeCommentAt(pendingPosition);
        if (comments.isEmpty() && commentAdapter.getComments().isEmpty()) {
            setEmptyVisible(false);
            footerText.setText(ResourceUtil.getString(R.string.no_more_data));
        }
        commentAdapter.notifyDataSetChanged();
    }

//    /获取删除所在的点击位置，以及commentAdapter和comments列表中的位置

    private void removeCommentAt(int position) {
        // Removes the same index from both lists, relying on them being aligned; an index past
        // either list throws IndexOutOfBoundsException.
        commentAdapter.getComments().remove(position);
        comments.remove(position);
    }

    /**
     * 取消精彩评论成功
     */
    @Override
    public void onCancelFineSuccess() {
        //精彩评论或全部
        removeCommentAt(pendingPosition);
        // When the removal empties both lists, the empty layout shows and the footer says there is
        // no more data.
        if (comments.isEmpty() && commentAdapter.getComments().isEmpty()) {
            setEmptyVisible(false);
            footerText.setText(ResourceUtil.getString(R.string.no_more_data));
        }
        commentAdapter.notifyDataSetChanged();
        // The success toast follows the list update.
        ToastUtil.showToast(this, ResourceUtil.getString(R.string.cancel_fine_comment_success));
    }

    @Override
    public void onErrorMessage(String msg) {
        ToastUtil.showToast(this, msg);
    }


    /**
     * 加载玩家精彩评论类型列表
     */
    @Override
    public void onFineTypesLoaded(FineCommentTypeData data) {
        // With null data or a null list nothing changes and the category strip keeps no adapter.
        if (data != null && data.getFineTypeList() != null) {
            // The field now refers to the presenter's list, so later page requests read type ids
            // from it.
            fineTypes = data.getFineTypeList();

            final List<String> fineTypes = new ArrayList<>();

            final List<FineCommentTypeData.FineTypeListBean> fineTypeListBeans = data.getFineTypeList();

            // Captured for the click listener: a position at or past count is the extra "all
            // types" entry; e.g. with 3 categories, position 3 opens FineTypeAllLauncher.
            final int count = fineTypeListBeans.size();

            //设定评论的精彩列表
            if (commentAdapter != null) {
                // Gives the comment adapter the loaded categories, replacing the empty list it was
                // built with.
                commentAdapter.setFineTypes(data.getFineTypeList());
            }

            //配置好精彩head


            fineHeadAdapter = new CommentFineHeadAdapter(FineCommentPager.this, fineTypeListBeans);

            // The strip shows the loaded categories through the new header adapter.
            gameFineCommentList.setAdapter(fineHeadAdapter);


            //设置item监听器
            fineHeadAdapter.setOnItemClickListener(new CommentFineHeadAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //item点击
                    if (position >= count) {
                        new FineTypeAllLauncher(FineCommentPager.this, gameIndex, gameName).launch();
                    } else {
                        // The empty layout is hidden even when the switch is refused because a
                        // page is still loading.
                        hideEmptyView();//隐藏空页面

                        if (!loading) {
                            // resetList runs before selectedType changes; while a page is loading
                            // the switch is refused with a toast, so a late response cannot land
                            // in the new category.
                            resetList();
                            selectedType = position ;
                            // Highlights the tapped category in the strip.
                            fineHeadAdapter.setSelectedPosition(position);
                        } else {
                            showMsg(ResourceUtil.getString(R.string.data_loading));
                        }
                    }

                }
            });
        }
    }


    /**
     * Clears both lists and resets paging to page 1 with no end reached; the footer goes back to a
     * visible spinner and loading text.
     */
    private void resetList() {

        if (comments != null) {
            comments.clear();
        }
        page = 1;
        reachedEnd = 0;
        loading = false;
        firstPage = true;
        if (footerProgress != null && footerProgress.getVisibility() == View.GONE) {
            footerProgress.setVisibility(View.VISIBLE);
        }
        if (footerText != null && !footerText.getText().equals(ResourceUtil.getString(R.string.loading))) {
            footerText.setText(ResourceUtil.getString(R.string.loading));
        }
        if (commentAdapter != null)
            commentAdapter.clearComments();

    }


    /**
     * Re-installs the adapter listener; no data is fetched here.
     */
    @Override
    public void refreshComments() {
        //刷新评论
        initCommentListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a result intent is handled; the reply returned as a
        // serializable "comment" is inserted at index 0 of both lists.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            CommentBean comment = (CommentBean) data.getSerializableExtra("comment");
            if (comment != null && commentAdapter != null && comments != null) {
                //向评论添加一个评论

                comments.add(0, comment);
                commentAdapter.getComments().add(0, comment);

                // If the footer showed no-more-data because the list had been empty, it switches
                // to the bottom-of-list text now that one row exists.
                if (footerText.getText().equals(ResourceUtil.getString(R.string.no_more_data))) {
                    footerText.setText(ResourceUtil.getString(R.string.gamedetail_game_detail_btm));
                }
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示空页面
     */
    public void setEmptyVisible(boolean isErro) {
        // true shows the network text, which hides the layout when tapped; false picks text by
        // category: index 0 gets one pair of tips, other categories another. Every call in this
        // class passes false.
        if (emptyLayout != null) {
            if (isErro) {//网络不佳
                emptyTipsOne.setText(ResourceUtil.getString(R.string.net_not_good));
                emptyTipsOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap hides the layout only while it still shows the network text.
                        if (emptyTipsOne.getText().equals(ResourceUtil.getString(R.string.net_not_good))) {
                            hideEmptyView();

                        }

                    }
                });
            } else if (selectedType == defaultPage - 1) {//精彩评论为空
                emptyTipsOne.setText(ResourceUtil.getString(R.string.fine_comment_empty_tips_one));

                emptyTipsTwo.setText(ResourceUtil.getString(R.string.fine_comment_empty_tips_two));
            } else {//其他类型精彩评论为空
                emptyTipsOne.setText(ResourceUtil.getString(R.string.fine_comment_empty_tips_three));
                emptyTipsTwo.setText(ResourceUtil.getString(R.string.fine_comment_empty_tips_four));

            }
            emptyLayout.setVisibility(View.VISIBLE);//设置空页面可见
        }
    }

    public void hideEmptyView() {
        // Hides the empty layout only when it is currently visible.
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation matching the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Any message shown through the view also dismisses the loading dialog.
        cancelLoadingDialog();
        ToastUtil.showToast(FineCommentPager.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /*************************************************神策统计****************************************************************/
    @Override
    public JSONObject getTrackProperties() {
        // activityProperties comes from the base class and is created on first use; the title, the
        // key name "gindex" and the game index are added before the base class returns the
        // properties.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", getActivityTitle()).
                    put("view_key", "gindex").
                    put("view_value", String.valueOf(gameIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }


    /**
     * 统计用的页面标题
     *
     * @return
     */
    public String getActivityTitle() {
        return SensorsDataUtils.getActivityTitle(this);
    }

    @Override
    public void activeTrackViewScreen() {
        // Fills activityProperties first so $screen_name is added to the same object before the
        // base class reports the screen.
        getTrackProperties();
        try {
            //自定义的获取页面地址
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reports the screen on resume except for the first display, which onCreate already
        // reported, and when isFromBackToForeward is set; isFirstToPager is then cleared.
        if (!isFromBackToForeward&&!isFirstToPager)
            activeTrackViewScreen();
        isFirstToPager=false;
    }
}
