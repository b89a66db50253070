package com.velnelia.opalyer.business.detailspager.relationgames.relationgamelink;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;

import com.velnelia.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;

/**
 * How a game is linked to others: the text the detail page gives (extra "content", links made
 * clickable) above the game's related games. Extra "gindex": the game.
 */
public class RelationGameLinkActivity extends RelatedGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 1);
        super.onCreate(savedInstanceState);
        txtContent.setVisibility(View.VISIBLE);
        txtContent.setText(getIntent().getStringExtra("content"));
        Linkify.addLinks(txtContent, Linkify.WEB_URLS);
    }
}
