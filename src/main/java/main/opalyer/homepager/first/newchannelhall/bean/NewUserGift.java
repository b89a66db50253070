package main.opalyer.homepager.first.newchannelhall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The bean of one new-user gift (one per day of the welcome programme).
 * status: 1 can be claimed, 2 claimed, other not yet; type: 1 recharge, 2 game, 4 prompt,
 * 5 to 7 web page.
 */
public class NewUserGift {
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("day")
    private int day;
    @SerializedName("day_image")
    private String dayImage;
    @SerializedName("gift_image")
    private String giftImage;
    @SerializedName("title")
    private String title;
    @SerializedName("info")
    private String info;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;
    @SerializedName("gindex")
    private String gameIndex;
    @SerializedName("prompt_info")
    private String promptInfo;
    @SerializedName("jump_value")
    private String jumpValue;

    public String getGiftId() {
        return giftId;
    }

    public int getDay() {
        return day;
    }

    public String getDayImage() {
        return dayImage;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getGameIndex() {
        return gameIndex;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    /** The page a web gift (type 5 to 7) opens: its jump value. */
    public String getWebUrl() {
        return jumpValue;
    }
}
