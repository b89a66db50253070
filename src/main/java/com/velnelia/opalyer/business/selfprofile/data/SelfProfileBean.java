/*
 * Plain holder for a profile's label, message and label state; the public fields are set directly
 * or through setters, and nothing here checks or reads them.
 */
package com.velnelia.opalyer.business.selfprofile.data;

public class SelfProfileBean {
    public String profileLabel;
    public String profileMsg;
    public String labelState;

    public void setProfileLabel(String profileLabel) {
        this.profileLabel = profileLabel;
    }

    public void setProfileMsg(String profileMsg) {
        this.profileMsg = profileMsg;
    }

    public void setLabelState(String labelState) {
        this.labelState = labelState;
    }
}
