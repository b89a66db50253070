/*
 * Holds constants for the Alipay client: account and key strings, the two handler message codes,
 * and the body length limit.
 */
package com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient;

public class AlipayConfig {

    // 合作伙伴ID
    public static final String PARTNER = "";

    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥，PKCS8格式
    public static final String RSA_PRIVATE = "";

    // 支付宝公钥
    public static final String RSA_PUBLIC = "";

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * alipayCientPay rejects goods bodies whose length reaches this value.
     */
    public static final int AIIPAY_BODY_MAX_LENGTH = 512;

}
