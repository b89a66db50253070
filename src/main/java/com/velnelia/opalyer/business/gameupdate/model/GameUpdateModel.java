package com.velnelia.opalyer.business.gameupdate.model;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;

import java.util.HashMap;

/**
 * Asks the server for a game's current files: version and package sizes. Blocks on the request,
 * so callers run it off the main thread.
 */
public class GameUpdateModel {

    /** Null when the request fails or the server has no files for the game. */
    public DataPawn getPawn(int gindex, int gameVer) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", gindex + "");
            param.put("version", gameVer + "");
            param.put("token", MyApplication.utilityData.login.token);
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_down_info")
                    .setParam(param).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                DataPawn pawn = gson.fromJson(gson.toJson(result.getData()), DataPawn.class);
                pawn.check();
                return pawn;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
