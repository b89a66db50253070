/*
 * Carries the total run time, as a string, under the server key runtime.
 */
package com.velnelia.opalyer.business.friendly.palygame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class TotalRunTimeBean extends DataBase {

    @SerializedName("runtime")
    public String runtime;
}
