package com.velnelia.opalyer.business.detailspager.wmod.data;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A game's stored dubbing choice for online play: whether to play with the mod, and the group.
 * Kept in PathBase + "wmod/" + gindex + ".cfg".
 */
public class WmodConfig {

    public boolean isPlayWithWmod;
    public String groupId = "";
    public String groupVer = "";
    public String modId = "";
    private final String path;

    public WmodConfig(String gindex) {
        path = OrgConfigPath.PathBase + "wmod/" + gindex + ".cfg";
    }

    /** Reads the stored choice; false when none is stored. */
    public boolean getWmodConfig() {
        if (!new File(path).isFile()) {
            return false;
        }
        try {
            BinaryCodec in = new BinaryCodec(path);
            isPlayWithWmod = in.readBoolean();
            groupId = in.readString();
            groupVer = in.readString();
            modId = in.readString();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setWmodConfig(boolean isPlayWithWmod, String groupId, String groupVer, String modId) {
        this.isPlayWithWmod = isPlayWithWmod;
        this.groupId = groupId;
        this.groupVer = groupVer;
        this.modId = modId;
        List<Byte> out = new ArrayList<>();
        BinaryCodec.writeBoolean(isPlayWithWmod, out);
        BinaryCodec.writeString(groupId, out);
        BinaryCodec.writeString(groupVer, out);
        BinaryCodec.writeString(modId, out);
        BinaryCodec.saveToFile(path, out);
    }
}
