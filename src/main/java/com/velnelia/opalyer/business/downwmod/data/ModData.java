package com.velnelia.opalyer.business.downwmod.data;

/**
 * A game's dubbing mods.
 */
public class ModData {

    /**
     * One dubbing group of a game.
     */
    public static class GroupData {
        public String groupId;
        public String groupName;
    }
}
