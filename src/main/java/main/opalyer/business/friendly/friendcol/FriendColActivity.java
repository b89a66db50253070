/*
 * Shows a friend's game collection as a list under a collapsing header, and loads its games one
 * page at a time through a presenter. initViews runs a fixed sequence: it attaches the presenter,
 * reads the friend uid and the collection from the intent, styles the spinner, fills the header,
 * builds the adapter, installs listeners and asks for page 1. Each requestData call sets loading;
 * the presenter's reply arrives in onGetDataFinish, which feeds the adapter, writes the header
 * count, advances page and clears loading. The adapter's onLoadMore comes back into requestData
 * for later pages, and returning from a game's detail page resets to page 1 and reloads. Tapping a
 * game opens its detail page or previews or starts it, depending on its download state.
 */
package main.opalyer.business.friendly.friendcol;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.Root.log.LogUtil;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import main.opalyer.business.friendly.friendcol.mvp.FriendColPresenter;
import main.opalyer.business.friendly.friendcol.mvp.FriendColView;
import main.opalyer.business.friendly.friendcol.adapter.FriendColAdapter;
import com.velnelia.opalyer.business.friendly.home.BaseActivity;
import main.opalyer.homepager.collection.data.CollectionData;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

/**
 * 其他人的收藏列表页
 */

public class FriendColActivity extends BaseActivity implements FriendColView {

    /**
     * Request code for the detail page; onActivityResult reloads the list only for this code.
     */
    public static final int KEY_CODE = 1111;
    public static final int KEY_CODE_BACK = 1112;

    /**
     * The view binder assigns these fields directly, so they must stay accessible to it and must
     * not be used before binding or after unbinding.
     */
    @BindView(R.id.shadow_radio_view)
    public View shadowRadioView;
    @BindView(R.id.collection_rg)
    public RadioGroup collectionRg;
    @BindView(R.id.collection_detail_empty_ll)
    public LinearLayout llEmpty;
    @BindView(R.id.empty_txt_col)
    public TextView txtEmpty;
    @BindView(R.id.loadview)
    public LinearLayout loadview;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_search)
    public ImageView imgSearch;
    @BindView(R.id.img_collection)
    public ImageView imgCol;
    @BindView(R.id.collection_rv_main)
    public RecyclerView rvMain;
    @BindView(R.id.toolbar_collection)
    public Toolbar mHeadToolar;
    @BindView(R.id.ctl_collection_detail)
    public CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.appBar_collection_detail)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_head_prompt)
    public TextView mTvHeadPrompt;
    @BindView(R.id.tv_head_name)
    public TextView mTvHeadName;
    @BindView(R.id.tv_head_content)
    public TextView mTvHeadContent;
    @BindView(R.id.img_finsh)
    public ImageView imgFinsh;

    private static final String TAG = "FriendColActivity";

    /**
     * Read from the intent in init; bindHeader checks it for null, while requestData and
     * onGetDataFinish read its id and public state.
     */
    private CollectionData collection;
    private String friendUid;
    /**
     * Time in milliseconds of the last accepted play tap, used by startGameInfo to drop taps that
     * come too quickly.
     */
    private long lastClickTime;

    FriendColAdapter adapter;
    /**
     * The list handed to the adapter; item callbacks index into it, so each position is
     * bounds-checked first.
     */
    private List<MyGameData> games = new ArrayList<>();
    /**
     * The next page to request: it starts at 1, goes up after every response and returns to 1
     * after the detail page closes.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until onGetDataFinish runs; while true, requestData
     * and the reload in onActivityResult both do nothing.
     */
    private boolean loading = false;
    private FriendColPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_detail;
    }

    public void initPresenter() {
        presenter = new FriendColPresenter();
        presenter.attachView(this);
    }

    /**
     * The order matters: init must fill collection and friendUid before bindHeader and requestData
     * read them, and the adapter must exist before requestData, which returns early while adapter
     * is null.
     */
    @Override
    public void initViews() {
        initPresenter();
        init();
        initLoadingView();
        bindHeader();
        initRecyclerView();
        setListener();
        requestData();
    }

    private void initRecyclerView(){
        adapter = new FriendColAdapter(this, games);
        adapter.setItemListener(new FriendColAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position < 0 || position >= games.size()) { return; }
                MyGameData gameData = games.get(position);
                if (gameData == null) { return; }
                // Games whose checkLevel is below -1 are refused with the cant_game message and
                // never open.
                if (gameData.checkLevel < -1) {
                    showMsg(ResourceUtil.getString(R.string.cant_game));
                    return;
                }

                Intent intent = new Intent(FriendColActivity.this, DetailRevisionNewPager.class);
                intent.putExtra("gindex", "" + gameData.gindex);
                intent.putExtra("gName", gameData.name);
                // The detail page is started for a result so that closing it triggers the reload
                // in onActivityResult.
                startActivityForResult(intent, KEY_CODE);
            }

            @Override
            public void onPlayClick(int position) {
                if (position < 0 || position >= games.size()) { return; }
                MyGameData gameData = games.get(position);
                if (gameData == null) { return; }
                if (gameData.checkLevel < -1) {
                    showMsg(ResourceUtil.getString(R.string.cant_game));
                    return;
                }
                startGameInfo(gameData);
            }

            @Override
            public void onLoadMore() { requestData(); }
        });
        rvMain.setLayoutManager(new MyLinearLayoutManager(this));
        rvMain.setAdapter(adapter);
    }

    private void initLoadingView(){
        ProgressBar pbLoading = (ProgressBar) loadview.findViewById(R.id
                .progressBarOrgItem);
        pbLoading.setIndeterminateDrawable(ContextCompat.getDrawable(this,
                R.drawable.org_girl_loading));
    }

    private void bindHeader(){
        // The title goes to the prompt, shown only when the header collapses, and to the large
        // header name.
        if (collection != null && !TextUtils.isEmpty(collection.getTitle())) {
            mTvHeadPrompt.setText(collection.getTitle());
            mTvHeadName.setText(collection.getTitle());
        }

        // The collection's cover goes into imgBack; a later response with a non-empty imgBackPath
        // replaces it.
        if (collection != null && !TextUtils.isEmpty(collection.getImageUrl())) {
            ImageLoad.getInstance().loadImage(this, 1, collection.getImageUrl(),
                    imgBack, true);
        }
        // Nothing else in this class makes the radio group or its shadow visible again.
        collectionRg.setVisibility(View.GONE);
        shadowRadioView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is 0 when the bar is fully expanded and falls to minus the total scroll range
                // when it is fully collapsed, so its absolute value is compared with the range.
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (mTvHeadPrompt != null) {
                        mTvHeadPrompt.setVisibility(View.VISIBLE);
                    }
                    setHeaderColors(ResourceUtil.getColor(R.color
                                    .color_font_grey1_2C2C2C),
                            ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C),
                            1.0f);
                } else if (i == 0) {
                    if (mTvHeadPrompt != null) {
                        mTvHeadPrompt.setVisibility(View.GONE);
                    }
                    setHeaderColors(ResourceUtil.getColor(R.color.white),
                            ResourceUtil.getColor(R.color.white), 1.0f);
                } else {
                    // The fade follows the scroll fraction: with a range of 300 and i = -150,
                    // alpha = 150 / 300 = 0.5, so the dark prompt and icon are half opaque.
                    float alpha =
                            Math.abs(i * 1.0f) / appBarLayout
                                    .getTotalScrollRange();
                    if (mTvHeadPrompt != null) {
                        mTvHeadPrompt.setVisibility(View.VISIBLE);
                    }
                    setHeaderColors(ResourceUtil.getColor(R.color
                                            .color_font_grey1_2C2C2C),
                            ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C),
                            alpha);
                }
            }
        });
        imgFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // The click is reported to the analytics helper after finish is requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The prompt's text colour and the close icon's tint are set separately, but both share the
     * same alpha so they fade together.
     */
    private void setHeaderColors(int textColor, int drawColor, float alpha) {
        mTvHeadPrompt.setTextColor(textColor);

        imgFinsh.setColorFilter(drawColor);
        mTvHeadPrompt.setAlpha(alpha);
        imgFinsh.setAlpha(alpha);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findview() {

    }

    @Override
    protected void init() {
        // INVISIBLE rather than GONE keeps the space these icons take in the toolbar.
        imgSearch.setVisibility(View.INVISIBLE);
        imgCol.setVisibility(View.INVISIBLE);
        if (getIntent() != null) {
            friendUid = getIntent().getStringExtra("f_uid");
            collection = (CollectionData) getIntent().getSerializableExtra("Collection");
        }
    }

    @Override
    protected void clickEvent(int v) {

    }

    /**
     * Taps less than 1000 ms after the last accepted one are ignored. For example, if
     * lastClickTime is 5000 and a tap comes at 5600, the gap of 600 causes a return without
     * updating lastClickTime, so the window is counted from the last accepted tap.
     */
    public void startGameInfo(MyGameData game) {
        long timer = System.currentTimeMillis();
        if (timer - lastClickTime < 1000) {
            LogUtil.log(TAG, "onClickbrowsegameItem cancel");
            return;
        }
        lastClickTime = timer;

        // There are three outcomes: a negative downloaded index opens the H5 player dialog;
        // otherwise a non-negative resource state shows the updating toast; otherwise the
        // presenter starts the game.
        if (DownloadManager.getInstance().getDownloadedIndex(game.gindex, "") < 0) {
            showGameDialog(new H5PlayerDialog(FriendColActivity.this), game);

            // Tracking runs after the dialog is already showing, and its exceptions are printed
            // and swallowed, so a tracking failure cannot break the tap.
            try {
                HashMap map = new HashMap();
                map.put("gindex", "" + game.gindex);
                map.put("gamename", game.name);
                AppBarHelper.EventTracker.onEvent(FriendColActivity.this,
                        TAG, "点击试玩次数", map);

                try {
                    TrackingUtil.EventTracker.trackGameClick(2, game.completeFlag, 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (DownloadManager.getInstance().getResState(game.gindex, "") >= 0) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.game_is_up_date_now));
        } else {
            LogUtil.log(this.TAG, "onstartGame");
            AppBarHelper.EventTracker.onEventValue(this, "Ta的收藏列表开始游戏" , ""+game.gindex);
            try {
                TrackingUtil.EventTracker.trackGameClick(2, game.completeFlag, 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.startGame(this, game.gindex, 100);
        }
    }

    private void showGameDialog(H5PlayerDialog dialog, MyGameData myGameData) {
        dialog.show("",
                myGameData.gindex,
                myGameData.version,
                OrgConfigPath.PathBase + "share.png",
                myGameData.name, myGameData.authorName,
                0, myGameData.title,
                true,myGameData.guid);
    }

    private void requestData(){
        // There are three early exits: a request is already in flight, the adapter is not built
        // yet, or the adapter says there are no more pages.
        if(loading || adapter == null || adapter.isLoadEnd()){
            return;
        }

        // loading is set before the presenter call and cleared only in onGetDataFinish, so a
        // second onLoadMore that arrives before the reply is ignored.
        loading = true;

        if(presenter != null){
            presenter.loadData(page, collection.getCollectionId(), friendUid);
        }
    }


    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetDataFinish(TempData data) {
        // Non-empty results go to the adapter along with the page number and total count. The
        // header then reads as the total, the count label and a public or non-public label, chosen
        // by getPublicState equal to 1.
        if (data != null && data.games.size() > 0) {
            if (adapter != null) {
                adapter.setData(data.games, page, data.countAll);
            }
            String countStr = "";

            if (collection.getPublicState() == 1) {  //公开收藏
                countStr = data.countAll + ResourceUtil.getString
                        (R.string.collection_count) + ResourceUtil.getString(R.string.collection_public);
            } else {
                countStr = data.countAll + ResourceUtil.getString
                        (R.string.collection_count) + ResourceUtil.getString(R.string.collection_non_public);
            }
            mTvHeadContent.setText(countStr);


            if (!TextUtils.isEmpty(data.imgBackPath)) {
                ImageLoad.getInstance().loadImage(this, 1, data.imgBackPath,
                        imgBack, true);
            }
        } else if (page == 1) {
            llEmpty.setVisibility(View.VISIBLE);
            rvMain.setVisibility(View.GONE);
            mAppBarLayout.setExpanded(false);
            txtEmpty.setText(ResourceUtil.getString(R.string.collection_friend_empty));
        }
        // page advances and loading clears on every response, including an empty one, so this is
        // the only place that lets the next request through.
        page++;
        loadview.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it applies to this activity's closing
        // transition.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If a load is already running, the reload is skipped. Otherwise page goes back to 1 and
        // the load-end flag is cleared first, because requestData would return early while the
        // adapter still reports load end.
        if (requestCode == KEY_CODE) {
            if(loading || adapter == null){
                return;
            }
            page = 1;
            adapter.setLoadEnd(false);
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // This detaches the view that initPresenter attached, before the activity itself is torn
        // down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
