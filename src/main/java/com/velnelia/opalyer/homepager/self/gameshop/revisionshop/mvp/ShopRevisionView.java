/*
 * Callbacks that ShopRevisionPresenter makes on the main thread once a shop request answers, on
 * top of LoadingView's.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CashDeskInfo;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.FirstChargeEntry;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.IsHaveAppleBasketFlower;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.ShopPic;

import java.util.List;

public interface ShopRevisionView extends LoadingView {

    void showAdverts(List<ShopPic> picArray);

    void setCashDeskInfo(CashDeskInfo cashDeskInfo);

    void showFirstCharge(FirstChargeEntry firstChargeEntry);

    void onListRefreshed();

    void showBasketDialog(IsHaveAppleBasketFlower isHaveAppleBasketFlower);

    /**
     * 1 means the basket purchase may go on, because no basket days are left or a pay token was
     * issued; 0 means no token came back.
     */
    void onBuyBasketCheck(int code);

    void onBuySuccess(int code);

    void onErrorMessage(String message);
}
