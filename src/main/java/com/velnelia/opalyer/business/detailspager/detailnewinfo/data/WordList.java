/*
 * Wraps a words array from a response as a list of WordsBean entries.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;

public class WordList extends DataBase {
    public ArrayList<WordsBean> words;
}
