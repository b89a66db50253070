/*
 * Requests one page of the user's cards at a given level through SocialApi and hands the parsed
 * MyCardData to the view. It tells the view separately when the first page comes back empty, and a
 * voice failure resets the view's playback.
 */
package com.velnelia.opalyer.business.mycard.presenter;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.mycard.data.MyCardConstant;
import com.velnelia.opalyer.business.mycard.data.MyCardData;

import java.util.HashMap;

/**
 * Loads a page of the logged-in user's role cards of one level (bestman_my_card).
 */
public class MyCardPresenter extends BasePresenter<MyCardView> {

    public void loadCards(final int page, int cardLevel) {
        HashMap<String, String> params = new HashMap<>();
        params.put(MyCardConstant.KEY_PAGE, String.valueOf(page));
        params.put(MyCardConstant.KEY_CARD_LEVEL, String.valueOf(cardLevel));
        SocialApi.get(this, MyCardConstant.URLBASE, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                MyCardData cards = SocialApi.parse(data, MyCardData.class);
                getMvpView().onCardsLoaded(cards);
                // Only the first page decides emptiness: page 1 with count 0 shows the empty
                // state, while page 3 with count 0 only delivers an empty page through
                // onCardsLoaded.
                if (page == 1 && cards.getCount() == 0) {
                    getMvpView().onCardsEmpty();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onLoadFailed();
                getMvpView().showMsg(FriendlyPresenter.error(msg));
            }
        });
    }

    public void onVoiceError() {
        // getMvpView can return null by the time a voice error arrives, so it is checked before
        // use.
        if (getMvpView() != null) {
            getMvpView().resetPlayback();
        }
    }
}
