/*
 * Keeps the list of game badges a user owns and caches it per game in a binary file named by the
 * game index, under a bagecache folder of OrgConfigPath.PathBase. writeCache and readCache share
 * one layout: a count, followed by each badge's own encoding through BinaryCodec. deleteFile
 * removes a game's cache.
 */
package com.velnelia.opalyer.business.gamedetail.comment.data;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 已经拥有的游戏徽章
 */

public class OwnGameBadge {
    public List<PlayGameBadge> mOwnGameBadges = new ArrayList<>();

    public OwnGameBadge() {
        //新建一个空的mOwnGameBadges列表
    }

    public OwnGameBadge(List<PlayGameBadge> mOwnGameBadges) {
        this.mOwnGameBadges = mOwnGameBadges;
    }


    public void writeCache(int gindex) {
        String path = OrgConfigPath.PathBase + "bagecache/" + gindex + ".ownbadge";
        File file = new File(OrgConfigPath.PathBase + "bagecache/");

        // mkdir makes only the last folder, so PathBase itself must already exist.
        if (!file.exists()) {
            file.mkdir();
        }

        ArrayList<Byte> bytes = new ArrayList<>();
        write(bytes);
        BinaryCodec.writeFile(path, bytes);
    }

    /**
     * read must consume the values in the same order they are written here.
     */
    private void write(List<Byte> bytes) {
        int size = mOwnGameBadges.size();
        BinaryCodec.writeInt(size, bytes);
        for (int i = 0; i < size; i++) {
            PlayGameBadge badge = mOwnGameBadges.get(i);
            badge.write(bytes);
        }
    }

    /**
     * Returns true only when the file exists and parses without an exception. Parsed badges are
     * appended to the current list, so reading twice repeats them.
     */
    public Boolean readCache(int gindex) {
        Boolean boo = false;
        String path = OrgConfigPath.PathBase + "bagecache/" + gindex + ".ownbadge";
        File ownbadgeFile = new File(path);
        if (!ownbadgeFile.exists()) {
            boo = false;
        } else {
            BinaryCodec bc;
            try {
                bc = new BinaryCodec(path);
                read(bc);
                bc.close();
                boo = true;
            } catch (Exception e) {
                e.printStackTrace();
                boo = false;
            }
        }
        return boo;
    }

    private void read(BinaryCodec bc) {
        int count = bc.readInt();
        for (int i = 0; i < count; i++) {
            PlayGameBadge badge = new PlayGameBadge();
            badge.read(bc);
            mOwnGameBadges.add(badge);
        }

    }

    /**
     * Exceptions are printed and swallowed, and a missing file is not treated as an error.
     */
    public static void deleteFile(int gindex) {
        try {
            String path = OrgConfigPath.PathBase + "bagecache/" + gindex + ".ownbadge";
            File ownbadgeFile = new File(path);
            if (ownbadgeFile.exists()) {
                ownbadgeFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
