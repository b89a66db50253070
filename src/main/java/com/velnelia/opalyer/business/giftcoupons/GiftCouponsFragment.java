/*
 * Shows one tab's list of gift coupons, chosen by the status index given through setTabInfo, and
 * refreshes it when the user swipes down. setTabInfo (or onCreate for a fragment the system
 * recreates) fixes the status and an empty list; initViews then wires the views and the adapter,
 * and loadData creates a GiftCouponsPresenter that requests the coupons for that status. The
 * presenter answers through the GiftCouponsView callbacks. showCoupons fills the adapter or shows
 * the empty view, and initJoinPoints ends loading straight on the empty view. Both callbacks reset
 * isLoading and the spinners, and they null-check every view.
 */
package com.velnelia.opalyer.business.giftcoupons;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.giftcoupons.mvp.GiftCouponsPresenter;
import com.velnelia.opalyer.business.giftcoupons.mvp.GiftCouponsView;
import com.velnelia.opalyer.business.giftcoupons.adapter.GiftCouponsFragmentAdapter;
import com.velnelia.opalyer.business.giftcoupons.data.DGiftCoupons;
import com.velnelia.opalyer.business.mycard.BaseV4FragmentCanDestroy;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 礼券列表界面
 */

public class GiftCouponsFragment extends BaseV4FragmentCanDestroy implements SwipeRefreshLayout.OnRefreshListener, GiftCouponsView {

    /**
     * Created empty in setTabInfo and handed to the adapter; results go in through
     * adapter.replaceData, not by adding to this list.
     */
    private List<DGiftCoupons.ListBean> coupons;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private View loadingView;
    private GiftCouponsPresenter presenter;
    /**
     * 0, 1 or 2 from the activity's tab order; picks both the empty-state text and the coupons
     * requested.
     */
    private int status;
    public ProgressDialog loadingDialog;
    /**
     * Set to true when a request starts and back to false in showCoupons or initJoinPoints.
     */
    public boolean isLoading;
    private int page;
    private GiftCouponsFragmentAdapter adapter;


    @Override
    public BaseV4FragmentCanDestroy setTabInfo(int index, String title) {
        status = index;
        page = 0;
        isLoading = false;
        coupons = new ArrayList<>();
        // Kept in the arguments, so that a fragment the system restores gets them back in onCreate
        Bundle args = new Bundle();
        args.putInt("status", index);
        args.putString("title", title);
        setArguments(args);
        return super.setTabInfo(index, title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // coupons is null only if setTabInfo never ran on this instance, so a fragment the
        // activity built itself is not reset here.
        if (coupons == null && getArguments() != null) {
            setTabInfo(getArguments().getInt("status"), getArguments().getString("title"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Presenter is null until loadData has run, so a view destroyed before loading skips
            // the detach.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initViews(LayoutInflater inflater) {
        // The order below matters: findViews sets loadingView and recyclerView, which
        // initPageLoadingBar and initAdapter then use.
        rootView = inflater.inflate(R.layout.giftcoupons_fragment, null);
        initLoadingBar();
        findViews();
        initPageLoadingBar();
        initAdapter();
        initDialog();
    }

    private void initAdapter() {
        // Needs status and the coupons list from setTabInfo, and recyclerView from findViews.
        adapter = new GiftCouponsFragmentAdapter(getContext(), coupons, status);
        recyclerView.setAdapter(adapter);
    }

    private void initLoadingBar() {
        // Takes the first view with this id anywhere under rootView; initPageLoadingBar looks up
        // the same id only inside loadingView.
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading));
    }

    private void findViews() {
        loadingView = rootView.findViewById(R.id.giftcoupons_fragment_loading);
        // The page starts in its loading state, with the empty-state layout hidden until a
        // response arrives.
        loadingView.setVisibility(View.VISIBLE);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.giftcoupons_fragment_nodata);
        noDataText = (TextView) rootView.findViewById(R.id.giftcoupons_fragment_nodata_txt);
        noDataLayout.setVisibility(View.GONE);
        // A status outside 0 to 2 leaves the empty-state text as the layout defines it.
        if (status == 0) {
            noDataText.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_nodata_unused));
        } else if (status == 1) {
            noDataText.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_nodata_used));
        } else if (status == 2) {
            noDataText.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_nodata_over));
        }
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.giftcoupons_fragment_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.giftcoupons_fragment_list);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
    }

    private void initPageLoadingBar() {
        ProgressBar progressBar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        Drawable drawable = getResources().getDrawable(R.drawable.org_girl_loading);
        progressBar.setIndeterminateDrawable(drawable);
    }

    private void initPresenter() {
        // A new presenter is made and attached each time loadData runs, and the stored one is
        // replaced.
        presenter = new GiftCouponsPresenter();
        presenter.attachView(this);
        isLoading = true;
        // The full list for this status is requested; page stays at 0 and is not sent.
        presenter.loadCoupons(status);
    }

    @Override
    protected void loadData() {
        initPresenter();
    }

    @Override
    protected void onDestroyCleanup() {

    }

    private void initDialog() {
        loadingDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.my_card_voice));
        loadingDialog.setIndeterminate(false);
        // Neither the back key nor a touch outside closes it, so only cancelLoadingDialog hides
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRefresh() {
        // Before loadData has created a presenter, a swipe starts no request.
        if (presenter != null) {
            if (!isLoading) {
                isLoading = true;
            }
            // Reloads the whole list for this status, and showCoupons or initJoinPoints later
            // turns the refresh spinner off.
            presenter.loadCoupons(status);
        }
    }

    @Override
    public void showLoadingDialog() {
        // loadingDialog exists only after initViews, so calls that come before then do nothing.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showCoupons(DGiftCoupons giftCoupons) {
        isLoading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        // A null or empty list both lead to the empty view; for example, a response with 0 items
        // hides the list and shows the status-specific text.
        if (giftCoupons.getList() != null && giftCoupons.getList().size() > 0) {
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                // Replaces the adapter's data with the new list instead of appending, so a refresh
                // never duplicates entries.
                adapter.replaceData(giftCoupons.getList());
            }
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initJoinPoints() {
        // Ends loading the same way showCoupons does, but without data, so it always ends on the
        // empty view.
        isLoading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        showEmptyView();
    }
}
