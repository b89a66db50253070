/*
 * Shows the editor-recommended games that the launching intent passes in as a parcelable
 * "editorFavs" extra. onCreate inflates the screen into the base content area, reads the extra,
 * looks up the RecyclerView, and then builds an EditorRecGameAdapter over its editorFavDatas, with
 * a divider and a linear layout manager. A tapped row calls back onGameClick, which opens the game
 * detail page with that game's index and name. onCreate sets the slide-in transition and finish
 * sets the matching slide-out.
 */
package com.velnelia.opalyer.business.editorrecgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.editorrecgame.adapter.EditorRecGameAdapter;
import com.velnelia.opalyer.homepager.first.hall.data.EditorFavList;

/**
 * 编辑推荐游戏界面
 */

public class EditorRecGameActivity extends BaseBusinessActivity implements EditorRecGameAdapter.OnGameClickListener {
    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    private EditorFavList editorFavs;
    private EditorRecGameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflating into contentLayout attaches the layout there, and the root LinearLayout is
        // then found by id inside that parent.
        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_editor_rec_game, contentLayout).findViewById(R.id.editor_rec_game_layout);
        setTitle(getString(R.string.editer_push_game));
        // initToolbar must run before setListener, which reads editorFavs.editorFavDatas, so the
        // "editorFavs" extra has to be present.
        initToolbar();
        findview();
        // findview must come first because setListener uses the recyclerView it assigns.
        setListener();
    }

    private void initToolbar() {
        editorFavs = getIntent().getParcelableExtra("editorFavs");
    }

    @Override
    protected void findview() {
        super.findview();
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.editor_rec_game_recycler);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter = new EditorRecGameAdapter(this, editorFavs.editorFavDatas, this);
        DividerItemDecoration2 dec = new DividerItemDecoration2(1);
        dec.setDividerColor(ResourceUtil.getColor(this, R.color.color_ebecee));
        // The divider is 1 dp, converted to pixels for this screen's density.
        dec.setDividerHeight(DensityUtil2.dip2px(this, 1));
        recyclerView.addItemDecoration(dec);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void onGameClick(String gindex, String gName) {
        // The extras are keyed "gindex" and "gName"; the detail page reads them under these exact
        // keys.
        Intent in = new Intent(this, DetailRevisionNewPager.class);
        in.putExtra("gindex", gindex);
        in.putExtra("gName", gName);
        startActivity(in);
    }

}
