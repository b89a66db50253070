/*
 * Holds one synopsis row as an int type beside one slot per kind of content. The class does not
 * tie slots to type, so any slot may be null whatever the type says.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the older detail page's synopsis list; type says which part it holds:
 * 0 detail, 1 flowers sent, 2 badges, 3 role votes or words, 4 play record.
 */
public class GameSynopsisBean {
    /**
     * Stays 0 until setType or a direct write changes it.
     */
    public int type;
    public GameDetailBean gameDatail;
    public SendFlowerByMeBean sendFlower;
    public GameSynopsisBadge gameBadge;
    public RecordMessageInfo recordInfo;
    /**
     * Both lists start empty, not null, and have no setters. Callers fill them through the public
     * fields.
     */
    public ArrayList<BastManInfo> bastManList = new ArrayList<>();
    public List<WordsBean> wordsList = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public void setGameDatail(GameDetailBean gameDatail) {
        this.gameDatail = gameDatail;
    }

    public void setSendFlower(SendFlowerByMeBean sendFlower) {
        this.sendFlower = sendFlower;
    }

    public void setGameBadge(GameSynopsisBadge gameBadge) {
        this.gameBadge = gameBadge;
    }

    public void setRecordInfo(RecordMessageInfo recordInfo) {
        this.recordInfo = recordInfo;
    }
}
