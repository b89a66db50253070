/*
 * Fetches the H5 player's data from the web API with synchronous HTTP calls, so each method blocks
 * until the reply arrives. Callers run these methods on a background thread: the presenter uses an
 * RxJava io scheduler or BackgroundExecutor. Every request carries the token from the shared
 * MyApplication login state, so results depend on who is logged in. Most failures end in a caught
 * exception that is printed and turned into a null return, so callers read null as "no data"
 * rather than catching errors.
 */
package com.velnelia.opalyer.business.H5GamePlayer.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;

import java.util.HashMap;

import org.json.JSONObject;

public class H5GameModel implements IH5GetModel {
    @Override
    public GroupData getDownConfig(int gindex, int modId, String guid, int gameVer) {
        GroupData groupData = null;

        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", gindex + "");//游戏ID
            param.put("wid", modId + "");
            param.put("guid", guid);//游戏GUID
            param.put("game_ver", gameVer + "");//游戏版本号
            param.put("token", MyApplication.utilityData.login.token);
            String url = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/create_group";

            String json = new DefaultHttp()
                    .createPost()
                    .url(url)
                    .setParam(param)
                    .getResultSynBeString();
            // A null body skips parsing and returns null.
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                // Only status 1 counts as success. Any other status, or a missing one (optInt
                // gives 0), builds the GroupData from the "msg" text instead.
                if (jsonObject.optInt("status") == 1) {
                    JSONObject dataObjet = jsonObject.optJSONObject("data");
                    groupData = new GroupData(dataObjet);
                } else {
                    groupData = new GroupData(jsonObject.optString("msg"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return groupData;
    }

    @Override
    public WmodIsOpenData getRecordIsOpen(int gindex) {
        WmodIsOpenData openData = null;
        HashMap<String, String> param = new HashMap<>();
        param.put("gindex", gindex + "");//游戏ID
        param.put("token", MyApplication.utilityData.login.token);

        String url = MyApplication.webConfig.wwwUrl + "/wmodapi/interapi/v3/game/check_game_offical_audio";

        try {
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                // getData() is serialized back to JSON and parsed again so that its structure maps
                // onto WmodIsOpenData fields.
                openData = gson.fromJson(gson.toJson(result.getData()), WmodIsOpenData.class);
                // check() runs only when Gson produced an object.
                if (openData != null) {
                    openData.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return openData;
    }

    @Override
    public NewGameDetailBean getGameDetail(int gindex) {

        NewGameDetailBean gameDetailBean = null;
        // This lookup uses the apiApart base URL, not wwwUrl as the other two requests do.
        String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", gindex + "");//游戏ID
            param.put("token", MyApplication.utilityData.login.token);

            DResult result = new DefaultHttp()
                    .createGet()
                    .url(url)
                    .setParam(param)
                    .getResultSyn();
            if (result.isSuccess()) {

                Gson gson = new Gson();
                // Same toJson/fromJson round trip as in getRecordIsOpen, here mapping onto
                // NewGameDetailBean.
                gameDetailBean = gson.fromJson(gson.toJson(result.getData()), NewGameDetailBean.class);
                gameDetailBean.check();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return gameDetailBean;
    }

    @Override
    public void reportH5PlayMod(int gindex,String groupId) {
    }
}
