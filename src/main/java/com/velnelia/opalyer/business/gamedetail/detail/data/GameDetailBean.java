/*
 * Game detail model with two ways to build it. The no-argument constructor keeps the declared
 * defaults. The JSON constructor reads the server fields, converts timestamps and scores, and
 * checks a local game folder for the unlock-flower count. Fields such as highSize, qualityOph,
 * classifies, wildFlower and seg_path are not read from the JSON and keep their defaults. toString
 * prints most fields, but not the rebate, group-size, flower or book-info ones.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailsBookInfoBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailsStartBookInfoBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;

import engine.GameFlowers.GameFlowerHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetailBean extends DataBase implements Serializable{
//安装包大小最高值
    public long highSize;
    //安装包大小最低值
    public long lowSize;
	@SerializedName("gindex")
	public int gindex;
	@SerializedName("name")
	public String gameName;
	@SerializedName("author_name")
	public String authorName;
	@SerializedName("guid")
	public String guid;
	@SerializedName("version")
	public int version;
	@SerializedName("width")
	public int width;
	@SerializedName("height")
	public int height;
	@SerializedName("title")
	public String cover;
	@SerializedName("author_uid")
	public int userId;
	@SerializedName("status")
	public String status;
	@SerializedName("score_num")
	public int scoreNum;
	@SerializedName("entergame")
	public int entergame;
	@SerializedName("word_num")
	public int wordNum;
	public int shareTimes;
	public int completeFlag;
	public int fvTimes;
	/**
	 * The JSON constructor overwrites this with optInt("new"), which gives 0 when the key is
	 * absent.
	 */
	public int isNew = -1;
	public int isOpenVote;
	public int buyTime;
	public String[] bigPicList;
	@SerializedName("size")
	public long size;
	@SerializedName("description")
	public String description;
	@SerializedName("price")
	public int price;
	@SerializedName("hot_description")
	public String hotDescription;
	public float score;
	public String updateTime;
	public long updateTimeLine = 0;
	public int maxLines = 1;
	public int gameFlowerCon;
	public String wildFlower = "-1.0";
	public String disclaimer;
	public String endInfo = "";
	public List<GameJournalBean>          upDataALL  = new ArrayList<>();
	public List<GameLabelBean>            classifies = new ArrayList<>();
	public String                         friendLink;
	public int    checkLevel;
	public String rebateText = "";
	public String rebateCopy = "";
	public String rebateTime = "";
	public boolean rebateEnable = false;
	public String qualityOph = "0";
	public String qualityOpl = "0";
	public int qualityOphGroup = 0;
	public int qualityOplGroup = 0;
	public long highSizeGroup = 0;
	public long lowSizeGroup = 0;
	public String seg_path = "";
	@SerializedName("max_share_flower")
	public String maxShareFlower = "";
	public String flower;
	public String autopromoLevel;
	public boolean isExist = true;

	public DetailsStartBookInfoBean startBookInfoBean;
	public DetailsBookInfoBean bookInfoBean;

	public GameDetailBean(JSONObject object, String modId) {
		super();
		// nextInt(5) returns 0 to 4, so maxLines is between 2 and 6 inclusive.
		this.maxLines = new Random().nextInt(5) + 2;
		this.width = object.optInt("width");
		this.height = object.optInt("height");
		this.authorName = object.optString("author_name");
		this.gameName = object.optString("name");
		this.disclaimer = object.optString("disclaimer");
		this.description = object.optString("description");
		this.guid = object.optString("guid");
		this.version = object.optInt("version");
		this.cover = object.optString("title");
		this.gindex = object.optInt("gindex");
		this.userId = object.optInt("author_uid");
		this.price = object.optInt("price");
		// update_time holds seconds and Date needs milliseconds, so 1500 becomes 1500000. A
		// missing key gives 0, which formats as the epoch day.
		long stamp = Long.parseLong(object.optInt("update_time") + "") * 1000;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
		this.updateTime = f.format(new Date(stamp));
		this.hotDescription = object.optString("hot_description");
		this.status = object.optString("status");
		// The server sends the score in tenths, so 87 becomes 8.7.
		this.score = (float) (object.optInt("score") / 10.0);
		this.scoreNum = object.optInt("score_num");
		this.entergame = object.optInt("entergame");
		this.wordNum = object.optInt("word_num");
		this.size = object.optLong("size");
		this.isNew = object.optInt("new");
		try {
			// optJSONArray returns null when thumb_list is absent. length() then throws, the catch
			// logs it, and bigPicList stays null.
			JSONArray pathArray = object.optJSONArray("thumb_list");
			bigPicList = new String[pathArray.length()];
			for (int i = 0; i < pathArray.length(); i++) {
				bigPicList[i] = pathArray.optString(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.completeFlag = object.optInt("complete_flag");
		this.shareTimes = object.optInt("share_times");
		this.fvTimes = object.optInt("fv_times");
		this.buyTime = object.optInt("buy_time");
		this.isOpenVote = object.optInt("open_vote");
		// Keeps the default "" when the key is missing or empty.
		if (!TextUtils.isEmpty(object.optString("max_share_flower")))
			this.maxShareFlower = object.optString("max_share_flower");

		/**
		 * @class 判断游戏安装的是否是mod游戏
		 */
		String path = !"".equals(modId) && modId != null ? OrgConfigPath.PathBase
				+ gindex + "_mod_" + modId + "/" : OrgConfigPath.PathBase + gindex + "/";
		// The folder depends on modId and gindex. With gindex 12 and modId "7" it is PathBase +
		// "12_mod_7/", and with a null or empty modId it is PathBase + "12/". gindex must be
		// parsed before this point. When the local read returns -2, the server's flower_unlock_num
		// is used instead.
		gameFlowerCon = GameFlowerHelper.readUnlockFlowerNum(path);
		if (gameFlowerCon == -2) {
			gameFlowerCon = object.optInt("flower_unlock_num");
		}
		// Records the chosen count under gindex, whichever source it came from.
		GameFlowerHelper.putUnlockFlowerNum(gindex, gameFlowerCon);
		this.friendLink = object.optString("friendly_link_new");
		this.endInfo = object.optString("ending_info");
		this.checkLevel = object.optInt("check_level");

		// records is an array of arrays, and only the first inner array is read. Entries that are
		// not objects are skipped.
		JSONArray record = object.optJSONArray("records");
		if (null != record && null != record.optJSONArray(0)) {
			JSONArray records = record.optJSONArray(0);
			for (int i = 0; i < records.length(); i++) {
				JSONObject rec = records.optJSONObject(i);
				if (rec == null) continue;
				GameJournalBean b = new GameJournalBean(rec);
				upDataALL.add(b);
			}
		}
		try {
			// rebateEnable is true only when rebate_title is non-empty. Without a rebate object,
			// all rebate fields keep their defaults.
			if (object.optJSONObject("rebate") != null) {
				rebateText = object.optJSONObject("rebate").optString("rebate_title");
				rebateTime = object.optJSONObject("rebate").optString("rebate_date");
				rebateCopy = object.optJSONObject("rebate").optString("rebate_copy");
                rebateEnable = TextUtils.isEmpty(rebateText) ? false : true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			// Each nested bean is built separately, so one that fails is logged and left null
			// without stopping the rest.
			startBookInfoBean = new DetailsStartBookInfoBean(object.optJSONObject("startBookInfoBean"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			bookInfoBean = new DetailsBookInfoBean(object.optJSONObject("bookInfoBean"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.flower = object.optString("flower");
		this.autopromoLevel = object.optString("autopromo_level");
	}

	/**
	 * Leaves every field at its declared default, for example isNew -1, maxLines 1 and isExist
	 * true.
	 */
	public GameDetailBean() {
		super();
	}

	public void setExist(boolean b) {
		isExist = b;
	}


	@Override
	public String toString() {
		// The gameFlowerCon value is printed under the label unlockFlower.
		return "GameDetailBean{" +
				"gindex=" + gindex +
				", gameName='" + gameName + '\'' +
				", authorName='" + authorName + '\'' +
				", guid='" + guid + '\'' +
				", description='" + description + '\'' +
				", version=" + version +
				", cover='" + cover + '\'' +
				", width=" + width +
				", height=" + height +
				", userId=" + userId +
				", price=" + price +
				", status='" + status + '\'' +
				", hotDescription='" + hotDescription + '\'' +
				", score=" + score +
				", scoreNum=" + scoreNum +
				", entergame=" + entergame +
				", wordNum=" + wordNum +
				", size=" + size +
				", updateTime='" + updateTime + '\'' +
				", bigPicList=" + Arrays.toString(bigPicList) +
				", isNew=" + isNew +
				", isOpenVote=" + isOpenVote +
				", updateTimeLine=" + updateTimeLine +
				", maxLines=" + maxLines +
				", completeFlag=" + completeFlag +
				", shareTimes=" + shareTimes +
				", fvTimes=" + fvTimes +
				", buyTime=" + buyTime +
				", unlockFlower=" + gameFlowerCon +
				", wildFlower='" + wildFlower + '\'' +
				", disclaimer='" + disclaimer + '\'' +
				", endInfo='" + endInfo + '\'' +
				", upDataALL=" + upDataALL +
				", classifies=" + classifies +
				", friendLink='" + friendLink + '\'' +
				", checkLevel=" + checkLevel +
				", qualityOph='" + qualityOph + '\'' +
				", qualityOpl='" + qualityOpl + '\'' +
				", highSize=" + highSize +
				", lowSize=" + lowSize +
				'}';
	}
}
