package com.velnelia.opalyer.business.downgame.data;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import java.util.HashMap;

/**
 * Reports to the statistics address of the config (statistics_game) which games a list showed
 * when one of them was opened. Call it off the main thread.
 */
public class GameResourceStatistics {

    public static GameResourceStatistics newInstance() {
        return new GameResourceStatistics();
    }

    /**
     * content describes the list ("type|0|gindexes|sort"), type the place, gindex the game
     * opened.
     */
    public void reportPush(String content, String type, String gindex) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("type", type);
            params.put("gindex", gindex);
            params.put("token", MyApplication.utilityData.login.token);
            new DefaultHttp().createGet().url(MyApplication.webConfig.statisticsGame).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
