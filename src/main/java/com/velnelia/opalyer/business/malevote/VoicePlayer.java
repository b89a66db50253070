package com.velnelia.opalyer.business.malevote;

/**
 * The older detail page's name for the role voice player.
 */
public class VoicePlayer extends RoleVoicePlayer {

    public interface MaleVoteListener extends RoleVoiceListener {
    }

    public VoicePlayer(MaleVoteListener listener) {
        super(listener);
    }
}
