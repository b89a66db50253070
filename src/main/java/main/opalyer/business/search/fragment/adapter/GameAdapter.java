/*
 * Binds game-centre results as rows of icon, name and description with no button, and forwards the
 * footer's loadMore. A tap on any row calls toGameCenter without naming the game, and both calls
 * are dropped while the public listener field is null.
 */
package main.opalyer.business.search.fragment.adapter;

import android.view.View;

import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

import main.opalyer.business.search.data.CompositeData;

/**
 * Stands in for the absent list of the game-centre games found by a search; a tap opens the
 * game centre.
 */
public class GameAdapter extends SearchPageAdapter<CompositeData.GamecenterGames.GameBean> {
    public GameAdapterListener listener;

    public GameAdapter(List<CompositeData.GamecenterGames.GameBean> list) {
        super(list);
    }

    @Override
    protected void bind(View row, CompositeData.GamecenterGames.GameBean game) {
        // A null action hides the row's button.
        show(row, ImageLoad.GAME_COVER, game.icon, game.name, game.description, null);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.toGameCenter();
            }
        });
    }

    @Override
    protected void loadMore() {
        if (listener != null) {
            listener.loadMore();
        }
    }

    public interface GameAdapterListener {
        void toGameCenter();

        void loadMore();
    }
}
