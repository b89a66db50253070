/*
 * Fragment that shows the user's played games as a paged RecyclerView with pull-to-refresh. It
 * asks HadGamePresenter for a page with loadGames(page) and gets the answer back through the
 * HadGameView callbacks onGameListLoaded, onLoadError and the loading-dialog methods. The loading
 * flag keeps one request in flight, while page, totalCount and noMoreData track paging: page 1
 * replaces gameList and later pages append to it. Tapping a row opens the detail screen. Tapping
 * its icon opens the H5 player, shows a toast or starts the game through the presenter, depending
 * on DownloadManager state. The presenter is attached in onAttach and onViewCreated and detached
 * in onDestroyView.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameInfoDialog;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.hadgame.adapter.MyHadGameAdapter;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult;
import com.velnelia.opalyer.homepager.mygame.hadgame.presenter.HadGamePresenter;
import com.velnelia.opalyer.homepager.mygame.hadgame.presenter.HadGameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyHadGamePager extends BaseV4Fragment implements View.OnClickListener, MyHadGameAdapter.OnItemClickListener, HadGameView {

    /**
     * Also passed to EventTracker.onEvent as the event's category, so renaming it changes tracked
     * data.
     */
    private String logTag = "MyHadGamePager";
    private LoadingDialog loadingDialog;
    /**
     * loading is set just before each loadGames call and cleared in onGameListLoaded, onLoadError
     * and onDestroyView. noMoreData is set by showNoMoreData and updateLoadMoreState and reset by
     * reloadFirstPage.
     */
    public boolean loading = false, noMoreData = false;

    /**
     * Read and cleared by the scroll listener's onScrolled, which then runs a single alignment
     * step.
     */
    public boolean needScrollAdjust = false;

    @BindView(R.id.hadgame_empty_ll)
    LinearLayout emptyLl; // 显示空下载列表

    @BindView(R.id.my_game_had_rv)
    RecyclerView myGameORv;

    @BindView(R.id.my_game_had_refresh_sr)
    MaterialRefreshLayout myGameORefreshSr; // 刷新控件

    @BindView(R.id.tv_hadgame_count)
    TextView tvHadGameCount; //已玩游戏个数

    @BindView(R.id.iv_hadgame_help)
    ImageView ivHadGameHelp; //说明

    @BindView(R.id.hadgame_title_rl)
    LinearLayout rlTitle;

    /**
     * page is the next page to request: it starts at 1 and advances only after a non-empty result.
     * totalCount is the server total from the latest non-empty result.
     */
    private int page = 1, totalCount = 0;
    /**
     * Null until the first non-empty page arrives; the help dialog receives whatever value is
     * current.
     */
    private String shareUrl;


    /**
     * Stays "" when the login lookup in the constructor throws.
     */
    private String uid = "";

    private boolean needReload = false;

    private HadGamePresenter presenter = new HadGamePresenter();
    private MyHadGameAdapter adapter;
    /**
     * Changed in place with clear and addAll, each time followed by notifyDataSetChanged.
     * onItemIconClick indexes this list directly.
     */
    private List<HadGameListResult.HadGameInfo> gameList = new ArrayList<>();

    public MyHadGamePager() {
        // Login data may not exist yet when the fragment is constructed; the catch leaves uid at
        // its default instead of failing construction.
        try {
            uid = MyApplication.utilityData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params from a container are not applied.
        contentView = inflater.inflate(R.layout.home_mygame_hadgame, null);

        // The dialog is built as soon as the view is inflated, so the later show and hide calls
        // only need a null check.
        initLoadingDialog();
    }

    @Override
    protected void initData() {
        setupViews();

    }

    private void setupViews() {
        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new MyHadGameAdapter(getContext());
        // The list is set before the adapter is attached, so the first layout pass already sees
        // gameList.
        adapter.setItems(gameList);
        adapter.setOnItemClickListener(this);
        myGameORv.setAdapter(adapter);

        myGameORefreshSr.setProgressColors(new int[]{ResourceUtil.getColor(getContext(), R.color.orange_1),
                ResourceUtil.getColor(getContext(), R.color.orange_2),
                ResourceUtil.getColor(getContext(), R.color.orange_3)});

        // Paging is driven by this listener instead of MaterialRefreshLayout's own load-more,
        // which is switched off below.
        myGameORv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires when the last row is visible, e.g. with 11 adapter items it needs position
                // 10 on screen.
                if (lastVisibleItem >= layoutManager.getItemCount() - 1) {
                    Logger.debug(logTag, "more");
                    // Only asks for another page when updateLoadMoreState says the current page is
                    // still within the total and no request is running.
                    if (!updateLoadMoreState()) {
                        if (!loading && !noMoreData) {
                            loading = true;
                            presenter.loadGames(page);
                            // The layout's load-more state is finished as soon as the request is
                            // sent, not when its result comes back.
                            myGameORefreshSr.finishRefreshLoadMore();

                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (needScrollAdjust) {
                    needScrollAdjust = false;
                    int offsetPosition = -1;
                    // The position is negated, so only a first visible position of 0 gives a
                    // usable offset. In that case the list scrolls by child 0's top, aligning it
                    // with the top edge; a first position of 3 gives -3 and nothing scrolls.
                    offsetPosition = -((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (offsetPosition >= 0 && offsetPosition < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(offsetPosition).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull during a running load does not start a second request. The spinner stops
                // when that load's callback reaches cancelLoadingDialog.
                if (!loading) {
                    reloadFirstPage();

                } else {
                    showMsg(ResourceUtil.getString(R.string.loading_text));
                }
            }
        });
        myGameORefreshSr.setLoadMore(false);
        // Tapping the empty view retries the load (see onClick).
        emptyLl.setOnClickListener(this);

        ivHadGameHelp.setOnClickListener(this);

    }


    //第一次请求或刷新，重新加第一页数据
    public void reloadFirstPage() {
        // Ignored while a load runs. Otherwise it resets the paging state, scrolls to the top and
        // requests page 1, whose result replaces the whole list in onGameListLoaded.
        if (!loading) {
            page = 1;
            totalCount = 0;
            noMoreData = false;
            if (adapter != null) {
                adapter.setNoMoreData(false);
            }
            if (myGameORv != null) {
                myGameORv.scrollToPosition(0);
            }
            loading = true;
            if (presenter != null) {
                presenter.loadGames(page);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hadgame_empty_ll) {
            // Retries the current page number, which after an error on page 1 is still 1.
            if (presenter != null && !loading) {
                loading = true;
                presenter.loadGames(page);
            }
        } else if (view.getId() == R.id.iv_hadgame_help) {
            // Shows the help dialog with the share URL from the latest non-empty result, which is
            // null before any has arrived.
            new GameInfoDialog(getContext(), getContext().getResources().getString(R.string.already_havegame), shareUrl, "", true).display();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug(logTag, "onSaveInstanceState:");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "onCreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter != null) {
            // Attached again in onViewCreated and detached in onDestroyView. The callbacks below
            // touch bound views.
            presenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        // Clears the flag because a request still open when the view is destroyed would otherwise
        // block every load on the recreated view.
        loading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.operating));

    }

    @Override
    public void showLoadingDialog() {
        // The isLoadingShowing check keeps repeated calls from showing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isLoadingShowing()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        // Also ends the pull-to-refresh animation, so every result path that calls this stops the
        // spinner.
        if (myGameORefreshSr != null) {
            myGameORefreshSr.finishRefresh();
        }
        if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
            loadingDialog.hideLoading();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void onGameListLoaded(HadGameListResult result) {
        // With no adapter the views are not set up yet; only the loading flag is cleared below.
        if (adapter != null) {
            if (result.getGames() != null) {
                if (result.getGames().size() > 0) {
                    // Count, share URL and the count text change only for a non-empty page, so an
                    // empty later page keeps the earlier total.
                    totalCount = result.getCount();
                    shareUrl = result.getShareUrl();
                    tvHadGameCount.setText("" + totalCount);
                    // The first page replaces the list, which is how reloadFirstPage drops old
                    // rows; later pages append.
                    if (page == 1) {
                        gameList.clear();
                    }
                    gameList.addAll(result.getGames());

                    adapter.notifyDataSetChanged();
                    page++;
                    // Runs after page was advanced. With totalCount 25 the limit is 25/10+2 = 4,
                    // so after pages 1, 2 and 3 load, page becomes 4 and paging stops.
                    updateLoadMoreState();
                    cancelLoadingDialog();
                } else {
                    showNoMoreData();
                }
            } else {
                showNoMoreData();
            }

            // An adapter count of 1 is treated as an empty list: the empty view is shown and the
            // title row hidden.
            if (adapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }


        }
        loading = false;
    }

    /**
     * Handles a null or empty page. page is not advanced, and on page 1 the old rows are cleared
     * so a refresh that returns nothing empties the list.
     */
    private void showNoMoreData() {
        noMoreData = true;
        if (page == 1) {
            gameList.clear();
        }
        adapter.setNoMoreData(true);
        adapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void onLoadError() {

        // Does not advance page and leaves the noMoreData field unchanged, so the next scroll to
        // the end or tap on the empty view asks for the same page again. Only the adapter's
        // no-more-data flag is set.
        loading = false;
        cancelLoadingDialog();
        if (adapter != null) {
            adapter.setNoMoreData(true);
        }
        if (page == 1) {
            gameList.clear();
        }
        if (adapter != null) {
            if (adapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemViewClick(int position, View view) {
        try {
            // Positions at or past the end of the adapter's item list are ignored.
            if (adapter.getItems() != null && position < adapter.getItems().size()) {
                HadGameListResult.HadGameInfo item = (HadGameListResult.HadGameInfo) adapter.getItems().get(position);
                // Tracking failures are caught separately so they cannot stop the navigation
                // below.
                try {

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("gindex", item.getGindex());
                    map.put("gamename", item.getGameName());
                    EventTracker.onEvent(getContext(), logTag, "浏览历史查看游戏详情", map);

                    TrackingUtil.trackElementClick(5, item.isFinished() ? 1 : 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Intent intent = null;
                // The detail screen gets the game's gindex and name as the extras "gindex" and
                // "gName".
                intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", item.getGindex());
                intent.putExtra("gName", item.getGameName());
                startActivity(intent);

                HashMap<String, String> extraMap = null;
                extraMap = TrackingUtil.newElementProperties();
                // The click event records which game was tapped and at which row.
                extraMap.put("$element_content", item.getGindex());
                extraMap.put("$element_position", String.valueOf(position));
                TrackingUtil.trackViewClick(view, extraMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showH5Player(H5PlayerDialog h5PlayerDialog, HadGameListResult.HadGameInfo gameDataRe) {
        // gindex and game version are parsed with Integer.valueOf; a non-numeric value throws
        // NumberFormatException, which onItemIconClick's outer catch absorbs.
        h5PlayerDialog.show("", Integer.valueOf(gameDataRe.getGindex()), Integer.valueOf(gameDataRe.getGameVersion()), OrgConfigPath.PathBase + "share.png", gameDataRe.getGameName(), gameDataRe.getAuthorName(), 0, gameDataRe.getDescription(), true, gameDataRe.getGuid());
    }


    /**
     * Time of the last accepted icon click, used for the one-second debounce.
     */
    private long lastClickTime = 0;

    @Override
    public void onItemIconClick(int position) {
        try {
            // Checked against gameList, not the adapter's item count, so positions past the loaded
            // games return early.
            if (position < 0 || position >= gameList.size()) {
                return;
            }
            //防止快速点击
            long curTime = System.currentTimeMillis();
            // Clicks at t and t+600 ms: the second is dropped and lastClickTime stays t, so a
            // click at t+1200 is accepted.
            if (curTime - lastClickTime < 1000) {
                Logger.debug(logTag, "onClickhadgameItem cancel");
                return;
            }
            lastClickTime = curTime;

            HadGameListResult.HadGameInfo item = gameList.get(position);

            //试玩
            if (DownloadManager.getInstance().getDownloadedIndex(Integer.valueOf(item.getGindex()), "") < 0) {
                H5PlayerDialog h5PlayerDialog = new H5PlayerDialog(getContext());

                showH5Player(h5PlayerDialog, item);
                try {
                    Log.e("--------->hadGame", item.getGameName());

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("gindex", item.getGindex());
                    map.put("gamename", item.getGameName());
                    EventTracker.onEvent(getContext(), logTag, "点击试玩次数", map);
                    try {
                        TrackingUtil.trackElementClick(5, item.isFinished() ? 1 : 0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            //已经升级游戏提示
            if (DownloadManager.getInstance().getResState(Integer.valueOf(item.getGindex()), "") >= 0) {
                ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.game_is_up_date_now));
                return;
            }
            //开始游戏
            Logger.debug(logTag, "onstartGame");
            EventTracker.onEventValue(getContext(), "浏览历史列表开始游戏", item.getGindex());
            try {
                Log.e("--------->hadGame", item.getGameName());
                TrackingUtil.trackElementClick(5, item.isFinished() ? 1 : 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only for a downloaded game whose resource state is negative; any exception
            // from parsing or starting is caught below.
            presenter.startGame(this, Integer.valueOf(item.getGindex()), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 每页10条，页码超过总页数时没有更多数据
    private boolean updateLoadMoreState() {
        // Integer division, 10 rows per page. With totalCount 0 the limit is 2, so once page 1 has
        // loaded and page is 2, paging stops. It updates both the field and the adapter's flag on
        // either branch, so the adapter must already exist.
        if (page >= (totalCount / 10 + 2)) {
            noMoreData = true;
            adapter.setNoMoreData(true);
            return true;
        } else {
            noMoreData = false;
            adapter.setNoMoreData(false);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object on first use, then sets the page title from pageTitle
        // before the base class reads it.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", String.format("我的-%s", pageTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // If trackProperties is still null, this put throws and is caught; getTrackProperties
            // on the next line then creates the object before the base page view is sent.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();

    }


}
