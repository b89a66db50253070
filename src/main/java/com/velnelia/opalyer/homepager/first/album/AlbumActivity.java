/*
 * Shows a paged list of albums for a chosen tag, with a two-level tag menu that slides in over the
 * list. onCreate inflates and binds the views, then initToolbar builds the lists and adapters,
 * wires the views and asks the presenter for tags. showTags picks the first group's first sub-tag
 * and requests page 1. Pages arrive through showAlbums, and bindLoadMore or a scroll that settles
 * at the end asks for more. The flags loading, staleResponse, clearOnLoad and noMoreData, together
 * with page, are shared by these callbacks and by resetAlbums, which each tag choice calls.
 */
package com.velnelia.opalyer.homepager.first.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.season.ShowSeasonActivity;
import com.velnelia.opalyer.homepager.first.album.adapter.AlbumListAdapter;
import com.velnelia.opalyer.homepager.first.album.adapter.SecondTagAdapter;
import com.velnelia.opalyer.homepager.first.album.adapter.TagAdapter;
import com.velnelia.opalyer.homepager.first.album.presenter.AlbumPresenter;
import com.velnelia.opalyer.homepager.first.album.presenter.AlbumView;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumInfo;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumTags;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:游戏专辑页面
 */

public class AlbumActivity extends BaseBusinessActivity implements LoadingView,
        AlbumListAdapter.AlbumClickListener, AlbumView {


    @BindView(R.id.home_first_album_menu_elv)
    ExpandableListView menuElv;
    @BindView(R.id.home_first_album_title_left_tv)
    TextView titleLeftTv;
    @BindView(R.id.home_first_album_title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.home_first_album_relativelayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.home_first_album_rv)
    RecyclerView albumRv;
    @BindView(R.id.home_first_album_menu_lv)
    ListView menuLv;
    @BindView(R.id.home_first_album_menu_layout_rv)
    RelativeLayout menulayoutRv;
    @BindView(R.id.home_first_album_albnums_img)
    TextView bFAlbnumsImg;

    private TagAdapter menuAdapter;
    private AlbumListAdapter albumAdapter;
    private SecondTagAdapter secondTagAdapter;

    private List<DAlbumTags.TagsBean> tagList;
    private List<DAlbumTags.TagsBean.SecondBean> secondTagList;
    private List<DAlbumInfo.AlbumsBean> albumList;
    /**
     * True while an album request may be outstanding, and requestAlbums ignores calls until it is
     * cleared. showNoNet, showMsg and showAlbums clear it.
     */
    private boolean loading;
    /**
     * Set when a response holds fewer than 10 albums. Only resetAlbums and initAdapters clear it.
     * While it is set, bindLoadMore shows the end text and requests nothing.
     */
    private boolean noMoreData;
    /**
     * Set when resetAlbums runs while a request is outstanding; that request's response is dropped.
     */
    private boolean staleResponse;
    private AlbumPresenter albumPresenter;
    private ProgressBar progressBar;
    private TextView footerText;
    private View rootView8;
    /**
     * Passed to SecondTagAdapter through updateIndex. onTagSelect copies the previous leftTagIndex
     * into it, or the chosen group when that group has a single sub-tag.
     */
    public int rightTagIndex;
    /**
     * The group last chosen in the left menu. This can differ from currentTagIndex while the user
     * browses the menu without picking a sub-tag.
     */
    public int leftTagIndex;
    /**
     * The tag id sent with every album request. It stays null until showTags or a menu choice sets
     * it.
     */
    private String currentTagId;
    private final int unset = 0;
    private final int firstPage = 1;
    /**
     * The next page number to request. It starts at firstPage and advances only when a response
     * carries a non-null album list; for example, reset gives 1, and the first answer moves it to
     * 2.
     */
    private int page;
    /**
     * When equal to unset, the next response replaces albumList. bindLoadMore sets it to 1 so that
     * responses append.
     */
    private int clearOnLoad = 0;
    /**
     * Stays false until showTags has chosen a default tag. bindLoadMore requests only after that,
     * because currentTagId is null before it.
     */
    private boolean tagsReady;
    /**
     * Index into tagList of the group whose albums are shown. showAlbums reads its tag id, and
     * toggleMenu restores the menu highlight to it.
     */
    private int currentTagIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view must be inflated and bound before initToolbar, because initAdapters and
        // setupViews touch the bound fields. The enter slide set here is mirrored by the exit
        // slide in finish.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        rootView8 = getLayoutInflater().inflate(R.layout.home_first_album, null);
        setTitle(ResourceUtil.getString(R.string.albnum_s));
        setLayout(rootView8);
        ButterKnife.bind(this, rootView8);
        initToolbar();
    }

    @Override
    public void setLayout(View convertView) {
        // contentLayout is inherited. The album layout goes inside it instead of replacing the
        // whole content view.
        contentLayout.addView(convertView);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void initAdapters() {
        // The three lists are created once and handed to the adapters by reference. Later code
        // clears and refills them in place and never reassigns them, so each notifyDataSetChanged
        // shows the new contents.
        page = firstPage;
        loading = false;
        noMoreData = false;
        tagsReady = false;

        albumPresenter = new AlbumPresenter();
        // The presenter is attached here, before loadTags in initToolbar, and detached in
        // onDestroy.
        albumPresenter.attachView(this);
        tagList = new ArrayList<>();
        albumList = new ArrayList<>();
        secondTagList = new ArrayList<>();

        secondTagAdapter = new SecondTagAdapter(this, secondTagList, leftTagIndex, rightTagIndex);
        secondTagAdapter.setSecondTagListener(new SecondTagAdapter.SecondTagListener() {
            @Override
            public void onSecondTagClick(int selectRight, int selectLeft) {
                // The left title comes from leftTagIndex, the group whose sub-tags fill the right
                // list, and not from the selectLeft argument.
                titleLeftTv.setText(tagList.get(leftTagIndex).getTagName());
                titleRightTv.setText(secondTagList.get(selectRight).getTagName());
                currentTagIndex = selectLeft;
                currentTagId = secondTagList.get(selectRight).getTagId();
                // The album list is emptied for the new tag and the menu is closed. The next
                // request for currentTagId comes from the footer or a dropped stale response.
                resetAlbums();
                toggleMenu();
            }
        });

        menuAdapter = new TagAdapter(this, tagList);
        menuAdapter.setTagSelectListener(new TagAdapter.TagSelectListener() {
            @Override
            public void onTagSelect(int selectLeft, int selectRight) {
                // 清空上一次的tag集合
                secondTagList.clear();
                secondTagAdapter.reset();
                secondTagList.addAll(tagList.get(selectLeft).getSecond());
                // The menu toggles only when the group has more than one sub-tag and the menu is
                // hidden or the same group was picked again. Picking a different group while the
                // menu is open keeps it open and just swaps the right list.
                if (!(menulayoutRv.getVisibility() == View.VISIBLE && selectLeft != leftTagIndex) && secondTagList.size() != 1) {
                    toggleMenu();
                }
                // 自动收起菜单
                if (secondTagList.size() == 1) {
                    rightTagIndex = selectLeft;
                    currentTagIndex = selectLeft;
                    titleLeftTv.setText(tagList.get(selectLeft).getTagName());
                    titleRightTv.setText(secondTagList.get(0).getTagName());
                    currentTagId = tagList.get(selectLeft).getSecond().get(0).getTagId();
                    // 清空上次数据, 重置page
                    resetAlbums();
                    if (menulayoutRv.getVisibility() == View.VISIBLE) {
                        toggleMenu();
                    }
                } else {
                    rightTagIndex = leftTagIndex;
                }
                // This is assigned after the branches above, which read the old value as the
                // previous group.
                leftTagIndex = selectLeft;

                secondTagAdapter.updateIndex(leftTagIndex, rightTagIndex);
                secondTagAdapter.notifyDataSetChanged();
            }
        });

        albumAdapter = new AlbumListAdapter(this, albumList);
        albumAdapter.setAlbumClickListener(this);

    }

    private void resetAlbums() {
        page = firstPage;
        noMoreData = false;
        // The response to the next request then replaces the list rather than appending. An older
        // request still unanswered keeps loading set and its response is dropped; the request
        // itself comes from bindLoadMore or, after a dropped response, from showAlbums.
        clearOnLoad = unset;
        staleResponse = loading;
        // Clearing and notifying here empties the screen at once instead of waiting for the new
        // response.
        albumList.clear();
        albumAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
        menuElv.setGroupIndicator(null);
        menuElv.setAdapter(menuAdapter);
        menulayoutRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });

        // Each list reads the same adapter it was given in initAdapters. The tag menus are set up
        // in this method as well as the album list.
        albumRv.setLayoutManager(new MyLinearLayoutManager(this, 1, false));
        albumRv.setAdapter(albumAdapter);
        albumRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles at the bottom after a downward move with no request
                // outstanding, this re-runs bindLoadMore.
                // progressBar and footerText are null until bindLoadMore has been called once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledDown && !loading
                        && !recyclerView.canScrollVertically(1)) {
                    bindLoadMore(progressBar, footerText);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 also counts as downward, so scrolledDown is true after any scroll that
                // did not move up.
                scrolledDown = dy >= 0;
            }
        });

        menuLv.setAdapter(secondTagAdapter);

    }


    protected void initToolbar() {
        // Logs an open event, then builds state before views. initAdapters must precede
        // setupViews, which attaches its adapters. loadTags comes last because showTags fills
        // tagList and uses those adapters.
        EventTracker.onEvent(this, "\u6253\u5f00\u4e13\u8f91");
        initAdapters();
        setupViews();
        albumPresenter.loadTags();
    }

    private void requestAlbums(String currentTagId) {
        // If showTags and a settled scroll both ask while a request is pending, only the first
        // call reaches the presenter.
        if (loading) return;
        loading = true;
        albumPresenter.loadAlbums(currentTagId, page);

    }

    /**
     * 加载游戏分类信息
     *
     * @param result
     */
    @Override
    public void showTags(DAlbumTags result) {
        // Tags are appended to tagList. The first group decides the default selection.
        if (result != null && result.getTags() != null) {
            tagList.addAll(result.getTags());
            menuAdapter.notifyDataSetChanged();

            List<DAlbumTags.TagsBean.SecondBean> second =
                    result.getTags().get(0).getSecond();
            // If the first group has no sub-tags, nothing is requested and tagsReady stays false,
            // so bindLoadMore never requests either.
            if (second != null && !second.isEmpty()) {
                currentTagId = second.get(0).getTagId();
                titleLeftTv.setText(result.getTags().get(0).getTagName());
                titleRightTv.setText(second.get(0).getTagName());
                requestAlbums(currentTagId);
                // requestAlbums runs before tagsReady is set. A bindLoadMore during this window
                // would find loading already true anyway.
                tagsReady = true;
            }
        }
    }

    /**
     * 加载游戏专辑信息
     * @param result
     */
    @Override
    public void showAlbums(DAlbumInfo result) {
        // This is cleared first so that the stale branch's requestAlbums is not blocked by its own
        // guard.
        loading = false;
        // A response to a request made before resetAlbums is dropped and the current tag is
        // requested instead.
        if (staleResponse) {
            staleResponse = false;
            requestAlbums(currentTagId);
            return;
        }
        // A null album list returns before page advances.
        if (result.getAlbums() == null) return;
        page++;
        if (clearOnLoad == unset) { // 点击条目,清空总数据
            albumList.clear();
        }

        // page was already incremented, so page == firstPage + 1 holds only for the first response
        // after a reset (1 to 2). currentTagIndex must be a valid index into tagList. The
        // extra entry is added before the response albums, which puts it at position 0 on a
        // cleared list; onAlbumClick relies on that.
        if (tagList.get(currentTagIndex).getTagId().equals("194") && page == firstPage + 1) {
            albumList.add(new DAlbumInfo.AlbumsBean("563", ResourceUtil.getString(this,R.string.competition),
                    "0",
                    "http://img.games.example/upload/competition.jpg",
                    "http://img.games.example/upload/competition.jpg",
                    "http://www.games.example/monthly/competition",
                    "0",ResourceUtil.getString(this,R.string.competition_des)));
        }

        albumList.addAll(result.getAlbums());

        // Fewer than 10 albums marks the end: for example, 7 albums sets noMoreData and shows the
        // end text. A full page of 10 leaves loading open, and a later empty page ends it. The
        // footer views used here are the ones bindLoadMore stored.
        if (result.getAlbums().size() < 10) {   // 最后一页
            progressBar.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(ResourceUtil.getString(this,R.string.no_more_load));
            noMoreData = true;
        }
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNet() {
        // Both flags are cleared and page is unchanged, so the next settled scroll retries the
        // same page.
        loading = false;
        staleResponse = false;
        progressBar.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(ResourceUtil.getString(this, R.string.no_net));
    }

    /**
     * No dialog is shown. Progress appears in the list footer through bindLoadMore.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onAlbumClick(int position) {
        // The competition entry is recognised by its name matching the competition string at
        // position 0, not by its id.
        if (position == 0 && albumList.get(0).getTagName().equals(ResourceUtil.getString
                (this, R.string.competition))) {
            openSeasonPage();
        } else {
            openAlbumPage(position);
        }
    }

    private void openSeasonPage() {
        Intent i = new Intent(this, ShowSeasonActivity.class);
        startActivity(i);
    }

    private void openAlbumPage(int position) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // The album's getImgUrl and getTagName go into a TranBundleData under "extra_bundle", and
        // getImage under "image_url".
        bundle.putSerializable("extra_bundle", new TranBundleData(2,
                albumList.get(position).getImgUrl(), albumList.get(position).getTagName()));
        bundle.putString("image_url", albumList.get(position).getImage());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void bindLoadMore(final ProgressBar bar, final TextView text) {
        // The bar and text are kept so that showAlbums and showNoNet can update the footer later,
        // and the scroll listener can pass them back into this method.
        progressBar = bar;
        footerText = text;

        if (noMoreData) {
            text.setVisibility(View.VISIBLE);
            text.setText(ResourceUtil.getString(this,R.string.no_more_load));
            bar.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(ResourceUtil.getString(this, R.string.loading_text));
            bar.setVisibility(View.VISIBLE);
            // Later responses are appended to the list, until resetAlbums sets this back to unset.
            clearOnLoad = 1;
            if (tagsReady) {
                requestAlbums(currentTagId);
            }
        }
    }

    @Override
    public void showMsg(String des) {
        // This clears state the same way showNoNet does, so loading can resume, and shows the
        // message as a toast.
        loading = false;
        staleResponse = false;
        ToastUtil.show(this, des);
    }

    public void toggleMenu() {

        // An INVISIBLE menu matches neither branch, so the call does nothing.
        if (menulayoutRv.getVisibility() == View.VISIBLE) {
            // Stopping any running slides first means a quick second toggle starts from rest.
            menulayoutRv.clearAnimation();
            relativeLayout.clearAnimation();
            albumRv.clearAnimation();

            // The menu slides left by its own width while the header and the album list slide down
            // from one header height above into place.
            Animation topAnim = new TranslateAnimation(0,
                    -menulayoutRv.getWidth(), 0, 0);
            topAnim.setDuration(300);
            Animation leftAnim = new TranslateAnimation
                    (0, 0, -relativeLayout.getHeight(), 0);
            leftAnim.setDuration(300);
            menulayoutRv.startAnimation(topAnim);
            menulayoutRv.setVisibility(View.GONE);
            relativeLayout.startAnimation(leftAnim);
            albumRv.startAnimation(leftAnim);

            relativeLayout.setVisibility(View.VISIBLE);

            // Closing the menu after browsing a different group without picking a sub-tag moves
            // the highlight back to the group actually shown.
            if (menuAdapter != null && currentTagIndex != leftTagIndex) {
                menuAdapter.setSelectedGroup(currentTagIndex);
                menuAdapter.notifyDataSetChanged();

            }
        } else if (menulayoutRv.getVisibility() == View.GONE) {
            menulayoutRv.clearAnimation();
            relativeLayout.clearAnimation();
            albumRv.clearAnimation();

            // The menu slides in from one width to the left while the header slides up by its own
            // height and is hidden.
            Animation topAnim = new TranslateAnimation(-menulayoutRv.
                    getWidth(), 0, 0, 0);
            topAnim.setDuration(300);
            Animation leftAnim = new TranslateAnimation(0, 0, 0, -relativeLayout
                    .getHeight());
            leftAnim.setDuration(300);

            menulayoutRv.startAnimation(topAnim);
            menuLv.setVisibility(View.VISIBLE);
            menulayoutRv.setVisibility(View.VISIBLE);

            relativeLayout.startAnimation(leftAnim);
            relativeLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, so this view is released while the
        // activity is still intact.
        if (albumPresenter != null) {
            albumPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The exit slide plays after finishing, mirroring the transition set in onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
