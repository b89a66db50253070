/*
 * Signs alice in, then has the server record another log-in of the same uid. After that the
 * session's user-info check fails, isLogin is cleared and the offline helper reports offline.
 * Signing in again clears the offline state.
 */
package com.velnelia.opalyer.business.login;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForcedLogoutTest extends AccountTestBase {

    @Test
    public void aLaterLogInOfTheSameUserElsewhereSignsThisSessionOut() {
        logIn("alice", "alice123");
        assertTrue(MyApplication.utilityData.login.getUserInfo());

        server.logIn("10001");
        assertFalse(MyApplication.utilityData.login.getUserInfo());
        assertFalse(MyApplication.utilityData.login.isLogin);
        assertTrue(CommentUserOfflineHelper.getInstance().isOffline());

        logIn("alice", "alice123");
        assertTrue(MyApplication.utilityData.login.getUserInfo());
        assertFalse(CommentUserOfflineHelper.getInstance().isOffline());
    }
}
