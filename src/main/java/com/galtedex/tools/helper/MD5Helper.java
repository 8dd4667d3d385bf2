/*
 * Produces MD5 hex digests of strings and files, and derives a short key string from two chained
 * string digests. String hashing goes through encode, which hashes the UTF-8 bytes and returns
 * uppercase hex; encodeToLowerCase lowercases that, and encryptPsk builds on it. File hashing
 * streams the content and returns lowercase hex directly. Failures are printed and turn into null
 * results.
 */
package com.galtedex.tools.helper;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper {

    /**
     * Lowercase hex alphabet, indexed by a 4-bit value from 0 to 15.
     */
    private static byte[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encode(String originString) {
        // Null or empty input returns null, not the digest of an empty string.
        if(TextUtils.isEmpty(originString)){
            return null;
        }
        MessageDigest messageDigest = null;
        String hexString = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            try {
                messageDigest.update(originString.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte byteBuffer[] = messageDigest.digest();
            hexString = convertToHexString(byteBuffer);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (hexString != null) {
            // Uppercased here, so the two hex paths differ in case: getMD5 keeps the lowercase
            // table output.
            hexString = hexString.toUpperCase();
        }
        return hexString;
    }

    /**
     * 以小写形式返回 MD5 字符串
     */
    public static String encodeToLowerCase(String originString) {
        String encodeString = encode(originString);
        if (TextUtils.isEmpty(encodeString)) {
            return encodeString;
        }
        return encodeString.toLowerCase();
    }

    /**
     * 获取文件的MD5值
     * @param file file
     * @return String
     */
    public static String getMD5(File file) {
        MessageDigest md;
        FileInputStream in = null;
        try {
            md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is hashed in 2048-byte chunks, so it never has to fit in memory. Only read
            // bytes are fed to the digest, because the final chunk is usually partial.
            byte[] buffer = new byte[2048];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            byte[] digest = md.digest();
            return convertToHexString(digest);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String convertToHexString(byte[] b) {
        byte[] sb = new byte[b.length * 2];
        int index = 0;

        for (int i = 0; i < b.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps only the upper nibble. For
            // example, byte 0xAB (-85) gives high 0x0A and low 0x0B, written as "ab". A 16-byte
            // MD5 digest therefore becomes 32 characters.
            int high = ((b[i] >> 4)) & 0x0f;
            int low = (b[i]) & 0x0f;
            sb[index++] = hex[high];
            sb[index++] = hex[low];
        }
        try {
            return new String(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 比较2个字符串是否相同，如果相同或者source是空字符串，本地不需要进行MD5加密处理
     * @param source 源字符串
     * @param target 目标字符串
     * @return true 不需要加密处理；false 需要加密处理。
     */
    public static boolean noNeedMd5(String source, String target) {
        // TextUtils.equals treats two nulls as equal, so (null, null) also returns true.
        return TextUtils.equals(source, target) || TextUtils.isEmpty(source);
    }

    /**
     * 加密设备PSk值。
     *
     * @param key 原始数据
     * @return 设备PSK
     */
    public static String encryptPsk(String key) {
        // 需要进行两次MD5加密
        String hSMD5Ps = String.format("HS:%s", encodeToLowerCase(key));
        // Second hash: its input is HS: followed by the lowercase digest of key, and its output is
        // again 32 lowercase hex characters.
        String presharedKey = encodeToLowerCase(hSMD5Ps);
        String DLNAClosedKey = "EASY4IP";
        String encodeStr1 = String.format("%s%s", presharedKey, DLNAClosedKey);
        String encodeStr;

        try {
            // The 39 input bytes (32 hex digits plus the 7-character suffix) encode to 52 Base64
            // characters. Keeping the first 16 covers only the first 12 bytes, all taken from the
            // hash, so the suffix never changes the result.
            encodeStr = Base64.encodeToString(encodeStr1.getBytes("UTF-8"), Base64.DEFAULT)
                    .substring(0, 16);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodeStr = "";
        }
        return encodeStr;
    }
}
