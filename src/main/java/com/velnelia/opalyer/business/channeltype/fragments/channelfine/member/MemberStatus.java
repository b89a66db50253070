package com.velnelia.opalyer.business.channeltype.fragments.channelfine.member;

/**
 * The user's member state in the member channel as last shown: NOTMEMBER, GREATERTHANSEVEN,
 * LESSTHANSEVE or OUTOFDATE, with the end date and the days left.
 */
public class MemberStatus {
    public static String status = "NOTMEMBER";
    public static String expireDate = "";
    public static String remainDays = "";
}
