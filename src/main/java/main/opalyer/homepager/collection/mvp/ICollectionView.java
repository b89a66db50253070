/*
 * Callbacks through which the collection tab's presenter delivers each loaded part; the loading
 * dialog and messages come through LoadingView.
 */
package main.opalyer.homepager.collection.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;

import main.opalyer.homepager.collection.data.CollectionsData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;

/** The view of the collection tab. */
public interface ICollectionView extends LoadingView {
    /**
     * Called by loadCollections and by loadTryGames, which skips empty lists.
     */
    void onGetTryDataSuccess(TryGameList data);

    void onGetHadDataSuccess(HadGameListResult data);

    void onGetCollectionsSuccess(CollectionsData data);

    void onShowFreeData(TempFirstData data);

    /**
     * Receives the number of finished downloads counted by reloadData.
     */
    void onGetDownFinishSuccess(int count);

    void getData();
}
