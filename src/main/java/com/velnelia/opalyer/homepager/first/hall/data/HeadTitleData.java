/*
 * Three integer fields, all starting at zero, with no behavior of their own.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import com.velnelia.opalyer.Data.DataBase;

public class HeadTitleData extends DataBase {
    public int gameType = 0;
    public int X = 0;
    public int scrollX = 0;
}
