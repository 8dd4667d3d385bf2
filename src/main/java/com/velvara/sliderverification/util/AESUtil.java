/*
 * Encrypts UTF-8 text with AES in ECB mode with PKCS5 padding, uses the key string's UTF-8 bytes
 * directly as the key, and returns the result as Base64 without line breaks.
 */
package com.velvara.sliderverification.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 滑块结果的 AES 加密（ECB / PKCS5Padding，结果为 Base64）
 */
public class AESUtil {

    public static String encrypt222(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes in UTF-8, or init throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // Example: 5 bytes of content pad to one 16-byte block, which gives 24 Base64 characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
