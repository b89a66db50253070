/*
 * Lists recent visitors of a game and lets the user follow or unfollow them. initView reads the
 * game index, attaches a VisitorPresenter and requests visitors; the presenter answers through the
 * VisitorView callbacks, which fill the adapter with filtered rows and then request attention
 * status. A follow click shows a loading dialog and records the row in clickedPosition, and
 * onStatusChanged later applies the returned status code to that row. Profile visits return a
 * status through onActivityResult, which is applied the same way without a toast.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.visitor;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.adapter.VisitorAdapter;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.VisitorFilter;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.mvp.VisitorPresenter;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.mvp.VisitorView;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends BaseV4Fragment implements VisitorView {
    LinearLayout faultTolerantLayout;
    TextView faultTolerantText;
    private VisitorPresenter visitorPresenter;
    private LinearLayout loadingView;
    private Material1ProgressBar loadingProgress;
    private TextView loadingText;

    private RecyclerView recyclerView;
    private List<VisitorBean> visitors = new ArrayList<>();
    private VisitorAdapter adapter;
    /**
     * Read from the gindex argument and stays 0 when no arguments are set; it is used both to
     * request visitors and to filter them.
     */
    private int gameIndex;
    /*点击关注的过程展示loading框*/
    private LoadingDialog loadingDialog;
    /**
     * Row index remembered between a click and the status reply, because onStatusChanged receives
     * only a status code.
     */
    private int clickedPosition;
    /**
     * Last status code applied to a row; updateAttention acts only on 11 and 22.
     */
    private int attentionStatus;

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_game_recent_visitor, null);
        Bundle bundle = getArguments();
        if (bundle != null) gameIndex = bundle.getInt("gindex");

        // The presenter is attached first and loading starts last, because loadVisitors leads to
        // callbacks that use the adapter and views created in between.
        initPresenter();
        initLoading();
        initViews();
        initRecycler();
        initAdapterListener();
        loadVisitors();
    }

    @Override
    protected void initData() {

    }

    private void initPresenter() {
        visitorPresenter = new VisitorPresenter();
        visitorPresenter.attachView(this);
    }

    private void initLoading() {
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.operating));
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.visitor_recyclerview);
        faultTolerantText = (TextView) rootView.findViewById(R.id.tv_fault_tolerant);
        faultTolerantLayout = (LinearLayout) rootView.findViewById(R.id.fault_tolerant_layout);

        loadingView = (LinearLayout) rootView.findViewById(R.id.loading_view);
        loadingProgress = (Material1ProgressBar) rootView.findViewById(R.id.loading_progress);
        loadingText = (TextView) rootView.findViewById(R.id.loading_text);
    }

    private void initRecycler() {
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(1);
        itemDecoration.setColor(Color.argb(255, 245, 245, 245));
        itemDecoration.setHeight(DensityUtil2.dip2px(context, 1.0F));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new VisitorAdapter(visitors, context);
        recyclerView.setAdapter(adapter);
    }

    public void onVisitorsLoaded(List<VisitorBean> data) {
        loadingView.setVisibility(View.GONE);
        adapter.setData(VisitorFilter.filter(data, gameIndex));
        adapter.refresh();
        visitorPresenter.requestAttentionStatus(data);
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        hideLoadingView();
        showFaultTolerant();
    }

    @Override
    public void onFollowResult(int result) {
        // Any positive result just redraws the list; zero or a negative value shows the
        // network-error toast.
        if (result > 0) {
            adapter.notifyDataSetChanged();
        } else ToastUtil.show(context, ResourceUtil.getString(R.string.network_abnormal));
    }

    @Override
    public void onStatusChanged(int data) {
        // -999 signals a failed request
        if (data != -999) {
            // Stored so updateAttention can read it; for example, 11 sets the clicked row's
            // typeAttention to "1" and shows the follow-success toast.
            attentionStatus = data;
            updateAttention(clickedPosition, true);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(R.string.network_abnormal));
        }
        // Dismissed on both success and failure, which closes the dialog shown in
        // onAttentionClick.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Maps the stored status onto the row at position: 11 sets typeAttention to "1" and 22 sets it
     * to "101", while any other code leaves the row untouched but still redraws. For 11 or 22,
     * position must lie within the adapter's data or get throws.
     */
    private void updateAttention(int position, boolean needToast) {
        // 11: followed, 22: unfollowed
        if (attentionStatus == 11) {
            if (needToast)
                ToastUtil.show(context, ResourceUtil.getString(context, R.string.flower_rank_add_attention_success));
            adapter.getData().get(position).typeAttention = "1";
        } else if (attentionStatus == 22) {
            if (needToast)
                ToastUtil.show(context, ResourceUtil.getString(context, R.string.flower_rank_cancel_attention_success));
            adapter.getData().get(position).typeAttention = "101";
        }
        adapter.notifyDataSetChanged();
    }

    private void initAdapterListener() {
        adapter.setOnVisitorActionListener(new VisitorAdapter.OnVisitorActionListener() {
            @Override
            public void onAttentionClick(int position, int gameIndex, String authorId) {
                // The tracking event is sent before validation, so it is recorded even for clicks
                // that are then ignored.
                AppBarHelper.EventTracker.trackEvent(getActivity(), "最近访客-关注");
                // Non-numeric ids and positions past the current data size are dropped before
                // clickedPosition changes or the dialog appears.
                if (!AuthorLevelChecker.isNumber(authorId)) return;
                if (position >= adapter.getData().size()) return;
                // Saved for onStatusChanged, which updates this row when the reply arrives.
                clickedPosition = position;
                if (AuthorLevelChecker.isNumber(authorId)) {
                    int uid = Integer.parseInt(authorId);
                    if (loadingDialog == null) initLoading();
                    loadingDialog.show();

                    visitorPresenter.changeAttention(uid, gameIndex);
                }
            }

            @Override
            public void onUserClick(String uid, int gameIndex, String uname) {
                clickedPosition = gameIndex;
                openUserProfile(uname, uid);
            }
        });
    }

    private void loadVisitors() {
        visitorPresenter.requestVisitors(gameIndex);
    }

    private void openUserProfile(String uname, String uid) {
        Intent intent = new Intent(context, FriendlyActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", uname);
        // onActivityResult matches the same request code 291 to apply the status returned from the
        // profile screen.
        startActivityForResult(intent, 291);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the profile request counts, and the status extra must be
        // numeric; for example, "22" becomes 22 and sets the row at clickedPosition to "101"
        // without a toast.
        if (resultCode == 1 && requestCode == 291) {
            if (data != null) {
                String status = data.getStringExtra("status");
                if (AuthorLevelChecker.isNumber(status)) {
                    attentionStatus = Integer.parseInt(status);
                    updateAttention(clickedPosition, false);
                }
            }
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {

    }

    private void hideLoadingView() {
        // Checks for null and hides only a visible view, so calling it again has no further
        // effect.
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    private void showFaultTolerant() {
        if (faultTolerantLayout != null) {
            // Acts only when the layout is GONE, so the no-network text is set once and an
            // INVISIBLE layout stays hidden.
            if (faultTolerantLayout.getVisibility() == View.GONE) {
                faultTolerantLayout.setVisibility(View.VISIBLE);
                faultTolerantText.setText(ResourceUtil.getString(R.string.no_net));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter attached in initPresenter; the null check covers a view destroyed
        // before initView ran.
        if (visitorPresenter != null)
            visitorPresenter.detachView();
    }
}
