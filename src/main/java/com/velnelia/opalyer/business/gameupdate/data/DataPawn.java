/*
 * Holds five public string fields (two sizes, two quality values and a version) and leaves check
 * entirely to the parent DataBase.
 */
package com.velnelia.opalyer.business.gameupdate.data;

import com.velnelia.opalyer.Data.DataBase;

public class DataPawn extends DataBase {

    public String high_size;
    public String low_size;
    public String quality_oph;
    public String quality_opl;
    public String version;

    @Override
    public void check() {
        super.check();
    }
}
