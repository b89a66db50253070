/*
 * Reads the type and the author name from the intent to set the title, then builds the list and a
 * presenter that fetches the groups and pushes them back through showStudios or showMsg. onCreate
 * runs findview before load, because load needs the recycler view. onDestroy detaches the
 * presenter so that late results are dropped. A subclass can change the type by editing the intent
 * before calling onCreate.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter.RelatedStudioAdapter;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.data.RelatedStudioList;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.mvp.RelatedGamePresenter;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.mvp.RelatedGameView;

import java.util.List;

/**
 * A game's related games (extra "type" 1) or its makers' other games (type 2, the default),
 * one row per maker. Extras: "gindex" (text), "type", and "aname", the author's name for the
 * title.
 */
public class RelatedGameActivity extends BaseBusinessActivity implements RelatedGameView {
    protected RelatedGamePresenter presenter;
    protected RelatedStudioAdapter adapter;
    protected TextView txtContent;
    protected RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_related_game, contentLayout);
        findview();
        int type = getIntent().getIntExtra("type", 2);
        String aName = getIntent().getStringExtra("aname");
        String[] titles = getResources().getStringArray(R.array.details_new_info_titles);
        // Type 1, or a missing author name, uses the fixed title from the string array; otherwise
        // the author's name is followed by the other-games suffix.
        setTitle(type == 1 || aName == null ? titles[9] : aName + ResourceUtil.getString(R.string.gamedetail_game_relate_other_title));
        load(type);
    }

    protected void load(int type) {
        // The adapter is given the concrete class's simple name, so a subclass passes its own
        // name.
        adapter = new RelatedStudioAdapter(getClass().getSimpleName(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new RelatedGamePresenter();
        presenter.attachView(this);
        // The game index is read as a string extra and passed on unchanged; an index stored as an
        // int extra would arrive here as null.
        presenter.loadRelatedGames(getIntent().getStringExtra("gindex"), type);
    }

    @Override
    protected void findview() {
        txtContent = (TextView) findViewById(R.id.related_game_content);
        recyclerView = (RecyclerView) findViewById(R.id.related_game_rv);
    }

    @Override
    public void showStudios(List<RelatedStudioList> studios) {
        // Replaces the whole list and redraws every row.
        adapter.setData(studios);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
