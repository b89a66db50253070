/*
 * Shows the reasons a user can give for reporting a game comment, and sends the report. onCreate
 * inflates the layout, binds views, and prepares the loader, the sending dialog and the list. It
 * then attaches a ReportCommentPresenter and asks it for the reasons. The presenter answers
 * through showReportList, initToolbar and the dialog methods. When the adapter's send callback
 * fires, the checked reason ids are joined and sent with the game index and comment id read from
 * the intent extras.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.gamedetail.comment.reportcomment.mvp.ReportCommentPresenter;
import com.velnelia.opalyer.business.gamedetail.comment.reportcomment.mvp.ReportCommentView;
import com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter.ReportCommentAdapter;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 游戏评论的举报界面
 */

public class ReportCommentActivity extends BaseBusinessActivity implements ReportCommentView, ReportCommentAdapter.SendCallback {
    @BindView(R.id.reportcomment_recycleiew)
    RecyclerView recyclerView;
    @BindView(R.id.reportcomment_loading)
    LinearLayout myFollowLoading;
    @BindView(R.id.reportcomment_empty_ll)
    LinearLayout loaderror;
    private View loadingView;
    private ReportCommentPresenter presenter;
    private ReportCommentAdapter adapter;
    /**
     * Read from the intent's gindex and cid extras, defaulting to an empty string.
     */
    private String gameIndex;
    private String commentId;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflates into the base activity's contentLayout; this must happen before
        // ButterKnife.bind so that the bound views exist.
        loadingView = getLayoutInflater().inflate(R.layout.report_comment_activity, contentLayout).findViewById(R.id.org_girl_loading_layout);
        setTitle(ResourceUtil.getString(R.string.reportcomment_title));
        ButterKnife.bind(this);
        // initLoadingView reads myFollowLoading, so it must run after binding.
        initLoadingView();
        initProgressDialog();
        initRecyclerView();
        // Started last so that the list and ids are set up before any reply arrives.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ReportCommentPresenter();
        presenter.attachView(this);
        presenter.getReportList();
    }

    private void initRecyclerView() {
        // The launching intent must carry extras, since a null bundle would throw here.
        Bundle bundle = getIntent().getExtras();
        gameIndex = bundle.getString("gindex", "");
        commentId = bundle.getString("cid", "");
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initLoadingView() {
        // Swaps the progress bar's spinner for the app's loading drawable.
        ProgressBar progressBar = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ResourceUtil.getString(R.string.report_sending));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);// 设置进度对话框不可取消
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showMsg(String s) {
        ToastUtil.show(this, s);
    }


    /**
     * Pairs an exit animation with the enter animation set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * Hides the loader, then lists the comment report reasons. A missing list or reason set falls
     * through to initToolbar, which shows the error layout instead.
     */
    @Override
    public void showReportList(GameReportListData gameReportListData) {

        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }

        if (gameReportListData.getList() != null && gameReportListData.getList().getCommentReportSeason() != null) {
            adapter = new ReportCommentAdapter(this, gameReportListData.getList().getCommentReportSeason(), this);
            recyclerView.setAdapter(adapter);
        } else {
            initToolbar();
        }

    }

    /**
     * Hides the loader and reveals the loaderror layout; showReportList also routes here when the
     * data has no reasons.
     */
    @Override
    public void initToolbar() {

        if (myFollowLoading != null) {
            myFollowLoading.setVisibility(View.GONE);
        }

        if (loaderror != null) {
            loaderror.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the sending dialog first; then both the confirm button and cancelling finish the
     * activity.
     */
    @Override
    public void showErrorDialog(String s) {
        cancelLoadingDialog();
        new MaterialDialog.Builder(this)
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(s)
                .positiveText(R.string.text_know)
                .onPositive((dialog, which) -> finish())
                .cancelListener(dialogInterface -> finish())
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .show();
    }

    /**
     * Shows the same dialog as showErrorDialog, but the activity stays open.
     */
    @Override
    public void showTipDialog(String s) {
        cancelLoadingDialog();
        new MaterialDialog.Builder(this)
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(s)
                .positiveText(R.string.text_know)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .show();
    }

    /**
     * Collects the ids of category items whose isChecked() is true and joins them with commas,
     * keeping the list's order, so checked ids 2 and 5 give "2,5". With nothing checked, no dialog
     * is shown and nothing is sent.
     */
    @Override
    public void onSend(int checkedType, String comment, List<GameReportListData.ListBean.WmodReportSeasonBean> category) {
        //此处提交举报给服务器
        if (presenter != null) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < category.size(); i++) {
                if (category.get(i).isChecked()) {
                    list.add(Integer.valueOf(category.get(i).getId()));
                }
            }
            if (list.size() > 0) {
                String category_ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        category_ids = category_ids + list.get(i);
                    } else {
                        category_ids = category_ids + list.get(i) + ",";
                    }
                }
                // The dialog stays until cancelLoadingDialog, which showErrorDialog and
                // showTipDialog both call first.
                showLoadingDialog();
                presenter.sendReport(gameIndex, category_ids, comment, "", "", "", String.valueOf(4), commentId);
            }
        }
    }
}
