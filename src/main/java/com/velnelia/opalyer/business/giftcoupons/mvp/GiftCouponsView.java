/*
 * Main-thread callbacks of GiftCouponsPresenter: showCoupons gets a loaded page, and
 * initJoinPoints runs when loading failed.
 */
package com.velnelia.opalyer.business.giftcoupons.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.giftcoupons.data.DGiftCoupons;

public interface GiftCouponsView extends LoadingView {

    void showCoupons(DGiftCoupons giftCoupons);

    /**
     * The list could not be loaded.
     */
    void initJoinPoints();
}
