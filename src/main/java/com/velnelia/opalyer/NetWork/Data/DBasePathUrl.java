/*
 * Receives the configuration response that OrglHttpServer.getString parses: mostly URL strings for
 * API bases, scripts, app updates, goods, and per-channel login and payment endpoints. No field
 * carries SerializedName, so each JSON key must equal the field name exactly, and renaming a field
 * leaves it unset without any error. Keys absent from the response leave strings and lists null,
 * booleans false and ints 0. Several fields differ only by a suffix such as _v1 or _v2, and each
 * one is a separate key.
 */
package com.velnelia.opalyer.NetWork.Data;

import java.util.List;

public class DBasePathUrl {
    public String api_base;
    public String api_apart;
    public String bug_daily;
    public String crash_commit;
    public String season;
    public String iap_verify;

    /**
     * Nested object that Gson builds as a ScriptsBean when the key holds a JSON object; it stays
     * null when the key is absent.
     */
    public ScriptsBean scripts;

    public AppInfosBean app_infos;

    /**
     * A JSON array of goods objects, each mapped to one GoodsBean in array order.
     */
    public List<GoodsBean> goods;
    public String api_base_new;
    public String url_h5;
    public String html_intro;
    public String roll_back;
    public String runtime_key;
    public String url_weblog;
    public String url_baseres;
    public String url_monthly1;
    public String url_monthly2;
    public String ios_colsub_verify;
    public String ios_colsub_verify_flower;
    public String ios_colsub_verify_v2;
    public String ios_colsub_generate;
    public String ios_colsub_generate_all;
    public String ios_colsub_generate_v2;
    public String ios_colsub_generate_v3;
    public String ios_colsub_generate_v4;
    public String ios_colsub_merge_user;
    public String ios_colsub_merge_all;
    public String ios_colsub_query;
    public String ios_colsub_query_v2;
    public String ios_get_user_subscribe;
    public String ios_mem_verify;
    public String ios_mem_generate;
    public String ios_mem_check;
    public String ios_single_generate;
    public String ios_single_callback;
    public String ios_xy_login;
    public String ios_xy_notify;
    public String ios_xy_check;
    public String ios_xy_free_buy;
    public String ios_xy_free_give;
    public String ios_aisi_login;
    public String ios_aisi_notify;
    public String ios_aisi_generate;
    public String ios_kuaiyong_login;
    public String ios_kuaiyong_notify;
    public String ios_kuaiyong_generate;
    /**
     * From here to the last endpoint string, each field names a channel-specific order, query,
     * notify, login or check endpoint, grouped by its platform and channel prefix.
     */
    public String android_telecom_order;
    public String android_telecom_order_check;
    public String android_unicom_genrate;
    public String android_unicom_order_check;
    public String android_mobile_genrate;
    public String android_mobile_order_check;
    public String android_oppo_login;
    public String android_oppo_query;
    public String android_oppo_notify;
    public String android_oppo_notify_v1;
    public String android_oppo_generate;
    public String android_oppo_get_user;
    public String android_oppo_check;
    public String android_weixin_query;
    public String android_weixin_generate;
    public String android_reader_weixin_query;
    public String android_reader_weixin_generate;
    public String android_alipay;
    public String android_sdk_alipay;
    public String wap_alipay;
    public String android_yee_query;
    public String android_yee_notify;
    public String android_yee_generate;
    public String android_yee_cfg;
    public String android_huawei_generate;
    public String android_huawei_generate_v1;
    public String android_huawei_query_order;
    public String android_huawei_query_good;
    public String android_huawei_login;
    public String android_huawei_login_v1;
    public String android_xiaomi_login;
    public String android_xiaomi_generate;
    public String android_xiaomi_notify;
    public String android_xiaomi_query_order;
    public String android_xiaomi_query_good;
    public String android_meitusdk_login;
    public String android_meitusdk_login_v1;
    public String android_meitusdk_generate;
    public String android_meitusdk_generate_v1;
    public String android_meitusdk_query_good;
    public String android_meitusdk_check;
    public String android_meitusdk_notify;
    /**
     * The only boolean among the top-level fields; a missing key reads as false.
     */
    public boolean enable_logout;
    public String android_nowpay_single_trade;
    public String android_nowpay_single_notify;
    public String android_nowpay_single_query;
    public String android_nowpay_trade;
    public String android_nowpay_notify;
    public String android_nowpay_query;
    public String android_ucsdk_generate;
    public String android_ucsdk_generate_v1;
    public String android_ucsdk_notify;
    public String android_qihoosdk_generate;
    public String android_qihoosdk_get_user;
    public String android_qihoosdk_query;
    public String android_qihoosdk_recovery;
    public String android_qihoosdk_notify;
    public String android_qihoosdk_notify_v1;
    public String android_qihoosdk_get_user_v1;
    public String android_zhangyue_login;
    public String android_zhangyue_generate;
    public String android_zhangyue_notify;
    public String android_zhangyue_backup;
    public String android_zhangyue_check;
    public String android_zhangyue_pay_success;
    public String android_zhangyue_yuebing_notify;

    /**
     * List of plain strings, kept in response order.
     */
    public List<String> tips;

    /**
     * Script package descriptor; ver, limit_ver and md5 are held as strings, so any version
     * comparison must parse them first.
     */
    public static class ScriptsBean {
        public String url;
        public String limit_ver;
        public String ver;
        public String md5;
    }

    /**
     * App package descriptor with two URL strings and a version string.
     */
    public static class AppInfosBean {
        public String url;
        public String url2;
        public String ver;
    }

    /**
     * One purchasable item. price is read as an int, so a fractional or non-numeric price fails
     * parsing of the whole response, while sort is kept as a string.
     */
    public static class GoodsBean {
        public String goods_id;
        public String name;
        public String desc;
        public String short_desc;
        public int price;
        public String sort;
        public String xiaomi_id;
        public String appstore_id;
    }
}
