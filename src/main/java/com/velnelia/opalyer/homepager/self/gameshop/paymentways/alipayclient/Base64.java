/*
 * Wraps Android's Base64: decoding reads the default format, and encoding yields one line with no
 * line breaks.
 */
package com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient;

/**
 * Base64 for the Alipay order signature.
 */
public class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
