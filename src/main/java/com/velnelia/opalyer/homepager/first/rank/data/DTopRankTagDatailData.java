/*
 * Holds one list of game tags, stored as passed; RankPresenter builds it with an empty list in
 * place of a null parse.
 */
package com.velnelia.opalyer.homepager.first.rank.data;

import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;

import java.util.List;

/**
 * The tags of one game of the rank.
 */
public class DTopRankTagDatailData extends DataBase {
    private final List<GameLabelBean> data;

    public DTopRankTagDatailData(List<GameLabelBean> data) {
        this.data = data;
    }

    public List<GameLabelBean> getData() {
        return data;
    }
}
