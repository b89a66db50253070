package com.velnelia.opalyer.business.settings.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * Whether the account has a login name of its own: status 1 when it has none (unnamed), -1 when it
 * has, with its login names in data.
 */
public class DUnnamedInfo extends DataBase {
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private List<LoginName> data;

    public int getStatus() {
        return status;
    }

    public List<LoginName> getData() {
        return data;
    }

    public static class LoginName {
        @SerializedName("login_name")
        private String loginName;

        public String getLoginName() {
            return loginName;
        }
    }
}
