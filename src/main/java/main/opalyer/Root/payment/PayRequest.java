/*
 * Turns an event into a JSON string {"t":…,"i":…}. "i" is a single pipe-separated line of 17
 * fields: the caller's values plus device and app details gathered at call time. EventReporter
 * uses it to build log entries, and LogCollector later posts their "t" and "i" values.
 */
package main.opalyer.Root.payment;

import main.opalyer.Data.DataBase;
import main.opalyer.MyApplication;
import main.opalyer.common.utils.DeviceUtil;
import main.opalyer.common.utils.IdUtil;
import main.opalyer.common.utils.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;


public class PayRequest extends DataBase {

    /**
     * 客户端标识
     */
    public String clientId;
    public String gameIndex;
    /**
     * 客户端实际版本号
     */
    public String appVersion;
    /**
     * 分发商
     */
    public String channel;
    /**
     * 设备号
     */
    public String deviceId;
    public String extraInfo;
    public String goodsName;
    public String deviceWidth;
    public String deviceHeight;
    public String payType;
    public String extra;
    /**
     * 时间戳
     */
    public String timestamp;
    public String reserved1;
    /**
     * 保留扩展
     */
    public String reserved2;
    public String source;
    /**
     * 网络类型
     */
    public String networkType;
    public String sign;

    /**
     * The parameters are stored under fields whose names differ from theirs: bookId goes to
     * gameIndex, project to goodsName, uid to payType, pid to extra, reportcode to source, payType
     * to sign, and exception to extraInfo. Those field names decide each value's place in the
     * joined string.
     */
    public String toPayString(String t, String bookId, String project, String uid, String pid, String reportcode, String payType, String exception) {
        this.gameIndex = bookId;
        this.goodsName = project;

        this.payType = uid;
        this.extraInfo = exception;
        this.extra = pid;
        this.source = reportcode;
        this.sign = payType;

        String indata = "";
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("t", t);


            jsonObject.put("i", buildSignedString());
            indata = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON cannot be built, an empty string is returned.
        return indata;


    }

    /**
     * 设置设备信息
     */
    private void fillDeviceInfo() {
        // Runs on every build, so timestamp (epoch milliseconds) and the network type reflect the
        // moment of the call. The two reserved fields are always empty.
        clientId = IdUtil.getClientId();
        appVersion = MyApplication.appInfo.getVersionName();
        channel = DeviceUtil.getChannel();
        deviceId = DeviceUtil.getDeviceId(MyApplication.AppContext);
        deviceWidth = String.valueOf(DeviceUtil.getScreenWidth(MyApplication.AppContext));
        deviceHeight = String.valueOf(DeviceUtil.getScreenHeight(MyApplication.AppContext));
        timestamp = String.valueOf(System.currentTimeMillis());
        reserved1 = "";
        reserved2 = "";
        networkType = NetworkUtil.getNetworkType(MyApplication.AppContext);
    }

    /**
     * 按模板拼接报文
     *
     * @return
     */
    private String buildSignedString() {
        // Fields are filled first, then check() and the two replaceAll calls run, and only then
        // are the fields joined. Those calls receive regex patterns for a literal pipe and a
        // literal dollar sign, each with an empty replacement.
        fillDeviceInfo();
        check();
        //替换符号
        String targetStr = "\\|";
        String replacementStr = "";
        replaceAll(targetStr, replacementStr);
        targetStr = "\\$";
        replaceAll(targetStr, replacementStr);
        //拼接
        String sb = gameIndex + "|" +
                clientId + "|" +
                appVersion + "|" +
                channel + "|" +
                deviceId + "|" +
                extraInfo + "|" +
                goodsName + "|" +
                deviceWidth + "|" +
                deviceHeight + "|" +
                payType + "|" +
                extra + "|" +
                timestamp + "|" +
                reserved1 + "|" +
                reserved2 + "|" +
                source + "|" +
                networkType + "|" +
                sign;
        // The 17 values are joined by 16 pipes in fixed order, from gameIndex first to sign last.
        // A field that is still null appears as the text "null", which is how Java string
        // concatenation renders it.
        return sb;
    }

}
