/*
 * Pairs a count with a list of BastManInfo roles as two public fields.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;

public class BastManList extends DataBase {

    public int count;

    public ArrayList<BastManInfo> role;
}
