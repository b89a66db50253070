package com.velnelia.opalyer.business.gamedetail.comment.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The fine-comment types of a game. Entry 0 stands for all fine comments; the others are the
 * types a fine comment can be given.
 */
public class FineCommentTypeData extends DataBase {
    @SerializedName("fine_type_list")
    private List<FineTypeListBean> fineTypeList;

    public List<FineTypeListBean> getFineTypeList() {
        return fineTypeList;
    }

    public static class FineTypeListBean extends DataBase {
        @SerializedName("type_id")
        private int typeId;
        @SerializedName("type_name")
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
