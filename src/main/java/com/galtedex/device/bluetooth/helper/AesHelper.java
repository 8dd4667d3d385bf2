/*
 * Wraps javax.crypto AES encryption and decryption in helpers that take the cipher transformation
 * as a string. encrypt and decrypt build the key through getSecretKeySpec and always pass an
 * IvParameterSpec. They return null when an argument is missing and rethrow any cipher failure as
 * a RuntimeException.
 */
package com.galtedex.device.bluetooth.helper;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {


    private static final Integer IV_LENGTH = 16;

    /**
     * This is the transformation string that callers can pass as the mode argument.
     */
    public static final String AES_CBC = "AES/CBC/PKCS5Padding";
    private static final String AES_CFB = "AES/CFB/PKCS5Padding";
    private static final String AES_ECB = "AES/ECB/PKCS5Padding";


    /**
     * For a String, both null and "" count as empty. For a byte array only null does, because
     * "".equals never matches an array, so a zero-length array passes this check.
     */
    public static boolean isEmpty(Object str) {
        return str == null || "".equals(str);
    }

    /**
     * Returns null for null or empty text instead of an empty array.
     */
    public static byte[] getBytes(String str) {
        if (isEmpty(str)) return null;
        try {
            return str.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SecretKeySpec getSecretKeySpec(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }


    /**
     * mode must be a transformation that accepts an IV, and the key length of 16, 24 or 32 bytes
     * selects the AES key size.
     */
    public static byte[] encrypt(byte[] text, byte[] key, byte[] iv, String mode) {
        if (isEmpty(text) || isEmpty(key) || isEmpty(iv)) return null;
        try {
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec(key), new IvParameterSpec(iv));
            return cipher.doFinal(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Applies the same argument checks as encrypt. Unlike ByteChangeTool.AESDecrypt, it returns
     * raw bytes and throws instead of returning null.
     */
    public static byte[] decrypt(byte[] text, byte[] key, byte[] iv, String mode) {
        if (isEmpty(text) || isEmpty(key) || isEmpty(iv)) return null;
        try {
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(key), new IvParameterSpec(iv));
            return cipher.doFinal(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
