/*
 * Text hashing helper; a NoSuchAlgorithmException from the digest lookup is passed on to the
 * caller.
 */
package com.lorreno.opensdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** Lower-case hex MD5 of the UTF-8 bytes of the text. */
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        // String.valueOf turns a null text into the four characters "null", which are hashed.
        byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // b & 0xff turns a signed byte such as -1 into 255, so it prints as "ff" rather than
            // as a negative value; 16 bytes give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
