/*
 * Loads the remote app configuration and fetches the blocks of the home channel hall, each over a
 * synchronous HTTP GET. It also sends a favourite toggle for a game. Each request method builds a
 * parameter map, sends it with a new DefaultHttp, and binds the JSON reply into a data class with
 * Gson; most of them then call check() on the result. loadWebConfig has to run first, because
 * every other public method reads its endpoint bases (apiApart, apiBaseNew, apiBase and full URLs)
 * from MyApplication.webConfig, which loadWebConfig replaces. Every request except the config load
 * sends the logged-in user's token from MyApplication.userData. Most failures are printed and
 * returned as null, false or an empty string instead of thrown, so callers must check each result.
 */
package main.opalyer.homepager.first.newchannelhall.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.Data.DWebConfig;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.analytics.AnalyticsUtil;
import main.opalyer.common.util.StringUtils;
import main.opalyer.business.liveness.data.OrangeBean;
import main.opalyer.homepager.first.hall.data.CustomChannel;
import main.opalyer.homepager.first.newchannelhall.data.CharactersEntranceData;
import main.opalyer.homepager.first.newchannelhall.data.DynamicIndexData;
import main.opalyer.homepager.first.newchannelhall.data.GreatAuthorGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantUpdateData;
import main.opalyer.homepager.first.newchannelhall.data.IndexAdvertData;
import main.opalyer.homepager.first.newchannelhall.data.NewLv7GameData;
import main.opalyer.homepager.first.newchannelhall.data.SynthesizeRecommendData;
import main.opalyer.homepager.first.nicechioce.data.AxeIconData;
import main.opalyer.homepager.first.nicechioce.data.FirstScreenData;
import main.opalyer.homepager.first.nicechioce.data.FirstScreenOneData;
import main.opalyer.homepager.first.nicechioce.data.FourScreenData;
import main.opalyer.homepager.first.nicechioce.data.OfficialNoticeData;
import main.opalyer.homepager.first.nicechioce.data.SecondScreenData;
import main.opalyer.homepager.first.nicechioce.data.ThirdScreenData;

import org.json.JSONObject;

/**
 * Has no fields and creates a new DefaultHttp and Gson on every call, so it shares state only
 * through the static MyApplication.webConfig and MyApplication.userData.
 */
public class ChannelHallRepository implements ChannelHallApi {


    /**
     * Replaces MyApplication.webConfig with the server's reply, or with a default DWebConfig when
     * the reply parses to nothing. Returns true once either config is in place and false if any
     * step throws.
     */
    @Override
    public boolean loadWebConfig() {
        boolean succeed = false;
        try {
            HashMap<String, String> RequestParams = new HashMap<>();
            RequestParams.put("device", "android");
            RequestParams.put("andriod_ver", "7");

            DefaultHttp DH = new DefaultHttp();

            String urlStr = OrgConfigPath.orgBaseUrl;
            // The request goes to orgBaseUrl with its query string cut off at the first '?'. The
            // base URL must therefore contain a '?': without one, indexOf returns -1, substring
            // throws, and the method returns false.
            urlStr = urlStr.substring(0, urlStr.indexOf("?"));

            // The raw body is kept as a string, rather than a DResult, so the same text can be
            // parsed and also cached unchanged.
            String resultStr = DH.createGet().url(urlStr).setTimeout(15000).setParam(RequestParams).getResultSynBeString();
            Gson gson = new Gson();
            // Gson returns null for a null or empty body, which leads to the default branch below.
            // A malformed body throws instead, so the assignment never happens and webConfig keeps
            // its previous value.
            MyApplication.webConfig = gson.fromJson(resultStr, DWebConfig.class);
            if (MyApplication.webConfig != null) {
                MyApplication.webConfig.check();
                // The raw response is cached under "baseu" only when it parsed to a config, so an
                // empty reply never overwrites a cached copy.
                OkHttpCache.setCache("baseu", resultStr);
            } else {
                MyApplication.webConfig = new DWebConfig();
                MyApplication.webConfig.check();
            }
            // Runs after both branches, so the test resource base also replaces urlBaseres in a
            // default config. The method then reports success even when only defaults are in
            // place.
            useTestResourceUrl();
            succeed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return succeed;
    }


    /**
     * Returns the notice when the server reports success, and null for no reply, a non-success
     * reply, or any exception.
     */
    @Override
    public OfficialNoticeData getOfficialNotice() {
        OfficialNoticeData data = null;
        try {
            String url = MyApplication.webConfig.apiApart + "notice/v1/notice/get_index_offical_notice";
            HashMap<String, String> Params = new HashMap<>();
            Params.put("token", MyApplication.userData.login.token);

            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(url).setParam(Params).getResultSyn();
            if (result != null) {
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // The whole DResult envelope is serialized, not just getData(), so
                    // OfficialNoticeData is bound against the full response shape.
                    String jsonStr = gson.toJson(result);
                    data = gson.fromJson(jsonStr, OfficialNoticeData.class);
                } else {
                    data = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The endpoint is a complete URL from webConfig rather than apiApart plus a path. Like the
     * notice call, this binds the whole envelope and returns null on any failure.
     */
    @Override
    public OrangeBean getOrangeCount() {
        OrangeBean data = null;
        try {
            HashMap<String, String> Params = new HashMap<>();
            Params.put("token", MyApplication.userData.login.token);

            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(MyApplication.webConfig.orangeshopGetUserOrangeCount).setParam(Params).getResultSyn();
            if (result != null) {
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    // The full DResult is round-tripped through JSON, so OrangeBean must model the
                    // envelope rather than only its data field.
                    String dataStr = gson.toJson(result);
                    data = gson.fromJson(dataStr, OrangeBean.class);
                } else {
                    data = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fails in two ways: a null reply returns null, while a non-success reply returns the empty
     * AxeIconData created at the start.
     */
    @Override
    public AxeIconData getAxeIcon() {
        // This default is what callers get when the server answers without success, or when an
        // exception is thrown before the parse below.
        AxeIconData data = new AxeIconData();
        try {
            HashMap<String, String> RequestParams = new HashMap<>();
            RequestParams.put("token", MyApplication.userData.login.token);
            RequestParams.put("device_unique", AnalyticsUtil.getDeviceId(MyApplication.AppContext));
            RequestParams.put("device_shuzilm", MyApplication.SHUMENG_DID);

            String url = MyApplication.webConfig.apiApart + "index/v1/index/axe_icon";
            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(url).setParam(RequestParams).getResultSyn();

            // Only a missing reply clears the default; a reply that is not a success falls through
            // and leaves it in place.
            if (result == null) {
                data = null;
            } else if (result.isSuccess()) {
                Gson gson = new Gson();
                // getData() is turned back into JSON and parsed again to bind it to the typed
                // class; only the data part of the reply is used.
                String jsonStr = gson.toJson(result.getData());
                data = gson.fromJson(jsonStr, AxeIconData.class);
                if (data != null) {
                    data.check();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 是否使用测试机的cdn
     */
    private void useTestResourceUrl() {
        try {
            // A custom environment is decided by its type alone: only type "0" gets the test CDN
            // base. Any other custom type keeps the configured urlBaseres, because the else-if is
            // then skipped even if isTestEnvironment would also hold.
            if (MyApplication.appDevEnvironment.isCustomEnvironment()) {
                if (MyApplication.appDevEnvironment.environmentType.equals("0")) {
                    MyApplication.webConfig.urlBaseres = "http://testcdn.gamesite.example";
                }
            } else if (MyApplication.appDevEnvironment.isTestEnvironment()) {
                MyApplication.webConfig.urlBaseres = "http://testcdn.gamesite.example";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the first screen for the given square type, or null on no reply, a non-success
     * reply, or an exception.
     */
    @Override
    public FirstScreenData getFirstScreen(int squareType, boolean fromCache) {
        int timeOut = 10 * 1000;
        if (fromCache) {
            // fromCache changes only the timeout passed to the request, from 10 000 ms to 0. The
            // URL and parameters are the same either way.
            timeOut = 0;
        }

        try {
            String url = MyApplication.webConfig.apiApart + "index/v1/index/first_screen";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            // squareType is sent as the "type" parameter in its decimal string form.
            params.put("type", String.valueOf(squareType));
            params.put("device_shuzilm", MyApplication.SHUMENG_DID);
            params.put("device_unique", AnalyticsUtil.getDeviceId(MyApplication.AppContext));

            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().setTimeout(timeOut).url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String dataStr = gson.toJson(result.getData());
                FirstScreenData data = gson.fromJson(dataStr, FirstScreenData.class);
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same request pattern as getFirstScreen, and here too fromCache only sets the timeout to 0
     * instead of 10 000 ms.
     */
    @Override
    public SecondScreenData getSecondScreen(boolean fromCache) {
        try {
            int timeOut = 10000;
            if (fromCache) {
                timeOut = 0;
            }

            String url = MyApplication.webConfig.apiApart + "index/v1/index/second_screen";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            // type and sort_type are both fixed at "0"; no caller value reaches them.
            params.put("type", "0");
            params.put("sort_type", String.valueOf(0));

            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().setTimeout(timeOut).url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String dataStr = gson.toJson(result.getData());
                SecondScreenData data = gson.fromJson(dataStr, SecondScreenData.class);
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Uses the action-style endpoint apiBaseNew with an "action" parameter, instead of a path
     * under apiApart.
     */
    @Override
    public CustomChannel getCustomChannel() {
        // The map, including the token lookup, is built before the try, so a missing userData or
        // login throws to the caller instead of returning null.
        OrgHasnMap map = new OrgHasnMap()
                .put("action", "get_user_custom_tag_list")
                .put("token", MyApplication.userData.login.token);
        try {
            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map.getHashMap()).getResultSyn();
            if (result == null) {
                return null;
            } else if (result.isSuccess()) {
                Gson gson = new Gson();
                String dataStr = gson.toJson(result.getData());
                CustomChannel data = gson.fromJson(dataStr, CustomChannel.class);
                if (data != null) {
                    data.check();
                }
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the first page of third-screen items for a tab id. Returns null when there is no
     * reply or the status is not 1.
     */
    @Override
    public ThirdScreenData getThirdScreen(String tid, String type) {
        ThirdScreenData data = null;
        // The URL and params are built outside the try, so a null webConfig or user login throws
        // to the caller instead of yielding null.
        String url = MyApplication.webConfig.apiApart + "index/v1/index/third_screen";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.userData.login.token);
        params.put("tid", tid);
        params.put("page_type", "0");
        // TextUtils.isEmpty also holds for null, so both a null and an empty type are sent as "0".
        if (TextUtils.isEmpty(type)) {
            params.put("type", "0");
        } else {
            params.put("type", type);
        }
        // Always asks for page 1 with 10 items and page_type "0"; use getThirdScreenPaged for
        // other pages.
        params.put("page", "1");
        params.put("limit", "10");
        try {
            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(url).setParam(params).getResultSyn();
            if (result == null) {
                data = null;
            } else if (result.getStatus() == 1) {
                Gson gson = new Gson();
                // As with the notice call, the whole envelope is bound, not only getData().
                String strData = gson.toJson(result);
                data = gson.fromJson(strData, ThirdScreenData.class);
            } else {
                data = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Paged form of getThirdScreen with caller-chosen page_type, square type and page number,
     * still 10 items per page.
     */
    @Override
    public ThirdScreenData getThirdScreenPaged(String tid, int squareType, int pageType, int pageNum) {
        ThirdScreenData data = null;
        String url = MyApplication.webConfig.apiApart + "index/v1/index/third_screen";
        HashMap<String, String> params = new HashMap<>();
        // As in getThirdScreen, these parameters are built outside the try, so a failed token or
        // config lookup throws to the caller.
        params.put("token", MyApplication.userData.login.token);
        params.put("tid", tid);
        params.put("page_type", String.valueOf(pageType));
        params.put("type", String.valueOf(squareType));
        params.put("page", StringUtils.valueOf(pageNum));
        params.put("limit", "10");
        try {
            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(url).setParam(params).getResultSyn();
            if (result == null) {
                data = null;
            } else if (result.isSuccess()) {
                Gson gson = new Gson();
                String strData = gson.toJson(result);
                // Binds the full DResult envelope into ThirdScreenData, the same shape the unpaged
                // call produces.
                data = gson.fromJson(strData, ThirdScreenData.class);
            } else {
                data = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the fourth screen bound from getData(), or null on a missing or non-success reply or
     * an exception.
     */
    @Override
    public FourScreenData getFourScreen() {
        try {
            String url = MyApplication.webConfig.apiApart + "index/v1/index/four_screen";

            HashMap<String, String> RequestParams = new HashMap<>();
            RequestParams.put("token", MyApplication.userData.login.token);
            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(url).setParam(RequestParams).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                FourScreenData data = gson.fromJson(jsonStr, FourScreenData.class);
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Picks the dynamic block by type: "A" gives the head, "B" the center, and any other value the
     * bottom endpoint.
     */
    @Override
    public DynamicIndexData getDynamicIndex(String type) {
        try {
            String url;
            // A null type throws here; the exception is caught below and the method returns null.
            if (type.equals("A")) {
                url = MyApplication.webConfig.apiApart + "index/v3/index/index_dynamic_head";
            } else if (type.equals("B")) {
                url = MyApplication.webConfig.apiApart + "index/v3/index/index_dynamic_center";
            } else {
                url = MyApplication.webConfig.apiApart + "index/v3/index/index_dynamic_bottom";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            DefaultHttp DH = new DefaultHttp();
            DResult result = DH.createGet().url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                DynamicIndexData data = gson.fromJson(jsonStr, DynamicIndexData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first_screen_one request always sends type 0, along with the device ids used by the
     * axe-icon and first-screen calls.
     */
    @Override
    public FirstScreenOneData getFirstScreenOne() {
        try {
            String url = MyApplication.webConfig.apiApart + "index/v3/index/first_screen_one";

            int type = 0;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            params.put("type", String.valueOf(type));
            params.put("device_shuzilm", MyApplication.SHUMENG_DID);
            params.put("device_unique", AnalyticsUtil.getDeviceId(MyApplication.AppContext));

            DefaultHttp df = new DefaultHttp();
            DResult result = df.createGet().url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                FirstScreenOneData data = gson.fromJson(jsonStr, FirstScreenOneData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the synthesized recommendation block after check(), or null on any failure.
     */
    @Override
    public SynthesizeRecommendData getSynthesizeRecommend() {
        try {
            String url = MyApplication.webConfig.apiApart + "index/v3/index/index_synthesize_recommend";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            params.put("device_shuzilm", MyApplication.SHUMENG_DID);
            params.put("device_unique", AnalyticsUtil.getDeviceId(MyApplication.AppContext));

            DefaultHttp df = new DefaultHttp();
            DResult result = df.createGet().url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                SynthesizeRecommendData data = gson.fromJson(jsonStr, SynthesizeRecommendData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches two game lists in turn and merges them into one alternating list. Returns null
     * unless both lists arrive with the same non-zero length.
     */
    @Override
    public NewLv7GameData getNewLv7Games() {
        NewLv7GameData data1 = null;
        try {
            String url1 = MyApplication.webConfig.apiApart + "index/v3/index/index_new_lv7";
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("token", MyApplication.userData.login.token);

            DefaultHttp df = new DefaultHttp();
            // Each request has its own try, so a failure in the first still lets the second run;
            // the merge below decides whether either result is used.
            DResult result1 = df.createGet().url(url1).setParam(params1).getResultSyn();
            if (result1 != null && result1.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result1.getData());
                data1 = gson.fromJson(jsonStr, NewLv7GameData.class);
                if (data1 != null) {
                    data1.check();
                }
            } else {
                data1 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NewLv7GameData data2 = null;
        // The second list comes from the new-good-games endpoint and is bound to the same
        // NewLv7GameData type so the two lists can be interleaved.
        try {
            String url2 = MyApplication.webConfig.apiApart + "index/v3/index/index_new_good_games";
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("token", MyApplication.userData.login.token);

            DefaultHttp df = new DefaultHttp();
            DResult result2 = df.createGet().url(url2).setParam(params2).getResultSyn();
            if (result2 != null && result2.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result2.getData());
                data2 = gson.fromJson(jsonStr, NewLv7GameData.class);
                if (data2 != null) {
                    data2.check();
                }
            } else {
                data2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //数据整合
        NewLv7GameData integrationData = null;
        try {
            //2个接口都有数据
            boolean bothAvailable = data1 != null && data2 != null
                    && data2.getList() != null && data1.getList() != null
                    && data1.getList().size() > 0 && data1.getList().size() == data2.getList().size();

            if (bothAvailable) {
                integrationData = new NewLv7GameData();
                List items = new ArrayList<>();
                int count1 = data1.getList().size();
                int count2 = data2.getList().size();
                int totalCount = count1 + count2;
                // Even positions take from data2 and odd positions from data1, at index i / 2.
                // With data1 = [a1, a2] and data2 = [b1, b2], totalCount is 4, giving i=0→b1,
                // 1→a1, 2→b2, 3→a2, so the result is [b1, a1, b2, a2].
                for (int i = 0; i < totalCount; i++) {
                    if (i % 2 == 0) {
                        // Because the two sizes are equal, these bounds checks always pass and
                        // every item from both lists is kept.
                        if (data2.getList().size() > i / 2) {
                            items.add(data2.getList().get(i / 2));
                        }
                    } else {
                        if (data1.getList().size() > i / 2) {
                            items.add(data1.getList().get(i / 2));
                        }
                    }
                }
                // Only the merged list is set on the new object; no other field of data1 or data2
                // is copied into it.
                integrationData.setList(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return integrationData;
    }

    /**
     * Returns the important-update block after check(), or null on any failure.
     */
    @Override
    public ImportantUpdateData getImportantUpdate() {
        try {
            String url1 = MyApplication.webConfig.apiApart + "index/v3/index/index_important_update";
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("token", MyApplication.userData.login.token);

            DefaultHttp df = new DefaultHttp();
            DResult result = df.createGet().url(url1).setParam(params1).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                ImportantUpdateData data = gson.fromJson(jsonStr, ImportantUpdateData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The endpoint is a full URL taken from webConfig.charactersEntrance rather than a path under
     * apiApart.
     */
    @Override
    public CharactersEntranceData getCharactersEntrance() {
        try {
            String url1 = MyApplication.webConfig.charactersEntrance;
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("token", MyApplication.userData.login.token);

            DefaultHttp df = new DefaultHttp();
            DResult result = df.createGet().url(url1).setParam(params1).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                CharactersEntranceData data = gson.fromJson(jsonStr, CharactersEntranceData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the reward message in MyApplication.userData.registerGifInfo as a side effect. The
     * return value only tells an empty response (null) apart from everything else ("").
     */
    @Override
    public String fetchRegisterGifInfo() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);
            params.put("action", "get_real_award_info");
            DefaultHttp df = new DefaultHttp();
            String resultStr = df.createGet().url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSynBeString();
            // An empty or missing body is the only case that returns null; parse errors and a
            // missing "data" object return "" below.
            if (TextUtils.isEmpty(resultStr)) {
                return null;
            }

            JSONObject object = new JSONObject(resultStr);
            // optJSONObject returns null when "data" is absent, so the optString call throws. That
            // exception is caught and the method returns "".
            String gifUrl = object.optJSONObject("data").optString("msg");
            if (!TextUtils.isEmpty(gifUrl)) {
                // An empty msg leaves any previously stored value in place instead of clearing it.
                MyApplication.userData.registerGifInfo = gifUrl;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the index advert block after check(), or null on any failure.
     */
    @Override
    public IndexAdvertData getIndexAdvert() {
        try {
            String url = MyApplication.webConfig.apiApart + "index/v3/index/index_advert";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);

            DefaultHttp df = new DefaultHttp();
            DResult result = df.createGet().url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                IndexAdvertData data = gson.fromJson(jsonStr, IndexAdvertData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the great-author game block after check(), or null on any failure.
     */
    @Override
    public GreatAuthorGameData getGreatAuthorGame() {
        try {
            String url = MyApplication.webConfig.apiApart + "index/v3/index/index_great_author_game";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.userData.login.token);

            DefaultHttp df = new DefaultHttp();
            DResult result = df.createGet().url(url).setParam(params).getResultSyn();
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(result.getData());
                GreatAuthorGameData data = gson.fromJson(jsonStr, GreatAuthorGameData.class);
                if (data != null) {
                    data.check();
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the fav_game action for one game and returns the raw DResult for the caller to
     * inspect. It returns null if no reply came back or an exception was thrown.
     */
    @Override
    public DResult favGame(boolean isFav, int gindex) {
        DResult result = null;
        try {
            HashMap<String, String> RequestParams = new HashMap<>();
            RequestParams.put("action", "fav_game");
            // isFav true sends fav_type "0" and false sends "1".
            if (!isFav) {
                RequestParams.put("fav_type", "1");
            } else {
                RequestParams.put("fav_type", "0");
            }
            RequestParams.put("gindex", "" + gindex);
            // platform is fixed at "2" for every call.
            RequestParams.put("platform", "2");
            RequestParams.put("token", MyApplication.userData.login.token);

            DefaultHttp DH = new DefaultHttp();
            // Uses apiBase, not the apiBaseNew endpoint used by the other action-style calls in
            // this class.
            result = DH.createGet().url(MyApplication.webConfig.apiBase).setParam(RequestParams).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
