/*
 * Fetches one page of gift coupons for a status code and hands it to the view. loadCoupons runs a
 * blocking GET on an io thread, turns the answer's data into DGiftCoupons by a Gson round trip,
 * and delivers the result on the main thread. A null result goes to initJoinPoints instead of
 * showCoupons; it comes from a failed request, a non-success answer or an exception.
 */
package com.velnelia.opalyer.business.giftcoupons.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.giftcoupons.data.DGiftCoupons;
import com.velnelia.opalyer.business.giftcoupons.data.GiftCouponsConstant;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the user's gift coupons of one state from the server (voucher_list_get).
 */
public class GiftCouponsPresenter extends BasePresenter<GiftCouponsView> {

    public void loadCoupons(final int status) {
        // Observable.just carries the status into map, so the request runs inside the io-scheduled
        // map step and not on the calling thread.
        Observable.just(status).map(new Func1<Integer, DGiftCoupons>() {
            @Override
            public DGiftCoupons call(Integer type) {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(GiftCouponsConstant.KEY_TYPE, String.valueOf(type));
                    params.put(UrlParam.TOKEN_KEY, MyApplication.utilityData.login.token);
                    DResult result = new DefaultHttp().createGet()
                            .url(MyApplication.webConfig.apiApart + GiftCouponsConstant.ACTION_VOUCHER_LIST_GET)
                            .setParam(params).getResultSyn();
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        // getData() is written back to JSON and parsed again, which turns whatever
                        // the generic result holds into the typed DGiftCoupons.
                        return gson.fromJson(gson.toJson(result.getData()), DGiftCoupons.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DGiftCoupons>() {
            @Override
            public void call(DGiftCoupons coupons) {
                // The page may be destroyed by the time the answer arrives, and returning here
                // keeps the callback from touching a view that is gone.
                if (isOnDestroy || getMvpView() == null) {
                    return;
                }
                if (coupons != null) {
                    getMvpView().showCoupons(coupons);
                } else {
                    getMvpView().initJoinPoints();
                }
            }
        });
    }
}
