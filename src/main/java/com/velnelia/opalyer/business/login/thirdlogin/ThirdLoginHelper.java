/*
 * Signs a user in through a ShareSDK platform and turns the outcome into one of two callbacks.
 * login registers this object as the platform's listener and asks for the user, and the platform
 * then calls onComplete, onError or onCancel. onComplete copies the profile fields into a
 * DThirdUserInfo, along with the platform's name and its numeric login type as text. The other two
 * pass a localized message instead.
 */
package com.velnelia.opalyer.business.login.thirdlogin;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Third-party sign-in through ShareSDK: asks the platform for its user and hands the user to the
 * callback as a DThirdUserInfo, or reports why it failed. The callbacks may come on any thread.
 */
public class ThirdLoginHelper implements PlatformActionListener {

    public interface Callback {
        void onThirdUserInfo(DThirdUserInfo info);

        void onThirdLoginError(String msg);
    }

    private final Callback callback;

    public ThirdLoginHelper(Callback callback) {
        this.callback = callback;
    }

    /**
     * The listener has to be set before showUser, or the platform's answer would not reach this
     * object.
     */
    public void login(Platform platform) {
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Missing fields become empty text, so a profile without "unionid", for example, still
        // yields an info object.
        callback.onThirdUserInfo(new DThirdUserInfo(text(res, "nickname"), text(res, "openid"),
                text(res, "headimgurl"), platform.getName(), "", String.valueOf(loginType(platform)), text(res, "unionid")));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Without a valid client, QQ gets its own tip, Sina Weibo keeps the general failure text,
        // and every other platform gets share_no_wechat_tip.
        int msg = R.string.login_fail;
        if (!platform.isClientValid()) {
            msg = QQ.NAME.equals(platform.getName()) ? R.string.share_no_qq_tip
                    : SinaWeibo.NAME.equals(platform.getName()) ? R.string.login_fail : R.string.share_no_wechat_tip;
        }
        callback.onThirdLoginError(ResourceUtil.getString(msg));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        callback.onThirdLoginError(ResourceUtil.getString(R.string.cancel));
    }

    /**
     * Maps QQ to QQ_LOGI_TYPE_0 and Sina Weibo to SINA_LOGI_TYPE_2; any other platform falls to
     * WEICHAR_LOGI_TYPE_1.
     */
    private static int loginType(Platform platform) {
        if (QQ.NAME.equals(platform.getName())) {
            return LoginConstant.QQ_LOGI_TYPE_0;
        }
        return SinaWeibo.NAME.equals(platform.getName()) ? LoginConstant.SINA_LOGI_TYPE_2 : LoginConstant.WEICHAR_LOGI_TYPE_1;
    }

    /**
     * A null map or an absent key gives "", and any other value gives its String.valueOf text, so
     * a numeric id 42 becomes "42".
     */
    private static String text(HashMap<String, Object> res, String key) {
        Object value = res == null ? null : res.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
