package com.velnelia.opalyer.business.detailspager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;
import com.velnelia.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.DetailsNewFragment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameInfoDialog;
import com.velnelia.opalyer.business.detailspager.rankflower.RankFlowerRevisionPager;
import com.velnelia.opalyer.business.gamedetail.comment.CommentPager;
import com.velnelia.opalyer.business.gamedetail.synopsis.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A game's detail page. It is started with the extras "gindex" (the game index, as text or a
 * number), "gName" and "source"; its header shows the game and its favourite button, and its
 * pager the tabs: details, comments and the flower rank, each given "gindex" and "gName".
 */
public class DetailRevisionNewPager extends BaseAppCpmpatActivity implements DetailsNewFragment.DetailRevisionCallback {
    public List<HeaderViewPagerFragment> pagers = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private DetailsNewFragment detailsFragment;
    private int gameIndex;
    private String gameName;
    private boolean favorite;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_revision_new_pager);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        try {
            gameIndex = Integer.parseInt(String.valueOf(extras.get("gindex")).trim());
        } catch (NumberFormatException e) {
            gameIndex = 0;
        }
        gameName = extras.getString("gName", "");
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
    }

    @Override
    protected void setListener() {
        txtFavorite.setOnClickListener(this);
        txtMessage.setOnClickListener(this);
    }

    @Override
    protected void init() {
        txtTitle.setText(gameName);
        favorite = MyApplication.utilityData.login.isFavListCotains(String.valueOf(gameIndex));
        showFavorite();
        String[] titles = getResources().getStringArray(R.array.detail_revision_tab_titles);
        Bundle args = new Bundle();
        args.putInt("gindex", gameIndex);
        args.putString("gName", gameName);
        HeaderViewPagerFragment[] tabs = {new DetailsNewFragment(), new CommentPager(), new RankFlowerRevisionPager()};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setArguments(args);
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
        viewPager.setOffscreenPageLimit(pagers.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void clickEvent(int id) {
        if (id == R.id.detail_revision_favorite) {
            changeFavorite();
        } else if (id == R.id.detail_revision_message) {
            onRevisionOpen();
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
        final boolean adding = !favorite;
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", "fav_game");
        param.put("fav_type", adding ? "1" : "0");
        param.put("gindex", String.valueOf(gameIndex));
        param.put("platform", "2");
        param.put("token", MyApplication.utilityData.login.token);
        Observable.fromCallable(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiBase).setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFavoriteResult(result, adding), Throwable::printStackTrace);
    }

    /**
     * Status 1 is done, 6 means the game already was a favourite, -2 that it is the user's own.
     */
    private void onFavoriteResult(DResult result, boolean adding) {
        if (isFinishing()) {
            return;
        }
        int status = result == null ? 0 : result.getStatus();
        List<Integer> favGames = MyApplication.utilityData.login.FavGame;
        if (status == 1 || status == 6) {
            favorite = adding;
            favGames.remove(Integer.valueOf(gameIndex));
            if (adding) {
                favGames.add(gameIndex);
            }
            showFavorite();
            detailsFragment.updateFavorite(2, favorite);
            detailsFragment.refreshFavorite();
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
            if (load) {
                headerViewPager.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(error);
            }
            return;
        }
        headerViewPager.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.GONE);
        gameName = detail.getGname();
        txtTitle.setText(gameName);
        txtAuthor.setText(ResourceUtil.getString(R.string.detail_author) + detail.getAuthorUname());
        ImageLoad.getInstance().loadImage(this, 1, detail.getRealThumb(), imgCover, false);
        if (commentPager() != null) {
            commentPager().setAuthorId(detail.getAuthorUid());
        }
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
        new GameInfoDialog(this, gameName, revisionMessage, "", false).showDialog();
    }

    @Override
    public void onRevisionEmpty() {
        txtMessage.setVisibility(View.GONE);
    }

    @Override
    public void onRevisionReset() {
        onRevisionEmpty();
    }
}
