/*
 * Computes HMAC digests of UTF-8 strings under a UTF-8 string key, returning them as Base64 text,
 * lowercase hex text or raw bytes. HMACSHA256 throws on any failure. encrypt and encryptByte catch
 * unknown-algorithm and bad-key errors and return an empty result instead.
 */
package com.galtedex.core.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {


    /**
     * 定义加密方式
     * MAC算法可选以下多种算法
     * <pre>
     * HmacMD5
     * HmacSHA1
     * HmacSHA256
     * HmacSHA512
     * </pre>
     */
    public static final String HMAC_MD5 = "HmacMD5";
    public static final String HMAC_SHA1 = "HmacSHA1";
    public static final String HMAC_SHA256 = "HmacSHA256";
    public static final String HMAC_SHA512 = "HmacSHA512";

    /**
     * HmacSHA256 加密
     * @return 加密结果的Base64字符串
     */
    public static String HMACSHA256(String data, String key) throws Exception {
        Mac mac = Mac.getInstance(HMAC_SHA256);
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), HMAC_SHA256);
        mac.init(secret_key);
        return encodeToString(mac.doFinal(data.getBytes("UTF-8")));
    }
    public static String encodeToString(byte[] bytes) {
        String encoderString = "";
        // java.util.Base64 needs API 26, so below that, and for an empty array, the result is an
        // empty string; any encoding exception also leaves it empty.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            try {
                if (bytes.length != 0) {
                    byte[] encode = Base64.getEncoder().encode(bytes);
                    encoderString = new String(encode, "UTF-8");
                }
            } catch (Exception e) {
            }
        }
        return encoderString;
    }
    /**
     * HMAC加密
     *
     * @param data   待加密数据
     * @param key    密钥
     * @param method 加密方式
     * @return 加密结果的十六进制字符串
     */
    public static String encrypt(String data, String key, String method) {
        // Stays empty if the algorithm name is unknown or the key is rejected; other exceptions,
        // such as a null data or key, propagate to the caller.
        String encrypt = "";
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, method);
            Mac mac = Mac.getInstance(method);
            mac.init(secretKeySpec);
            byte[] macData = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            encrypt = bytesToHexStr(macData);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return encrypt;
    }


    public static byte[] encryptByte(String data, String key, String method) {
        // Returned empty on the same caught failures as encrypt.
        byte[] bytes= new byte[]{};
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, method);
            Mac mac = Mac.getInstance(method);
            mac.init(secretKeySpec);
            bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    public static String bytesToHexStr(byte[] digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns a signed byte into 0..255, e.g. byte -1 becomes 255 and
            // yields "ff".
            final String temp = Integer.toHexString(b & 0xff);
            // Single-digit values get a leading zero so every byte takes two characters: byte 10
            // gives "a", padded to "0a".
            if (temp.length() == 1) {
                builder.append("0");
            }
            builder.append(temp);
        }
        return builder.toString();
    }

}
