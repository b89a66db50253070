package main.opalyer.business.newuserfuli.mvp;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

import java.util.ArrayList;

import main.opalyer.homepager.first.newchannelhall.bean.NewUserGift;

/** The view of NewUserMoreFuliActivity. */
public interface NewUserFuliView extends LoadingView {
    /** gifts is null when the list could not be fetched. */
    void refreshNewUserGift(ArrayList<NewUserGift> gifts);

    /** result is null when the server could not be reached. */
    void getUserGiftResult(DResult result, NewUserGift gift);
}
