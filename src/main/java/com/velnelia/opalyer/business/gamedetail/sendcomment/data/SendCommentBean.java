/*
 * Holds the response to sending a comment: status defaults to 1, msg to empty, and cid is the new
 * comment's id.
 */
package com.velnelia.opalyer.business.gamedetail.sendcomment.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * 评论bean
 */
public class SendCommentBean extends DataBase {
    public int status = 1;
    public String msg = "";
    public int cid;

    @Override
    public void check() {
        super.check();
    }
    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
