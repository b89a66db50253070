/*
 * Holds one badge from the server, filled by Gson through the SerializedName keys, by the
 * field-by-field constructor, or by parsing a JSONObject. The JSON path also decides whether the
 * badge link points to a game and, if so, takes the game number off the end of the link. read and
 * write move the same twelve fields to and from a binary form in one fixed order.
 */
package com.velnelia.opalyer.business.friendly.palygame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * desc   :勋章
 */

public class PlayGameBadge extends DataBase implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("medal_name")
    public String medalName;//勋章名
    @SerializedName("medal_pic")
    public String medalPic;
    @SerializedName("medal_show_pic")
    public String medalShowPic;
    @SerializedName("open_status")
    public String openStatus;//开启状态
    @SerializedName("open_time")
    public String openTime;//开启时间
    @SerializedName("medal_desc")
    public String medalDesc;//描述
    @SerializedName("medal_type")
    public int medalType;

    @SerializedName("href_url")
    public String hrefUrl;

    @SerializedName("gname")
    public String gname;

    /**
     * No SerializedName key maps these two fields; the JSON constructor derives them from hrefUrl,
     * and gindex stays 0 when no game number is found.
     */
    public boolean isGame = false;
    public int gindex = 0;

    public PlayGameBadge() {
    }

    public PlayGameBadge(String id, String medalName, String medalPic, String medalShowPic,
                         String openStatus, String openTime, String medalDesc, int medalType,
                         String hrefUrl, String gname, boolean isGame, int gindex) {
        this.id = id;
        this.medalName = medalName;
        this.medalPic = medalPic;
        this.medalShowPic = medalShowPic;
        this.openStatus = openStatus;
        this.openTime = openTime;
        this.medalDesc = medalDesc;
        this.medalType = medalType;
        this.hrefUrl = hrefUrl;
        this.gname = gname;
        this.isGame = isGame;
        this.gindex = gindex;
    }

    public PlayGameBadge(JSONObject object) {

        // optString yields an empty string for a missing key, so the contains call below does not
        // meet a null hrefUrl when href_url is absent.
        id = object.optString("id");
        medalName = object.optString("medal_name");
        medalDesc = object.optString("medal_desc");
        medalPic = object.optString("medal_pic");
        medalShowPic = object.optString("medal_show_pic");
        medalType = object.optInt("medal_type");
        openTime = object.optString("open_time");
        openStatus = object.optString("open_status");
        hrefUrl = object.optString("href_url");
        gname = object.optString("gname");
        if (hrefUrl.contains("/game/")) {
            isGame = true;
            // Example: for a link ending in "/game/1234", getStartPos returns the index where
            // "1234" begins, the substring is "1234" and gindex becomes 1234; if the checker
            // rejects the suffix, isGame stays true while gindex keeps 0.
            int startPos = getStartPos(hrefUrl);
            String gid = hrefUrl.substring(startPos);
            if (AuthorLevelChecker.isNumber(gid)) {
                gindex = Integer.parseInt(gid);
            }
        }

    }


    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * The field order here must match write exactly, because the values are read back in sequence
     * with no keys; adding or moving a field means changing both methods.
     */
    public void read(BinaryCodec reader) {
        id = reader.readString();
        gname = reader.readString();
        hrefUrl = reader.readString();
        medalName = reader.readString();
        medalDesc = reader.readString();
        medalPic = reader.readString();
        medalShowPic = reader.readString();
        medalType = reader.readInt();
        openTime = reader.readString();
        openStatus = reader.readString();
        isGame = reader.readBoolean();
        gindex = reader.readInt();

    }

    public void write(List<Byte> writer) {
        BinaryCodec.writeString(id, writer);
        BinaryCodec.writeString(gname, writer);
        BinaryCodec.writeString(hrefUrl, writer);
        BinaryCodec.writeString(medalName, writer);
        BinaryCodec.writeString(medalDesc, writer);
        BinaryCodec.writeString(medalPic, writer);
        BinaryCodec.writeString(medalShowPic, writer);
        BinaryCodec.writeInt(medalType, writer);
        BinaryCodec.writeString(openTime, writer);
        BinaryCodec.writeString(openStatus, writer);
        BinaryCodec.writeBoolean(isGame, writer);
        BinaryCodec.writeInt(gindex, writer);
    }

    /**
     * Scans backwards while characters are digits and returns the index where the trailing run of
     * digits starts. A value with no trailing digit gives its own length, so the substring taken
     * by the caller is empty. If an exception is caught, the stack trace is printed and 0 is
     * returned.
     */
    private int getStartPos(String value) {
        int pos = 0;

        try {
            int count = 0;
            int len = value.length();
            for (int i = len - 1; i >= 0; --i) {
                if (Character.isDigit(value.charAt(i))) {
                    ++count;
                } else {
                    break;
                }
            }

            pos = len - count;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return pos;
    }
}
