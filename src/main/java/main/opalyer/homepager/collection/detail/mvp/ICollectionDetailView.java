package main.opalyer.homepager.collection.detail.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

import main.opalyer.homepager.collection.data.CollectionData;
import main.opalyer.homepager.collection.data.RecommendData;

/** The view of CollectionDetailActivity. */
public interface ICollectionDetailView extends LoadingView {
    void initHead(CollectionData data);

    void onGetDetailDetailSuccess(TempData tempData);

    void onGetRecommendDataSuccess(RecommendData recommendData);

    /** After games were deleted, copied or moved: reload from page 1. */
    void refreshData();

    /** After the collection was deleted. */
    void finish();
}
