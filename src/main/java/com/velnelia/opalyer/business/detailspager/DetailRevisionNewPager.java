/*
 * onCreate reads the extras, then runs findview, setListener and init in that order, because init
 * needs the views that findview finds and builds the three tab fragments. The details tab loads
 * the game and reports back through the DetailRevisionCallback methods; onGameDetail stores the
 * result in gameDetail, which the download, update and online-play actions depend on. The bottom
 * bar follows DownloadManager: refreshDownloadState reads the download queue and the downloaded
 * record, and the download listener posts each change to the main thread. Favourite changes go to
 * the server directly and update the favourite list held in the login data.
 */
package com.velnelia.opalyer.business.detailspager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.BCBackProgressView;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;
import com.velnelia.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.DetailsNewFragment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameInfoDialog;
import com.velnelia.opalyer.business.detailspager.rankflower.RankFlowerRevisionPager;
import com.velnelia.opalyer.business.downgame.DownloadListener;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.gamedetail.comment.CommentPager;
import com.velnelia.opalyer.business.gamedetail.common.traffic.MobileDataDialog;
import com.velnelia.opalyer.business.gamedetail.common.util.AngelIdValidator;
import com.velnelia.opalyer.business.gamedetail.synopsis.widget.HeaderViewPager;
import com.velnelia.opalyer.business.gameupdate.GameUpdateManager;

import engine.oplayer.GameLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A game's detail page. It is started with the extras "gindex" (the game index, as text or a
 * number), "gName" and "source"; its header shows the game and its favourite button, and its
 * pager the tabs: details, comments and the flower rank, each given "gindex" and "gName"; its
 * bottom bar downloads the game and plays it (or updates it), or plays it online.
 */
public class DetailRevisionNewPager extends BaseAppCpmpatActivity implements DetailsNewFragment.DetailRevisionCallback {
    /**
     * Tab fragments in pager order; the details tab sits at index 0, and init casts it from there.
     */
    public List<HeaderViewPagerFragment> pagers = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private DetailsNewFragment detailsFragment;
    private int gameIndex;
    private String gameName;
    private boolean favorite;
    /**
     * The last revision note from the details tab, shown in the info dialog; it stays empty until
     * onMessage runs.
     */
    private String revisionMessage = "";
    private HeaderViewPager headerViewPager;
    private LinearLayout headerLayout;
    private ImageView imgCover;
    private TextView txtTitle;
    private TextView txtAuthor;
    private TextView txtMessage;
    private TextView txtFavorite;
    private TextView txtError;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BCBackProgressView downProgress;
    private TextView txtDown;
    private TextView txtPlay;
    /**
     * Null until the details tab delivers the game; actions that need its size, version or guid
     * check it or wait for it.
     */
    private NewGameDetailBean gameDetail;
    /**
     * Created on the main thread together with the activity, so updates posted to it run there
     * whatever thread the download callbacks come on.
     */
    private final Handler handler = new Handler();
    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onProgress(final int progress, String groupId, final String size) {
            handler.post(() -> {
                downProgress.setValue(progress);
                // The size text uses a total of 0 while the game's details have not loaded.
                txtDown.setText(AngelIdValidator.formatProgressText(progress, gameDetail == null ? 0 : gameDetail.getSize(), size));
            });
        }

        @Override
        public void onDownloadComplete() {
            // Completion and state changes both rebuild the whole bar from the manager rather than
            // patching it.
            handler.post(DetailRevisionNewPager.this::refreshDownloadState);
        }

        @Override
        public void onDownloadStateChanged(int state) {
            handler.post(DetailRevisionNewPager.this::refreshDownloadState);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_revision_new_pager);
        // Missing extras become an empty bundle, so the lookups below fall back to their defaults
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        try {
            // String.valueOf makes text and number extras parse alike; e.g. 123 and " 123 " both
            // give 123, while a missing extra becomes "null", which fails to parse and falls back
            // to 0.
            gameIndex = Integer.parseInt(String.valueOf(extras.get("gindex")).trim());
        } catch (NumberFormatException e) {
            gameIndex = 0;
        }
        gameName = extras.getString("gName", "");
        // The order matters: init reads the views that findview has found.
        findview();
        setListener();
        init();
    }

    @Override
    protected void findview() {
        headerViewPager = (HeaderViewPager) findViewById(R.id.detail_revision_hvp);
        headerLayout = (LinearLayout) findViewById(R.id.detail_revision_header);
        imgCover = (ImageView) findViewById(R.id.detail_revision_cover);
        txtTitle = (TextView) findViewById(R.id.detail_revision_title);
        txtAuthor = (TextView) findViewById(R.id.detail_revision_author);
        txtMessage = (TextView) findViewById(R.id.detail_revision_message);
        txtFavorite = (TextView) findViewById(R.id.detail_revision_favorite);
        txtError = (TextView) findViewById(R.id.detail_revision_error);
        tabLayout = (TabLayout) findViewById(R.id.detail_revision_tabs);
        viewPager = (ViewPager) findViewById(R.id.detail_revision_vp);
        downProgress = (BCBackProgressView) findViewById(R.id.down_progress);
        txtDown = (TextView) findViewById(R.id.tv_game_down);
        txtPlay = (TextView) findViewById(R.id.tv_vip_play);
    }

    @Override
    protected void setListener() {
        txtFavorite.setOnClickListener(this);
        txtMessage.setOnClickListener(this);
        downProgress.setOnClickListener(this);
        txtPlay.setOnClickListener(this);
    }

    @Override
    protected void init() {
        txtTitle.setText(gameName);
        // The first favourite state comes from the login's cached list; onGameDetail replaces it
        // with the server's value on the first load.
        favorite = MyApplication.utilityData.login.isFavListContains(String.valueOf(gameIndex));
        showFavorite();
        String[] titles = getResources().getStringArray(R.array.detail_revision_tab_titles);
        Bundle args = new Bundle();
        args.putInt("gindex", gameIndex);
        args.putString("gName", gameName);
        // Fixed tab order of details, comments and flower rank; the titles come from the string
        // array at the same index.
        HeaderViewPagerFragment[] tabs = {new DetailsNewFragment(), new CommentPager(), new RankFlowerRevisionPager()};
        for (int i = 0; i < tabs.length; i++) {
            // After the activity is recreated, FragmentPagerAdapter's tag for page i finds the
            // fragment the manager has already restored. Reusing it keeps its state and avoids a
            // second copy, and only newly built fragments get the arguments.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (restored instanceof HeaderViewPagerFragment) {
                tabs[i] = (HeaderViewPagerFragment) restored;
            } else {
                tabs[i].setArguments(args);
            }
            tabs[i].setTabInfo(i, titles[i]);
            pagers.add(tabs[i]);
            tabTitles.add(titles[i]);
        }
        detailsFragment = (DetailsNewFragment) pagers.get(0);
        detailsFragment.setHeaderViewPager(headerViewPager);
        detailsFragment.setHeaderLayout(headerLayout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagers.get(position);
            }

            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // All three tabs stay alive off screen, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(pagers.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void clickEvent(int id) {
        if (id == R.id.detail_revision_favorite) {
            changeFavorite();
        } else if (id == R.id.detail_revision_message) {
            onRevisionOpen();
        } else if (id == R.id.down_progress) {
            onDownClick();
        } else if (id == R.id.tv_vip_play) {
            onPlayClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, since the download may have moved on in the meantime; the
        // refresh also registers the listener.
        refreshDownloadState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener held by the download manager, because it refers to this activity's
        // views.
        DownloadManager.getInstance().unregisterListener(downloadListener);
    }

    /**
     * The bottom bar as the download queue has the game: download and play online; the
     * download's progress (or paused); or play, with update when the server's version is newer
     * than the downloaded one.
     */
    private void refreshDownloadState() {
        DownloadManager manager = DownloadManager.getInstance();
        manager.registerListener(downloadListener, gameIndex, "");
        DDownFileList task = manager.getDownFileList(gameIndex, "");
        DDownOverData over = manager.getDownOverData(gameIndex, "");
        // Progress view status is 1 with a queued task, 2 once the game is downloaded, and 0 when
        // neither applies; a queued task of type 2 shows the paused text, and any other type shows
        // the connecting text.
        if (task != null) {
            downProgress.setStatus(1);
            downProgress.setValue(task.getProgress());
            txtDown.setText(task.type == 2 ? R.string.down_game_pause : R.string.connect_service);
        } else {
            downProgress.setStatus(over == null ? 0 : 2);
            txtDown.setText(over == null ? R.string.down_game : R.string.start_game);
        }
        // Update is offered when the manager flags it or when the server's version is newer; e.g.
        // server version 5 over downloaded version 4 gives true. It stays false while the details
        // have not loaded.
        boolean update = over != null && gameDetail != null && (over.isNeedUpdate || gameDetail.getVersion() > over.ver);
        txtPlay.setText(over == null ? R.string.play_game_online : R.string.update);
        // The second button is hidden while a task is queued; e.g. with no task and nothing
        // downloaded it shows play online, and for a downloaded, current game it is hidden.
        txtPlay.setVisibility(task == null && (over == null || update) ? View.VISIBLE : View.GONE);
    }

    /**
     * Pauses or resumes the game's download, starts the downloaded game in the engine, or
     * downloads the game once the network allows it.
     */
    private void onDownClick() {
        DownloadManager manager = DownloadManager.getInstance();
        DDownFileList task = manager.getDownFileList(gameIndex, "");
        DDownOverData over = manager.getDownOverData(gameIndex, "");
        if (task != null) {
            // Type 2 resumes the download and type 1 pauses it; any other type does nothing.
            if (task.type == 2) {
                manager.resumeTask(task);
            } else if (task.type == 1) {
                manager.pauseTask(task);
            }
        } else if (over != null) {
            GameLauncher.launch(this, gameIndex, over.title, 0, "", "");
        } else if (gameDetail != null) {
            // startDownloadTask runs as this dialog's callback, and this branch is reached only
            // when gameDetail is set, which that method reads.
            MobileDataDialog.confirmDownload(this, 0, gameDetail.getSize(), this::startDownloadTask);
        }
    }

    private void startDownloadTask() {
        DDownFileList list = new DDownFileList(gameDetail.getGuid(), String.valueOf(gameDetail.getVersion()), gameDetail.getGname(),
                gameDetail.getDescription(), gameDetail.getRealThumb(), gameIndex, "0", "", "", "", "");
        // Type 1 is the downloading type that onDownClick pauses.
        list.type = 1;
        list.wordNum = gameDetail.getWordNum();
        DownloadManager.getInstance().addTask(gameIndex, list);
        // Refreshes at once, so the bar shows the new task before the first progress callback
        // arrives.
        refreshDownloadState();
    }

    /**
     * Plays the game online, or queues the downloaded game's update to the server's version.
     */
    private void onPlayClick() {
        if (gameDetail == null) {
            return;
        }
        DDownOverData over = DownloadManager.getInstance().getDownOverData(gameIndex, "");
        if (over == null) {
            // The game is not downloaded, so it plays online; the last argument is true when the
            // game is wider than it is tall.
            new H5PlayerDialog(this).show("", gameIndex, gameDetail.getVersion(), OrgConfigPath.PathBase + "share.png", gameDetail.getGname(),
                    gameDetail.getAuthorUname(), 0, gameDetail.getRealThumb(), gameDetail.getWidth() > gameDetail.getHeight());
            return;
        }
        if (over.gameData != null) {
            // Stores the server's version and word count on the downloaded record before the
            // update is queued.
            over.gameData.version = gameDetail.getVersion();
            over.gameData.word_num = gameDetail.getWordNum();
        }
        boolean queued = GameUpdateManager.getInstance().updateGame(gameIndex);
        ToastUtil.show(this, ResourceUtil.getString(queued ? R.string.update_success : R.string.update_failed));
        refreshDownloadState();
    }

    /**
     * Back from the game, which the engine and the H5 player start with request code 0: the
     * details tab reloads what play may have changed (the game, its score and roles).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            detailsFragment.refreshByType(3);
        }
    }

    private void showFavorite() {
        txtFavorite.setText(favorite ? R.string.detail_revision_faved : R.string.detail_revision_fav);
    }

    /**
     * Adds the game to the user's favourites or takes it out (action fav_game); a guest is sent
     * to log in first.
     */
    private void changeFavorite() {
        if (!MyApplication.utilityData.login.isLogin) {
            detailsFragment.openLogin();
            return;
        }
        // Captured before the request, so the reply applies the change that was asked for even if
        // favourite has changed in the meantime.
        final boolean adding = !favorite;
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", "fav_game");
        param.put("fav_type", adding ? "1" : "0");
        param.put("gindex", String.valueOf(gameIndex));
        param.put("platform", "2");
        param.put("token", MyApplication.utilityData.login.token);
        // The post runs synchronously on an IO thread and its result is handled on the main
        // thread; an error on that path is only printed.
        Observable.fromCallable(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiBase).setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFavoriteResult(result, adding), Throwable::printStackTrace);
    }

    /**
     * Status 1 is done, 6 means the game already was a favourite, -2 that it is the user's own.
     */
    private void onFavoriteResult(DResult result, boolean adding) {
        // The reply can arrive after the screen is closing, and nothing is updated once it is
        // finishing.
        if (isFinishing()) {
            return;
        }
        // A null result counts as status 0 and falls through to the network-error toast.
        int status = result == null ? 0 : result.getStatus();
        List<Integer> favGames = MyApplication.utilityData.login.FavGame;
        if (status == 1 || status == 6) {
            favorite = adding;
            // The game is removed first and then added back when adding, so a repeated add does
            // not leave it in the list twice; e.g. status 6 while adding removes the existing
            // entry and adds it back once.
            favGames.remove(Integer.valueOf(gameIndex));
            if (adding) {
                favGames.add(gameIndex);
            }
            showFavorite();
            detailsFragment.updateFavorite(2, favorite);
            detailsFragment.refreshFavorite();
            // Status 6 updates the state quietly; only status 1 shows the success toast.
            if (status == 1) {
                ToastUtil.show(this, ResourceUtil.getString(adding ? R.string.firendly_fav_success : R.string.firendly_cancel_fav_success));
            }
        } else if (status == -2) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.can_not_fav_self));
        } else {
            ToastUtil.show(this, result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
        }
    }

    @Override
    public void onMineRelation(DetailMineRelation relation) {
    }

    @Override
    public void onGameDetail(NewGameDetailBean detail, boolean load, String error, int code) {
        if (detail == null) {
            // When load is false, the failure leaves the screen as it is.
            if (load) {
                headerViewPager.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(error);
            }
            return;
        }
        headerViewPager.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.GONE);
        gameDetail = detail;
        // Refreshes now that the size and version are known, so the update and online-play options
        // are shown correctly.
        refreshDownloadState();
        gameName = detail.getGname();
        txtTitle.setText(gameName);
        txtAuthor.setText(ResourceUtil.getString(R.string.detail_author) + detail.getAuthorUname());
        ImageLoad.getInstance().loadImage(this, 1, detail.getRealThumb(), imgCover, false);
        // The comment tab receives the author's id; it is found by its type, not by its position.
        if (commentPager() != null) {
            commentPager().setAuthorId(detail.getAuthorUid());
        }
        // The favourite state from the details is applied only when load is set; otherwise the
        // current state stays.
        if (load) {
            favorite = detail.isFavorite();
            showFavorite();
        }
    }

    @Override
    public void onMessage(String msg) {
        revisionMessage = msg;
        txtMessage.setText(msg);
        txtMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateChanged(boolean isFavorite) {
        favorite = isFavorite;
        showFavorite();
    }

    @Override
    public void onEnabledChanged(boolean open) {
    }

    @Override
    public void onAssistantChanged(boolean isAssistant) {
        if (commentPager() != null) {
            commentPager().setAssistantMode(isAssistant);
        }
    }

    /**
     * Finds the comment tab by its type and returns null when none of the pagers is one.
     */
    private CommentPager commentPager() {
        for (HeaderViewPagerFragment page : pagers) {
            if (page instanceof CommentPager) {
                return (CommentPager) page;
            }
        }
        return null;
    }

    @Override
    public void onRevisionOpen() {
        // Shows the stored revision note together with the current game name.
        new GameInfoDialog(this, gameName, revisionMessage, "", false).showDialog();
    }

    @Override
    public void onRevisionEmpty() {
        txtMessage.setVisibility(View.GONE);
    }

    @Override
    public void onRevisionReset() {
        // A reset hides the note in the same way an empty note does; the stored text stays until
        // the next onMessage.
        onRevisionEmpty();
    }
}
