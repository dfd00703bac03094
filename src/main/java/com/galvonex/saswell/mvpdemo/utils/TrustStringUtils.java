package com.galvonex.saswell.mvpdemo.utils;

import java.util.regex.Pattern;

/**
 * Checks on text that the user types.
 */
public class TrustStringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for an e-mail address such as name@example.com.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
