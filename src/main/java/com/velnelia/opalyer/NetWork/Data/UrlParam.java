/*
 * Builds and parses request parameters. getBaseUrlInfo and getBaseUrlInfoLogin return fresh lists
 * of common pairs, and the map overload fills a caller's map with device and app details.
 * ValuseToHash, sorthash and getHashValues split a query string into pairs, order them by key and
 * join them back, so "b=2&a=1" becomes "a=1&b=2". getMiS and EncrySign pass digests and sign text
 * to native and encoder helpers, while UrlPage and URLRequest parse URLs.
 */
package com.velnelia.opalyer.NetWork.Data;

import android.net.Uri;
import android.text.TextUtils;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.SignEncoder;
import com.velnelia.opalyer.Root.nl.et;
import com.velnelia.opalyer.common.utils.DeviceInfo;
import com.velnelia.opalyer.utils.common.HexDigest;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.utils.ResUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlParam {
	public static final String OS = "os";
	public static final String VM = "vm";
	public static final String MARKET = "market";
	public static final String DECIEC_ID_KEY = "device_id";
	public static final String DECIEC_SHUZILM_KEY = "device_shuzilm";
	public static final String DECIEC_UNIQUE_KEY = "device_unique";
	public static final String DEVICE_CODE_KEY = "device_code";


	public static final String DEVICE = "device";
	public static final String ACTION_KEY = "action";
	public static final String TOKEN_KEY = "token";
	public static final String SKEY_KEY = "skey";
	public static final String NT_KEY = "nt";
	public static final String TS_KEY = "ts";
	public static final String CHANNEL_KEY = "channel";
	public static final String SYSTEM_VERSION_KEY = "sv";
	public static final String AUTH_KEY = "auth";
	public static final String ANDROID_CUR_VER = "android_cur_ver";

	public static final String X_SIGN = "x-sign";
	public static final String X_SKEY = "x-skey";
	public static final String X_TS = "x-ts";
    public static final String X_ENV = "x-env";
    public static final String X_ENV_VALUE = "android";

	public static final String PACK_NAME = "pack_name";

	public static final String PAGE = "page";
	public static final String LIMIT = "limit";

	//get_paysend_good_list
	public static final String GET_PAYSEND_GOOD_LIST = "get_paysend_good_list";
	public static final String APPShopID = "11";


	public static final String UTF_8_KEY =  "UTF-8";
	public static final String SORT = "sort";


	/**
	 * Reads MyApplication.utilityData.login.skey directly, so utilityData must be set before this
	 * runs. Pairs come in a fixed insertion order; run sorthash if key order matters.
	 */
	public static List<DParamValue> getBaseUrlInfo(String key,String key2,String action,Long ts){
		List<DParamValue> hashmap = new ArrayList<>();
		hashmap.add(new DParamValue(DEVICE_CODE_KEY, DeviceInfo.getDeviceCode()));
		hashmap.add(new DParamValue(SYSTEM_VERSION_KEY, ResUtils.getSystemVersion()));
		hashmap.add(new DParamValue(NT_KEY, NetworkUtil.getNetworkType(MyApplication.appContext)));
		hashmap.add(new DParamValue(TOKEN_KEY, key));
		hashmap.add(new DParamValue(SKEY_KEY, MyApplication.utilityData.login.skey));
		hashmap.add(new DParamValue(ACTION_KEY, action));
		hashmap.add(new DParamValue(TS_KEY, ts +""));
		return hashmap;
	}

	/**
	 * Same pairs as getBaseUrlInfo plus device_id, placed just before ts.
	 */
	public static List<DParamValue> getBaseUrlInfoLogin(String key,String key2,String action,Long ts , String decieceID){
		List<DParamValue> hashmap = new ArrayList<>();
		hashmap.add(new DParamValue(DEVICE_CODE_KEY, DeviceInfo.getDeviceCode()));
		hashmap.add(new DParamValue(SYSTEM_VERSION_KEY, ResUtils.getSystemVersion()));
		hashmap.add(new DParamValue(NT_KEY, NetworkUtil.getNetworkType(MyApplication.appContext)));
		hashmap.add(new DParamValue(TOKEN_KEY, key));
		hashmap.add(new DParamValue(SKEY_KEY, MyApplication.utilityData.login.skey));
		hashmap.add(new DParamValue(ACTION_KEY, action));
		hashmap.add(new DParamValue(DECIEC_ID_KEY, decieceID));
		hashmap.add(new DParamValue(TS_KEY, ts +""));
		return hashmap;
	}

	/**
	 * 获取baseurl信息
	 */
	public static void getBaseUrlInfo(String key,HashMap<String,String> hashProperty){
		if(hashProperty == null){
			hashProperty = new HashMap<>();
		}
		hashProperty.put(DEVICE_CODE_KEY, DeviceInfo.getDeviceCode());
		hashProperty.put(SYSTEM_VERSION_KEY, ResUtils.getSystemVersion());
		hashProperty.put(NT_KEY,NetworkUtil.getNetworkType(MyApplication.appContext));
		// These null checks let the method run before utilityData or settings exist, and those
		// keys are then simply absent. Entries already present with the same keys are overwritten,
		// and no token or action is added.
		if(MyApplication.utilityData != null){
			hashProperty.put(SKEY_KEY, MyApplication.utilityData.login.skey);
		}
		if(MyApplication.settings != null){
			hashProperty.put(ANDROID_CUR_VER,MyApplication.settings.getVersionName());
			hashProperty.put(CHANNEL_KEY,MyApplication.settings.getChannel(MyApplication.appContext));
			hashProperty.put(PACK_NAME,MyApplication.settings.getPackName());
		}
	}


	/**
	 * Turns the timestamp into its decimal text, digests those bytes with HexDigest and passes the
	 * digest to the native et call; a null time becomes the text "null".
	 */
	public static String getMiS(Long time) {
		return et.getStringFromNative(HexDigest.digest(String.valueOf(time).getBytes()));
	}

	/**
	 * Encodes the bytes of signValue with SignEncoder, then URL-encodes the result as UTF-8; any
	 * exception, including one from a null signValue, yields "".
	 */
	public static String EncrySign(String signValue) {
		String out = "";
		try {
			out = URLEncoder.encode(SignEncoder.encode(signValue.getBytes()),"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;
	}
	
	/**
	 * Splits on "&" and builds one DParamValue per piece. An empty string gives one pair with an
	 * empty key, a string made only of "&" gives null, and a null input is caught and gives null.
	 */
	public static List<DParamValue> ValuseToHash(String values){
		List<DParamValue> keyValues = null;
		try
		{
			String[] ss= values.split("&");
			keyValues = new  ArrayList<>();
			if(ss.length > 0 )
			{
				for (int i = 0; i < ss.length; i++) {
					keyValues.add(new DParamValue(ss[i]));
				}
			}else
			{
				keyValues = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return keyValues;	
	}

    /**
     * Sorts in place by param using String.compareTo, so the order is case-sensitive ("Z" comes
     * before "a"). Collections.sort is stable, so equal keys keep their order, and a null param
     * throws.
     */
    public static <T> void sorthash(List<DParamValue> list){
		Collections.sort(list, new Comparator<DParamValue>() {
			public int compare(DParamValue lhs, DParamValue rhs) {
				return lhs.param.compareTo(rhs.param);
			}
		});
	}
	
	/**
	 * Joins the pairs with "&" without URL-encoding, and an empty list gives "". For example,
	 * [a=1, b=2] gives "a=1&b=2".
	 */
	public static String getHashValues(List<DParamValue> list){
		String values = "";
		for (int i = 0; i < list.size(); i++) {
			if(i != 0)
			{
			values = values + "&" + list.get(i).getValues();
			}else
			values = values +  list.get(i).getValues();
		}
		return values;
	}
	
	public static String getAndroidSalt(){
		return et.getAndroidSalt();
	}

	/**
	 * Whether url is on pageUrl's host, case aside; false when url has no host or pageUrl is empty.
	 */
	public static boolean isSameHost(String url, String pageUrl) {
		String host = Uri.parse(url).getHost();
		return host != null && !TextUtils.isEmpty(pageUrl) && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}

	public static String UrlPage(String url) {
		String trim = url.trim().toLowerCase();
		String[] parts = trim.split("[?]");
		return trim.length() > 0 && parts.length > 1 && parts[0] != null ? parts[0] : null;
	}

	/**
	 * Returns the text between the first and second "?", or null if there is none.
	 */
	private static String TruncateUrlPage(String url) {
		// Unlike UrlPage, this keeps the original case, so parameter values survive as sent.
		String trim = url.trim();
		String[] parts = trim.split("[?]");
		return trim.length() > 1 && parts.length > 1 && parts[1] != null ? parts[1] : null;
	}

	/**
	 * Parses the query into a map with lowercased keys and raw, undecoded values. "p?A=1&b&c=2=3"
	 * gives a=1, b="" and c=2; empty pieces are skipped, and a repeated key keeps its last value.
	 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> map = new HashMap<>();
		String truncateUrlPage = TruncateUrlPage(url);
		if (truncateUrlPage != null) {
			for (String s : truncateUrlPage.split("[&]")) {
				String[] split = s.split("[=]");// param=value
				if (split.length > 1)
					map.put(split[0].toLowerCase(), split[1]);//param,value
				else if (!split[0].equals(""))
					map.put(split[0].toLowerCase(), "");
			}
		}
		return map;
	}
}
