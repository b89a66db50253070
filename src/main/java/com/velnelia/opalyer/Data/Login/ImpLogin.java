/*
 * Operations that DLogin hands off: local load, login, real-name and third-party login, logout,
 * profile, favourite and basket fetches, reward lookup and cache reads and writes. Each takes the
 * DLogin whose fields it reads or fills, and DLogin returns the boolean or int results to its
 * callers unchanged.
 */
package com.velnelia.opalyer.Data.Login;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

public interface ImpLogin {
    //登录相关
    void getLocalInfo(DLogin loginho);

    boolean resetLoginData();

    int tokeninit(DLogin loginho);

    void clearCache();

    void login(DLogin loginhttp);

    boolean loginRealName(DLogin dLogin, String name, String cardId, DResult<Object> resultTips, String mobile, String imei);

    int loginThird(DLogin loginhttp, DThirdUserInfo oUserInfo, DResult<Object> resultTips);

    boolean logout(DLogin loginho);

    void getLoginReward(DLogin loginho);

    void getFavGameGindexs(DLogin loginhttp);

    boolean getUserInfo(DLogin loginhttp, boolean isOther);

    boolean getUserInfo(DLogin loginhttp);

    //筹划相关
    boolean getBuybasket(DLogin loginho, boolean isOther);

    boolean getBuybasket(DLogin loginho);

    boolean getAppUserInfo(DLogin login);

    boolean getCustomChannel(DLogin login);

    //缓存相关
    boolean readCache(DLogin loginho);

    void writeCache(DLogin loginho);

}
