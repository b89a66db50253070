/*
 * Saves and loads a fixed sequence of fields with BinaryCodec. Write packs them in order into a
 * byte list and saves it to dbox.dat, and Read pulls them back in the same order. The format has
 * no field names or version, so the order and types in Write and Read must stay matched, and a new
 * field belongs at the end of both.
 */
package com.velnelia.opalyer.Data;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.splash.gameResPath.GameResPathManager;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import engine.config.GameSettings;

/**
 * Keeps the user's switches of MyApplication.utilityData and the game reading settings
 * (GameSettings) in a BinaryCodec file under PathBaseLocation.
 */
public class DBox {
    private static final String FILE_NAME = "dbox.dat";

    private static String path() {
        // The file name is joined to the base path with no separator added.
        return OrgConfigPath.PathBaseLocation + FILE_NAME;
    }

    public static void Write() {
        AppUtilityData data = MyApplication.utilityData;
        // Nothing is written before utilityData exists.
        if (data == null) {
            return;
        }
        List<Byte> bytes = new ArrayList<>();
        BinaryCodec.writeBoolean(data.isNotify, bytes);
        BinaryCodec.writeBoolean(data.inWifi, bytes);
        BinaryCodec.writeBoolean(data.isHaveScore, bytes);
        BinaryCodec.writeString(data.lastDay, bytes);
        BinaryCodec.writeBoolean(data.isSdcardSelected, bytes);
        BinaryCodec.writeInt(GameSettings.readSpeed, bytes);
        // The font scale is kept as an int in hundredths. 1.25 is saved as 125 and read back as
        // 1.25, while 1.234 becomes 123 and comes back as 1.23.
        BinaryCodec.writeInt(Math.round(GameSettings.fontScale * 100), bytes);
        BinaryCodec.writeBoolean(GameSettings.antialias, bytes);
        BinaryCodec.writeBoolean(GameSettings.seniorAntialias, bytes);
        BinaryCodec.writeBoolean(GameSettings.customFont, bytes);
        BinaryCodec.writeBoolean(GameSettings.doubleClick, bytes);
        BinaryCodec.saveToFile(path(), bytes);
    }

    /**
     * Loads the saved switches into data and GameSettings, and puts the saved storage location in
     * force; a missing or unreadable file leaves the defaults.
     */
    public static void Read(AppUtilityData data) {
        // With no file the defaults stay, and the storage path is not applied here either.
        if (!new File(path()).exists()) {
            return;
        }
        try {
            BinaryCodec codec = new BinaryCodec(path());
            data.isNotify = codec.readBoolean();
            data.inWifi = codec.readBoolean();
            data.isHaveScore = codec.readBoolean();
            data.lastDay = codec.readString();
            data.isSdcardSelected = codec.readBoolean();
            GameSettings.readSpeed = codec.readInt();
            // Undoes the ×100 done in Write.
            GameSettings.fontScale = codec.readInt() / 100.0f;
            GameSettings.antialias = codec.readBoolean();
            GameSettings.seniorAntialias = codec.readBoolean();
            GameSettings.customFont = codec.readBoolean();
            GameSettings.doubleClick = codec.readBoolean();
            codec.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs after a failed read, using whatever isSdcardSelected holds by then.
        GameResPathManager.getInstance().usePath(data.isSdcardSelected);
    }
}
