package com.velnelia.opalyer.homepager.first.newchannelhall.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkStatusReceiver;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.MasterBoardData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.RankData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.TopicData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.VideoData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecommendData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the channel hall: the first screen (apiApart + "index/v1/index/first_screen"), the
 * index/v3 rows (recommendation, the three dynamic boards, important updates, adverts, great
 * authors), the user's channels page by page ("index/v1/index/third_screen"), the games below
 * them, the notice, the floating button and the user's orange count. Requests run off the main
 * thread; results reach the view on the main thread.
 */
public class ChannelHallPresenter extends BasePresenter<ChannelHallView> {
    private static final String CACHE_KEY = "channel_hall_first_";
    private static final String V3 = "index/v3/index/";

    public boolean isLoading;
    private boolean pullDown;
    private final Gson gson = new Gson();

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }

    /**
     * The preference name a notice's closed flag is kept under: per notice id when logged in,
     * the prefix alone when not.
     */
    public String buildNoticeKey(String prefix, String id) {
        return MyApplication.utilityData.login.isLogin ? prefix + "_" + id : prefix;
    }

    /**
     * The user's orange count and the orange shop page.
     */
    public void loadConfig() {
        load(() -> envelope(get(MyApplication.webConfig.orangeshopGetUserOrangeCount, new HashMap<>()), OrangeBean.class),
                bean -> {
                    if (bean != null) {
                        getMvpView().onOrangeConfig(bean);
                    }
                });
    }

    public void loadNotice() {
        load(() -> envelope(api("notice/v1/notice/get_index_offical_notice", new HashMap<>()), NoticeInfo.class),
                info -> {
                    if (info != null) {
                        getMvpView().onNoticeLoaded(info);
                    }
                });
    }

    /**
     * Fetches the config again; the view learns whether the index API can now be reached.
     */
    public void loadChannels() {
        load(() -> new ONetWorkStatusReceiver().getConfigFromNet() && MyApplication.webConfig != null
                        && !TextUtils.isEmpty(MyApplication.webConfig.apiApart),
                ok -> getMvpView().onLoadFinished(ok));
    }

    /**
     * The first screen of the given type; fromCache shows the copy kept from the last answer when
     * there is one. A type-0 answer brings the index/v3 rows and the floating button too.
     */
    public void loadChannelData(final int type, final boolean fromCache) {
        isLoading = true;
        load(() -> {
            String cached = fromCache ? OkHttpCache.getCache(CACHE_KEY + type) : null;
            if (!TextUtils.isEmpty(cached)) {
                return gson.fromJson(cached, TypeData.class);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(type));
            DResult result = api("index/v1/index/first_screen", params);
            TypeData data = data(result, TypeData.class);
            if (data != null) {
                OkHttpCache.setCache(CACHE_KEY + type, gson.toJson(result.getData()));
            }
            return data;
        }, data -> {
            isLoading = false;
            ChannelHallView view = getMvpView();
            if (data == null) {
                view.cancelLoadingDialog();
                view.showMsg(ResourceUtil.getString(R.string.net_error));
                view.onChannelsEmpty();
                return;
            }
            data.check();
            view.onChannelsLoaded(data, pullDown, type);
            if (type == 0) {
                loadRows();
                loadFloatButton(false);
            }
        });
    }

    private void loadRows() {
        row(V3 + "index_synthesize_recommend", RecommendData.class, data -> getMvpView().onRecommendLoaded(data));
        row(V3 + "index_dynamic_head", MasterBoardData.class, board -> getMvpView().onBoardLoaded(board, "A"));
        row(V3 + "index_dynamic_center", MasterBoardData.class, board -> getMvpView().onBoardLoaded(board, "B"));
        row(V3 + "index_dynamic_bottom", MasterBoardData.class, board -> getMvpView().onBoardLoaded(board, "C"));
        row(V3 + "index_important_update", TopicData.class, topic -> getMvpView().onTopicLoaded(topic));
        row(V3 + "index_advert", VideoData.class, video -> getMvpView().onVideoLoaded(video));
        row(V3 + "index_great_author_game", RankData.class, rank -> getMvpView().onRankLoaded(rank));
    }

    private <T> void row(final String path, final Class<T> type, final Done<T> done) {
        load(() -> data(api(path, new HashMap<>()), type), result -> {
            if (result != null) {
                done.call(result);
            }
        });
    }

    /**
     * The user's channels, each with its first page of games, in order; the last one is marked
     * isBottom. With no channels the games below them come at once.
     */
    public void loadMore() {
        final List<CustomData> channels = new ArrayList<>();
        load(() -> {
            DLogin login = MyApplication.utilityData.login;
            if (login.myKindsList == null || login.myKindsList.isEmpty()) {
                login.getCustomChannel();
            }
            channels.addAll(login.myKindsList);
            List<ChannelLoad> loads = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                channels.get(i).isFirst = i == 0;
                channels.get(i).isBottom = i == channels.size() - 1;
                loads.add(envelope(channel(channels.get(i).tid, "0", 0, 1), ChannelLoad.class));
            }
            return loads;
        }, loads -> {
            if (channels.isEmpty()) {
                loadBottom();
            }
            for (int i = 0; i < channels.size(); i++) {
                if (loads.get(i) != null && loads.get(i).data != null) {
                    getMvpView().onEditorChannelLoaded(loads.get(i), channels.get(i));
                } else if (channels.get(i).isBottom) {
                    loadBottom();
                }
            }
        });
    }

    /**
     * The games shown below the channels.
     */
    public void loadBottom() {
        row("index/v1/index/four_screen", MoreData.class, more -> getMvpView().onExtraChannelLoaded(more));
    }

    /**
     * A channel's first page again in the sort order type, for the row at way.
     */
    public void loadEditorChannel(final String tid, final String type, final int way) {
        load(() -> envelope(channel(tid, type, 0, 1), ChannelLoad.class), data -> {
            if (data != null && data.data != null) {
                getMvpView().onEditorSwitched(data, way);
            }
        });
    }

    /**
     * The next page of one list of a channel: age 1 all games, 2 the editor picks.
     */
    public void loadChannelPage(final String tid, final int type, final int age, final int page, final int po) {
        load(() -> data(channel(tid, String.valueOf(type), age, page), ChannelPage.class),
                data -> getMvpView().onChannelPageLoaded(data, po, age));
    }

    /**
     * The floating button; with withRecords the recently played games too.
     */
    public void loadFloatButton(final boolean withRecords) {
        row("index/v1/index/axe_icon", FloatHint.class, hint -> getMvpView().onFloatButtonLoaded(hint));
        if (withRecords) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "0");
            load(() -> data(api("index/v1/index/first_screen", params), RecordGameData.class), records -> {
                if (records != null) {
                    getMvpView().onHeaderInfoLoaded(records);
                }
            });
        }
    }

    private DResult channel(String tid, String type, int pageType, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("type", TextUtils.isEmpty(type) ? "0" : type);
        params.put("page_type", String.valueOf(pageType));
        params.put("page", String.valueOf(page));
        params.put("limit", "10");
        return api("index/v1/index/third_screen", params);
    }

    private DResult api(String path, HashMap<String, String> params) {
        return get(MyApplication.webConfig.apiApart + path, params);
    }

    private DResult get(String url, HashMap<String, String> params) {
        try {
            params.put("token", MyApplication.utilityData.login.token);
            return new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private <T> T data(DResult result, Class<T> type) {
        return result != null && result.isSuccess() ? gson.fromJson(gson.toJson(result.getData()), type) : null;
    }

    /**
     * The whole answer (status, msg, data) as type.
     */
    private <T> T envelope(DResult result, Class<T> type) {
        return result != null && result.isSuccess() ? gson.fromJson(gson.toJson(result), type) : null;
    }
}
