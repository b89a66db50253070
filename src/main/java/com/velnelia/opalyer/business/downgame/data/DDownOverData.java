package com.velnelia.opalyer.business.downgame.data;

import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.localgame.data.DGameDataRe;
import com.velnelia.opalyer.util.BinaryCodec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A downloaded game as My games lists it. DownloadManager keeps these records in one BinaryCodec
 * file; write and read go field by field in the same order.
 */
public class DDownOverData {

    public int gindex;
    public String idRecord = "";
    public String groupId = "";
    public String groupName = "";
    public String title;
    public String IconPath;
    public long gameSize;
    public int ver;
    /** "yyyy-MM-dd_HH:mm:ss" of the download's end, and of the last open (equal until opened). */
    public String finishDownTime;
    public String LGameTime;
    public DGameDataRe gameData;
    /** An update of the game's files is under way. */
    public boolean isResInit;
    /** The server has a newer version. */
    public boolean isNeedUpdate;

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public void setNeedUpdate() {
        isNeedUpdate = true;
        DownloadManager.getInstance().saveDownOverData();
    }

    public void writeOpenTime() {
        LGameTime = now();
        DownloadManager.getInstance().saveDownOverData();
    }

    public void write(List<Byte> out) {
        BinaryCodec.writeInt(gindex, out);
        BinaryCodec.writeString(idRecord, out);
        BinaryCodec.writeString(groupId, out);
        BinaryCodec.writeString(groupName, out);
        BinaryCodec.writeString(title, out);
        BinaryCodec.writeString(IconPath, out);
        BinaryCodec.writeString(String.valueOf(gameSize), out);
        BinaryCodec.writeInt(ver, out);
        BinaryCodec.writeString(finishDownTime, out);
        BinaryCodec.writeString(LGameTime, out);
        BinaryCodec.writeBoolean(isNeedUpdate, out);
        gameData.saveData(out);
    }

    public void read(BinaryCodec in) {
        gindex = in.readInt();
        idRecord = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        title = in.readString();
        IconPath = in.readString();
        gameSize = Long.parseLong(in.readString());
        ver = in.readInt();
        finishDownTime = in.readString();
        LGameTime = in.readString();
        isNeedUpdate = in.readBoolean();
        gameData = new DGameDataRe();
        gameData.getData(in);
    }
}
