package com.velnelia.opalyer.business.downgame.data;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import java.util.HashMap;

/**
 * Reports to the statistics address of the config (statistics_game) that games were shown or
 * opened from a list. Callers run it off the main thread.
 */
public class GameResourceStatistics {

    public static GameResourceStatistics newInstance() {
        return new GameResourceStatistics();
    }

    /**
     * info tells where the games were listed, type what happened, gindex the game opened.
     */
    public void reportPush(String info, String type, String gindex) {
        if (MyApplication.webConfig == null || MyApplication.webConfig.statisticsGame == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("info", info);
        param.put("type", type);
        param.put("gindex", gindex);
        param.put("token", MyApplication.utilityData.login.token);
        try {
            new DefaultHttp().createPost().url(MyApplication.webConfig.statisticsGame).setParam(param).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
