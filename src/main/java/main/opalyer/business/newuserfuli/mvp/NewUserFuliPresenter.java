/*
 * Both public calls follow one RxJava pattern: a dummy just value starts a map that makes the
 * blocking request on the io scheduler, and the result is delivered on the Android main thread.
 * Exceptions are caught inside map and turned into null, so a failed request reaches the
 * subscriber as null rather than as an error. Results are dropped once the presenter reports
 * isOnDestroy. receiveGift chains into getNewUserGifts after a successful claim, and both go
 * through request, which adds the token.
 */
package main.opalyer.business.newuserfuli.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import main.opalyer.homepager.first.newchannelhall.bean.NewUserGift;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The presenter of NewUserMoreFuliActivity: fetches the new-user gifts and
 * claims one, then fetches the list again so the claimed gift shows its new status.
 */
public class NewUserFuliPresenter extends BasePresenter<NewUserFuliView> {

    private static final String GIFT_LIST = "user/v2/user/new_user_gift_list";
    private static final String GIFT_RECEIVE = "user/v2/user/new_user_gift_receive";

    public void getNewUserGifts() {
        // The empty string only starts the chain; its value is ignored.
        Observable.just("").map(new Func1<String, ArrayList<NewUserGift>>() {
            @Override
            public ArrayList<NewUserGift> call(String s) {
                try {
                    DResult result = request(GIFT_LIST, new HashMap<String, String>());
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        // Serialising the payload and parsing it again with a TypeToken turns the
                        // generic data into a typed list of gifts.
                        return gson.fromJson(gson.toJson(result.getData()),
                                new TypeToken<ArrayList<NewUserGift>>() { }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on an unsuccessful reply or an exception; RxJava 1 lets this null pass
                // through map to the subscriber.
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<NewUserGift>>() {
                    @Override
                    public void call(ArrayList<NewUserGift> gifts) {
                        if (!isOnDestroy()) {
                            getMvpView().refreshNewUserGift(gifts);
                        }
                    }
                });
    }

    public void receiveGift(final NewUserGift gift) {
        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("gift_id", gift.getGiftId());
                    return request(GIFT_RECEIVE, param);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {
                        if (isOnDestroy()) {
                            return;
                        }
                        // The view hears the claim result, even null, before any refresh. The
                        // refresh starts only on success, so a failed claim leaves the shown list
                        // as it was.
                        getMvpView().getUserGiftResult(result, gift);
                        if (result != null && result.isSuccess()) {
                            getNewUserGifts();
                        }
                    }
                });
    }

    private DResult request(String path, HashMap<String, String> param) throws Exception {
        // Adds the token to the map passed in, so the caller's map is changed.
        param.put("token", MyApplication.utilityData.login.token);
        return new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + path)
                .setParam(param).getResultSyn();
    }
}
