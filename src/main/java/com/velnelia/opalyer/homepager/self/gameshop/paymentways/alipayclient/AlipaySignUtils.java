/*
 * Signs a string with an RSA private key given as Base64 PKCS#8 text and returns the signature
 * Base64-encoded.
 */
package com.velnelia.opalyer.homepager.self.gameshop.paymentways.alipayclient;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AlipaySignUtils {
    private static final String SIGN_ALGORITHMS = "";

    private static final String DEFAULT_CHARSET = "UTF-8";

    private static final String ALGORITHM = "RSA";

    /**
     * 签名字符串
     *
     * @param content    需要签名的字符串
     * @param privateKey 私钥
     * @return 签名结果
     */
    public static String sign(String content, String privateKey) {
        String charset = DEFAULT_CHARSET;
        try {
            // The key text is Base64-decoded to PKCS#8 bytes before the key factory builds the
            // private key.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM, "");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            // The content is signed as UTF-8 bytes, so the same text always signs the same bytes.
            signature.update(content.getBytes(charset));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
