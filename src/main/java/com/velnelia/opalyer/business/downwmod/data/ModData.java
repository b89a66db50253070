package com.velnelia.opalyer.business.downwmod.data;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.util.BinaryCodec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dubbing (mod) data of a game.
 */
public class ModData {

    /**
     * One dubbing group of a game's mod, as the server creates it (create_group) and
     * ModDownloadManager keeps it once its voice files are downloaded.
     */
    public static class GroupData {
        public String groupId = "";
        public String groupVer = "";
        public String groupName = "";
        public String beGindex = "";
        public String modId = "";
        public String groupTime = "";
        /** The server's message when no group was created. */
        public String msg = "";
        /** The voice of each role in the group. */
        public List<RoleData> roleDatas = new ArrayList<>();
        /** Ticked in the group manager. */
        public boolean isChecked;
        /** Per cent of the group's voice files downloaded. */
        public int progress;

        public GroupData() {
        }

        public GroupData(JSONObject data) {
            groupId = data.optString("group_id");
            groupVer = data.optString("group_ver");
            groupName = data.optString("group_name");
            beGindex = data.optString("gindex");
            modId = data.optString("wid");
            groupTime = data.optString("group_time");
            JSONArray roles = data.optJSONArray("roles");
            for (int i = 0; roles != null && i < roles.length(); i++) {
                JSONObject role = roles.optJSONObject(i);
                roleDatas.add(new RoleData(role.optString("role_name"), role.optString("mod_name"), role.optString("audio_name")));
            }
        }

        public int getProgress() {
            return progress;
        }

        public GroupData(String msg) {
            this.msg = msg;
        }

        private static String groupIdPath(int gindex) {
            return OrgConfigPath.PathBase + "groupid/" + gindex;
        }

        /** The group last played with the game, "" when none is stored. */
        public String readGroupID(int gindex) {
            try {
                if (new File(groupIdPath(gindex)).isFile()) {
                    return new BinaryCodec(groupIdPath(gindex)).readString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        public void writeGroupID(int gindex, String groupId) {
            List<Byte> out = new ArrayList<>();
            BinaryCodec.writeString(groupId, out);
            BinaryCodec.saveToFile(groupIdPath(gindex), out);
        }

        public static void deleteGroupIDFile(int gindex) {
            new File(groupIdPath(gindex)).delete();
        }

        public void write(List<Byte> out) {
            for (String value : new String[]{groupId, groupVer, groupName, beGindex, modId, groupTime}) {
                BinaryCodec.writeString(value, out);
            }
            BinaryCodec.writeInt(roleDatas.size(), out);
            for (RoleData role : roleDatas) {
                BinaryCodec.writeString(role.roleName, out);
                BinaryCodec.writeString(role.modName, out);
                BinaryCodec.writeString(role.audioName, out);
            }
        }

        public void read(BinaryCodec in) {
            groupId = in.readString();
            groupVer = in.readString();
            groupName = in.readString();
            beGindex = in.readString();
            modId = in.readString();
            groupTime = in.readString();
            for (int i = in.readInt(); i > 0; i--) {
                roleDatas.add(new RoleData(in.readString(), in.readString(), in.readString()));
            }
        }
    }

    /**
     * A role of a dubbing group: whose voice (mod and voice actor) it uses.
     */
    public static class RoleData {
        public String roleName;
        public String modName;
        public String audioName;

        public RoleData(String roleName, String modName, String audioName) {
            this.roleName = roleName;
            this.modName = modName;
            this.audioName = audioName;
        }
    }
}
