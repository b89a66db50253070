/*
 * Callers queue work with addTask or resumeTask, and both call schedule. schedule starts one
 * worker on a single-thread executor when none is running, and that worker loops nextTask then
 * download until nextTask finds nothing runnable. download lists a task's files once, saves each
 * unsaved file, and ends in fail or finish. finish moves the task into the finished list and
 * rewrites the saved file. Screens register one listener per game and record to hear state,
 * progress and completion, and the service calls toggle a stopped flag that schedule and the
 * worker both check.
 */
package com.velnelia.opalyer.business.downgame;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.localgame.data.DGameDataRe;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game download queue and the list of downloaded games. Tasks run one at a time on a
 * background thread: the server lists a game's files (game_down_info), each file is fetched and
 * saved under PathBase + gindex + "/", and the finished game becomes a record kept in
 * PathBase + "downgame.dat". With the Wi-Fi-only setting on, a task waits (type 3) off Wi-Fi.
 */
public class DownloadManager {

    private static final String INFO_PATH = "game/v2/gameinfo/game_down_info";
    private static DownloadManager instance;

    /**
     * Copy-on-write, so the worker can iterate while screens add or remove tasks; each loop sees
     * the list as it was when the loop began.
     */
    private final List<DDownFileList> downFileList = new CopyOnWriteArrayList<>();
    private final List<DDownOverData> downOverList = new CopyOnWriteArrayList<>();
    private final Map<String, DownloadListener> listeners = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True from the moment schedule hands a worker to the executor until nextTask finds no task;
     * both change it under the manager's lock.
     */
    private boolean working;
    private boolean stopped;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
            // Saved records are read once, when the single instance is first created.
            instance.loadDownOverData();
        }
        return instance;
    }

    public void onServiceCreate() {
        stopped = false;
        // Restarts the worker so that tasks queued or interrupted while stopped continue.
        schedule();
    }

    /** Stops after the file being fetched; the running task waits for the next start. */
    public void onServiceDestroy() {
        stopped = true;
    }

    private static String overPath() {
        return OrgConfigPath.PathBase + "downgame.dat";
    }

    /**
     * A missing file leaves the list empty; a file that fails partway keeps the records read
     * before the failure.
     */
    public synchronized void loadDownOverData() {
        downOverList.clear();
        if (!new File(overPath()).isFile()) {
            return;
        }
        try {
            BinaryCodec in = new BinaryCodec(overPath());
            try {
                // The layout is a record count followed by that many records, the same order
                // saveDownOverData writes.
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    DDownOverData data = new DDownOverData();
                    data.read(in);
                    downOverList.add(data);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void saveDownOverData() {
        List<Byte> out = new ArrayList<>();
        BinaryCodec.writeInt(downOverList.size(), out);
        for (DDownOverData data : downOverList) {
            data.write(out);
        }
        // Rewrites the whole file on every call.
        BinaryCodec.saveToFile(overPath(), out);
    }

    public List<DDownOverData> getDownOverList() {
        // Returns the live list, so changes made through it reach disk with the next
        // saveDownOverData.
        return downOverList;
    }

    public int getDownOverCount() {
        return downOverList.size();
    }

    /**
     * Returns the index of the first match by game and record id, or -1; record ids are compared
     * with equals, so a null idRecord argument matches nothing.
     */
    public int getDownloadedIndex(int gindex, String idRecord) {
        for (int i = 0; i < downOverList.size(); i++) {
            DDownOverData data = downOverList.get(i);
            if (data.gindex == gindex && data.idRecord.equals(idRecord)) {
                return i;
            }
        }
        return -1;
    }

    public DDownOverData getDownOverData(int gindex, String idRecord) {
        int i = getDownloadedIndex(gindex, idRecord);
        return i < 0 ? null : downOverList.get(i);
    }

    /** Marks a downloaded game as needing an update when the tried list names a newer version. */
    public void syncTryGames(List<TryGameList.TryGame> games) {
        for (TryGameList.TryGame game : games) {
            // Only the plain game record, id "", is checked. A stored version 3 and a listed
            // version "5" mark it for update, while a record already marked is left alone.
            DDownOverData data = getDownOverData(Integer.parseInt(game.getGindex()), "");
            try {
                if (data != null && !data.isNeedUpdate && Integer.parseInt(game.getVersion()) > data.ver) {
                    data.setNeedUpdate();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /** The queue: waiting, running, paused and Wi-Fi-blocked tasks. */
    public List<DDownFileList> getDownFileList() {
        return downFileList;
    }

    public int getDownloadingCount() {
        return downFileList.size();
    }

    public int getDownTaskIndex(int gindex, String idRecord) {
        for (int i = 0; i < downFileList.size(); i++) {
            DDownFileList task = downFileList.get(i);
            if (task.gindex == gindex && task.idRecord.equals(idRecord)) {
                return i;
            }
        }
        return -1;
    }

    public DDownFileList getDownFileList(int gindex, String idRecord) {
        int i = getDownTaskIndex(gindex, idRecord);
        return i < 0 ? null : downFileList.get(i);
    }

    public DDownFileList getDownloadTask(int gindex, String idRecord) {
        return getDownFileList(gindex, idRecord);
    }

    /** 0 neither downloaded nor queued, 1 queued, 2 downloaded. */
    public int getDownloadStatus(int gindex, String idRecord) {
        // Downloaded wins over queued, so a downloaded game whose update is in the queue reports
        // 2.
        if (getDownloadedIndex(gindex, idRecord) >= 0) {
            return 2;
        }
        return getDownTaskIndex(gindex, idRecord) >= 0 ? 1 : 0;
    }

    /** The queue index of an update of a downloaded game, -1 when none runs. */
    public int getResState(int gindex, String idRecord) {
        // For example, a downloaded game whose update sits first in the queue gives 0, and a game
        // that was never downloaded gives -1 even while it is queued.
        return getDownloadedIndex(gindex, idRecord) < 0 ? -1 : getDownTaskIndex(gindex, idRecord);
    }

    /** For the queue row pos: name, progress, "done/total", state text, cover; null past the end. */
    public String[] getDownStatus(int pos) {
        if (pos < 0 || pos >= downFileList.size()) {
            return null;
        }
        DDownFileList task = downFileList.get(pos);
        String state;
        // A running task at 42 percent shows "42%"; type 0 and any unknown type fall through to
        // the waiting text.
        if (task.type == 1) {
            state = task.getProgress() + "%";
        } else if (task.type == 2) {
            state = ResourceUtil.getString(R.string.pause_ing);
        } else if (task.type == 3) {
            state = ResourceUtil.getString(R.string.mobile_net_canot_dowmlaod);
        } else {
            state = ResourceUtil.getString(R.string.down_wait);
        }
        return new String[]{task.gameName, String.valueOf(task.getProgress()),
                FileUtil.formatSize(task.getDownSize()) + "/" + FileUtil.formatSize(task.getTotalSize()), state, task.cover};
    }

    /** Queues the task; false when this game and record are already queued. */
    public boolean addTask(int gindex, DDownFileList list) {
        // The duplicate check and the add share the lock that nextTask holds, so two calls for the
        // same game and record cannot both enqueue.
        synchronized (this) {
            if (getDownTaskIndex(gindex, list.idRecord) >= 0) {
                return false;
            }
            list.gindex = gindex;
            downFileList.add(list);
        }
        // Called outside the block because schedule takes the same lock itself; it does nothing
        // while a worker is looping, since that worker will reach the new task.
        schedule();
        return true;
    }

    public void pauseTask(DDownFileList task) {
        if (task != null) {
            // The worker checks the type before each file, so a running task stops after the file
            // in progress, and nextTask skips type 2.
            task.type = 2;
            notifyState(task);
        }
    }

    public void resumeTask(DDownFileList task) {
        if (task != null) {
            // This is also the retry path after fail: files already marked as saved are skipped,
            // so the download resumes where it stopped.
            task.type = 0;
            notifyState(task);
            schedule();
        }
    }

    public boolean removeTask(DDownFileList task) {
        // A running task notices its removal before its next file and stops; files already saved
        // stay on disk.
        return task != null && downFileList.remove(task);
    }

    public void registerListener(DownloadListener listener, int gindex, String idRecord) {
        synchronized (listeners) {
            // Game 42 with record "" uses the key "42_"; registering again for the same key
            // replaces the earlier listener.
            listeners.put(DownGameUtil.buildKey(gindex, idRecord), listener);
        }
    }

    /** Drops the listener wherever it is registered, so a closed screen is neither kept nor called. */
    public void unregisterListener(DownloadListener listener) {
        synchronized (listeners) {
            listeners.values().removeAll(Collections.singleton(listener));
        }
    }

    /** Drops the record and, when no other record of the game is left, its files. */
    public boolean deleteGame(int gindex, String idRecord) {
        // The game folder is shared by all the game's records. With records (42, "") and (42,
        // "a"), deleting "a" keeps the folder, and deleting "" afterwards removes it.
        DDownOverData data = getDownOverData(gindex, idRecord);
        if (data == null) {
            return false;
        }
        downOverList.remove(data);
        saveDownOverData();
        for (DDownOverData other : downOverList) {
            if (other.gindex == gindex) {
                return true;
            }
        }
        deleteFile(new File(OrgConfigPath.PathBase + gindex + "/"));
        return true;
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private DownloadListener listenerOf(DDownFileList task) {
        synchronized (listeners) {
            return listeners.get(DownGameUtil.buildKey(task.gindex, task.idRecord));
        }
    }

    private void notifyState(DDownFileList task) {
        DownloadListener listener = listenerOf(task);
        if (listener != null) {
            // Runs on whichever thread changed the state: the caller's thread for pause and
            // resume, the worker's thread for nextTask and fail.
            listener.onDownloadStateChanged(task.type);
        }
    }

    private synchronized void schedule() {
        if (!working && !stopped) {
            working = true;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // nextTask clears working under the same lock as addTask and schedule. So a
                    // task added by addTask is either found by this loop or starts a new worker.
                    for (DDownFileList task = nextTask(); task != null; task = nextTask()) {
                        download(task);
                    }
                }
            });
        }
    }

    /** The first task that may run now; off Wi-Fi with Wi-Fi-only on, tasks are marked type 3. */
    private synchronized DDownFileList nextTask() {
        // Downloading is allowed when the Wi-Fi-only setting is off or the device is on Wi-Fi.
        boolean allowed = !MyApplication.utilityData.inWifi || NetworkUtil.isWifi(MyApplication.appContext);
        for (DDownFileList task : downFileList) {
            // After onServiceDestroy the loop ends here and clears working. The interrupted task
            // keeps type 1, so it is still runnable after onServiceCreate.
            if (stopped) {
                break;
            }
            // Paused tasks are skipped. With a queue of paused A, waiting B and waiting C on
            // Wi-Fi, B becomes type 1 and is returned. Off Wi-Fi with the setting on, B and C both
            // become type 3 and null is returned, so they wait for a later schedule call.
            if (task.type == 0 || task.type == 1 || (task.type == 3 && allowed)) {
                if (allowed) {
                    task.type = 1;
                    notifyState(task);
                    return task;
                }
                task.type = 3;
                notifyState(task);
            }
        }
        working = false;
        return null;
    }

    private void download(DDownFileList task) {
        // The file list is fetched only once per task, so a resumed task reuses it; an empty
        // answer fails the task.
        if (task.files.isEmpty() && !listFiles(task)) {
            fail(task);
            return;
        }
        String dir = OrgConfigPath.PathBase + task.gindex + "/";
        new File(dir).mkdirs();
        for (DDownFileList.DDownFile file : task.files) {
            // Type 1 on a file means it was already saved in an earlier run.
            if (file.type == 1) {
                continue;
            }
            // Returning here calls neither fail nor finish, so a paused, stopped or removed task
            // keeps its state.
            if (task.type != 1 || stopped || !downFileList.contains(task)) {
                return;
            }
            byte[] bytes = OrgWeb.downFile(file.url);
            // The file is named by the last segment of its URL, so ".../res/a.pak" is saved as dir
            // + "a.pak".
            if (bytes == null || !save(dir + file.url.substring(file.url.lastIndexOf('/') + 1), bytes)) {
                fail(task);
                return;
            }
            file.type = 1;
            DownloadListener listener = listenerOf(task);
            if (listener != null) {
                // Progress is reported once per saved file, not while a file is downloading.
                listener.onProgress(task.getProgress(), task.idRecord, FileUtil.formatSize(task.getDownSize()));
            }
        }
        finish(task);
    }

    /** Asks the server which files make up the game. */
    private boolean listFiles(DDownFileList task) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("gindex", task.gindex + "");
            param.put("version", task.version);
            param.put("token", MyApplication.utilityData.login.token);
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + INFO_PATH)
                    .setParam(param).getResultSynBeString();
            JSONObject result = new JSONObject(json);
            // Only status 1 counts as success, with the files under data.files; a missing size
            // becomes 0.
            JSONArray files = result.optInt("status") == 1 ? result.getJSONObject("data").optJSONArray("files") : null;
            if (files == null || files.length() == 0) {
                return false;
            }
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                task.files.add(new DDownFileList.DDownFile(file.getString("url"), file.optLong("size")));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean save(String path, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A failed list or file leaves the task paused in the queue, to be resumed (retried) later. */
    private void fail(DDownFileList task) {
        // The worker loop then moves on, since nextTask skips type 2.
        task.type = 2;
        notifyState(task);
    }

    private void finish(DDownFileList task) {
        // An update reuses the existing record in place; a new record goes to the front, so the
        // list runs newest first.
        DDownOverData data = getDownOverData(task.gindex, task.idRecord);
        if (data == null) {
            data = new DDownOverData();
            downOverList.add(0, data);
        }
        data.gindex = task.gindex;
        data.idRecord = task.idRecord;
        data.groupId = task.groupId;
        data.groupName = task.groupName;
        data.title = task.gameName;
        data.IconPath = task.cover;
        data.gameSize = task.getTotalSize();
        try {
            data.ver = Integer.parseInt(task.version);
        } catch (NumberFormatException e) {
            data.ver = 0;
        }
        data.finishDownTime = DDownOverData.now();
        data.LGameTime = data.finishDownTime;
        data.isResInit = false;
        data.isNeedUpdate = false;
        DGameDataRe game = new DGameDataRe();
        game.gindex = task.gindex;
        game.guid = task.guid;
        game.name = task.gameName;
        game.description = task.description;
        game.title = task.cover;
        game.version = data.ver;
        game.size = (int) data.gameSize;
        game.word_num = task.wordNum;
        data.gameData = game;
        // The task leaves the queue and the record reaches disk before the listener hears of
        // completion, so a screen reacting to it finds the finished game in the list.
        downFileList.remove(task);
        saveDownOverData();
        DownloadListener listener = listenerOf(task);
        if (listener != null) {
            listener.onDownloadComplete();
        }
    }
}
