/*
 * Holds one third-party account's profile and credentials as a DataBase subclass: nickname,
 * openid, head image path, platform name and type, token and unionid. The no-argument constructor
 * sets every field to an empty string, so a default instance never holds null. The full
 * constructor stores its arguments exactly as given, nulls included. toString prints all seven
 * fields.
 */
package com.velnelia.opalyer.business.login.thirdlogin.data;

import com.velnelia.opalyer.Data.DataBase;

public class DThirdUserInfo extends DataBase {
    public String nickName;
    public String openId;
    public String headPath;
    public String platPormName;
    public String platPormType;  //第三方类型
    public String token;
    public String unionid;

    public DThirdUserInfo() {
        this.nickName = "";
        this.openId = "";
        this.headPath = "";
        this.platPormName = "";
        this.token = "";
        this.platPormType = "";
        this.unionid="";
    }

    /**
     * The parameter order differs from the field order, because token comes before platPormType.
     */
    public DThirdUserInfo(String nickName, String openId, String headPath, String platPormName, String token, String platPormType, String unionid) {
        this.nickName = nickName;
        this.openId = openId;
        this.headPath = headPath;
        this.platPormName = platPormName;
        this.token = token;
        this.platPormType = platPormType;
        this.unionid=unionid;
    }

    /**
     * This override and check only call DataBase and add no behaviour of their own.
     */
    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    public String toString() {
        return "DThirdUserInfo{" +
                "nickName='" + nickName + '\'' +
                ", openId='" + openId + '\'' +
                ", headPath='" + headPath + '\'' +
                ", platPormName='" + platPormName + '\'' +
                ", platPormType='" + platPormType + '\'' +
                ", token='" + token + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
