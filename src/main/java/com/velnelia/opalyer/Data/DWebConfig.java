/*
 * Holds the remote configuration the app receives as JSON: dozens of endpoint and page strings,
 * one flag, a tip list, script and app version blocks, and a list of goods. Gson maps each field
 * through its SerializedName key. The object also moves in two positional binary forms. An Android
 * Parcel form, through writeToParcel and the Parcel constructor, carries it between components. A
 * byte-list form, through setData and getData with BinaryCodec, stores it in a cache. In each form
 * the writer and reader must list values in the same order, and each nested bean writes and reads
 * its own block inside the parent's stream.
 */
package com.velnelia.opalyer.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.util.BinaryCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络配置文件数据类
 */

public class DWebConfig extends DataBase implements Parcelable{

    /**
     * The only boolean setting; the Parcel form stores it as one byte and the cache form through
     * BinaryCodec.writeBoolean.
     */
    @SerializedName("enable_logout")
    public
    boolean enableLogout;
    @SerializedName("roll_back")
    public String rollBack;
    /**
     * Has an https counterpart in apiBaseHttps; the two are independent values and nothing here
     * derives one from the other.
     */
    @SerializedName("api_base")
    public String apiBase;
    @SerializedName("api_base_new")
    public String apiBaseNew;
    @SerializedName("api_apart")
    public String apiApart;
    @SerializedName("runtime_key")
    public String runtimeKey;
    @SerializedName("wap_alipay")
    public String wapAlipay;
    /**
     * From here through androidYeeCfgV2 the fields are endpoint strings grouped by service and
     * action; Gson fills each one only from its exact JSON key, so a key renamed on the server
     * leaves the field null.
     */
    @SerializedName("android_alipay")
    public String androidAlipay;
    @SerializedName("android_sdk_alipay")
    public String androidSdkAlipay;
    @SerializedName("android_nowpay_trade")
    public String androidNowpayTrade;
    @SerializedName("android_nowpay_notify")
    public String androidNowpayNotify;
    @SerializedName("android_nowpay_query")
    public String androidNowpayQuery;
    @SerializedName("android_nowpay_single_trade")
    public String androidNowpaySingleTrade;
    @SerializedName("android_nowpay_single_notify")
    public String androidNowpaySingleNotify;
    @SerializedName("android_nowpay_single_query")
    public String androidNowpaySingleQuery;
    @SerializedName("android_xiaomi_login")
    public String androidXiaomiLogin;
    @SerializedName("android_xiaomi_generate")
    public String androidXiaomiGenerate;
    @SerializedName("android_xiaomi_query_order")
    public String androidXiaomiQueryOrder;
    @SerializedName("android_xiaomi_query_good")
    public String androidXiaomiQueryGood;
    @SerializedName("android_xiaomi_notify")
    public String androidXiaomiNotify;
    @SerializedName("android_zhangyue_login")
    public String androidZhangyueLogin;
    @SerializedName("android_zhangyue_generate")
    public String androidZhangyueGenerate;
    @SerializedName("android_zhangyue_notify")
    public String androidZhangyueNotify;
    @SerializedName("android_zhangyue_check")
    public String androidZhangyueCheck;
    @SerializedName("android_zhangyue_backup")
    public String androidZhangyueBackup;
    @SerializedName("android_zhangyue_pay_success")
    public String androidZhangyuePaySuccess;
    @SerializedName("android_zhangyue_yuebing_notify")
    public String androidZhangyueYuebingNotify;
    @SerializedName("android_huawei_login")
    public String androidHuaweiLogin;
    @SerializedName("android_huawei_generate")
    public String androidHuaweiGenerate;
    @SerializedName("android_huawei_query_order")
    public String androidHuaweiQueryOrder;
    @SerializedName("android_huawei_query_good")
    public String androidHuaweiQueryGood;
    /**
     * The V1 keys are separate JSON entries from the unversioned login and generate keys above, so
     * both can hold values at once.
     */
    @SerializedName("android_huawei_login_v1")
    public String androidHuaweiLoginV1;
    @SerializedName("android_huawei_generate_v1")
    public String androidHuaweiGenerateV1;
    @SerializedName("android_weixin_generate")
    public String androidWeixinGenerate;
    @SerializedName("android_weixin_query")
    public String androidWeixinQuery;
    @SerializedName("android_reader_weixin_generate")
    public String androidReaderWeixinGenerate;
    @SerializedName("android_reader_weixin_query")
    public String androidReaderWeixinQuery;
    @SerializedName("android_yee_generate")
    public String androidYeeGenerate;
    @SerializedName("android_yee_query")
    public String androidYeeQuery;
    @SerializedName("android_yee_notify")
    public String androidYeeNotify;
    @SerializedName("android_yee_notify_v2")
    public String androidYeeNotifyV2;
    @SerializedName("android_yee_cfg")
    public String androidYeeCfg;
    @SerializedName("android_yee_cfg_v2")
    public String androidYeeCfgV2;
    @SerializedName("bug_daily")
    public String bugDaily;
    @SerializedName("url_weblog")
    public String urlWeblog;
    @SerializedName("url_baseres")
    public String urlBaseres;
    @SerializedName("url_h5")
    public String urlH5;
    @SerializedName("url_monthly1")
    public String urlMonthly1;
    @SerializedName("url_monthly2")
    public String urlMonthly2;
    /**
     * Starts empty rather than null; Gson builds this class through the public no-arg constructor,
     * so the initializer runs and the empty value survives when html_intro is absent.
     */
    @SerializedName("html_intro")
    public String htmlIntro = "";
    @SerializedName("season")
    public String season;
    @SerializedName("guide")
    public String guide;
    @SerializedName("cloud_url")
    public String cloudUrl;

    /**
     * 客服中心
     */
    @SerializedName("call_center_url")
    public String callCenterUrl = "";


    /**
     * Unlike most strings here it has a non-empty default link, so it holds a usable value even
     * when the JSON omits right_url.
     */
    @SerializedName("right_url")
    public String rightUrl = "http://m.portal.example/redirect/complaints_guide";


    /**
     * In the cache form this list is a count followed by each string; a null list is written as
     * count 0 and read back as an empty ArrayList, not null.
     */
    @SerializedName("tips")
    public List<String> tips;
    @SerializedName("statistics_game")
    public String statisticsGame;
    /**
     * The field name starts with a capital letter; Gson matches it by the search_api_url key, not
     * by the name.
     */
    @SerializedName("search_api_url")
    public String SearchApiUrl;
    @SerializedName("client_report")
    public String reportUrl;

    /**
     * Nested object; setData writes an empty AppInfosBean in its place when null, so its three
     * strings always occupy the stream and getData stays aligned.
     */
    @SerializedName("app_infos")
    public AppInfosBean appInfos;
    /**
     * Written and read first in both the Parcel and cache forms, before enableLogout.
     */
    @SerializedName("scripts")
    public ScriptsBean scripts;

    /**
     * In the cache form each entry becomes the seven values of GoodsBean.saveData after a count;
     * in the Parcel form it goes through writeTypedList and GoodsBean.CREATOR.
     */
    @SerializedName("goods")
    public List<GoodsBean> goods;
    @SerializedName("wmod_game_v2")
    public String wmodGame;
    @SerializedName("wmod_user_v2")
    public String wmodUser;

    @SerializedName("wmod_down_v2")
    public String wmodDown;

    @SerializedName("get_my_account_money")
    public String urlAccountMoney;
    @SerializedName("get_user_have_all_prop_num")
    public String urlAllPropNum;
    @SerializedName("get_user_have_prop_num")
    public String urlPropNum;
    @SerializedName("create_buy_orderv2")
    public String urlCreateOrder;
    @SerializedName("light_text_get_status")
    public String urlCurrentStoryStatus;
    @SerializedName("hpsys_get_user_hp_v2")
    public String urlGetUserHP;
    @SerializedName("hpsys_init_user_hp")
    public String urlInitUserHP;
    @SerializedName("hpsys_un_lock")
    public String urlUnlockHP;
    @SerializedName("cloud_thumb_oss_auth")
    public String cloudPicUploadUrl;
    @SerializedName("home_ambitus")
    public String homeAmbitus;
    @SerializedName("score_url")
    public String scoreUrl;
    @SerializedName("open_token")
    public String openToken;
    @SerializedName("open_create")
    public String openCreate;
    @SerializedName("android_alipay_client_notify")
    public String androidAlipayClientNotify;
    @SerializedName("android_yeepay_cfg")
    public String androidYeepayCfg;
    @SerializedName("android_yeepay_notify")
    public String androidYeepayNotify;
    @SerializedName("order_query")
    public String orderQuery;
    @SerializedName("alipay_m_page")
    public String alipayMPage;
    @SerializedName("active_system_get_today_task_lists")
    public String activeTaskList;
    @SerializedName("active_system_get_active_values")
    public String activeValues;
    @SerializedName("active_system_claim_reward")
    public String activeReward;
    @SerializedName("active_system_get_config")
    public String activeConfig;
    @SerializedName("orangeshop_get_user_orange_count")
    public String orangeshopGetUserOrangeCount;
    @SerializedName("orangeshop_get_first_charge_entry")
    public String orangeshopGetFirstChargeEntry;
    /**
     * Key fx_get_url fills sensorsServerUrl, and fx_push_url below fills sensorsConfigUrl; the
     * field names don't echo the keys, so search by key when tracing a value.
     */
    @SerializedName("fx_get_url")
    public String sensorsServerUrl;
    @SerializedName("fx_push_url")
    public String sensorsConfigUrl;

    /**
     *cdk验证链接
     */
    @SerializedName("cdk_url")
    public String cdkUrl;

    @SerializedName("allbumurl")
    public String allbumurl;

    /**
     * 用户作品中心
     */
    @SerializedName("user_get_works_activity_entry")
    public String userGetWorksActivityEntry;


    @SerializedName("short_story")
    public String shortStory;


    @SerializedName("www_url")
    public String wwwUrl;

    /*** 用户指南*/
    @SerializedName("user_guide")
    public String userGuide;

    /**
     * 静态链接
     */

    @SerializedName("static1")
    public String static1;

    /**
     * The JSON key contains a hyphen, which a Java name cannot, so the annotation is the only link
     * between key and field.
     */
    @SerializedName("static-bj")
    public String static_bj;

    /**
     * api   https
     */

    @SerializedName("api_base_https")
    public String apiBaseHttps;

    @SerializedName("api_base_new_https")
    public String apiBaseNewHttps;


    /**
     * 用户服务协议
     */
    @SerializedName("agreement")
    public String agreeMent;

    /**
     * 隐私政策
     */
    @SerializedName("user_private")
    public String userPrivate;


    /**
     * 打赏文字链接
     */
    @SerializedName("reward_user")
    public String rewardUser;

    /**
     * 赏花 跟 兑换道具 的二级域名
     */
    @SerializedName("send_flower")
    public String newPaySendFlowerUrl;
    /**
     * Key send_flower_lock fills newPayGameShopUrl. It is the last string in both the Parcel and
     * cache order, so a new field must be appended after it in each writer and its reader
     * together.
     */
    @SerializedName("send_flower_lock")
    public String newPayGameShopUrl;


    /**
     * 发现投资接口
     */
    @SerializedName("user_get_works_invest_entry")
    public String userGetWorksInvestEntry = "";


    /**
     * Gson uses this constructor, so the field initializers above run and keys missing from the
     * JSON keep those defaults.
     */
    public DWebConfig() {
    }

    /**
     * Rebuilds the object from a Parcel by reading values in exactly the order writeToParcel wrote
     * them. A Parcel holds no field names, so one missing, extra or swapped read shifts every
     * later field. Nested beans are read with their own class loaders.
     */
    public DWebConfig(Parcel in) {
        // readParcelable returns null when writeToParcel wrote a null scripts, so this field can
        // be null after unparceling.
        scripts = in.readParcelable(ScriptsBean.class.getClassLoader());
        // writeToParcel stores 1 for true and 0 for false, so any nonzero byte reads as true.
        enableLogout = in.readByte() != 0;
        rollBack = in.readString();
        apiBase = in.readString();
        apiBaseNew = in.readString();
        apiApart = in.readString();
        runtimeKey = in.readString();
        wapAlipay = in.readString();
        androidAlipay = in.readString();
        androidSdkAlipay = in.readString();
        androidNowpayTrade = in.readString();
        androidNowpayNotify = in.readString();
        androidNowpayQuery = in.readString();
        androidNowpaySingleTrade = in.readString();
        androidNowpaySingleNotify = in.readString();
        androidNowpaySingleQuery = in.readString();
        androidXiaomiLogin = in.readString();
        androidXiaomiGenerate = in.readString();
        androidXiaomiQueryOrder = in.readString();
        androidXiaomiQueryGood = in.readString();
        androidXiaomiNotify = in.readString();
        androidZhangyueLogin = in.readString();
        androidZhangyueGenerate = in.readString();
        androidZhangyueNotify = in.readString();
        androidZhangyueCheck = in.readString();
        androidZhangyueBackup = in.readString();
        androidZhangyuePaySuccess = in.readString();
        androidZhangyueYuebingNotify = in.readString();
        androidHuaweiLogin = in.readString();
        androidHuaweiGenerate = in.readString();
        androidHuaweiQueryOrder = in.readString();
        androidHuaweiQueryGood = in.readString();
        androidHuaweiLoginV1 = in.readString();
        androidHuaweiGenerateV1 = in.readString();
        androidWeixinGenerate = in.readString();
        androidWeixinQuery = in.readString();
        androidReaderWeixinGenerate = in.readString();
        androidReaderWeixinQuery = in.readString();
        androidYeeGenerate = in.readString();
        androidYeeQuery = in.readString();
        androidYeeNotify = in.readString();
        androidYeeNotifyV2 = in.readString();
        androidYeeCfg = in.readString();
        androidYeeCfgV2 = in.readString();
        bugDaily = in.readString();
        urlWeblog = in.readString();
        urlBaseres = in.readString();
        urlH5 = in.readString();
        urlMonthly1 = in.readString();
        urlMonthly2 = in.readString();
        htmlIntro = in.readString();
        season = in.readString();
        guide = in.readString();
        cloudUrl = in.readString();
        callCenterUrl = in.readString();
        rightUrl = in.readString();
        // createStringArrayList mirrors writeStringList; a list that was null when written comes
        // back null.
        tips = in.createStringArrayList();
        statisticsGame = in.readString();
        SearchApiUrl = in.readString();
        reportUrl = in.readString();
        appInfos = in.readParcelable(AppInfosBean.class.getClassLoader());
        // createTypedArrayList mirrors writeTypedList and calls GoodsBean.CREATOR once for each
        // element.
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
        wmodGame = in.readString();
        wmodUser = in.readString();
        openToken = in.readString();
        openCreate = in.readString();
        androidAlipayClientNotify = in.readString();
        androidYeepayCfg = in.readString();
        androidYeepayNotify = in.readString();
        orderQuery = in.readString();
        alipayMPage = in.readString();
        activeTaskList = in.readString();
        activeValues = in.readString();
        activeReward = in.readString();
        activeConfig = in.readString();
        orangeshopGetUserOrangeCount = in.readString();
        orangeshopGetFirstChargeEntry = in.readString();
        // userGetWorksInvestEntry sits here, after the orange shop strings, in both the Parcel and
        // cache order, not where the field is declared.
        userGetWorksInvestEntry = in.readString();
        sensorsServerUrl = in.readString();
        sensorsConfigUrl = in.readString();
        cdkUrl = in.readString();
        allbumurl = in.readString();
        shortStory = in.readString();
        wwwUrl = in.readString();
        userGetWorksActivityEntry = in.readString();
        userGuide = in.readString();
        static1 = in.readString();
        static_bj = in.readString();
        apiBaseHttps = in.readString();
        apiBaseNewHttps = in.readString();
        agreeMent = in.readString();
        userPrivate = in.readString();
        rewardUser = in.readString();
        newPaySendFlowerUrl = in.readString();
        newPayGameShopUrl = in.readString();
    }

    /**
     * Android locates this public static field by its exact name to rebuild single objects and
     * arrays from a Parcel.
     */
    public static final Creator<DWebConfig> CREATOR = new Creator<DWebConfig>() {
        @Override
        public DWebConfig createFromParcel(Parcel in) {
            return new DWebConfig(in);
        }

        @Override
        public DWebConfig[] newArray(int size) {
            return new DWebConfig[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values in the order the Parcel constructor reads them; flags are passed on to the
     * nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scripts, flags);
        dest.writeByte((byte) (enableLogout ? 1 : 0));
        dest.writeString(rollBack);
        dest.writeString(apiBase);
        dest.writeString(apiBaseNew);
        dest.writeString(apiApart);
        dest.writeString(runtimeKey);
        dest.writeString(wapAlipay);
        dest.writeString(androidAlipay);
        dest.writeString(androidSdkAlipay);
        dest.writeString(androidNowpayTrade);
        dest.writeString(androidNowpayNotify);
        dest.writeString(androidNowpayQuery);
        dest.writeString(androidNowpaySingleTrade);
        dest.writeString(androidNowpaySingleNotify);
        dest.writeString(androidNowpaySingleQuery);
        dest.writeString(androidXiaomiLogin);
        dest.writeString(androidXiaomiGenerate);
        dest.writeString(androidXiaomiQueryOrder);
        dest.writeString(androidXiaomiQueryGood);
        dest.writeString(androidXiaomiNotify);
        dest.writeString(androidZhangyueLogin);
        dest.writeString(androidZhangyueGenerate);
        dest.writeString(androidZhangyueNotify);
        dest.writeString(androidZhangyueCheck);
        dest.writeString(androidZhangyueBackup);
        dest.writeString(androidZhangyuePaySuccess);
        dest.writeString(androidZhangyueYuebingNotify);
        dest.writeString(androidHuaweiLogin);
        dest.writeString(androidHuaweiGenerate);
        dest.writeString(androidHuaweiQueryOrder);
        dest.writeString(androidHuaweiQueryGood);
        dest.writeString(androidHuaweiLoginV1);
        dest.writeString(androidHuaweiGenerateV1);
        dest.writeString(androidWeixinGenerate);
        dest.writeString(androidWeixinQuery);
        dest.writeString(androidReaderWeixinGenerate);
        dest.writeString(androidReaderWeixinQuery);
        dest.writeString(androidYeeGenerate);
        dest.writeString(androidYeeQuery);
        dest.writeString(androidYeeNotify);
        dest.writeString(androidYeeNotifyV2);
        dest.writeString(androidYeeCfg);
        dest.writeString(androidYeeCfgV2);
        dest.writeString(bugDaily);
        dest.writeString(urlWeblog);
        dest.writeString(urlBaseres);
        dest.writeString(urlH5);
        dest.writeString(urlMonthly1);
        dest.writeString(urlMonthly2);
        dest.writeString(htmlIntro);
        dest.writeString(season);
        dest.writeString(guide);
        dest.writeString(cloudUrl);
        dest.writeString(callCenterUrl);
        dest.writeString(rightUrl);
        // writeStringList writes the size and then each string, which createStringArrayList reads
        // back in the same order.
        dest.writeStringList(tips);
        dest.writeString(statisticsGame);
        dest.writeString(SearchApiUrl);
        dest.writeString(reportUrl);
        // appInfos and goods sit between reportUrl and wmodGame in this stream; the constructor
        // reads them at the same place.
        dest.writeParcelable(appInfos, flags);
        dest.writeTypedList(goods);
        dest.writeString(wmodGame);
        dest.writeString(wmodUser);
        dest.writeString(openToken);
        dest.writeString(openCreate);
        dest.writeString(androidAlipayClientNotify);
        dest.writeString(androidYeepayCfg);
        dest.writeString(androidYeepayNotify);
        dest.writeString(orderQuery);
        dest.writeString(alipayMPage);
        dest.writeString(activeTaskList);
        dest.writeString(activeValues);
        dest.writeString(activeReward);
        dest.writeString(activeConfig);
        dest.writeString(orangeshopGetUserOrangeCount);
        dest.writeString(orangeshopGetFirstChargeEntry);
        dest.writeString(userGetWorksInvestEntry);
        dest.writeString(sensorsServerUrl);
        dest.writeString(sensorsConfigUrl);
        dest.writeString(cdkUrl);
        dest.writeString(allbumurl);
        dest.writeString(shortStory);
        dest.writeString(wwwUrl);
        dest.writeString(userGetWorksActivityEntry);
        dest.writeString(userGuide);
        dest.writeString(static1);
        dest.writeString(static_bj);
        dest.writeString(apiBaseHttps);
        dest.writeString(apiBaseNewHttps);
        dest.writeString(agreeMent);
        dest.writeString(userPrivate);
        dest.writeString(rewardUser);
        dest.writeString(newPaySendFlowerUrl);
        dest.writeString(newPayGameShopUrl);
    }



    /**
     * Script version block holding ver, url, md5 and limitVer, all defaulting to empty strings.
     * Its Parcel form and its BinaryCodec form both write the four strings in one fixed order, and
     * each reader consumes them in that order.
     */
    public  static  class  ScriptsBean extends DataBase implements  Parcelable {

        @SerializedName("ver")
        public String ver ="";
        @SerializedName("url")
        public String url ="";
        @SerializedName("md5")
        public String md5 ="";
        @SerializedName("limit_ver")
        public String limitVer ="";

        public ScriptsBean() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them.
         */
        protected ScriptsBean(Parcel in) {
            ver = in.readString();
            url = in.readString();
            md5 = in.readString();
            limitVer = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeString(limitVer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ScriptsBean> CREATOR = new Creator<ScriptsBean>() {
            @Override
            public ScriptsBean createFromParcel(Parcel in) {
                return new ScriptsBean(in);
            }

            @Override
            public ScriptsBean[] newArray(int size) {
                return new ScriptsBean[size];
            }
        };

        /**
         * Appends the four strings to the shared byte list; the parent calls this first in
         * setData, so this block opens every cache record.
         */
        public void saveData(List<Byte> cache){
            BinaryCodec.writeString(ver, cache);
            BinaryCodec.writeString(url, cache);
            BinaryCodec.writeString(md5, cache);
            BinaryCodec.writeString(limitVer, cache);
        }

        /**
         * Consumes the next four strings, so the codec must sit exactly where saveData began
         * writing.
         */
        public void getData(BinaryCodec readCodec){
            ver= readCodec.readString();
            url= readCodec.readString();
            md5= readCodec.readString();
            limitVer= readCodec.readString();
        }
    }

    /**
     * App version block holding ver, url and url2, empty by default. Its cache writer is named
     * setData, while ScriptsBean and GoodsBean use saveData. The parent writes this block between
     * reportUrl and the tip list.
     */
    public static class AppInfosBean extends DataBase implements  Parcelable{
        @SerializedName("ver")
        public String ver ="";
        @SerializedName("url")
        public String url ="";
        @SerializedName("url2")
        public String url2 ="";

        public AppInfosBean() {
        }

        protected AppInfosBean(Parcel in) {
            ver = in.readString();
            url = in.readString();
            url2 = in.readString();
        }

        /**
         * Appends ver, url and url2 in that order; getData below reads them back in the same
         * order.
         */
        public void setData( List<Byte> cache){
            BinaryCodec.writeString(ver, cache);
            BinaryCodec.writeString(url, cache);
            BinaryCodec.writeString(url2, cache);
        }

        /**
         * Reads the three strings setData wrote, so the codec must already be past reportUrl in
         * the parent record.
         */
        public void getData(BinaryCodec readCodec){
            ver= readCodec.readString();
            url= readCodec.readString();
            url2= readCodec.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(url);
            dest.writeString(url2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AppInfosBean> CREATOR = new Creator<AppInfosBean>() {
            @Override
            public AppInfosBean createFromParcel(Parcel in) {
                return new AppInfosBean(in);
            }

            @Override
            public AppInfosBean[] newArray(int size) {
                return new AppInfosBean[size];
            }
        };
    }

    /**
     * One purchasable item from the goods list. price and type are ints, while sort and goodsId
     * are strings, so ordering or comparing by sort works on text unless a caller parses it.
     */
    public static class GoodsBean   extends DataBase implements  Parcelable{
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public int price;
        @SerializedName("desc")
        public String desc;
        @SerializedName("short_desc")
        public String shortDesc;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("sort")
        public String sort;
        @SerializedName("type")
        public int type;

        @SerializedName("gift_list")
        public List<BasketGiftBean> giftList;

        /**
         * Sets every field, including giftList, from the arguments as given.
         */
        public GoodsBean(String name, int price, String desc, String shortDesc, String goodsId, String sort, int type, List<BasketGiftBean> giftList) {
            this.name = name;
            this.price = price;
            this.desc = desc;
            this.shortDesc = shortDesc;
            this.goodsId = goodsId;
            this.sort = sort;
            this.type = type;
            this.giftList = giftList;
        }

        /**
         * Placeholder values: the name and descriptions say product info failed to load, with
         * price 99999, goodsId "-1", sort "100" and type 1. Gson uses this constructor, so keys
         * missing from a goods entry keep these values. getData also starts from them. giftList is
         * left null.
         */
        public GoodsBean() {
            this.name = "商品读取失败";
            this.price = 99999;
            this.desc = "商品信息读取失败";
            this.shortDesc = "商品信息读取失败";
            this.sort = "100";
            this.goodsId = "-1";
            this.type = 1;
        }

        /**
         * Reads the six values writeToParcel writes; type and giftList are not in this stream, so
         * an unparceled copy has type 0 and giftList null.
         */
        protected GoodsBean(Parcel in) {
            name = in.readString();
            price = in.readInt();
            desc = in.readString();
            shortDesc = in.readString();
            goodsId = in.readString();
            sort = in.readString();
        }

        /**
         * Seven values per good: name, price, desc, shortDesc, goodsId, sort, type; giftList is
         * not written.
         */
        public void  saveData(List<Byte> cache){
            BinaryCodec.writeString(name, cache);
            BinaryCodec.writeInt(price, cache);
            BinaryCodec.writeString(desc, cache);
            BinaryCodec.writeString(shortDesc, cache);
            BinaryCodec.writeString(goodsId, cache);
            BinaryCodec.writeString(sort, cache);
            BinaryCodec.writeInt(type, cache);
        }

        /**
         * Overwrites the seven placeholder values in the order saveData wrote them; giftList keeps
         * whatever the object already had.
         */
        public void getData(BinaryCodec readCodec){
            name= readCodec.readString();
            price= readCodec.readInt();
            desc= readCodec.readString();
            shortDesc= readCodec.readString();
            goodsId= readCodec.readString();
            sort= readCodec.readString();
            type=readCodec.readInt();
        }

        /**
         * A gift attached to a good, holding giftUrl and giftDesc, both empty by default. Gson
         * fills it from gift_list; its Parcel form writes and reads the two strings in the same
         * order.
         */
        public static class BasketGiftBean extends DataBase implements  Parcelable {
            @SerializedName("gift_url")
            public String giftUrl ="";
            @SerializedName("gift_desc")
            public String giftDesc ="";

            public BasketGiftBean() {
            }

            protected BasketGiftBean(Parcel in) {
                giftUrl = in.readString();
                giftDesc = in.readString();
            }

            public static final Creator<BasketGiftBean> CREATOR = new Creator<BasketGiftBean>() {
                @Override
                public BasketGiftBean createFromParcel(Parcel in) {
                    return new BasketGiftBean(in);
                }

                @Override
                public BasketGiftBean[] newArray(int size) {
                    return new BasketGiftBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(giftUrl);
                dest.writeString(giftDesc);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used when GoodsBean.toString prints giftList, since List.toString calls this for
             * each element.
             */
            @Override
            public String toString() {
                return "BasketGiftBean{" +
                        "giftUrl='" + giftUrl + '\'' +
                        ", giftDesc='" + giftDesc + '\'' +
                        '}';
            }
        }

        /**
         * Rebuilds goods through the protected Parcel constructor for createTypedArrayList in the
         * parent.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };

        /**
         * Includes giftList, which prints as null or as its BasketGiftBean entries.
         */
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "name='" + name + '\'' +
                    ", price=" + price +
                    ", desc='" + desc + '\'' +
                    ", shortDesc='" + shortDesc + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", sort='" + sort + '\'' +
                    ", type=" + type +
                    ", giftList=" + giftList +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, price, desc, shortDesc, goodsId and sort, in the order the Parcel
         * constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(price);
            dest.writeString(desc);
            dest.writeString(shortDesc);
            dest.writeString(goodsId);
            dest.writeString(sort);
        }
    }


    /**
     * Appends the config to the byte list in exactly the order getData reads it back, then appends
     * a key built from str through BinaryCodec.writeKey. Null nested beans are swapped for empty
     * ones first, so their blocks still take up room. Each list becomes a count followed by its
     * items. Any Throwable is caught and printed, so a caller gets no signal and the list may hold
     * a partial record.
     */
    public void setData(String str, List<Byte> cache){
        try {
            // getData always reads a ScriptsBean block first, so one is written even when absent;
            // this also leaves the empty bean assigned to the field.
            if (scripts ==null)
                scripts =new ScriptsBean();
            scripts.saveData(cache);
            // The boolean follows the four script strings, matching readBoolean in getData.
            BinaryCodec.writeBoolean(enableLogout, cache);
            BinaryCodec.writeString(rollBack, cache);
            BinaryCodec.writeString(apiBase, cache);
            BinaryCodec.writeString(apiBaseNew, cache);
            BinaryCodec.writeString(apiApart, cache);
            BinaryCodec.writeString(runtimeKey, cache);
            BinaryCodec.writeString(wapAlipay, cache);
            BinaryCodec.writeString(androidAlipay, cache);
            BinaryCodec.writeString(androidSdkAlipay, cache);
            BinaryCodec.writeString(androidNowpayTrade, cache);
            BinaryCodec.writeString(androidNowpayNotify, cache);
            BinaryCodec.writeString(androidNowpayQuery, cache);
            BinaryCodec.writeString(androidNowpaySingleTrade, cache);
            BinaryCodec.writeString(androidNowpaySingleNotify, cache);
            BinaryCodec.writeString(androidNowpaySingleQuery, cache);
            BinaryCodec.writeString(androidWeixinGenerate, cache);
            BinaryCodec.writeString(androidWeixinQuery, cache);
            BinaryCodec.writeString(androidReaderWeixinGenerate, cache);
            BinaryCodec.writeString(androidReaderWeixinQuery, cache);
            BinaryCodec.writeString(androidYeeGenerate, cache);
            BinaryCodec.writeString(androidYeeQuery, cache);
            BinaryCodec.writeString(androidYeeNotify, cache);
            BinaryCodec.writeString(androidYeeNotifyV2, cache);
            BinaryCodec.writeString(androidYeeCfg, cache);
            BinaryCodec.writeString(androidYeeCfgV2, cache);
            BinaryCodec.writeString(bugDaily, cache);
            BinaryCodec.writeString(urlWeblog, cache);
            BinaryCodec.writeString(urlBaseres, cache);
            BinaryCodec.writeString(urlH5, cache);
            BinaryCodec.writeString(urlMonthly1, cache);
            BinaryCodec.writeString(urlMonthly2, cache);
            BinaryCodec.writeString(htmlIntro, cache);
            BinaryCodec.writeString(season, cache);
            BinaryCodec.writeString(guide, cache);
            BinaryCodec.writeString(cloudUrl, cache);
            BinaryCodec.writeString(rightUrl, cache);
            BinaryCodec.writeString(SearchApiUrl, cache);
            BinaryCodec.writeString(reportUrl, cache);
            // As with scripts, an empty AppInfosBean keeps three strings in this slot and assigns
            // the empty bean to the field.
            if (appInfos ==null)
                appInfos=new AppInfosBean();
            appInfos.setData(cache);
            // Example: tips = [a, b] writes int 2, then a and b; tips = null writes only int 0.
            int size= tips == null ? 0 : tips.size();
            BinaryCodec.writeInt(size,cache);
            for (int i=0;i<size;i++) {
                BinaryCodec.writeString(tips.get(i), cache);
            }
            // Example: two goods write int 2 and then seven values for each, fourteen values in
            // all after the count.
            size= goods == null ? 0 : goods.size();
            BinaryCodec.writeInt(size,cache);
            for (int i=0;i<size;i++) {
                // A null element in goods throws here; the catch below then stops the write with
                // the list partly filled.
                goods.get(i).saveData(cache);
            }
            // callCenterUrl comes after the two lists in this form, not where it sits in the
            // Parcel order.
            BinaryCodec.writeString(callCenterUrl, cache);
            BinaryCodec.writeString(wmodGame, cache);
            BinaryCodec.writeString(wmodUser, cache);
            BinaryCodec.writeString(openToken, cache);
            BinaryCodec.writeString(openCreate, cache);
            BinaryCodec.writeString(androidAlipayClientNotify, cache);
            BinaryCodec.writeString(androidYeepayCfg, cache);
            BinaryCodec.writeString(androidYeepayNotify, cache);
            BinaryCodec.writeString(orderQuery, cache);
            BinaryCodec.writeString(alipayMPage, cache);
            BinaryCodec.writeString(activeTaskList, cache);
            BinaryCodec.writeString(activeValues, cache);
            BinaryCodec.writeString(activeReward, cache);
            BinaryCodec.writeString(activeConfig, cache);
            BinaryCodec.writeString(orangeshopGetUserOrangeCount, cache);
            BinaryCodec.writeString(orangeshopGetFirstChargeEntry, cache);
            BinaryCodec.writeString(userGetWorksInvestEntry, cache);
            BinaryCodec.writeString(sensorsServerUrl, cache);
            BinaryCodec.writeString(sensorsConfigUrl, cache);
            BinaryCodec.writeString(cdkUrl, cache);
            BinaryCodec.writeString(allbumurl, cache);
            BinaryCodec.writeString(shortStory, cache);
            BinaryCodec.writeString(wwwUrl, cache);
            BinaryCodec.writeString(userGetWorksActivityEntry, cache);
            BinaryCodec.writeString(userGuide, cache);
            BinaryCodec.writeString(static1, cache);
            BinaryCodec.writeString(static_bj, cache);
            BinaryCodec.writeString(apiBaseHttps, cache);
            BinaryCodec.writeString(apiBaseNewHttps, cache);
            BinaryCodec.writeString(agreeMent, cache);
            BinaryCodec.writeString(userPrivate, cache);
            BinaryCodec.writeString(rewardUser, cache);
            BinaryCodec.writeString(newPaySendFlowerUrl, cache);
            BinaryCodec.writeString(newPayGameShopUrl, cache);
            // Written after every field; the reads in getData end before it.
            BinaryCodec.writeKey(str, cache);
        }catch (Throwable e){
            // The exception is printed, not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Restores fields from a codec positioned at the start of a record written by setData, reading
     * in that same order. Nested beans and both lists are always rebuilt as new objects, so after
     * a full read tips and goods are non-null even when stored empty. A Throwable mid-read is
     * printed and swallowed, leaving fields read so far replaced and the rest unchanged.
     */
    public void  getData(BinaryCodec readCodeC){
        try {
            // A fresh bean replaces any existing scripts, so stale values never mix with cached
            // ones.
            scripts=new ScriptsBean();
            scripts.getData(readCodeC);
            enableLogout=readCodeC.readBoolean();
            rollBack= readCodeC.readString();
            apiBase= readCodeC.readString();
            apiBaseNew= readCodeC.readString();
            apiApart= readCodeC.readString();
            runtimeKey= readCodeC.readString();
            wapAlipay= readCodeC.readString();
            androidAlipay= readCodeC.readString();
            androidSdkAlipay= readCodeC.readString();
            androidNowpayTrade= readCodeC.readString();
            androidNowpayNotify= readCodeC.readString();
            androidNowpayQuery= readCodeC.readString();
            androidNowpaySingleTrade= readCodeC.readString();
            androidNowpaySingleNotify= readCodeC.readString();
            androidNowpaySingleQuery=readCodeC.readString();
            androidWeixinGenerate= readCodeC.readString();
            androidWeixinQuery= readCodeC.readString();
            androidReaderWeixinGenerate=readCodeC.readString();
            androidReaderWeixinQuery=readCodeC.readString();
            androidYeeGenerate= readCodeC.readString();
            androidYeeQuery= readCodeC.readString();
            androidYeeNotify=readCodeC.readString();
            androidYeeNotifyV2=readCodeC.readString();
            androidYeeCfg= readCodeC.readString();
            androidYeeCfgV2 =readCodeC.readString();
            bugDaily= readCodeC.readString();
            urlWeblog= readCodeC.readString();
            urlBaseres=readCodeC.readString();
            urlH5=readCodeC.readString();
            urlMonthly1=readCodeC.readString();
            urlMonthly2=readCodeC.readString();
            htmlIntro =readCodeC.readString();
            season= readCodeC.readString();
            guide= readCodeC.readString();
            cloudUrl=readCodeC.readString();
            rightUrl=readCodeC.readString();
            SearchApiUrl=readCodeC.readString();
            reportUrl=readCodeC.readString();
            appInfos=new AppInfosBean();
            appInfos.getData(readCodeC);
            // Count written by setData's size prefix; 0 yields an empty list and the loop does not
            // run.
            int size= readCodeC.readInt();
            tips =new ArrayList<>();
            for(int i = 0; i<size;i++){
                tips.add(readCodeC.readString());
            }
            size= readCodeC.readInt();
            goods=new ArrayList<>();
            for(int i=0;i<size;i++){
                // Starts from the placeholder GoodsBean and overwrites its seven cached values;
                // giftList stays null.
                GoodsBean b=new GoodsBean();
                b.getData(readCodeC);
                goods.add(b);
            }
            // Read right after goods, matching the position setData gave it.
            callCenterUrl=readCodeC.readString();
            wmodGame=readCodeC.readString();
            wmodUser=readCodeC.readString();
            openToken=readCodeC.readString();
            openCreate=readCodeC.readString();
            androidAlipayClientNotify=readCodeC.readString();
            androidYeepayCfg=readCodeC.readString();
            androidYeepayNotify=readCodeC.readString();
            orderQuery=readCodeC.readString();
            alipayMPage=readCodeC.readString();
            activeTaskList=readCodeC.readString();
            activeValues=readCodeC.readString();
            activeReward=readCodeC.readString();
            activeConfig=readCodeC.readString();
            orangeshopGetUserOrangeCount=readCodeC.readString();
            orangeshopGetFirstChargeEntry=readCodeC.readString();
            userGetWorksInvestEntry=readCodeC.readString();
            sensorsServerUrl= readCodeC.readString();
            sensorsConfigUrl= readCodeC.readString();
            cdkUrl=readCodeC.readString();
            allbumurl=readCodeC.readString();
            shortStory=readCodeC.readString();
            wwwUrl=readCodeC.readString();
            userGetWorksActivityEntry=readCodeC.readString();
            userGuide=readCodeC.readString();
            static1=readCodeC.readString();
            static_bj=readCodeC.readString();
            apiBaseHttps=readCodeC.readString();
            apiBaseNewHttps=readCodeC.readString();
            agreeMent=readCodeC.readString();
            userPrivate=readCodeC.readString();
            rewardUser=readCodeC.readString();
            newPaySendFlowerUrl=readCodeC.readString();
            newPayGameShopUrl=readCodeC.readString();
        }catch (Throwable e){e.printStackTrace();}
    }


}
