package com.velnelia.opalyer.business.selfprofile.data;

/**
 * Plain holder with public fields; each setter only assigns its own field.
 */
public class SelfProfileBean {
    public String profileLabel;
    public String profileMsg;
    public String laberState;

    public void setProfileLabel(String profileLabel) {
        this.profileLabel = profileLabel;
    }

    public void setProfileMsg(String profileMsg) {
        this.profileMsg = profileMsg;
    }

    public void setLaberState(String laberState) {
        this.laberState = laberState;
    }
}
