package main.opalyer.business.friendly.friendcol.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

/** The view of FriendColActivity. */
public interface FriendColView extends LoadingView {
    /** data is null when the page could not be fetched. */
    void onGetDataFinish(TempData data);
}
