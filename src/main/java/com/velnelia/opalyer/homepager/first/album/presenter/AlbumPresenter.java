/*
 * Fetches the album tags, and one page of a given tag's albums, through ActionCall.get with an
 * action name, parameters and the class the result is parsed into. Results arrive in callbacks,
 * and by then the view may be gone, so each callback checks for it first. A failed tag load shows
 * its message, while a failed album load switches the view to its no-network state.
 */
package com.velnelia.opalyer.homepager.first.album.presenter;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.homepager.first.album.data.AlbumConstant;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumInfo;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumTags;

import java.util.HashMap;

/**
 * Loads the album tags, and a tag's albums page by page.
 */
public class AlbumPresenter extends BasePresenter<AlbumView> {

    public void loadTags() {
        // Tags need no parameters, so an empty map is sent.
        ActionCall.get(AlbumConstant.ACTION_GET_ALBUM_TAGS, new HashMap<String, String>(), DAlbumTags.class,
                new ActionCall.Callback<DAlbumTags>() {
                    @Override
                    public void onLoaded(DAlbumTags data) {
                        // The view can detach before the reply arrives; then the result is
                        // dropped.
                        if (getMvpView() != null) {
                            getMvpView().showTags(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showMsg(msg);
                        }
                    }
                });
    }

    /**
     * The tag id is sent as the pid parameter and the page as text, e.g. page 2 is sent as "2".
     */
    public void loadAlbums(String tagId, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AlbumConstant.KEY_PID, tagId);
        params.put(AlbumConstant.KEY_PAGE, String.valueOf(page));
        ActionCall.get(AlbumConstant.ACTION_GET_ALBUM_INFO_BY_PID, params, DAlbumInfo.class,
                new ActionCall.Callback<DAlbumInfo>() {
                    @Override
                    public void onLoaded(DAlbumInfo data) {
                        if (getMvpView() != null) {
                            getMvpView().showAlbums(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The failure message is not shown for albums; the view only learns that
                        // loading failed.
                        if (getMvpView() != null) {
                            getMvpView().showNoNet();
                        }
                    }
                });
    }
}
