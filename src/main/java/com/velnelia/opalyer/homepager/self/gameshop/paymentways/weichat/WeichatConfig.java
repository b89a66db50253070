package com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat;

import java.util.HashMap;

/**
 * The WeChat payment under way, kept for WXPayEntryActivity: orderId, goodId, goodNum,
 * coinType, unitPrice and goodName. Null while none is.
 */
public class WeichatConfig {
    public static HashMap<String, String> SUCESSPAY;
}
