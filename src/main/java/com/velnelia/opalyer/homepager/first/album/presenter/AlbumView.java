package com.velnelia.opalyer.homepager.first.album.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumInfo;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumTags;

/**
 * Screen the album presenter reports to: the tag list, one page of albums, or a no-network state
 * when albums fail; tag failures use the inherited showMsg.
 */
public interface AlbumView extends LoadingView {

    void showTags(DAlbumTags result);

    void showAlbums(DAlbumInfo result);

    void showNoNet();
}
