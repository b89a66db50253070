/*
 * One channel entry, kept Serializable. Its fields map to JSON keys by their own names, ttheme
 * falls back to FFAC28, and both flags start false.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;

public class CustomData extends DataBase implements Serializable{

    public String tid;
    public String tname;
    public String tsort;
    public String main_custom_set;
    public String ticon_url;
    public String ttheme = "FFAC28";

    public boolean isFirst = false;
    public boolean isBottom = false;

}
