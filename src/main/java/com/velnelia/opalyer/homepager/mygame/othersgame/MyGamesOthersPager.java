/*
 * A fragment that shows one tab of the user's game lists through OthersGamePresenter and handles
 * item taps, pull-to-refresh and an empty-state view. The tab index, from setTabInfo or a saved
 * "index" entry, becomes the presenter's type. The presenter is attached to the fragment in
 * onAttach and onViewCreated and detached in onDestroyView. initListeners connects the
 * RecyclerView to an OtherGamesAdapter filled from the presenter's game list. A broadcast
 * receiver, pull-to-refresh and the return from the details screen set the needRefresh flag for
 * page 2, and hasMore then reloads through presenter.refresh.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.othersgame.mvp.OthersGamePresenter;
import com.velnelia.opalyer.homepager.mygame.othersgame.mvp.OthersGameView;
import com.velnelia.opalyer.homepager.mygame.othersgame.adapter.OtherGamesAdapter;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;

import java.util.HashMap;

import org.json.JSONObject;

public class MyGamesOthersPager extends BaseV4Fragment implements View.OnClickListener, OthersGameView{

    /**
     * Serves as the log tag and also as the page name passed to EventTracker.onPageStart and
     * onEvent.
     */
    private String tag = "MyGamesOthersPager";

    private RefreshReceiver refreshReceiver;
    /**
     * Action string the RefreshReceiver filters on; any broadcast with it marks page 2 for a
     * reload.
     */
    public static String refreshAction = "refreshcolgame";
    @BindView(R.id.my_game_o_rv)
    RecyclerView myGameORv;
    @BindView(R.id.my_game_o_refresh_sr)
    MaterialRefreshLayout myGameORefreshSr;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    public OtherGamesAdapter adapter;
    public OthersGamePresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * Time in milliseconds of the last accepted item click, used to drop repeated clicks within
     * one second.
     */
    private long lastClickTime;
    /**
     * Login uid seen at construction; onResume compares against it to notice an account change on
     * page 5.
     */
    private String lastUid = "";


    /**
     * The presenter is created here so that setTabInfo, which sets its type, has a presenter to
     * work on. Any exception while reading the uid leaves lastUid empty, and onResume then never
     * reloads on a uid change.
     */
    public MyGamesOthersPager() {
        Logger.log(tag, "MyGamesOthersPager__init");
        presenter  = new OthersGamePresenter();
        try {
            this.lastUid =  MyApplication.utilityData.login.uid;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public BaseV4Fragment setTabInfo(int index, String str) {
        Logger.log(tag,"setIndex:"+index + str);
        // The tab index is used directly as the presenter's list type.
        presenter.setType(index);
        return super.setTabInfo(index, str);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated fragment builds a fresh presenter in its constructor, so the index is saved
        // here for onCreate to restore the type.
        outState.putInt("index", pageIndex);
        Logger.log(tag, "onSaveInstanceState:");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            if (null != presenter) {
                // Falls back to 0 when the bundle has no "index" entry.
                pageIndex = savedInstanceState.getInt("index",0);
                presenter.setType(pageIndex);
                Logger.log(tag, "savedInstanceState back" + presenter.type);
            }
        }

        Logger.log(tag, "onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering needs a context; any exception from unregisterReceiver, such as for a
            // receiver that is not registered, is printed and ignored.
            if(getContext()==null || refreshReceiver==null){
                return;
            }
            getContext().unregisterReceiver(refreshReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        com.velnelia.opalyer.Root.AppBarHelper.EventTracker.onPageStart(getContext(), tag);
        initListeners();
        // Only page 5 asks the presenter for data here.
        if(pageIndex == 5){
            presenter.loadMore();
        }
    }

    /**
     * Dereferences the bound views, so it must run after the views have been bound.
     */
    public void initListeners(){
        Logger.log(tag, "setListerner:"+presenter.type);

        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter  =  new OtherGamesAdapter(getContext());
        adapter.setItems(presenter.getGameList());
        adapter.setItemActionListener(new OtherGamesAdapter.ItemActionListener() {
            @Override
            public void onFooterShown() {
                // When the footer row comes into view, the next page is requested; if loadMore
                // returns false, the load-more animation is finished at once.
                if (!presenter.loadMore()) {
                    myGameORefreshSr.finishRefreshLoadMore();
                }
            }

            @Override
            public void onItemViewClick(int position, View v) {
                // Guards against a position left over from before the list shrank.
                if (adapter.getItems() == null || position >= adapter.getItems().size()) {
                    return;
                }
                MyGameData gameData  =  adapter.getItems().get(position);
                try {
                    HashMap<String, String> pro = new HashMap<>();
                    pro.put("gindex", gameData.gindex + "");
                    pro.put("gamename", gameData.name);
                    com.velnelia.opalyer.Root.AppBarHelper.EventTracker.onEvent(getContext(), tag, "查看游戏详情", pro);
                    try {
                        // Page 5 is reported as 3 and every other page as 1; the last argument is
                        // 0 for a details click and 1 for the play paths below.
                        int index = (getPageIndex() == 5 ? 3 : 1);
                        com.velnelia.opalyer.Root.TrackingUtil.EventTracker.trackGameClick(index,gameData.completeFlag ,0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //打开详情界面
                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", "" + gameData.gindex);
                intent.putExtra("gName", gameData.name);
                // Request code 66 is matched in onActivityResult, which reloads page 2 after the
                // details screen returns.
                startActivityForResult(intent, 66);

                //神策
                HashMap<String, String> props = com.velnelia.opalyer.Root.TrackingUtil.EventTracker.getBaseProperties();
                props.put("$element_content", String.valueOf(gameData.gindex));
                props.put("$element_position", String.valueOf(position));
                com.velnelia.opalyer.Root.TrackingUtil.EventTracker.trackViewClick(v, props);
            }

            @Override
            public void onItemClick(int position) {

                // Bounds are checked against the presenter's list, which is also where the game is
                // read from.
                if (position >= 0 && position < presenter.getGameList().size()) {
                    long clickTime = System.currentTimeMillis();
                    // Example: with lastClickTime at 10000, a click at 10600 is dropped without
                    // updating lastClickTime, so a click at 11000 is accepted because 1000 is not
                    // less than 1000.
                    if (clickTime - lastClickTime < 1000) {
                        Logger.log(tag,"onClickothergameItem cancel");
                    } else {
                        lastClickTime = clickTime;
                        MyGameData gameData = presenter.getGameList().get(position);

                        int downState = DownloadManager.getInstance().getDownloadedIndex(gameData.gindex,"");
                        // A negative result opens the game in H5PlayerDialog. A non-negative one
                        // starts it through the presenter with request code 100, unless
                        // getResState is also non-negative; then only a toast is shown.
                        if (downState < 0) {
                            H5PlayerDialog player = new H5PlayerDialog(getContext());
                            showPlayerDialog(player, gameData);

                            try {
                                HashMap<String, String> pro = new HashMap<>();
                                pro.put("gindex", gameData.gindex + "");
                                pro.put("gamename", gameData.name);
                                com.velnelia.opalyer.Root.AppBarHelper.EventTracker.onEvent(getContext(), tag, "点击试玩次数", pro);


                                try {
                                    Log.e("--------->otherGame",gameData.name);
                                    int index = (getPageIndex() == 5 ? 3 : 1);
                                    com.velnelia.opalyer.Root.TrackingUtil.EventTracker.trackGameClick(index,gameData.completeFlag ,1);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            int index = DownloadManager.getInstance().getResState(gameData.gindex,"");
                            if (index >= 0) {

                                ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.game_is_up_date_now));//正在更新
                            } else {
                                Logger.log(tag, "onstartGame");
                                com.velnelia.opalyer.Root.AppBarHelper.EventTracker.onEventValue(getContext(), "下载游戏列表开始游戏", String.valueOf(gameData.gindex));

                                try {
                                    Log.e("--------->otherGame",gameData.name);
                                    int i = (getPageIndex() == 5 ? 3 : 1);
                                    com.velnelia.opalyer.Root.TrackingUtil.EventTracker.trackGameClick(i,gameData.completeFlag ,1);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                presenter.startGame(MyGamesOthersPager.this, gameData.gindex, 100);
                            }

                        }
                    }
                }
            }
        });
        myGameORv.setAdapter(adapter);
        // Three colors for the refresh spinner.
        myGameORefreshSr.setProgressColors(new int[]{ResourceUtil.getColor(getContext(), R.color.orange_1),ResourceUtil.getColor(getContext(), R.color.orange_2),ResourceUtil.getColor(getContext(), R.color.orange_3)});
        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // On page 2 the pull sets needRefresh, since hasMore reloads that page only when
                // the flag is set. If no refresh starts, the spinner is stopped here; otherwise
                // cancelLoadingDialog stops it.
                if (pageIndex == 2 ) {
                    needRefresh = true;
                }
                boolean has  = hasMore();
                if(!has) {
                    myGameORefreshSr.finishRefresh();
                }
            }
        });
        // The layout's own load-more is off; paging comes from the adapter's onFooterShown
        // callback.
        myGameORefreshSr.setLoadMore(false);
        // A tap on the empty view retries loading through onClick.
        emptyLl.setOnClickListener(this);
        Logger.log(tag, "setListerner: finish"+presenter.type);

    }

    private void showPlayerDialog(H5PlayerDialog player, MyGameData gameData) {
        // The share image path is built from OrgConfigPath.PathBase; the rest of the arguments
        // come from gameData.
        player.show("", gameData.gindex, gameData.version, OrgConfigPath.PathBase + "share.png", gameData.name, gameData.authorName, 0, gameData.title, true,gameData.guid);
    }

    /**
     * One-shot flag for page 2: set by the receiver, by pull-to-refresh and by the return from the
     * details screen, and cleared by hasMore.
     */
    public boolean needRefresh = false;

    /**
     * Returns whether presenter.refresh reported a started reload. On page 2 with needRefresh
     * false it returns false without refreshing. On page 2 with the flag set, it clears the flag
     * and refreshes. Any other page always refreshes when a presenter exists.
     */
    public boolean hasMore(){
        boolean has =  false;
        if(needRefresh){
            needRefresh = false;
            if(presenter!=null){
                has =  presenter.refresh();
            }
        }else if(pageIndex != 2&&presenter!=null){
            has = presenter.refresh();
        }

        return has;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if ( pageIndex == 5) {
                // An empty lastUid skips this check every time, since lastUid is only updated
                // inside it. Errors such as a missing login are printed and ignored.
                if(!TextUtils.isEmpty(lastUid) && !MyApplication.utilityData.login.uid.equals(lastUid)){
                    lastUid = MyApplication.utilityData.login.uid;
                    hasMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView(LayoutInflater MyGameView) {
        // Inflated without a parent; the loading dialog is built at the same time using
        // getContext().
        rootView = MyGameView.inflate(R.layout.home_mygame_othersgame, null);
        initLoadingDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The view is detached again in onDestroyView and attached again in onViewCreated.
        presenter.attachView(this);

        // A new receiver is registered with the attaching context on every attach.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(refreshAction);
        context.registerReceiver(refreshReceiver, filter);
    }


    class RefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action  = intent.getAction();
                // The receiver only sets the flag; the reload happens on the next hasMore call. A
                // null action throws here, and the exception is caught below.
                if (action.equals(refreshAction)) {
                    if (pageIndex == 2) {
                        needRefresh = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMsg(String s) {
        ToastUtil.showToast(getContext(),s);
    }

    @Override
    public void cancelLoadingDialog() {
        // Stops the pull-to-refresh spinner as well, so one call ends both indicators; the null
        // check covers views that are not bound yet or already released.
        if(myGameORefreshSr!=null){
            myGameORefreshSr.finishRefresh();
        }
        if(loadingDialog!=null && loadingDialog.isShowingDialog()){
            loadingDialog.dismissDialog();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.operating));
    }
    @Override
    public void showLoadingDialog() {
        // Shows the dialog only when it is not already showing, so repeated calls do not stack.
        if(loadingDialog!=null && !loadingDialog.isShowingDialog()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty view asks the presenter for data again.
            case R.id.empty_ll:
                if (presenter != null) {
                    presenter.loadMore();
                }
                break;
        }
    }

    public void updateEmptyView() {
        if(adapter != null) {
            // The adapter is notified before the count is checked. Pages other than 1, 2 and 5
            // keep the previous empty text. The adapter first learns that a load came back and
            // whether the list is complete, so its footer row goes once nothing more comes.
            adapter.setLoadState(0);
            adapter.setNoMoreData(presenter.isNoMore());
            adapter.notifyDataSetChanged();

            if (adapter.getItemCount() == 0) {
                // Empty-state text depends on the page: 1, 2 and 5 each have their own string.
                emptyLl.setVisibility(View.VISIBLE);
                if (getPageIndex() == 1) {
                    emptyTv.setText(ResourceUtil.getString(getContext(), R.string.no_buy));
                } else if (getPageIndex() == 2) {
                    emptyTv.setText(ResourceUtil.getString(getContext(), R.string.no_fav));
                } else if (getPageIndex() == 5) {
                    emptyTv.setText(ResourceUtil.getString(getContext(), R.string.no_meke));
                }
            } else {
                emptyLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when opening the details screen; only page 2 reloads, and
        // it sets needRefresh first so that hasMore takes its refresh path.
        if (requestCode == 66) {
            if (pageIndex == 2) {
                needRefresh = true;
                hasMore();
            }
        }
    }
    @Override
    public JSONObject getTrackProperties() {
        // Creates the base class's properties object on first use, then sets $title from
        // pageTitle; for example a pageTitle of "Fav" gives "我的-Fav".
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
            // Uses the class's canonical name as $screen_name; getTrackProperties then adds $title
            // before the base class records the view.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }
}
