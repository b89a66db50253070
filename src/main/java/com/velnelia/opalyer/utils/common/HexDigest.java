/*
 * Computes the MD5 digest of bytes, or of a text's UTF-8 bytes, as 32 lower-case hex characters.
 */
package com.velnelia.opalyer.utils.common;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Missing app helper: MD5 digests as lower-case hex.
 */
public class HexDigest {

    public static String digest(byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0-255, so -1 prints "ff"; %02x pads
                // to two digits, so 10 prints "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; it is rethrown
            // unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    public static String digestBytes(byte[] data) {
        return digest(data);
    }

    public static String digestString(String text) {
        return digest(text.getBytes(Charset.forName("UTF-8")));
    }
}
