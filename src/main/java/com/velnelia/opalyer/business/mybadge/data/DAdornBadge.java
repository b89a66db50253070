package com.velnelia.opalyer.business.mybadge.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The badges the user wears: one official (system) badge and one game badge; either may be null.
 */
public class DAdornBadge extends DataBase {
    @SerializedName("system")
    public DBadgeInfo system;
    @SerializedName("game")
    public DBadgeInfo game;
}
