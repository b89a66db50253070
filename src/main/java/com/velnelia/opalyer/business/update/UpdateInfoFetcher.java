/*
 * Asks the API for version information about the installed client and maps the reply to an
 * UpdateInfo.
 */
package com.velnelia.opalyer.business.update;

import com.google.gson.Gson;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import java.util.HashMap;

/**
 * @Description: 检测服务器是否有更新
 */
public class UpdateInfoFetcher {

    /**
     * Returns null for a null or unsuccessful result and for any exception inside the try. The
     * parameters are built before the try, so an exception while reading them reaches the caller.
     */
    public UpdateInfo fetch() {
        UpdateInfo updateInfo = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "client_version_info_get_v2");
        map.put("clientType", "0");
        map.put("clientVer", MyApplication.settings.getVersionName());
        map.put("token", MyApplication.utilityData.login.token);
        try {
            DResult p = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map)
                    .setCache(0)
                    .getResultSyn();
            if (null == p) return updateInfo;
            if (!p.isSuccess()) return updateInfo;
            // The payload is serialized back to JSON and parsed again, so whatever object
            // getData() returns is mapped onto UpdateInfo by its SerializedName keys.
            Gson gson = new Gson();
            String json = gson.toJson(p.getData());
            updateInfo = gson.fromJson(json, UpdateInfo.class);
            if (null != updateInfo)
                updateInfo.check();
        } catch (Exception e) {
            e.printStackTrace();
            updateInfo = null;
        }
        return updateInfo;
    }
}
