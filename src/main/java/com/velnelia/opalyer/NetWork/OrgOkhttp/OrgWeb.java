package com.velnelia.opalyer.NetWork.OrgOkhttp;

import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.OKHttpGet;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Query-string and download helpers shared by the request builders.
 */
public class OrgWeb {

    /**
     * {a=1, b=x y} gives "a=1&b=x+y" when urlEncode is set, "a=1&b=x y" otherwise. A null map
     * gives "".
     */
    public static String hashMap2UrlPs(Map<String, String> hashMap, boolean urlEncode) {
        StringBuilder sb = new StringBuilder();
        if (hashMap == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (urlEncode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * Fetches url and returns its bytes, or null when the request fails.
     */
    public static byte[] downFile(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = OKHttpGet.getInstance().getOkHttpClient().newCall(request).execute();
            try {
                return response.isSuccessful() ? response.body().bytes() : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
