package main.opalyer.business.update;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

/**
 * @Description: 检测服务器是否有更新
 */
public class UpdateInfoFetcher {

    public UpdateInfo fetch() {
        UpdateInfo updateInfo = null;
        OrgHasnMap map = new OrgHasnMap();
        map.put("action", "client_version_info_get_v2")
                .put("clientType", "0")
                .put("clientVer", MyApplication.appInfo.getVersionName())
                .put("token", MyApplication.userData.login.token);
        try {
            DResult p = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBase)
                    .setParam(map.getHashMap())
                    .setCache(0)
                    .getResultSyn();
            if (null == p) return updateInfo;
            if (!p.isSuccess()) return updateInfo;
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
