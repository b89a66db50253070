/*
 * Holds the user's security details as Gson-mapped fields. It is Serializable so the bind screen
 * can receive it as the "userinfo" extra. AccountSafeActivity redraws its rows from mobile, email,
 * userquestion and their status codes. After a bind it replaces mobile or email with a masked
 * value and sets the matching status.
 */
package com.velnelia.opalyer.business.accountsafe.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;

public class DUserSecurityInfo extends DataBase implements Serializable {
   @SerializedName("uid")
   public String uid;
   @SerializedName("email")
   public String email;
   @SerializedName("mobile")
   public String mobile;
   @SerializedName("ver_email")
   public String verEmail;
   @SerializedName("ver_mobile")
   public String verMobile;
   @SerializedName("userquestion")
   public String userquestion;
   @SerializedName("email_status")
   public int emailStatus;
   @SerializedName("mobile_status")
   public int mobileStatus;
   @SerializedName("userquestion_status")
   public int userquestionStatus;

   @Override
   public void check() {
      super.check();
   }

   @Override
   protected void displayAll() {
      super.displayAll();
   }
}
