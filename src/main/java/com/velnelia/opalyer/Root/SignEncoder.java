package com.velnelia.opalyer.Root;

import android.util.Base64;

/**
 * Missing app helper: Base64 text of a request signature.
 */
public class SignEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
