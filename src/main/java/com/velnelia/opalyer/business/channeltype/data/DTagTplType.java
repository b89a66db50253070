package com.velnelia.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * A channel's page template: template id "2" is the game-list page, any other id the tabbed
 * page; an empty template type means the diligent updates are loaded before the list shows. The
 * editor words are shown above the list.
 */
public class DTagTplType extends DataBase {
    @SerializedName("tpl_id")
    private String tplId;
    @SerializedName("tpl_type")
    private String tplType;
    @SerializedName("editor_content")
    private List<EditorContentBean> editorContent;

    public String getTplId() {
        return tplId;
    }

    public String getTplType() {
        return tplType == null ? "" : tplType;
    }

    public List<EditorContentBean> getEditorContent() {
        return editorContent;
    }

    public static class EditorContentBean extends DataBase {
        @SerializedName("uid")
        private String uid;
        @SerializedName("uname")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("content")
        private String content;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }
}
