package com.velnelia.opalyer.business.downgame.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One task of the download queue: the game it fetches and the files the server listed for it.
 */
public class DDownFileList {

    public String guid;
    public String version;
    public String gameName;
    public String description;
    public String cover;
    public int gindex;
    public String qualityOph;
    public String groupId;
    public String groupVer;
    public String idRecord;
    public String groupName;
    public int wordNum;
    /** 0 waiting, 1 downloading, 2 paused (or a file failed), 3 waiting for Wi-Fi. */
    public int type;
    /** Empty until the server has listed the files. */
    public List<DDownFile> files = new ArrayList<>();

    public DDownFileList(String guid, String version, String gameName, String description, String cover, int gindex,
                         String qualityOph, String groupId, String groupVer, String idRecord, String groupName) {
        this.guid = guid;
        this.version = version;
        this.gameName = gameName;
        this.description = description;
        this.cover = cover;
        this.gindex = gindex;
        this.qualityOph = qualityOph;
        this.groupId = groupId == null ? "" : groupId;
        this.groupVer = groupVer;
        this.idRecord = idRecord == null ? "" : idRecord;
        this.groupName = groupName;
    }

    public long getTotalSize() {
        long total = 0;
        for (DDownFile file : files) {
            total += file.size;
        }
        return total;
    }

    public long getDownSize() {
        long done = 0;
        for (DDownFile file : files) {
            if (file.type == 1) {
                done += file.size;
            }
        }
        return done;
    }

    /** Finished files as a share of all files, 0 to 100. */
    public int getProgress() {
        if (files.isEmpty()) {
            return 0;
        }
        int done = 0;
        for (DDownFile file : files) {
            if (file.type == 1) {
                done++;
            }
        }
        return done * 100 / files.size();
    }

    /**
     * One file of a task: where it comes from, its size as listed, and type 1 once saved.
     */
    public static class DDownFile {
        public String url;
        public long size;
        public int type;

        public DDownFile(String url, long size) {
            this.url = url;
            this.size = size;
        }
    }
}
