/*
 * Shows a game's comments as a paged list inside a detail screen, with an optional fine-comment
 * mode that filters by type. initView reads the game index and name from the arguments, and
 * initData builds the CommentAdapter and wires its listener. The adapter's footer callback
 * triggers loadComments, which asks the CommentPresenter for the next page. The presenter answers
 * through the CommentView callbacks, and those append rows or edit them by position. mCommentData
 * is kept in step with the adapter's own list, so every removal is applied to both at the same
 * index. Replies, blacklisting and cancelled fine marks also edit the sibling CommentPager reached
 * through the host's page list.
 */
package com.velnelia.opalyer.business.gamedetail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;
import com.velnelia.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentPresenter;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentView;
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

public class CommentPager extends HeaderViewPagerFragment implements CommentView {
    /**
     * gameIndex starts as the "gindex" argument and onResume may replace it from the host intent.
     * authorId is only set through setAuthorId.
     */
    private int gameIndex, authorId;
    public CommentAdapter mAdapter;
    private RecyclerView mRv;
    /**
     * Next page number to request. It starts at 1, grows only after a non-empty page arrives, and
     * reFreshComment puts it back to 1.
     */
    private int page = 1;
    // 为1时表示已经加载到底部，没有更多数据
    private int fine = 0;
    /**
     * mLoadingBar and mFooterText are the footer views the adapter hands over in bindLoadingViews.
     * They stay null until that first call, which is why onCommentsLoaded null-checks them.
     */
    private ProgressBar mLoadingBar;
    public TextView mFooterText;
    private final int sourceType = 1;
    /**
     * Initial list given to the CommentAdapter constructor. Later code reads rows through
     * mAdapter.getComments() instead.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * Row data kept at the same positions as the adapter's list. onItemClick looks up the tapped
     * bean here, and each removal is done on both lists at the same index so they stay aligned.
     */
    public List<CommentBean> mCommentData = new ArrayList<>();
    /**
     * isLoading stops repeated footer binds from sending a second request while one is in flight.
     * isFirstLoading lets the first response decide between the empty layout and the list.
     */
    private boolean isLoading = false, isFirstLoading = true;
    private LinearLayout mEmptyLayout;
    private TextView mEmptyTipsOne, mEmptyTipsTwo, mGoComment;
    /**
     * Confirmation texts from R.array.operate_comment, indexed by the operation type in
     * showCommentOperations. Their order must follow the type codes 0 to 3.
     */
    private String[] operateItems = null;
    private String gameName;
    private boolean isFine; // 是否是精评状态
    /**
     * Set just before the fine request is sent. onFineActionSuccess reads it to pick the toast and
     * the status value to store.
     */
    private boolean isFineEven = true; //是添加精评还是取消精评
    private CommentPresenter presenter;
    /**
     * The host's page list, set in onAttach. Cross-page updates need at least 3 entries and cast
     * the entry at index 1 to CommentPager.
     */
    private List<? extends Fragment> fragments;//详情页的各个分页
    private DetailRevisionNewPager activity;
    private List<FineCommentTypeData.FineTypeListBean> typeListBeans; //精评分类的数据
    private CommentFineHeadAdapter fineHeadAdapter;
    private RecyclerView fineTypeRv;
    private LoadingDialog loadingDialog;
    /**
     * Index into typeListBeans that picks the typeId in loadComments. When it is not 0, a changed
     * fine type removes the comment from this list. In that case a new reply is added to
     * mCommentData but not to the adapter.
     */
    private int fineTypeIndex = 0;//精评分类被选中的下标
    /**
     * Written in onCommentAction before the confirmation dialog. onDeleteSuccess and
     * onFineActionSuccess use it as the row index, so the list must not shift between the request
     * and the answer.
     */
    private int selectPosition;//当前操作的评论下标
    private View fineHeaderView;
    /**
     * Given to the adapter through setHideFineComment and to FineCommentPager as the "isAssistant"
     * extra.
     */
    private boolean isAssistant = false;

    public CommentPager() {
        // Created in the constructor so setTabInfo and onCreate, which both call into it, find it
        // ready.
        presenter = new CommentPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_game_comment, null);
        mRv = (RecyclerView) rootView.findViewById(R.id.comment_recyclerview);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_linearlayout);
        mEmptyTipsOne = (TextView) rootView.findViewById(R.id.iv_empty_tips);
        mEmptyTipsTwo = (TextView) rootView.findViewById(R.id.tv_empty_tips_two);
        mGoComment = (TextView) rootView.findViewById(R.id.tv_go_comment);

        // getInt gives 0 when "gindex" is missing, and the game index is sent to the server as-is
        // in every request.
        gameIndex = getArguments().getInt("gindex");
        gameName = getArguments().getString("gName");
        typeListBeans = new ArrayList<>();
        // Read once here and indexed later by the operation type.
        operateItems = mContext.getResources().getStringArray(R.array.operate_comment);
        // Built with getContext(), so this must run while the fragment is attached.
        initLoadingDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class keeps the page view, so initView runs once; each new view attaches again.
        presenter.attachView(this);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(MyApplication.appContext.getString(R.string.loading));
        // The back key can dismiss the dialog, but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public BaseV4Fragment setTabInfo(int position, String title) {
        // Records the tab position on the presenter and attaches the view. onViewCreated attaches
        // again later, so attachView can run more than once for the same page.
        presenter.setIndex(position);
        presenter.attachView(this);
        return super.setTabInfo(position, title);
    }

    @Override
    protected void initData() {
        // Order matters: the header and adapter must exist before initCommentList installs the
        // adapter and setAdapterListeners uses mAdapter.
        initFineCommentView();
        initCommentAdapter();
        initCommentList();
        setAdapterListeners();
        if (isFine) {
            // Fine types are requested only in fine mode. Their type ids feed the typeId chosen in
            // loadComments.
            presenter.loadFineTypes(gameIndex);
        }
        AppBarHelper.EventTracker.logEvent(mContext, "评论界面");
    }

    /**
     * 设置精评样式的头部布局
     */
    private void initFineCommentView() {
        if (isFine) {
            AppBarHelper.EventTracker.logEvent(mContext, "精评界面");
            fineHeaderView = LayoutInflater.from(mContext).inflate(R.layout.game_fine_comment_head_view_new, null);
            fineTypeRv = (RecyclerView) fineHeaderView.findViewById(R.id.game_fine_comment_rv);

            // A one-span grid set to horizontal lays the fine-type entries out as a single row
            // that scrolls sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            fineTypeRv.setLayoutManager(layoutManager);
        }
    }


    private void initCommentAdapter() {
        // setAuthorId and setAssistantMode push later changes straight to the adapter.
        mAdapter = new CommentAdapter(comments, mContext, authorId, typeListBeans, gameIndex, isAssistant);
        mAdapter.setHeaderShown(true);
    }

    private void setAdapterListeners() {
        // Replaces the adapter's whole listener. onRefreshListeners calls this method again to
        // install a fresh one.
        mAdapter.setListener(new CommentAdapter.OnCommentActionListener() {
            @Override
            public void bindLoadingViews(ProgressBar progressBar, TextView textView) {
                mLoadingBar = progressBar;
                mFooterText = textView;
                if (fine == 1) {
                    mLoadingBar.setVisibility(View.GONE);
                    mFooterText.setText(ResourceUtil.getString(mContext, R.string.gamedetail_game_detail_btm));
                } else {
                    // Without this guard, every rebind of the footer would send a duplicate
                    // request for the same page. The flag is cleared in onCommentsLoaded,
                    // onErrorMessage and onDestroyView.
                    if (!isLoading) {
                        isLoading = true;
                        mLoadingBar.setVisibility(View.VISIBLE);
                        mFooterText.setText(ResourceUtil.getString(mContext, R.string.comment_loading));
                        loadComments();
                    }
                }
            }

            @Override
            public void onCheckDialogue(int position) {
                openCheckDialog(position, gameIndex);
            }

            @Override
            public void onReply(String toName, int cid, int toUid) {
                replyComment(toName, gameIndex, cid, toUid);
            }

            @Override
            public void onCommentAction(int index, int type) {
                // Stored before the network check so the later presenter callbacks act on this
                // row.
                selectPosition = index;
                if (NetworkUtil.isConnected(mContext)) {
                    showCommentOperations(type, index);
                } else {
                    ToastUtil.show(mContext, ResourceUtil.getString(mContext, R.string.network_abnormal));
                }
            }

            @Override
            public void onItemClick(int index, int status) {
                // Out-of-range or null entries are ignored, so a tap on a row that was just
                // removed opens no menu.
                if (index < 0 || index >= mCommentData.size()) {
                    return;
                }
                if (mCommentData.get(index) == null) {
                    return;
                }
                final CommentBean bean = mCommentData.get(index);
                String[] operateItem;
                // Status 0 builds four items: copy, reply, report and view user. Any other status
                // builds five, with "view dialog" at 3 and view user moved to 4. For example,
                // status 2 gives five items, and item 3 opens CheckDialogActivity.
                if (status == 0) {
                    operateItem = new String[4];
                } else {
                    operateItem = new String[5];
                }
                operateItem[0] = ResourceUtil.getString(mContext, R.string.introduce_game_comment_copy);
                operateItem[1] = ResourceUtil.getString(mContext, R.string.introduce_game_comment_replay);
                operateItem[2] = ResourceUtil.getString(mContext, R.string.report_title);
                if (operateItem.length == 4) {
                    operateItem[3] = ResourceUtil.getString(mContext, R.string.check_text) + " " + bean.username;
                } else {
                    operateItem[3] = ResourceUtil.getString(mContext, R.string.introduce_game_comment_check_word);
                    operateItem[4] = ResourceUtil.getString(mContext, R.string.check_text) + " " + bean.username;
                }
                // Copy the anonymous callback can capture. Its length tells the callback which
                // layout was built.
                final String[] finalOperateItem = operateItem;
                new MaterialDialog.Builder(mContext).title(gameName).items((CharSequence[]) operateItem).itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // which is the index in the array above. Each branch logs a separate event
                        // name for normal and fine mode, then acts. Exceptions are printed and
                        // swallowed, so a failing action does not crash the screen.
                        switch (which) {
                            case 0:// 复制
                                try {
                                    if (!isFine) {
                                        AppBarHelper.EventTracker.logEvent(mContext, "评论界面-复制");
                                    } else {
                                        AppBarHelper.EventTracker.logEvent(mContext, "精评界面-复制");
                                    }
                                    copyComment(bean.content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:// 回复
                                try {
                                    if (!isFine) {
                                        AppBarHelper.EventTracker.logEvent(mContext, "评论界面-回复");
                                    } else {
                                        AppBarHelper.EventTracker.logEvent(mContext, "精评界面-回复");
                                    }
                                    replyComment(bean.username, bean.gindex, bean.cid, bean.uid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 2:// 举报
                                try {
                                    if (!isFine) {
                                        AppBarHelper.EventTracker.logEvent(mContext, "评论界面-举报");
                                    } else {
                                        AppBarHelper.EventTracker.logEvent(mContext, "精评界面-举报");
                                    }
                                    reportComment(bean.gindex, bean.cid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 3:// 对话 查看用户
                                try {
                                    // A length of 4 means there is no dialog item, so position 3
                                    // is view user.
                                    if (finalOperateItem.length == 4) {
                                        if (!isFine) {
                                            AppBarHelper.EventTracker.logEvent(mContext, "评论界面-查看用户信息");
                                        } else {
                                            AppBarHelper.EventTracker.logEvent(mContext, "精评界面-查看用户信息");
                                        }
                                        openUserProfile(bean.uid, bean.username);
                                    } else {
                                        if (!isFine) {
                                            AppBarHelper.EventTracker.logEvent(mContext, "评论界面-查看对话");
                                        } else {
                                            AppBarHelper.EventTracker.logEvent(mContext, "精评界面-查看对话");
                                        }
                                        openCheckDialog(bean.cid, bean.gindex);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 4: // 查看用户
                                try {
                                    if (!isFine) {
                                        AppBarHelper.EventTracker.logEvent(mContext, "评论界面-查看用户信息");
                                    } else {
                                        AppBarHelper.EventTracker.logEvent(mContext, "精评界面-查看用户信息");
                                    }
                                    openUserProfile(bean.uid, bean.username);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }).build().show();
            }

            @Override
            public void onFineCommentSelect(int oldPosition, int newPosition) {

                // The type dialog opens with oldPosition as the current type.
                FineTypeSetDialog fineTypeSetDialog = new FineTypeSetDialog(mContext, typeListBeans, gameIndex, oldPosition);

                fineTypeSetDialog.show();

                fineTypeSetDialog.setListener(new FineTypeSetDialog.FineTypeSetListener() {
                    @Override
                    public void onFineTypeChanged() {
                        // A type change only removes the row when a specific type is being shown.
                        // newPosition is used as the row index and is checked against both lists
                        // before the matching removals.
                        if (fineTypeIndex != 0) {
                            if (mAdapter.getComments().size() > newPosition) {
                                if (mCommentData.size() > newPosition) {
                                    mAdapter.getComments().remove(newPosition);
                                    mCommentData.remove(newPosition);
                                    if (mCommentData.isEmpty() && mAdapter.getComments().isEmpty()) {
                                        mFooterText.setText(ResourceUtil.getString(R.string.no_more_data));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                });
            }

            @Override
            public void onShowAllComments() {
                // FineCommentPager is started as an activity. gindex goes as a string, and the
                // author and assistant flags go along.
                Intent intent = new Intent(getContext(), FineCommentPager.class);
                intent.putExtra("gindex", "" + gameIndex);
                intent.putExtra("gName", gameName);
                intent.putExtra("authorId", authorId);
                intent.putExtra("isAssistant", isAssistant);
                startActivity(intent);

            }
        });

        mGoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentReply();
            }
        });
    }

    private void openCommentReply() {
        Intent intent = new Intent(getContext(), CommentReplyActivity.class);
        intent.putExtra("uname", "");
        // Unlike replyComment, this sends empty cid and uid. Request code 1 sends the created
        // comment back through onActivityResult.
        intent.putExtra("gindex", "" + gameIndex);
        intent.putExtra("cid", "");
        intent.putExtra("gameName", gameName);
        intent.putExtra("uid", "");
        startActivityForResult(intent, 1);
    }


    private void initCommentList() {
        mRv.setLayoutManager(new MyLinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
    }


    /**
     * 复制评论
     *
     * @param comment
     */
    private void copyComment(String comment) {
        // 得到剪贴板管理器
        android.content.ClipboardManager clip = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Surrounding whitespace is trimmed. A null content throws here and is caught by the
        // menu's try block.
        clip.setText(comment.trim());
        ToastUtil.show(mContext, ResourceUtil.getString(R.string.share_copy_to_clipboard));
    }

    /**
     * 回复评论
     *
     * @param replyTo
     * @param cid
     */
    private void replyComment(String replyTo, int gindex, int cid, int toUid) {
        Intent intent = new Intent(mContext, CommentReplyActivity.class);
        intent.putExtra("userName", replyTo);
        intent.putExtra("gindex", "" + gindex);
        intent.putExtra("cid", "" + cid);
        intent.putExtra("gameName", gameName);
        intent.putExtra("uid", "" + toUid);
        // Shares request code 1 with openCommentReply, so both results take the same insert path
        // in onActivityResult.
        startActivityForResult(intent, 1);

    }

    private void reportComment(int gindex, int cid) {
        // A user who is not logged in only gets a dialog, whose positive button opens the login
        // screen. The report screen is not opened in that case.
        if (!MyApplication.utilityData.login.isLogin) {
            new MaterialDialog.Builder(getContext()).title(ResourceUtil.getString(R.string.home_self_title)).content(ResourceUtil.getString(R.string.vote_to_login_tip)).positiveText(R.string.home_self_yes).positiveColor(ResourceUtil.getColor(R.color.orange_2)).negativeText(R.string.home_self_no).negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    startActivity(intent);
                }
            }).show();
        } else {
            Intent intent = new Intent(mContext, ReportCommentActivity.class);
            intent.putExtra("gindex", "" + gindex);
            intent.putExtra("cid", "" + cid);
            startActivity(intent);
        }

    }

    /**
     * 打开个人资料
     *
     * @param uid
     */
    private void openUserProfile(int uid, String username) {
        Intent intent = new Intent(mContext, FriendlyActivity.class);
        // uid goes as a string, like the other id extras in this class.
        intent.putExtra("uid", "" + uid);
        intent.putExtra("userName", username);
        startActivity(intent);
    }

    /**
     * 打开对话界面
     *
     * @param cid
     * @param gindex
     */
    private void openCheckDialog(int cid, int gindex) {
        Intent intent = new Intent(mContext, CheckDialogActivity.class);
        intent.putExtra("cid", "" + cid);
        intent.putExtra("gindex", "" + gindex);
        startActivity(intent);
    }

    public void loadComments() {
        //加载下一页评论，每页10条
        int typeId = 0;
        // typeId stays 0 outside fine mode or before the types arrive. For example, with isFine
        // true, three types loaded and fineTypeIndex 2, the third type's id is sent. Page size is
        // fixed at 10.
        if (typeListBeans.size() > fineTypeIndex && isFine) typeId = typeListBeans.get(fineTypeIndex).getTypeId();
        presenter.fetchComments(gameIndex, page, 10, typeId);
    }

    @Override
    public void onCommentsLoaded(List<CommentBean> comments) {
        // On the first response, an empty result shows the no-comments layout and the no-more-data
        // footer, and page stays 1. A non-empty result is appended to both lists and page moves to
        // 2.
        if (isFirstLoading) {
            if (comments.size() == 0) {
                setEmptyVisible(false);
                if (mLoadingBar != null) mLoadingBar.setVisibility(View.GONE);
                if (mFooterText != null) {
                    mFooterText.setText(ResourceUtil.getString(mContext, R.string.no_more_data));
                }
            } else {
                mCommentData.addAll(comments);
                this.mAdapter.addComments(comments, page);
                ++page;
            }
            isFirstLoading = false;
        } else {
            // On later responses, an empty page sets fine to 1 and the end text. For example,
            // after three full pages, an empty fourth leaves page at 4 and stops further requests.
            if (comments.size() == 0) {
                fine = 1;
                if (mLoadingBar != null) mLoadingBar.setVisibility(View.GONE);
                if (mFooterText != null) {
                    mFooterText.setText(ResourceUtil.getString(mContext, R.string.gamedetail_game_detail_btm));
                }
            } else {
                isLoading = false;
                mCommentData.addAll(comments);
                this.mAdapter.addComments(comments, page);
                ++page;
            }
        }

        // Cleared in every branch so a later footer bind may request again.
        isLoading = false;
    }

    @Override
    public void onErrorMessage(String msg) {
        ToastUtil.show(mContext, msg);

        // page is unchanged after an error, so the next footer bind asks for the same page again.
        isLoading = false;
    }


    @Override
    public void onCommentCancelled(int result) {
        // Result 1 means the blacklist succeeded. The comment whose cid equals pullBlackCid is
        // then dropped from both lists of the page at index 1. Any other result shows the network
        // toast.
        if (result == 1) {
            if (fragments == null || fragments.size() < 3) return;

            // The entry at index 1 is cast, so a host whose second page is not a CommentPager
            // fails here.
            CommentPager pager = ((CommentPager) fragments.get(1));
            if (pager == null || pager.mAdapter == null) return;
            for (int i = 0; i < pager.mCommentData.size(); i++) {
                if (pullBlackCid == pager.mCommentData.get(i).cid) {
                    pager.mCommentData.remove(i);
                    pager.mAdapter.getComments().remove(i);
                }
            }

            // When both lists end up empty, the footer switches to the no-more-data text.
            if (pager.mCommentData.isEmpty() && pager.mAdapter.getComments().isEmpty()) {
                pager.mFooterText.setText(ResourceUtil.getString(R.string.no_more_data));
            }

            pager.mAdapter.notifyDataSetChanged();

        } else {
            ToastUtil.show(mContext, ResourceUtil.getString(R.string.network_abnormal));
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Relies on selectPosition still pointing at the row that was confirmed.
        CommentBean bean = (CommentBean) mAdapter.getComments().get(selectPosition);

        mAdapter.getComments().remove(selectPosition);
        mCommentData.remove(selectPosition);

        if (mCommentData.isEmpty() && mAdapter.getComments().isEmpty()) {
            setEmptyVisible(false);
            mFooterText.setText(ResourceUtil.getString(R.string.no_more_data));
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFineActionSuccess() {
        CommentBean bean = (CommentBean) mAdapter.getComments().get(selectPosition);

        // isFineEven was set when the request was sent. Adding stores status 2. Cancelling stores
        // status 1 and also sets status 1 on the same cid in the page at index 1.
        if (isFineEven) {
            ToastUtil.show(mContext, ResourceUtil.getString(mContext, R.string.add_fine_comment_success));
            bean.status = 2;
            mAdapter.notifyDataSetChanged();

        } else {
            ToastUtil.show(mContext, ResourceUtil.getString(mContext, R.string.cancel_fine_comment_success));

            bean.status = 1;
            mAdapter.notifyDataSetChanged();
            updateCommentInPager(bean, 1, false, true);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(mContext, message);
    }

    @Override
    public void onFineTypesLoaded(FineCommentTypeData fineData) {

    }

    @Override
    public void onRefreshListeners() {
        // Lets the presenter have the adapter listener rebuilt.
        setAdapterListeners();
    }

    // 被拉黑评论的cid
    private int pullBlackCid;

    /**
     * 评论操作确认框：0 拉黑，1 删除，2 加精，3 取消精评
     */
    private void showCommentOperations(int type, int position) {
        // The bean is read when the dialog opens, and the confirm action uses that same object.
        final CommentBean bean = (CommentBean) mAdapter.getComments().get(position);
        new MaterialDialog.Builder(getActivity()).title(ResourceUtil.getString(R.string.home_self_title)).content(operateItems[type]).positiveText(R.string.home_self_yes).positiveColor(ResourceUtil.getColor(R.color.orange_2)).negativeText(R.string.home_self_no).negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (type == 0) {
                    // Blocks blacklisting your own comment by comparing the login uid string with
                    // the comment's uid.
                    if (MyApplication.utilityData.login.uid.equals("" + bean.uid)) {
                        ToastUtil.show(mContext, ResourceUtil.getString(mContext, R.string.can_not_pull_self_black));
                    } else {
                        presenter.pullBlack(
                                bean.cid,
                                gameIndex,
                                bean.uid,
                                bean.status,
                                bean.typeId);
                        pullBlackCid = bean.cid;
                    }
                } else if (type == 1) {
                    presenter.deleteComment(bean.cid, gameIndex);

                } else if (type == 2) {
                    isFineEven = true;
                    // isFineEven is set before each fine request so the success callback knows
                    // which way it went.
                    presenter.setFineComment(bean.cid, gameIndex, "", true);
                } else if (type == 3) {
                    isFineEven = false;
                    presenter.setFineComment(bean.cid, gameIndex, "", false);
                }
            }
        }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both reply launches use request code 1. The returned "comment" is put at the top of the
        // page at index 1.
        if (requestCode == 1 && data != null) {
            //回复评论成功
            CommentBean comment = (CommentBean) data.getSerializableExtra("comment");
            if (comment != null) {
                updateCommentInPager(comment, 1, true, false);
            }
        }
    }

    /**
     * 更新其他分页中的评论：add 为 true 时插入评论，
     * 否则按 cid 查找后更新状态或移除
     *
     * @param index
     */
    private void updateCommentInPager(CommentBean comment, int index, boolean add, boolean updateStatus) {
        // Does nothing unless the host has at least 3 pages and the target entry exists and has
        // its adapter.
        if (fragments == null || fragments.size() < 3) return;
        if (fragments.get(index) == null) return;
        CommentPager pager = (CommentPager) fragments.get(index);
        if (pager.mAdapter == null || pager.mCommentData == null) return;
        // In add mode, the comment always goes to the head of mCommentData, but to the adapter
        // only when the target shows all types (fineTypeIndex 0). If the footer said no-more-data,
        // the empty view is hidden and the end text is shown.
        if (add) {
            pager.mCommentData.add(0, comment);
            if (pager.fineTypeIndex == 0) {
                pager.mAdapter.getComments().add(0, comment);
                if (pager.mFooterText.getText().equals(ResourceUtil.getString(R.string.no_more_data))) {
                    pager.hideEmptyView();
                    pager.mFooterText.setText(ResourceUtil.getString(R.string.gamedetail_game_detail_btm));
                }
            }
        } else {
            // A negative position means the cid was not found, and then nothing changes.
            int position = CommentHelper.indexOfComment(comment.cid, pager.mCommentData);
            if (position >= 0) {
                // updateStatus sets status 1 in both lists. Otherwise the row is removed from
                // both, and an emptied list gets the no-more-data footer.
                if (updateStatus) {
                    if (pager.mCommentData.size() > position && pager.mAdapter.getComments().size() > position) {
                        pager.mCommentData.get(position).status = 1;
                        ((CommentBean) pager.mAdapter.getComments().get(position)).status = 1;
                    }
                } else {
                    if (pager.mCommentData.size() > position && pager.mAdapter.getComments().size() > position) {
                        pager.mCommentData.remove(position);
                        pager.mAdapter.getComments().remove(position);
                        if (pager.mCommentData.isEmpty()) {
                            pager.mFooterText.setText(ResourceUtil.getString(R.string.no_more_data));
                            setEmptyVisible(false);
                        }
                    }
                }
            }
        }
        // Runs in every branch so the target list redraws.
        pager.mAdapter.notifyDataSetChanged();
    }


    public void refresh() {
        reFreshComment();
    }

    /**
     * Does not request anything itself. The next load comes from bindLoadingViews with page 1 and
     * isFirstLoading true.
     */
    private void reFreshComment() {
        if (mCommentData != null)
            mCommentData.clear();

        page = 1; // 重置参数
        fine = 0;
        isFirstLoading = true;
        isLoading = false;

        // The end state hides the loading bar, so it is shown again here.
        if (mLoadingBar != null && mLoadingBar.getVisibility() == View.GONE)
            mLoadingBar.setVisibility(View.VISIBLE);

        if (mFooterText != null && !mFooterText.getText().equals(ResourceUtil.getString(R.string.loading))) {
            mFooterText.setText(ResourceUtil.getString(R.string.loading));
        }

        // Resets type selection in the field and in the header adapter to the first entry.
        fineTypeIndex = 0;

        if (mAdapter != null)
            mAdapter.clearComments();

        if (fineHeadAdapter != null)
            fineHeadAdapter.setSelectedPosition(0);

    }

    @Override
    public void onAttach(Context context) {
        // Any host other than GameDetailActivity is cast to DetailRevisionNewPager, so a different
        // host throws ClassCastException.
        super.onAttach(context);
        // The host is the detail page or the older GameDetailActivity. fragments holds the host's
        // own list of pages, so sibling pages can be reached through it.
        if (getActivity() instanceof GameDetailActivity) {
            fragments = ((GameDetailActivity) getActivity()).fragments;
        } else {
            activity = (DetailRevisionNewPager) getActivity();
            fragments = activity.pagers;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores pageIndex, saved in onSaveInstanceState, so the presenter's index still matches
        // after the fragment is recreated.
        if (savedInstanceState != null && presenter != null) {
            pageIndex = savedInstanceState.getInt("index");
            presenter.setIndex(pageIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the host intent's "gindex". If it is missing, invalid or the same as the current
        // game, nothing happens. For example, "42" while showing game 17 switches to game 42,
        // takes the new name and resets the list.
        String gameIndex = getActivity().getIntent().getStringExtra("gindex");
        if (gameIndex == null || !AuthorLevelChecker.isValidGameIndex(gameIndex)) {
            return;
        }

        // Parsed only after AuthorLevelChecker accepts the string.
        int index = Integer.parseInt(gameIndex);
        if (this.gameIndex == index) return;

        this.gameIndex = index;
        String gName = getActivity().getIntent().getStringExtra("gName");
        this.gameName = gName;
        reFreshComment();
    }

    /**
     * 展示空布局
     * 如果 isNetError 为true 则展示网络不好布局，点击后隐藏空布局
     */
    public void setEmptyVisible(boolean isNetError) {
        // Does nothing before initView. Both branches show the layout, but only the non-network
        // branch sets the second tip.
        if (mEmptyLayout != null) {
            if (isNetError) {
                mEmptyTipsOne.setText(ResourceUtil.getString(R.string.net_not_good));
                mEmptyTipsOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is kept after the text changes, so it checks that the
                        // network text is still showing before hiding the layout.
                        if (mEmptyTipsOne.getText().equals(ResourceUtil.getString(R.string.net_not_good))) {
                            hideEmptyView();
                        }
                    }
                });
            } else {
                mEmptyTipsOne.setText(ResourceUtil.getString(R.string.comment_empty_tips_one));
                mEmptyTipsTwo.setText(ResourceUtil.getString(R.string.comment_empty_tips_two));
            }
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏空布局
     */
    public void hideEmptyView() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the presenter index.
        outState.putInt("index", pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated.
        if (presenter != null) {
            presenter.detachView();
        }
        // Cleared so that a recreated view can request pages again.
        isLoading = false;
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        // Dismisses the loading dialog before showing the message.
        cancelLoadingDialog();
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public View getScrollableView() {
        // Gives the base class the comment RecyclerView as this page's scrollable view.
        return mRv;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
        // Before initData the adapter is null. The stored value is then picked up by the
        // constructor in initCommentAdapter.
        if (mAdapter != null) {
            mAdapter.setAuthorUid(authorId);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setAssistantMode(boolean isAssistant) {
        this.isAssistant = isAssistant;
        if (mAdapter != null) {
            mAdapter.setHideFineComment(isAssistant);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the base class's trackProperties on first use. It adds the title and the game
        // index as view_key/view_value, then returns the base result.
        if (this.trackProperties == null) {
            this.trackProperties = new JSONObject();
        }
        try {
            this.trackProperties.put("$title", getTrackTitle())
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gameIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String getTrackTitle() {
        // Joins the activity title and pageTitle with a hyphen.
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), pageTitle);
    }

    @Override
    public void trackPageView() {
        try {
            // If trackProperties does not exist yet, this put throws and is caught.
            // getTrackProperties then creates it and fills it before the base call.
            this.trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }

}
