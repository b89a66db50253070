package com.velnelia.opalyer.homepager.advertising.listener;

/**
 * Told how the splash advert ended: type 2 it was tapped (target is what it opens), else it was
 * skipped or ran out; deleteTime is the advert's expiry.
 */
public interface AdvCallback {
    void onAdvClick(String deleteTime, int type, String advName, String target);
}
