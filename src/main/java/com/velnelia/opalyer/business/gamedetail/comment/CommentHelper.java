package com.velnelia.opalyer.business.gamedetail.comment;

import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;

import java.util.List;

/**
 * Finds comments in a page's list.
 */
public class CommentHelper {

    /**
     * The position of the comment with this cid, or -1.
     */
    public static int indexOfComment(int cid, List<CommentBean> comments) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i) != null && comments.get(i).cid == cid) {
                return i;
            }
        }
        return -1;
    }
}
