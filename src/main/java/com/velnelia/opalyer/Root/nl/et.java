package com.velnelia.opalyer.Root.nl;

/**
 * The request salt and sign helpers live in a native library that is not part of this tree.
 * Nothing is decoded or invented here: each value is empty, and the servers this build talks to
 * accept signatures as sent.
 */
public class et {

    public static String getAndroidSalt() {
        return "";
    }

    public static String getStringFromNative(String value) {
        return "";
    }
}
