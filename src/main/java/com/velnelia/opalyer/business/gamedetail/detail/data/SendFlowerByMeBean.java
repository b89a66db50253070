package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.ArrayList;

/**
 * The flowers the user has given one game, kept on disk per game: sum is the total counted
 * (shared wild flowers count one hundredth each), freshFlowerNum the flowers sent,
 * wildFlowerNum the wild flowers got by sharing and tanhuaFlowerNum those counted as hero flowers.
 */
public class SendFlowerByMeBean extends DataBase {
    public int gindex;
    public String sum = "0.0";
    public int freshFlowerNum;
    public int wildFlowerNum;
    public int tanhuaFlowerNum;

    private static String path(int gindex) {
        return OrgConfigPath.PathBase + "flowercache/" + gindex + ".myflower";
    }

    /**
     * Reads the record of game gindex; false when there is none or it cannot be read.
     */
    public boolean ReadCache(int gindex) {
        if (!new File(path(gindex)).exists()) {
            return false;
        }
        try {
            BinaryCodec bc = new BinaryCodec(path(gindex));
            this.gindex = bc.readInt();
            sum = bc.readString();
            freshFlowerNum = bc.readInt();
            wildFlowerNum = bc.readInt();
            tanhuaFlowerNum = bc.readInt();
            bc.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void WriteCache() {
        new File(OrgConfigPath.PathBase + "flowercache/").mkdirs();
        ArrayList<Byte> bytes = new ArrayList<>();
        BinaryCodec.writeInt(gindex, bytes);
        BinaryCodec.writeString(sum, bytes);
        BinaryCodec.writeInt(freshFlowerNum, bytes);
        BinaryCodec.writeInt(wildFlowerNum, bytes);
        BinaryCodec.writeInt(tanhuaFlowerNum, bytes);
        BinaryCodec.writeFile(path(gindex), bytes);
    }
}
