/*
 * One entry of a words list: the author's uid, uname and their text.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

public class WordsBean extends DataBase {
    public String uid;
    public String uname;
    public String words;
}
