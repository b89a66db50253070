/*
 * Fetches the badge list, converts each entry to a TotalBadgeBean and drops it into one of four
 * lists. It then packs the lists and their combined size into a MyBadgeBean for the view. Sorting
 * follows a fixed precedence, and an empty result is reported as null rather than as an empty
 * bean. A failed request shows an error text instead.
 */
package com.velnelia.opalyer.business.friendly.mybadge.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.mybadge.data.MyBadgeBean;
import com.velnelia.opalyer.business.friendly.mybadge.data.TotalBadgeBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a user's badges and sorts them into gold, silver and bronze game badges (b_level 3, 2, 1)
 * and system badges (b_type 1).
 */
public class MyBadgePresenter extends BasePresenter<MyBadgeView> {
    public static final String BADGES = "friend/v1/friend/get_friend_badge_list";

    public void loadBadges(String uid) {
        SocialApi.path(this, BADGES, FriendlyPresenter.params(uid, 1), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                List<TotalBadgeBean> gold = new ArrayList<>();
                List<TotalBadgeBean> silver = new ArrayList<>();
                List<TotalBadgeBean> copper = new ArrayList<>();
                List<TotalBadgeBean> system = new ArrayList<>();
                // A malformed entry ends the loop, but the badges sorted before it are kept.
                try {
                    for (JsonElement e : data.getAsJsonObject().getAsJsonArray("list")) {
                        TotalBadgeBean badge = new TotalBadgeBean(new JSONObject(e.toString()));
                        // bType is checked first, so a system badge with b_level 3 still lands in
                        // system, not gold.
                        if ("1".equals(badge.bType)) {
                            system.add(badge);
                        } else if ("3".equals(badge.bLevel)) {
                            gold.add(badge);
                        } else if ("2".equals(badge.bLevel)) {
                            silver.add(badge);
                        } else {
                            // Every other level, including a missing or unknown one, counts as
                            // bronze.
                            copper.add(badge);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int count = gold.size() + silver.size() + copper.size() + system.size();
                // No badges at all, including when the first entry failed to parse, means
                // showBadges(null) rather than an empty bean.
                if (count == 0) {
                    getMvpView().showBadges(null);
                    return;
                }
                MyBadgeBean bean = new MyBadgeBean();
                // count is the sum of all four lists: 2 gold, 1 silver, 0 bronze and 3 system give
                // 6.
                bean.count = count;
                bean.setGoldBeages(gold);
                bean.setSilverBadges(silver);
                bean.setCopperBadges(copper);
                bean.setSystemBadges(system);
                getMvpView().showBadges(bean);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().showLoadError(FriendlyPresenter.error(msg));
            }
        });
    }
}
