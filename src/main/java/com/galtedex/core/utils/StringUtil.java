package com.galtedex.core.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /** Two hex digits per byte, in order (Md5Util uppercases the result). */
    public static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
