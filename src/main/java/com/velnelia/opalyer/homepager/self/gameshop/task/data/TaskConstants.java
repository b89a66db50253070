package com.velnelia.opalyer.homepager.self.gameshop.task.data;

/**
 * Names of the shop's reward tasks the app reports.
 */
public class TaskConstants {
    /** Rating the app in a store. */
    public static final String MARKET_COMMENT = "market_comment";
}
