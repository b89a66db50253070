package com.velnelia.opalyer.localnotify.data.bean;

/**
 * A local record of what the user did (type "5" registered, "7" left, "8" launched the app),
 * kept by DatabaseHelper for the daily reminders. gid is the game or the user it is about, date
 * the day (yyyy-MM-dd), time the epoch milliseconds.
 */
public class LocalNotifyEvent {
    public String type;
    public String name;
    public int gid;
    public String date;
    public String time;
    public int status;
    public String extra;

    public LocalNotifyEvent(String type, String name, int gid, String date, String time, int status, String extra) {
        this.type = type;
        this.name = name;
        this.gid = gid;
        this.date = date;
        this.time = time;
        this.status = status;
        this.extra = extra;
    }

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }
}
