package com.velnelia.opalyer.utils.common;

/**
 * Missing app helper: phone number and header text checks.
 */
public class PhoneUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** True if the text has a character outside printable ASCII. */
    public static boolean hasSpecialChars(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return true;
            }
        }
        return false;
    }
}
