/*
 * Drives HomeSelfPresenter against a recording view and checks what its requests put into the
 * shared session login and what they report back. Each test attaches a fresh presenter to a Page
 * and fires one request. Tests whose answers come later poll with waitFor until the matching
 * callback field changes, while the guest case asserts as soon as the call returns.
 */
package com.velnelia.opalyer.homepager.self;

import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.login.AccountTestBase;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.settings.data.DUnnamedInfo;
import com.velnelia.opalyer.homepager.self.data.DMyBadgeList;
import com.velnelia.opalyer.homepager.self.data.DNewInfo;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;
import com.velnelia.opalyer.homepager.self.mvp.HomeSelfPresenter;
import com.velnelia.opalyer.homepager.self.mvp.HomeSelfView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the me page's presenter brings from the server into the session and the page. */
public class HomeSelfPresenterTest extends AccountTestBase {

    /** Records what the presenter answers. */
    private static class Page implements HomeSelfView {
        /**
         * Counts onUserInfoChanged calls, so a test can wait for exactly one refresh rather than
         * any number.
         */
        int userInfoChanges;
        DUnnamedInfo unnamed;
        /**
         * Boxed so that null means the status callback has not come yet, which an int starting at
         * 0 could not show.
         */
        Integer realName;
        List<LivenessTaskBean> tasks;

        public void showLoadingDialog() { }

        public void cancelLoadingDialog() { }

        public void showMsg(String msg) { }

        public void onGetBadgeList(DMyBadgeList badgeList) { }

        public void onGetNewInfo(DNewInfo newInfo) { }

        public void onGetAdornBadge(DAdornBadge adornBadge) { }

        public void onGetUnnamedInfo(DUnnamedInfo info) {
            unnamed = info;
        }

        public void onGetRealNameStatus(int status) {
            realName = status;
        }

        public void onUserInfoChanged() {
            userInfoChanges++;
        }

        public void onGetLivenessTasks(List<LivenessTaskBean> list) {
            tasks = list;
        }

        public void onGetFirstChargeData(FirstChargeData data) { }
    }

    private static HomeSelfPresenter attach(Page page) {
        HomeSelfPresenter presenter = new HomeSelfPresenter();
        // Attaching before any request gives the presenter this Page to report to.
        presenter.attachView(page);
        return presenter;
    }

    @Test
    public void profileAndHpComeFromTheServer() throws Exception {
        loginAs(10001);
        DLogin login = MyApplication.utilityData.login;
        // Blanks these session fields first, so the asserts below can only pass if the server's
        // answer overwrote them.
        login.nickName = "";
        login.restFlowers = "0";
        login.restRainbow = 0;
        final Page page = new Page();
        attach(page).requestUserInfo();
        waitFor(() -> page.userInfoChanges == 1);
        assertEquals("Alice", login.nickName);
        assertEquals("120", login.restFlowers);
        assertEquals(30, login.restRainbow);
        assertEquals(35, login.userHp);
        assertEquals(100, login.userMaxHp);
    }

    @Test
    public void accountStateComesFromTheServer() throws Exception {
        loginAs(10001);
        final Page page = new Page();
        attach(page).loadSecondaryData();
        // One loadSecondaryData call leads to two callbacks, so the wait checks that both are
        // non-null before either is read.
        waitFor(() -> page.unnamed != null && page.realName != null);
        assertEquals(-1, page.unnamed.getStatus());
        assertEquals("alice", page.unnamed.getData().get(0).getLoginName());
        assertEquals(1, page.realName.intValue());
    }

    @Test
    public void aGuestHasNoLivenessTasks() {
        Page page = new Page();
        attach(page).requestLivenessInfo();
        // There is no waitFor here, so the list must already be set when requestLivenessInfo
        // returns; a null list would throw instead of failing the assert.
        assertTrue(page.tasks.isEmpty());
    }
}
