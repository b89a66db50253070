package com.velnelia.opalyer.business.favorite.manager;

public interface OnFavoriteListener {
    /**
     * code is the fav_game answer's status (1 done); isFav tells whether the game was added.
     */
    void onResult(int code, boolean isFav);
}
