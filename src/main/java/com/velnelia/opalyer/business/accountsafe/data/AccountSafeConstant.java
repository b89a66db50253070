/*
 * Holds the string action and key names and the int codes used by the account-safety screens.
 * BIND_TYPE values match the bind_type numbers and ID_VER_TYPE values match the ver_type numbers
 * that AccountSafeActivity passes. ACTION_CHECK_ACCOUNT_SAFE_STATE and MODEL_MOBILE are not final,
 * so they can be reassigned.
 */
package com.velnelia.opalyer.business.accountsafe.data;

public class AccountSafeConstant {
   public static String ACTION_CHECK_ACCOUNT_SAFE_STATE = "check_account_safe_state";
   public static final String ACTION_GET_BIND_STATUS = "get_bind_status";
   public static final String ACTION_GET_USER_SECURITY_INFO = "get_user_security_info";
   public static final String KEY_NICK_NAME = "nick_name";
   public static final String KEY_MODEL = "model";
   public static String MODEL_MOBILE = "mobile";
   public static final int BIND_TYPE_0 = 0;
   public static final int BIND_TYPE_1 = 1;
   public static final int BIND_TYPE_2 = 2;
   public static final int ID_VER_TYPE_0 = 0;
   public static final int ID_VER_TYPE_1 = 1;
   public static final int ID_VER_TYPE_2 = 2;
   public static final int ID_VER_TYPE_3 = 3;
}
