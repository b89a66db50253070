/*
 * Shows one of three report lists in a RecyclerView, chosen by the tab type given to setTabInfo:
 * game report reasons (0), the game's badges (1), or dub roles fetched through the presenter (2).
 * initViews sets up everything in a fixed order and then calls loadData. The reason lists come
 * from the "reportlist" Parcelable argument, and each display builds a new adapter around them.
 * The adapter calls back onSubmit with the tapped row, free text and reason list. The fragment
 * then joins the checked reason ids and sends them with that row's badge or role identifiers.
 */
package com.velnelia.opalyer.business.gamedetail.report.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.gamedetail.report.adapter.GameReportFragmentAdapter;
import com.velnelia.opalyer.business.gamedetail.report.mvp.GameReportPresenter;
import com.velnelia.opalyer.business.gamedetail.report.mvp.GameReportView;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportDubRoleList;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;
import com.velnelia.opalyer.business.mycard.BaseV4FragmentCanDestroy;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏举报、徽章举报、配音举报页fragment
 */

public class GameReportFragment extends BaseV4FragmentCanDestroy implements GameReportFragmentAdapter.OnReportSubmitListener, GameReportView {
    /**
     * Selects the list shown and the reason set used: 0 game, 1 badges, 2 dub roles; onSubmit also
     * sends it to the server as type + 1.
     */
    private int type = 0;
    private View loadingView;
    private RecyclerView recyclerView;
    private GameReportFragmentAdapter adapter;
    /**
     * Both ids start empty and are replaced from arguments in initData; Bundle.getString yields
     * null if a key is absent.
     */
    private String gameIndex = "";
    private String groupId = "";
    /**
     * Never changed here, so the dub role request always asks for page 1.
     */
    private int page = 1;
    private GameReportPresenter presenter;
    /**
     * Built in initProgressDialog and shown only while a report is being sent.
     */
    public ProgressDialog loadingDialog;
    //举报列表集合
    private GameReportListData reportListData;
    //徽章列表集
    private GameSynopsisBadge dataBadge;

    /**
     * Starts as an empty list in setTabInfo and is replaced in showBadges; onSubmit indexes it by
     * adapter position.
     */
    private List<GameBadgeList> badgeList;
    //配音举报列表
    private List<GameReportDubRoleList.ListBean> dubRoleList;

    /**
     * Must run before the view is built, because loadData branches on type. It also creates empty
     * lists so the size checks in onSubmit never see null before a show method replaces them.
     */
    @Override
    public BaseV4FragmentCanDestroy setTabInfo(int type, String name) {
        this.type = type;
        badgeList = new ArrayList<>();
        dubRoleList = new ArrayList<>();
        return super.setTabInfo(type, name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Detaches here so presenter callbacks stop reaching a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Order matters: loadingView must be found before the indicator is styled, arguments must be
     * read before loadData uses reportListData and dataBadge, and the presenter must exist before
     * type 2 asks it to load.
     */
    @Override
    protected void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_gamereport, null);
        findViews();
        initLoadingIndicator();
        initProgressDialog();
        initData();
        initPresenter();
        loadData();
    }

    private void findViews() {
        loadingView = rootView.findViewById(R.id.fragment_gamereport_loading);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_gamereport_recycleiew);
    }

    private void initData() {
        if (getArguments() != null) {
            //游戏ID
            gameIndex = getArguments().getString("gindex");
            //分组ID
            groupId = getArguments().getString("groupId");
            //举报列表
            reportListData = getArguments().getParcelable("reportlist");
            //徽章集合
            dataBadge = getArguments().getParcelable("dataBadge");
        }
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        // 1 = 垂直方向
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initPresenter() {
        presenter = new GameReportPresenter();
        presenter.attachView(this);
    }

    private void initLoadingIndicator() {
        // The progress bar lives inside the loading view, so findViews has to run first.
        final ProgressBar progressBar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading));
    }

    /**
     * 请求游戏举报信息，加载徽章列表，配音举报信息
     */
    @Override
    protected void loadData() {
        //type =0是游戏举报
        if (type == 0) {
            showGameReport();
        } else if (type == 1) {
            //type =1是徽章列表
            showBadges(dataBadge);
        } else if (type == 2) {
            // Only type 2 needs a request. Its list is shown later by showDubRoles, which hides
            // the loading view.
            presenter.loadDubRoleList(gameIndex, page, groupId);
        }
    }

    @Override
    protected void onDestroyCleanup() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * The null check covers calls made before initViews has built the dialog.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * 显示徽章列表
     */
    public void showBadges(GameSynopsisBadge gameBadge) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        badgeList = gameBadge.badgeList;
        adapter = new GameReportFragmentAdapter(getActivity(), type, reportListData.getList().getBadgeReportSeason(), this);
        adapter.setBadgeList(badgeList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示配音列表
     */
    public void showDubRoles(GameReportDubRoleList reportDubRoleList) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        dubRoleList = reportDubRoleList.getList();
        // Dub roles are paired with the wmod reason set, not the game or badge one.
        adapter = new GameReportFragmentAdapter(getActivity(), type, reportListData.getList().getWmodReportSeason(), this);
        adapter.setDubRoleList(dubRoleList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only hides the loading view; it shows no list.
     */
    public void initJoinPoints() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示游戏举报
     */
    public void showGameReport() {
        //隐藏loading
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A game report has no item rows, so the adapter gets only the reason set.
        adapter = new GameReportFragmentAdapter(getContext(), type, reportListData.getList().getGameReportSeason(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The error is terminal: both cancelling the dialog and pressing its button finish the host
     * activity.
     */
    public void showErrorDialog(String msg) {
        cancelLoadingDialog();
        new MaterialDialog.Builder(getContext())
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(msg)
                .positiveText(R.string.text_know)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        getActivity().finish();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().finish();
                    }
                }).positiveColor(ResourceUtil.getColor(R.color.orange_2)).show();
    }

    /**
     * 等待网络返回弹窗
     * 在调用显示时showLoadingDialog()
     * 在调用dismiss时cancelLoadingDialog()
     */
    private void initProgressDialog() {
        loadingDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.report_sending));
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike showErrorDialog, this closes the spinner and shows the message but leaves the screen
     * open.
     */
    public void showResultDialog(String msg) {
        cancelLoadingDialog();
        new MaterialDialog.Builder(getContext())
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(msg)
                .positiveText(R.string.text_know)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .show();
    }

    /**
     * If no reason is checked, nothing is sent and no dialog appears. Example: reasons with ids 3,
     * 5 and 8, where 3 and 8 are checked, give list [3, 8] and ids "3,8".
     */
    @Override
    public void onSubmit(int positon, String content, List<GameReportListData.ListBean.WmodReportSeasonBean> mWmodReportSeason) {
        //用于存放被选中的单选框的id
        List<Integer> list = new ArrayList<>();
        //遍历区分用户的选择
        for (int i = 0; i < mWmodReportSeason.size(); i++) {
            if (mWmodReportSeason.get(i).isChecked()) {
                list.add(mWmodReportSeason.get(i).getId());
            }
        }
        if (list.size() > 0) {
            //被选择的id，以，分割
            String ids = "";
            // A comma follows every id except the last, so [3, 8] becomes "3,8", not "3,8,".
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    ids = ids + list.get(i);
                } else {
                    ids = ids + list.get(i) + ",";
                }
            }
            //标识id
            String bid = "";
            //配音id
            String roleId = "", recommendWmod = "";
            //显示等待提示
            showLoadingDialog();
            // A position outside the list leaves bid or roleId empty, but the report is still
            // sent. The type is sent as type + 1, so 0, 1 and 2 become "1", "2" and "3".
            if (type == 1) {
                //徽章
                if (badgeList.size() > positon) {
                    bid = badgeList.get(positon).getBid();
                }
            } else if (type == 2) {
                //配音
                if (dubRoleList.size() > positon) {
                    roleId = dubRoleList.get(positon).getRoleId();
                    recommendWmod = dubRoleList.get(positon).getRecommendWmod();
                }
            }
            //发送举报
            presenter.sendReport(gameIndex, ids, content, bid, recommendWmod, roleId, String.valueOf(type + 1));
        }

    }
}
