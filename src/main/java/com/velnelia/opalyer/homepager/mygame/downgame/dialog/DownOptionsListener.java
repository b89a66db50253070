package com.velnelia.opalyer.homepager.mygame.downgame.dialog;

/**
 * The actions of DownOptionsDialog; data is the text of the chosen item.
 */
public interface DownOptionsListener {
    void onStartGame(String data);

    void onComment(String data);

    void onLike(String data);

    void onUpdate(String data);

    void onDelete(String data);
}
