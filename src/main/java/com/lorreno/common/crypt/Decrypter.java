package com.lorreno.common.crypt;

import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Decrypting side of the open SDK's crypt module, the inverse of Encrypter (same cipher, key and
 * head layout). Returns the DECRYPT_ codes of LCOpenSDK_Crypter: data without the head is
 * reported as not encrypted, a key that does not fit as a key error, a short buffer as buffer not
 * enough.
 */
public class Decrypter {
    private int mRule = -1;

    public void initDecrypter(int rule) {
        mRule = rule;
    }

    /** Stream or picture data with the head, under the device password (the device info when none). */
    public int decryptDataWithHead(byte[] encryptedData, int encryptedDataLen, String deviceInfo, String pwds,
                                   String puheadSN, byte[] decryptedByteBuffer, int[] decryptedDataLen) {
        String key = pwds == null || pwds.isEmpty() ? deviceInfo : pwds;
        return decryptHeaded(encryptedData, encryptedDataLen, key, decryptedByteBuffer, decryptedDataLen);
    }

    /** Picture data with the head, under the access key. */
    public int decryptDataWithoutHead(byte[] encryptedData, int encryptedDataLen, String accessKey, String puheadSN,
                                      String did, byte[] decryptedByteBuffer, int[] decryptedDataLen) {
        return decryptHeaded(encryptedData, encryptedDataLen, accessKey, decryptedByteBuffer, decryptedDataLen);
    }

    /** The Base64 device info pwds, encrypted under the MAC address with the serial as IV. */
    public int decryptDeviceInfo(String macAddr, String did, String pwds, byte[] decryptedByteBuffer,
                                 int[] decryptedDataLen) {
        return Encrypter.decryptBase64(pwds, macAddr, Encrypter.ivOf(did), decryptedByteBuffer, decryptedDataLen);
    }

    /** A Base64 device password made by Encrypter.encryptDevPwd with the same cipherData and key. */
    public int decryptDevPwd(byte[] encryptedData, int encryptedDataLen, byte[] cipherData, int cipherDataLen,
                             String key, byte[] decryptedByteBuffer, int[] decryptedDataLen) {
        String text = new String(encryptedData, 0, encryptedDataLen);
        return Encrypter.decryptBase64(text, key, Encrypter.digest("MD5", Arrays.copyOf(cipherData, cipherDataLen)),
                decryptedByteBuffer, decryptedDataLen);
    }

    /** The Base64 play code, under the play token key, with the random iv string. */
    public int decryptPlayCode(String iv, String playCode, String playTokenKey, byte[] decryptedData,
                               int[] decryptedDataLen) {
        return Encrypter.decryptBase64(playCode, playTokenKey, Encrypter.ivOf(iv), decryptedData, decryptedDataLen);
    }

    /** The Base64 play info of an IoT device, under the play token key, with the device id as IV. */
    public int decryptIOTPlayInfo(String playInfo, String deviceId, String playTokenKey, byte[] decryptedByteBuffer,
                                  int[] decryptedDataLen) {
        return Encrypter.decryptBase64(playInfo, playTokenKey, Encrypter.ivOf(deviceId), decryptedByteBuffer,
                decryptedDataLen);
    }

    private int decryptHeaded(byte[] data, int len, String key, byte[] out, int[] outLen) {
        if (len < 0 || len > data.length) {
            return Encrypter.DATA_INCOMPLETE;
        }
        if (!Encrypter.hasHead(data, len)) {
            return Encrypter.DATA_NOT_ENCRYPTED;
        }
        if (len < Encrypter.HEAD_LEN || (len - Encrypter.HEAD_LEN) % 16 != 0) {
            return Encrypter.DATA_INCOMPLETE;
        }
        byte[] iv = Arrays.copyOfRange(data, Encrypter.HEAD.length, Encrypter.HEAD_LEN);
        byte[] cipher = Arrays.copyOfRange(data, Encrypter.HEAD_LEN, len);
        byte[] plain = Encrypter.aes(Cipher.DECRYPT_MODE, key, iv, cipher, cipher.length);
        if (plain == null) {
            return Encrypter.KEY_ERROR;
        }
        return Encrypter.put(plain, out, outLen, Encrypter.DECRYPT_BUFF_NOT_ENOUGH);
    }
}
