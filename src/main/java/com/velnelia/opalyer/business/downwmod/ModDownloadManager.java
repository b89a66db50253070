/*
 * Tracks dubbing-group downloads per game. A queued group sits in a per-game map while a
 * background task fetches its file list and files, and a finished group moves to a list that is
 * saved whole after each success. The singleton loads that saved list once, inside getInstance.
 * addGroupTask is the entry point: it marks the group as downloading, runs download, and on
 * success replaces any stored group with the same id and saves. Progress is written into the
 * GroupData itself, so callers can poll getProgress while the task runs.
 */
package com.velnelia.opalyer.business.downwmod;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.util.BinaryCodec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads of dubbing groups: the server lists a group's voice files (config URL wmod_down_v2),
 * they are saved under PathBase + gindex + "_mod_" + modId + "/", and the finished groups are kept
 * in PathBase + "modgroups.dat".
 */
public class ModDownloadManager {

    private static ModDownloadManager instance;

    /** gindex -> groupId -> group being downloaded. */
    private final Map<String, Map<String, GroupData>> downloadingGroups = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so callers iterating the list work on a snapshot while the background thread
     * adds or removes groups.
     */
    private final List<GroupData> downloadedGroups = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so two first callers cannot both create and load an instance.
     */
    public static synchronized ModDownloadManager getInstance() {
        if (instance == null) {
            instance = new ModDownloadManager();
            instance.load();
        }
        return instance;
    }

    private static String groupsPath() {
        return OrgConfigPath.PathBase + "modgroups.dat";
    }

    private void load() {
        try {
            if (new File(groupsPath()).isFile()) {
                BinaryCodec in = new BinaryCodec(groupsPath());
                // The file holds a count, then that many GroupData records. A missing file leaves
                // the list empty, and a read failure keeps the groups read before it.
                for (int i = in.readInt(); i > 0; i--) {
                    GroupData group = new GroupData();
                    group.read(in);
                    downloadedGroups.add(group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the whole file from the current list. Synchronized so two finishing tasks cannot
     * write at the same time.
     */
    private synchronized void save() {
        List<Byte> out = new ArrayList<>();
        BinaryCodec.writeInt(downloadedGroups.size(), out);
        for (GroupData group : downloadedGroups) {
            group.write(out);
        }
        BinaryCodec.saveToFile(groupsPath(), out);
    }

    public Map<String, Map<String, GroupData>> getDownloadingGroups() {
        return downloadingGroups;
    }

    public List<GroupData> getDownloadedGroups() {
        return downloadedGroups;
    }

    /** The downloaded group with this id, or null. */
    public GroupData getGroupData(String groupId) {
        // Matches groupId across the groups of every game and returns the first match; gindex is
        // not checked.
        for (GroupData group : downloadedGroups) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    public boolean isGroupDownloading(String gindex, String groupId) {
        Map<String, GroupData> groups = downloadingGroups.get(gindex);
        return groups != null && groups.containsKey(groupId);
    }

    public boolean containsGroup(String gindex, String groupId) {
        // True if the group is downloading under this gindex, or downloaded under any game.
        return isGroupDownloading(gindex, groupId) || getGroupData(groupId) != null;
    }

    /** Fetches the group's voice files in the background; a failed file drops the task. */
    public void addGroupTask(final GroupData group) {
        if (isGroupDownloading(group.beGindex, group.groupId)) {
            return;
        }
        // The per-game map is created on first use and kept afterwards, even once it is empty.
        if (!downloadingGroups.containsKey(group.beGindex)) {
            downloadingGroups.put(group.beGindex, new ConcurrentHashMap<String, GroupData>());
        }
        downloadingGroups.get(group.beGindex).put(group.groupId, group);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (download(group)) {
                    // Any older record with the same id is dropped first, so the list holds one
                    // entry per group.
                    GroupData old = getGroupData(group.groupId);
                    if (old != null) {
                        downloadedGroups.remove(old);
                    }
                    downloadedGroups.add(group);
                    save();
                }
                // Runs on success and failure alike, so a failed group stops counting as
                // downloading and can be added again.
                downloadingGroups.get(group.beGindex).remove(group.groupId);
            }
        });
    }

    private boolean download(GroupData group) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", group.beGindex);
            param.put("group_id", group.groupId);
            param.put("group_ver", group.groupVer);
            param.put("token", MyApplication.utilityData.login.token);
            // Expects JSON with data.files, an array of objects that each carry a url. Missing
            // keys throw and end the task as failed.
            JSONObject result = new JSONObject(new DefaultHttp().createGet().url(MyApplication.webConfig.wmodDown)
                    .setParam(param).getResultSynBeString());
            JSONArray files = result.getJSONObject("data").getJSONArray("files");
            File dir = new File(OrgConfigPath.PathBase + group.beGindex + "_mod_" + group.modId + "/");
            dir.mkdirs();
            // An empty file list counts as complete at once.
            group.progress = files.length() == 0 ? 100 : 0;
            for (int i = 0; i < files.length(); i++) {
                String url = files.getJSONObject(i).getString("url");
                byte[] bytes = OrgWeb.downFile(url);
                // A failed file ends the task, but files already written stay in the folder.
                if (bytes == null) {
                    return false;
                }
                // Each file is saved under the last path segment of its url, e.g.
                // .../voice/a01.ogg becomes a01.ogg. A url without '/' keeps its whole text, since
                // lastIndexOf returns -1.
                try (FileOutputStream out = new FileOutputStream(new File(dir, url.substring(url.lastIndexOf('/') + 1)))) {
                    out.write(bytes);
                }
                // An integer per cent of files done, not of bytes: with 3 files it goes 33, 66,
                // 100.
                group.progress = (i + 1) * 100 / files.length();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
