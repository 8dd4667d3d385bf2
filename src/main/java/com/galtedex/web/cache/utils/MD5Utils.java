/*
 * Hashes a string with MD5 and renders the digest as 32 hex characters, uppercase unless asked
 * otherwise.
 */
package com.galtedex.web.cache.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String getMD5(String str) {
        return getMD5(str, true);
    }

    public static String getMD5(String str, boolean isUpperCase) {
        // Stays empty if hashing fails; the exception is only printed.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            digest.update(str.getBytes());
            byte[] bytes = digest.digest();
            result = bytesToHex(bytes, isUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes, boolean isUpperCase) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int bt = bytes[i];
            // Maps a signed byte into 0–255 and pads single digits; for example -3 becomes 253,
            // giving "fd", and 10 gives "0a".
            if (bt < 0) {
                bt += 256;
            }
            if (bt < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bt));
        }
        if (isUpperCase) {
            return sb.toString().toUpperCase();
        }
        return sb.toString().toLowerCase();
    }
}
