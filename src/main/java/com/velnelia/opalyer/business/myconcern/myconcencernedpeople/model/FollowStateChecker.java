/*
 * Treats a check result as followed when its status is 1 or 4, and treats a null result as not
 * followed.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model;

public class FollowStateChecker {

    public static boolean isFollowed(FollowCheckResult result) {
        return result != null && (result.status == 1 || result.status == 4);
    }
}
