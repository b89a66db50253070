/*
 * Plain public holder of a uid, a count and gindex strings.
 */
package com.velnelia.opalyer.Data.Login.data;

import java.util.ArrayList;

public class BuyListData {
    public String uid;
    public int count;
    public ArrayList<String> gindexes;
}
