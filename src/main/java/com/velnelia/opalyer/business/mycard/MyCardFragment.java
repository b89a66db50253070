/*
 * Shows one type of the user's cards in a three-column grid, fetched a page at a time through
 * MyCardPresenter, with swipe-to-refresh, load-more, a card menu, a detail screen and random role
 * voice playback. The base fragment's loadData hook creates the presenter and asks for page 1, and
 * results come back through onCardsLoaded or onLoadFailed. The isload flag blocks overlapping
 * requests, and pageIndex advances only after a page arrives. Returning from the detail screen
 * reloads from page 1 and tells the host activity which card type changed. Voice clips are played
 * on a daemon thread by one lazily created RoleVoicePlayer, which is stopped on pause and before
 * the menu or detail screen opens.
 */
package com.velnelia.opalyer.business.mycard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.malevote.RoleVoicePlayer;
import com.velnelia.opalyer.business.mycard.presenter.MyCardPresenter;
import com.velnelia.opalyer.business.mycard.presenter.MyCardView;
import com.velnelia.opalyer.business.mycard.adapter.MyCardFragmentAdapter;
import com.velnelia.opalyer.business.mycard.data.MyCardData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyCardFragment extends BaseV4FragmentCanDestroy implements SwipeRefreshLayout.OnRefreshListener, RoleVoicePlayer.RoleVoiceListener, CardMenuDialog.CardMenuListener, MyCardView, MyCardFragmentAdapter.OnItemActionListener {
    private View loadingview;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mycardfragmentSwipeRefreshLayout;
    public ProgressDialog loadingDialog;
    private int cardType;
    /**
     * Next page to request; a value of 1 makes onCardsLoaded replace the list instead of appending
     * to it.
     */
    private int pageIndex;
    /**
     * True while a request is in flight; onRefresh and loadMore skip their request while it is
     * set, and both result callbacks clear it.
     */
    public boolean isload;
    private List<MyCardData.CardInfoBean> mData;
    private MyCardFragmentAdapter mAdapter;
    /**
     * Card count reported by the last response; loadMore asks for another page only while fewer
     * cards than this are held.
     */
    private int totalCount;
    private MyCardPresenter presenter;
    private RoleVoicePlayer musicPlayer;
    private boolean musicStop = false;
    /**
     * The host activity, cast in onAttach, which is told after a return from the detail screen.
     */
    private CardRefreshListener cardRefreshListener;

    @Override
    public BaseV4FragmentCanDestroy setTabInfo(int cardType, String cardTitle) {
        //给示例赋值
        this.cardType = cardType;
        // Paging starts over so the first result fills an empty list.
        pageIndex = 1;
        totalCount = 0;
        isload = false;
        mData = new ArrayList<>();
        // Kept in the arguments, so that a fragment the system restores gets them back in onCreate
        Bundle args = new Bundle();
        args.putInt("card_type", cardType);
        args.putString("card_title", cardTitle);
        setArguments(args);
        return super.setTabInfo(cardType, cardTitle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than MyCardActivity.
        cardRefreshListener = (MyCardActivity) this.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null mData means setTabInfo never ran on this instance, as when the system recreates
        // the fragment, so the tab state is rebuilt from the saved arguments.
        if (mData == null && getArguments() != null) {
            setTabInfo(getArguments().getInt("card_type"), getArguments().getString("card_title"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created only in loadDatas, so it is still null if no load ever started.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        // The order of the init calls matters: initRecyclerView assigns loadingview and
        // recyclerView, which initEmptyView and initAdapter then use.
        rootView = inflater.inflate(R.layout.fragment_mycard_main, null);
        //初始化loading状态
        initLoadingView();
        //初始化RecyclerView
        initRecyclerView();
        //初始化loading视图中的进度条
        initEmptyView();
        //设置适配器
        initAdapter();
        //初始化加载对话框
        initProgressDialog();
    }

    /**
     * 设置adapter
     */
    private void initAdapter() {
        // The adapter gets this fragment as its item action listener, so taps and end-of-list
        // events come back to the methods below.
        mAdapter = new MyCardFragmentAdapter(getContext(), mData, this, cardType);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化loading状态
     */
    private void initLoadingView() {
        ProgressBar mProgressBar = (ProgressBar) rootView.findViewById(R.id.org_girl_loading__progressbar);
        mProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading));

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        loadingview = rootView.findViewById(R.id.my_card_loading);
        // The loading overlay stays visible until the first page arrives or the request fails.
        loadingview.setVisibility(View.VISIBLE);
        //SwipeRefreshLayout
        mycardfragmentSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mycardfragment_swipe_refresh_layout);
        mycardfragmentSwipeRefreshLayout.setOnRefreshListener(this);
        mycardfragmentSwipeRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        //RecyclerView
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mycardfragment_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * 设置loading视图中的进度条
     */
    private void initEmptyView() {
        ProgressBar mProgressBar = (ProgressBar) loadingview.findViewById(R.id.org_girl_loading__progressbar);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));

    }

    /**
     * 请求数据
     */
    private void loadDatas() {
        // Later refreshes and load-more requests reuse the presenter made here; onRefresh does
        // nothing until it exists.
        presenter = new MyCardPresenter();
        presenter.attachView(this);
        // Set before the request so a swipe or scroll during it cannot start a second one.
        isload = true;
        presenter.loadCards(pageIndex, cardType);
    }

    @Override
    protected void loadData() {
        loadDatas();
    }

    @Override
    protected void onDestroyCleanup() {

        if (musicPlayer != null)
            musicPlayer.release();
    }

    private void initProgressDialog() {
        loadingDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.my_card_voice));
        loadingDialog.setIndeterminate(false); // 设置进度条是否为不明确
        // The dialog cannot be dismissed by the user, so it stays up until cancelLoadingDialog
        // runs, for example from the player's onPrepared.
        loadingDialog.setCancelable(false); // 设置进度条是否可以按退回键取消
        loadingDialog.setCanceledOnTouchOutside(false); //设置点击空白区域是否可以取消显示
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
        ToastUtil.showToast(getActivity(), msg);
    }

    public void onCardsLoaded(MyCardData mCardData) {
        // After a refresh resets pageIndex to 1, the old cards are cleared and the new ones take
        // their place.
        if (pageIndex == 1) {
            mData.clear();
        }
        totalCount = mCardData.getCount();
        mData.addAll(mCardData.getCard_info());
        if (mAdapter != null) {
            mAdapter.setTotalCount(totalCount);
            // The adapter gets state 2 when the list is complete and state 0 when more remain:
            // with a count of 25, holding 24 gives 0 and holding 25 gives 2.
            if (mData.size() >= totalCount) {
                //没有更多数据
                mAdapter.setLoadMoreState(2);
            } else {
                //有更多
                mAdapter.setLoadMoreState(0);
            }
            mAdapter.notifyDataSetChanged();
        }
        if (mycardfragmentSwipeRefreshLayout != null) {
            // Re-enabled here because onActivityResult disables swiping while it forces a refresh.
            mycardfragmentSwipeRefreshLayout.setEnabled(true);
            mycardfragmentSwipeRefreshLayout.setRefreshing(false);
        }
        // Advanced only on success, so after a failure the next request asks for the same page
        // again.
        pageIndex++;
        isload = false;
        if (loadingview != null)
            loadingview.setVisibility(View.GONE);
    }

    @Override
    public void onCardsEmpty() {
    }

    public void onLoadFailed() {
        if (loadingview != null)
            loadingview.setVisibility(View.GONE);
        if (mycardfragmentSwipeRefreshLayout != null) {
            mycardfragmentSwipeRefreshLayout.setEnabled(true);
            mycardfragmentSwipeRefreshLayout.setRefreshing(false);
        }
        // pageIndex is left as it was, so a retry requests the page that failed.
        isload = false;
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            if (!isload) {
                // Starting from page 1 makes onCardsLoaded clear the list before adding the new
                // results.
                pageIndex = 1;
                isload = true;
                presenter.loadCards(pageIndex, cardType);
            }
        }
    }

    @Override
    public void loadMore() {
        // Requests the next page only when nothing is loading and the server reported more cards
        // than are held.
        if (!isload && mData.size() < totalCount) {
            isload = true;
            presenter.loadCards(pageIndex, cardType);
        }
    }

    @Override
    public void openCardMenu(int position) {
        // Positions at or past the list size are ignored.
        if (position < mData.size()) {
            stopMusic();
            new CardMenuDialog(getContext(), mData.get(position), this).show();
        }
    }

    @Override
    public void playRoleMusic(final int position) {

        if (position < mData.size()) {
            // Created once and reused: errors go to the presenter, the loading dialog closes once
            // a clip is prepared, and completion clears the adapter's playing position.
            if (musicPlayer == null) {
                musicPlayer = new RoleVoicePlayer(this) {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        presenter.onVoiceError();
                        // Returning false from MediaPlayer's error callback marks the error as
                        // unhandled, so MediaPlayer then also calls onCompletion.
                        return false;
                    }

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        super.onPrepared(mp);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        musicStop = true;
                        if (mAdapter != null) {
                            mAdapter.setPlayingPosition(-1);
                        }
                    }
                };
            }
            musicStop = false;
            // The clip is picked and started off the main thread; as a daemon, the thread does not
            // keep the process alive.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    // Clears the stopped flag that stopMusic sets, before a new clip is started.
                    musicPlayer.setStopped(false);
                    if (mData.get(position).getRoleMusicList() != null) {
                        int musicListCount = mData.get(position).getRoleMusicList().size();
                        if (musicListCount > 0) {
                            // Picks a clip at random: with 3 clips, nextInt(3) returns 0, 1 or 2.
                            int roleMusicPosition = new Random().nextInt(musicListCount);
                            // Because nextInt(n) returns a value from 0 to n-1, this check always
                            // passes.
                            if (roleMusicPosition < musicListCount) {
                                musicPlayer.play(mData.get(position).getRoleMusicList().get(roleMusicPosition).getRoleMusic());
                            }
                        }
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }

    @Override
    public void stopMusic() {
        if (musicPlayer != null) {
            musicStop = true;
            // The player is stopped first and then marked stopped, which is the flag the play
            // thread clears again.
            musicPlayer.stop();
            musicPlayer.setStopped(true);
        }
        if (mAdapter != null) {
            // -1 tells the adapter that no card is playing.
            mAdapter.setPlayingPosition(-1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any voice that is playing.
        stopMusic();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从卡片详情页返回
        if (requestCode == 4641) {
            if (mycardfragmentSwipeRefreshLayout != null) {
                mycardfragmentSwipeRefreshLayout.setRefreshing(true);
                // The spinner shows and swiping is blocked until onCardsLoaded or onLoadFailed
                // turns swiping back on; if onRefresh skips its request, nothing turns it back on
                // until a request already in flight finishes.
                mycardfragmentSwipeRefreshLayout.setEnabled(false);
            }
            onRefresh();
            if (cardRefreshListener != null) {
                // The host activity is told which card type was refreshed.
                cardRefreshListener.onCardRefresh(cardType);
            }
        }
    }

    @Override
    public void openCardDetail(MyCardData.CardInfoBean cardInfoBean) {
        Intent i = new Intent(getContext(), DetailRevisionNewPager.class);
        // The index is sent as a string, made by joining it with an empty string.
        i.putExtra("gindex", cardInfoBean.getGindex() + "");
        i.putExtra("gName", cardInfoBean.getGname());
        // The result arrives in onActivityResult with this same request code.
        this.startActivityForResult(i, 4641);
        stopMusic();
    }

    @Override
    public void onRetry() {
        // A retry goes to the same presenter handler as a player error.
        presenter.onVoiceError();
    }

    /**
     * Hides the voice dialog and clears the adapter's playing highlight, but leaves the player
     * running.
     */
    public void resetPlayback() {
        cancelLoadingDialog();
        musicStop = true;
        if (mAdapter != null) {
            mAdapter.setPlayingPosition(-1);
        }

    }

    /**
     * Implemented by the host activity; onAttach assigns it by casting the activity to
     * MyCardActivity.
     */
    public interface CardRefreshListener {
        void onCardRefresh(int type);
    }
}
