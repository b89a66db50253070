/*
 * A fragment that shows one of two paged user lists, chosen by the tab index: index 1 loads and
 * shows the fans list, index 2 the focus list, and any other index loads nothing. A
 * ConcernPresenter is created in initData and asked for pages, and results come back through the
 * view callbacks here. Those callbacks append or replace rows, store the total, and tell
 * FocusOnAdapter whether more pages remain. Row taps from the adapter open a profile, confirm a
 * cancel-follow, follow, or run a FollowAction. Returning from a profile starts a follow-state
 * check whose result edits the row and asks the host activity to rebuild its toolbar, while page,
 * total and isLoading are shared by refresh, load-more and every data callback.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FansPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FocusPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FollowCheckResult;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FollowStateChecker;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.presenter.ConcernPresenter;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.presenter.ConcernView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the adapter's row listener and as the presenter's view, and nearly every method
 * branches on index, so index must be known before the view and data are set up.
 */
public class ConcernWithPeople extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, FocusOnAdapter.OnFocusItemListener, ConcernView {

    private ConcernPresenter presenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FocusOnAdapter adapter;
    /**
     * The host activity, cast in onAttach; it is told to rebuild its toolbar whenever a follow
     * state changes here.
     */
    private ConcernChangeListener listener;

    public ProgressDialog loadingDialog;
    /**
     * Full-area loading layout, visible from initViews until the first successful result or the
     * first data callback with isInit set.
     */
    private View loadingView;

    public FocusPeoplePage focusResult = new FocusPeoplePage();
    private List<FocusPeoplePage.FocusPersonItem> focusPeople = new ArrayList<>();
    public FansPeoplePage fansResult = new FansPeoplePage();
    private List<FansPeoplePage.FansPersonItem> fansPeople = new ArrayList<>();

    /**
     * Next page to request: reset to 1 by refresh and reload and raised by one after every data
     * callback, so a result for page 1 replaces the list and later results append.
     */
    private int page = 1;
    /**
     * Row count reported by the latest page, compared with the list size to decide whether more
     * pages exist, and lowered locally when a fan row is removed.
     */
    private int total = 0;
    /**
     * -1 means no profile visit is pending; it is set before opening a profile and reset once
     * onActivityResult has used it.
     */
    public int clickedPosition = -1;// 标识点击的位置
    public int removedCount = 0;// 保存移除的数量

    // 标识是否正在加载
    public boolean isLoading = false;

    /**
     * Records index before delegating, so later branches see the tab the caller chose.
     */
    @Override
    public BaseV4Fragment setTabInfo(int index, String title) {
        this.index = index;
        return super.setTabInfo(index, title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the list kind across recreation; onCreate reads it back.
        outState.putInt("index", index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ConcernChangeListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (ConcernChangeListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment restores index; a fresh one keeps the value from setTabInfo.
        if (savedInstanceState != null) {
            this.index = savedInstanceState.getInt("index");
        }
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
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_focuslist_main, null);
        // Order matters: initViews finds loadingView and recyclerView, which initLoadingDrawable
        // and initAdapter then use.
        initLoadingBar();
        initViews();
        initLoadingDrawable();
        initAdapter();
        initLoadingDialog();
    }

    private void initLoadingBar() {
        ProgressBar loadingBar = (ProgressBar) rootView.findViewById(R.id.org_girl_loading__progressbar);
        loadingBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading));
    }

    private void initAdapter() {
        // page and total are ints passed by value, so later changes reach the adapter only through
        // setFocusCount and setLoadState.
        adapter = new FocusOnAdapter(getContext(), presenter, page, total, this, index);
        // Fans rows go through setFocusedUsers and focus rows through setFollowerUsers; both lists
        // are still empty here and are filled by the data callbacks.
        if (index == 1) {
            adapter.setFocusedUsers(fansPeople);
        } else if (index == 2) {
            adapter.setFollowerUsers(focusPeople);
        }
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        loadingView = rootView.findViewById(R.id.my_follow_loading);
        loadingView.setVisibility(View.VISIBLE);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.focusfragment_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.focusfragment_list);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
        myLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(LinearLayoutManager.VERTICAL);
        dividerItemDecoration2.setColor(getActivity().getResources().getColor(R.color.color_ebecee));
        // The divider is one density-independent pixel, converted to pixels for this screen.
        dividerItemDecoration2.setDividerHeight(DensityUtil2.dip2px(getActivity(), 1f));
        recyclerView.addItemDecoration(dividerItemDecoration2);
    }

    private void initLoadingDrawable() {
        ProgressBar loadingBar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        loadingBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }
    private void initPresenter() {
        presenter = new ConcernPresenter();
        presenter.attachView(this);
        if (index == 1) {
            // The first load passes true for both flags, as reload does, while refresh and
            // load-more pass false.
            presenter.loadFansList(page, true, true);
        } else if (index == 2) {
            presenter.loadFocusList(page, true, true);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.loading_text));
        loadingDialog.setIndeterminate(false);
        // Back and outside taps cannot dismiss it, so it stays until some callback calls
        // cancelLoadingDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        initPresenter();
    }

    @Override
    public void onRefresh() {
        // Ignored while a load is in flight; isLoading is set here and cleared by whichever result
        // or data callback arrives next.
        if (presenter != null && !isLoading) {
            // Back to page 1 so the next data callback drops the old rows instead of appending.
            page = 1;
            isLoading = true;
            if (index == 1) {
                presenter.loadFansList(page, false, false);
            } else if (index == 2) {
                presenter.loadFocusList(page, false, false);
            }
        }
    }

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
        // Closes any loading dialog first, so every message path also ends the blocking spinner.
        cancelLoadingDialog();
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * Restarts from page 1; unlike onRefresh it neither checks nor sets isLoading, and it does
     * nothing before the presenter exists.
     */
    public void reload() {
        this.page = 1;
        if (presenter != null) {
            if (index == 1) {
                presenter.loadFansList(page, true, true);
            } else if (index == 2) {
                presenter.loadFocusList(page, true, true);
            }
        }
    }

    /**
     * Ends a request that carries no rows: success hides the first-load view, failure shows the
     * network-error toast, and either way the swipe spinner stops and the gesture is re-enabled;
     * page is left unchanged.
     */
    public void onFocusResult(boolean isSuccess) {
        isLoading = false;
        cancelLoadingDialog();
        if (isSuccess) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } else {
            showMsg(ResourceUtil.getString(R.string.net_error));
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void onFocusDataLoaded(FocusPeoplePage result, boolean isInit) {
        isLoading = false;
        cancelLoadingDialog();
        // page is still 1 only for the first result after a refresh or reload, so only then are
        // the old rows cleared.
        if (page == 1) {
            focusPeople.clear();
        }
        if (result.getList() != null) {
            focusPeople.addAll(result.getList());
        }
        total = result.getTotal();


        if (isInit) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.setFocusCount(total);
            // Example: with total 25 and a first page of 20 rows, 20 < 25 gives load state 0 and
            // page becomes 2; a second page of 5 rows gives 25 >= 25, load state 2, and onLoadMore
            // stops asking.
            if (focusPeople.size() >= total) {
                adapter.setLoadState(2);
            } else {
                adapter.setLoadState(0);
            }
            adapter.setFollowerUsers(focusPeople);
            adapter.notifyDataSetChanged();
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
        // Advanced only after data arrives, so onLoadMore asks for the page after the last one
        // received.
        page++;
    }

    /**
     * Same handling as onFocusResult, used for requests on the fans list.
     */
    public void onFansResult(boolean isSuccess) {
        isLoading = false;
        cancelLoadingDialog();
        if (isSuccess) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } else {
            showMsg(ResourceUtil.getString(R.string.net_error));
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same steps as onFocusDataLoaded for the fans list, except that the first-load view is hidden
     * after page has been advanced.
     */
    public void onFansDataLoaded(FansPeoplePage result, boolean isInit) {
        isLoading = false;
        cancelLoadingDialog();
        if (page == 1) {
            fansPeople.clear();
        }
        if (result.getList() != null) {
            fansPeople.addAll(result.getList());
        }
        total = result.getTotal();


        if (adapter != null) {
            adapter.setFocusCount(total);
            if (fansPeople.size() >= total) {
                adapter.setLoadState(2);
            } else {
                adapter.setLoadState(0);
            }
            adapter.setFocusedUsers(fansPeople);
            adapter.notifyDataSetChanged();
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
        page++;
        if (isInit) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On the fans tab the row really leaves the list; on the focus tab the row stays, only its
     * follow state becomes 101, and total is unchanged.
     */
    public void removeItem(int position) {
        if (index == 1) {
            cancelLoadingDialog();
            if (fansPeople.size() > position) {
                int state = fansPeople.get(position).getFollowState();
                // The toolbar is rebuilt only when the removed fan had follow state 4.
                if (state == 4) {
                    listener.initToolbar();
                }
                fansPeople.remove(position);
                // Guarded so total never drops below zero; removedCount grows only for removals
                // that also lowered total.
                if (total > 0) {
                    removedCount++;
                    total--;
                }
                if (adapter != null) {
                    adapter.setFocusCount(total);
                    adapter.setFocusedUsers(fansPeople);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (index == 2) {
            cancelLoadingDialog();
            if (focusPeople.size() > position) {
                focusPeople.get(position).setFollowState(101);
                listener.initToolbar();
                if (adapter != null) {
                    adapter.setFollowerUsers(focusPeople);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    public void onRequestFailed() {
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(R.string.net_error));
    }



    /**
     * Applies the follow check made after returning from a profile. On the fans tab a row is
     * dropped when the check reports not followed. On the focus tab a row in state 4 that is no
     * longer followed goes through removeItem, which sets it to 101, and a row in any other state
     * that is followed again is set to 4 by markUnfollowed.
     */
    public void onFollowChecked(FollowCheckResult result, int position) {
        if (index == 1) {
            if (fansPeople.size() > position) {
                if (!FollowStateChecker.isFollowed(result)) {
                    removeItem(position);
                }
            }

        } else if (index == 2) {
            if (focusPeople.size() > position) {
                if (focusPeople.get(position).getFollowState() == 4) {
                    if (!FollowStateChecker.isFollowed(result)) {
                        removeItem(position);
                    }
                } else {
                    if (focusPeople.get(position).getFollowState() != 4 && FollowStateChecker.isFollowed(result)) {
                        markUnfollowed(position);
                    }
                }
            }

        }
    }

    /**
     * Sets state 4 in place, then rebuilds the toolbar and redraws the rows; it touches only the
     * focus list, whatever the tab.
     */
    public void markUnfollowed(int position) {
        cancelLoadingDialog();
        if (focusPeople.size() > position) {
            focusPeople.get(position).setFollowState(4);
            listener.initToolbar();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onNetError() {
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(R.string.net_error));
    }

    /**
     * Asks for the next page only when no load is running and fewer rows than total are held; page
     * already points past the last page received.
     */
    @Override
    public void onLoadMore() {
        if (index == 1) {
            if(!isLoading && fansPeople.size() < total) {
                presenter.loadFansList(page, false, false);
            }
        } else if (index == 2) {
            if(!isLoading && focusPeople.size() < total) {
                presenter.loadFocusList(page, false, false);
            }
        }
    }

    /**
     * Hands the tapped row, the index of the tapped sub-item and the tab index to a new
     * FollowAction and runs it at once.
     */
    @Override
    public void onGameClick(int position, int itemIndex) {
        if (index == 1) {
            new FollowAction(getContext(), fansPeople.get(position), itemIndex, index).execute();
        } else if (index == 2) {
            new FollowAction(getContext(), focusPeople.get(position), itemIndex, index).execute();
        }
    }

    /**
     * Remembers the row and opens the profile; request code 10 marks a fans row and 11 a focus
     * row, and onActivityResult uses the code to pick the list.
     */
    @Override
    public void onAvatarClick(int position) {
        if (index == 1) {
            if (fansPeople.size() > position) {
                clickedPosition = position;
                Intent intent = new Intent(getActivity(), FriendlyActivity.class);
                intent.putExtra("uid", fansPeople.get(position).getUid());
                intent.putExtra("userName", fansPeople.get(position).getUserName());
                startActivityForResult(intent, 10);
            }
        } else if (index == 2) {
            if (focusPeople.size() > position) {
                clickedPosition = position;
                Intent intent = new Intent(getActivity(), FriendlyActivity.class);
                intent.putExtra("uid", focusPeople.get(position).getUid());
                intent.putExtra("userName", focusPeople.get(position).getUserName());
                startActivityForResult(intent, 11);
            }
        }
    }

    @Override
    public void onFocusLayoutClick(final int position) {
        // Asks for confirmation before cancelling a follow; position is final so the callback can
        // capture it, and the uid is read when the positive button is pressed, not when the dialog
        // is built.
        if (index == 1) {
            if (fansPeople.size() > position && presenter != null) {
                new MaterialDialog.Builder(getContext())
                        .title(ResourceUtil.getString(R.string.home_self_title))
                        .content(ResourceUtil.getString(getContext(), R.string.yes_or_no_cancel_attention))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                presenter.cancelFollow(position, fansPeople.get(position).getUid());
                            }
                        })
                        .show();

            }
        } else if (index == 2) {
            if (focusPeople.size() > position && presenter != null) {
                new MaterialDialog.Builder(getContext())
                        .title(ResourceUtil.getString(R.string.home_self_title))
                        .content(ResourceUtil.getString(getContext(), R.string.yes_or_no_cancel_attention))
                        .positiveText(R.string.home_self_yes)
                        .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                        .negativeText(R.string.home_self_no)
                        .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                presenter.cancelFollow(position, focusPeople.get(position).getUid());
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Reads from the focus list whatever the tab, and does nothing before the presenter exists or
     * for a position past the end of the list.
     */
    @Override
    public void onFollowClick(int position) {
        if (focusPeople.size() > position && presenter != null) {
            presenter.follow(position, focusPeople.get(position).getUid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so this runs however the profile screen was closed.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10) {
            // With a remembered row that still exists, only that row is re-checked, and its
            // position goes along with the uid, the same position onFollowChecked takes. Otherwise
            // the whole list reloads from page 1 and the toolbar is rebuilt.
            if (clickedPosition != -1 && fansPeople.size() > clickedPosition) {
                presenter.checkFollowState(fansPeople.get(clickedPosition).getUid(), clickedPosition);
                // Cleared so a later return with no new tap takes the reload path.
                clickedPosition = -1;
            } else {
                reload();
                if (listener != null) {
                    listener.initToolbar();
                }
            }
        } else if (requestCode == 11) {
            if (clickedPosition != -1 && focusPeople.size() > clickedPosition) {
                presenter.checkFollowState(focusPeople.get(clickedPosition).getUid(), clickedPosition);
                clickedPosition = -1;
            } else {
                reload();
                if (listener != null) {
                    listener.initToolbar();
                }
            }
        }
    }

    /**
     * Implemented by the host activity; initToolbar is called after a follow state changes here or
     * after a full reload.
     */
    public interface ConcernChangeListener {
        void initToolbar();
    }
}
