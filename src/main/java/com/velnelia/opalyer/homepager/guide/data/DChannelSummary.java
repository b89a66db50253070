/*
 * Gson-mapped response model whose single field, read from the JSON key "list", holds a ListBean;
 * its check and displayAll overrides only defer to DataBase.
 */
package com.velnelia.opalyer.homepager.guide.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * @desc 频道摘要数据
 */
public class DChannelSummary extends DataBase {

    @SerializedName("list")
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
