package com.velnelia.opalyer.homepager.guide.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.data.prefs.PrefStore;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.List;

/**
 * The recently opened channels, newest first, kept as JSON in the app's preferences. The hot and
 * the all-categories pages share the one list.
 */
public class ChannelCache {
    private static final String KEY = "recent_channels";

    private static PrefStore store() {
        return new PrefStore(MyApplication.appContext, "channelCache");
    }

    public static void save(List<ChannelInfo> channels) {
        PrefStore store = store();
        store.putString(KEY, new Gson().toJson(channels));
        store.commit();
    }

    /**
     * The saved list, or null when none was saved.
     */
    public static List<ChannelInfo> load() {
        String json = store().getString(KEY, "");
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<ChannelInfo>>() {
        }.getType());
    }

    public static void saveRecentChannels(List<ChannelInfo> channels) {
        save(channels);
    }

    public static List<ChannelInfo> getRecentChannels() {
        return load();
    }
}
