package com.velnelia.opalyer.Data;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's switches of MyApplication.utilityData in a BinaryCodec file under PathBase.
 */
public class DBox {
    private static final String FILE_NAME = "dbox.dat";

    private static String path() {
        return OrgConfigPath.PathBase + FILE_NAME;
    }

    public static void Write() {
        AppUtilityData data = MyApplication.utilityData;
        if (data == null) {
            return;
        }
        List<Byte> bytes = new ArrayList<>();
        BinaryCodec.writeBoolean(data.isNotify, bytes);
        BinaryCodec.writeBoolean(data.inWifi, bytes);
        BinaryCodec.writeBoolean(data.isHaveScore, bytes);
        BinaryCodec.writeString(data.lastDay, bytes);
        BinaryCodec.saveToFile(path(), bytes);
    }

    /**
     * Loads the saved switches into data; a missing or unreadable file leaves the defaults.
     */
    public static void Read(AppUtilityData data) {
        if (!new File(path()).exists()) {
            return;
        }
        try {
            BinaryCodec codec = new BinaryCodec(path());
            data.isNotify = codec.readBoolean();
            data.inWifi = codec.readBoolean();
            data.isHaveScore = codec.readBoolean();
            data.lastDay = codec.readString();
            codec.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
