package com.velnelia.opalyer.business.share.data;

/**
 * The three share award tiers (all_share_award_conf): flowers, in hundredths, and points of each.
 */
public class ShareInfo {

    private Award first;
    private Award second;
    private Award third;

    public Award getFirst() {
        return first;
    }

    public Award getSecond() {
        return second;
    }

    public Award getThird() {
        return third;
    }

    public static class Award {
        private String flower;
        private String score;

        public String getFlower() {
            return flower;
        }

        public String getScore() {
            return score;
        }
    }
}
