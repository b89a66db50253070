package com.velnelia.opalyer.localnotify.data.bean;

/**
 * A game the daily reminders may recommend. type 1 is the home feed's pick (always first),
 * type 2 the server's list. id 0 lets the store number it.
 */
public class NotifyGame {
    public long id;
    public int gid;
    public String name;
    public String desc;
    public long time;
    public long type;
    public long count;
    public long status;

    public NotifyGame(long id, int gid, String name, String desc, long time, long type, long count, long status) {
        this.id = id;
        this.gid = gid;
        this.name = name;
        this.desc = desc;
        this.time = time;
        this.type = type;
        this.count = count;
        this.status = status;
    }

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public long getType() {
        return type;
    }
}
