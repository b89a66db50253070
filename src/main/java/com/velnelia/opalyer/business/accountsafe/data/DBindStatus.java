/*
 * Holds the server's bind and rebind status codes, filled by Gson through the SerializedName keys.
 * AccountSafeActivity compares the user's mobile and e-mail statuses against the rebind codes. It
 * is Serializable so it can be passed in Bundle extras.
 */
package com.velnelia.opalyer.business.accountsafe.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;

public class DBindStatus extends DataBase implements Serializable {
   @SerializedName("email_bind")
   public int emailBind;
   @SerializedName("mobile_bind")
   public int mobileBind;
   @SerializedName("email_re_bind")
   public int emailReBind;
   @SerializedName("mobile_re_bind")
   public int mobileReBind;
   @SerializedName("que_re_bind")
   public int queReBind;
   @SerializedName("que_bind")
   public int queBind;

   @Override
   public void check() {
      super.check();
   }

   @Override
   protected void displayAll() {
      super.displayAll();
   }
}
