package com.lorreno.common.crypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypting side of the open SDK's crypt module (LCOpenSDK_Crypter, the psk computation of the
 * play and download utilities). AES-128-CBC with PKCS5 padding; a key string becomes the first 16
 * bytes of its SHA-256, an IV string the MD5 of its bytes. Stream data carries a head: the 4 bytes
 * "LCEN" followed by the 16-byte IV, then the cipher text. Results go into the caller's buffer,
 * whose capacity comes in through the length array and whose used length goes back through it.
 */
public class Encrypter {
    static final byte[] HEAD = {'L', 'C', 'E', 'N'};
    static final int HEAD_LEN = HEAD.length + 16;

    static final int SUCCESS = 0;
    static final int DATA_INCOMPLETE = 1;
    static final int ALREADY_ENCRYPTED = 2;
    static final int KEY_ERROR = 2;
    static final int DATA_NOT_ENCRYPTED = 3;
    static final int ENCRYPT_BUFF_NOT_ENOUGH = 3;
    static final int DECRYPT_BUFF_NOT_ENOUGH = 5;
    static final int INTERNAL_ERROR = 99;

    private int mRule = -1;

    public void initEncrypter(int rule) {
        mRule = rule;
    }

    public void destroyEncrypter() {
        mRule = -1;
    }

    /** The secret key of a password: the lowercase hex of its SHA-256 (64 characters). */
    public boolean computeSecretKey(String password, byte[] secretKey, int[] secretKeyLen) {
        if (password == null || secretKey == null || secretKeyLen == null) {
            return false;
        }
        byte[] key = hex(digest("SHA-256", password.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.US_ASCII);
        if (secretKeyLen[0] < key.length || secretKey.length < key.length) {
            return false;
        }
        System.arraycopy(key, 0, secretKey, 0, key.length);
        secretKeyLen[0] = key.length;
        return true;
    }

    /** Encrypts stream data under the computed key; the output carries the head. */
    public int encryptData(byte[] data, int dataLen, String computedSecretKey, int modelBytes, int ivBytes,
                           byte[] encryptedByteBuffer, int[] encryptedDataLen) {
        if (dataLen < 0 || dataLen > data.length) {
            return DATA_INCOMPLETE;
        }
        if (hasHead(data, dataLen)) {
            return ALREADY_ENCRYPTED;
        }
        byte[] iv = digest("MD5", String.valueOf(ivBytes).getBytes(StandardCharsets.UTF_8));
        byte[] cipher = aes(Cipher.ENCRYPT_MODE, computedSecretKey, iv, data, dataLen);
        if (cipher == null) {
            return INTERNAL_ERROR;
        }
        byte[] out = new byte[HEAD_LEN + cipher.length];
        System.arraycopy(HEAD, 0, out, 0, HEAD.length);
        System.arraycopy(iv, 0, out, HEAD.length, iv.length);
        System.arraycopy(cipher, 0, out, HEAD_LEN, cipher.length);
        return put(out, encryptedByteBuffer, encryptedDataLen, ENCRYPT_BUFF_NOT_ENOUGH);
    }

    /** Encrypts device info under the MAC address; the output is Base64 text. */
    public int encryptDeviceInfo(byte[] data, int dataLen, String mac, String iv, byte[] encryptedByteBuffer,
                                 int[] encryptedDataLen) {
        return encryptToBase64(data, dataLen, mac, ivOf(iv), encryptedByteBuffer, encryptedDataLen);
    }

    /** Encrypts a device password under key, with cipherData as IV material; the output is Base64 text. */
    public int encryptDevPwd(byte[] data, int dataLen, byte[] cipherData, int cipherDataLen, String key,
                             byte[] encryptedByteBuffer, int[] encryptedDataLen) {
        return encryptToBase64(data, dataLen, key, digest("MD5", Arrays.copyOf(cipherData, cipherDataLen)),
                encryptedByteBuffer, encryptedDataLen);
    }

    /** Checks that the Base64 text diff decrypts under text; the plain bytes go to the buffer. */
    public int verifyCrypt(String text, String diff, byte[] decryptedByteBuffer, int[] decryptedDataLen) {
        return decryptBase64(diff, text, null, decryptedByteBuffer, decryptedDataLen);
    }

    private int encryptToBase64(byte[] data, int dataLen, String key, byte[] iv, byte[] out, int[] outLen) {
        if (dataLen < 0 || dataLen > data.length) {
            return DATA_INCOMPLETE;
        }
        byte[] cipher = aes(Cipher.ENCRYPT_MODE, key, iv, data, dataLen);
        if (cipher == null) {
            return INTERNAL_ERROR;
        }
        return put(Base64.encode(cipher, Base64.NO_WRAP), out, outLen, ENCRYPT_BUFF_NOT_ENOUGH);
    }

    static int decryptBase64(String text, String key, byte[] iv, byte[] out, int[] outLen) {
        byte[] cipher;
        try {
            cipher = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return DATA_NOT_ENCRYPTED;
        }
        if (cipher.length == 0 || cipher.length % 16 != 0) {
            return DATA_INCOMPLETE;
        }
        byte[] plain = aes(Cipher.DECRYPT_MODE, key, iv, cipher, cipher.length);
        if (plain == null) {
            return KEY_ERROR;
        }
        return put(plain, out, outLen, DECRYPT_BUFF_NOT_ENOUGH);
    }

    static boolean hasHead(byte[] data, int dataLen) {
        if (dataLen < HEAD.length) {
            return false;
        }
        for (int i = 0; i < HEAD.length; i++) {
            if (data[i] != HEAD[i]) {
                return false;
            }
        }
        return true;
    }

    static byte[] ivOf(String iv) {
        return iv == null ? null : digest("MD5", iv.getBytes(StandardCharsets.UTF_8));
    }

    /** AES-128-CBC/PKCS5 over data[0..len); null when the key does not fit the data (bad padding). */
    static byte[] aes(int mode, String key, byte[] iv, byte[] data, int len) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest("SHA-256", key.getBytes(StandardCharsets.UTF_8)), 16), "AES");
            cipher.init(mode, keySpec, new IvParameterSpec(iv == null ? new byte[16] : iv));
            return cipher.doFinal(data, 0, len);
        } catch (Exception e) {
            return null;
        }
    }

    static int put(byte[] result, byte[] out, int[] outLen, int buffNotEnough) {
        int capacity = outLen != null && outLen[0] > 0 ? Math.min(outLen[0], out.length) : out.length;
        if (result.length > capacity) {
            return buffNotEnough;
        }
        System.arraycopy(result, 0, out, 0, result.length);
        if (outLen != null) {
            outLen[0] = result.length;
        }
        return SUCCESS;
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
