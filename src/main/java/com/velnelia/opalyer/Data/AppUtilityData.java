package com.velnelia.opalyer.Data;

import com.velnelia.opalyer.Data.Login.DLogin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app-wide state: the session (login) and the user's switches, which DBox keeps on disk.
 */
public class AppUtilityData {
    public DLogin login;
    /** Push notices on. */
    public boolean isNotify = true;
    /** Download only on Wi-Fi. */
    public boolean inWifi = true;
    /** Games are kept on the SD card rather than the phone. */
    public boolean isSdcardSelected;
    /** The free-score (app wall) entry is offered. */
    public boolean isHaveScore;
    public boolean isRealName;
    public boolean isUnnamed;
    public String loginName = "";
    public String webUrl = "";
    public String orangeUrl = "";
    public boolean isHaveCollectShortStory;
    /** Set when the app starts on the home tab for the first time in this run. */
    public boolean isFirst;
    /** The session came from the local cache rather than the server. */
    public boolean isUsedCache;
    public boolean isCanUpdate;
    /** The day (yyyyMMdd) isNewDay last saw. */
    public String lastDay = "";
    public WelfareNewData welfareNewData = new WelfareNewData();

    public AppUtilityData() {
        login = new DLogin();
    }

    /**
     * True the first time it is called on a given day, false on later calls that day.
     */
    public boolean isNewDay() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(lastDay)) {
            return false;
        }
        lastDay = today;
        DBox.Write();
        return true;
    }
}
