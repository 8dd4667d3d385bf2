/*
 * Returns the uppercase MD5 of a string's default-charset bytes, turned into text by
 * StringUtil.getHexString; NoSuchAlgorithmException propagates to the caller.
 */
package com.galtedex.core.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */

public class Md5Util {
    public Md5Util() {
    }

    public static String getMD5(String val) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(val.getBytes());
        String m = StringUtil.getHexString(md5.digest());
        return m.toUpperCase();
    }
}
