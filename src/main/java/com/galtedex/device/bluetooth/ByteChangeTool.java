/*
 * Stateless static helpers for byte handling in the Bluetooth code: converting between byte
 * arrays, hex strings, text and numbers, building wrapping additive checksums, joining arrays, and
 * running AES-CBC decryption and HMAC. Several of them compose: AESDecrypt hands its plaintext to
 * bytesToHexString, and hexToByteArray splits its input into pairs for hexToByte. Hex output is
 * lowercase, and most conversions treat bytes as unsigned by masking with 0xFF.
 */
package com.galtedex.device.bluetooth;

import android.text.TextUtils;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ByteChangeTool {
    /**
     * Writes two lowercase hex digits per byte, left-padding a single digit with 0, so {0x0A,
     * 0xFF} gives "0aff". Null or empty input yields null rather than an empty string.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * byte 转化为 16 进制字符串，不补 0
     */
    public static String byteToHexString(byte data) {
        // Gives 0x0A as "a" and 0xF0 as "f0". The mask stops a negative byte from turning into an
        // eight-digit value.
        return Integer.toHexString(data & 0xFF);
    }

    /**
     * Uses big-endian order, so byte 0 takes bits 63..56. For example, 0x0102L gives six zero
     * bytes and then 0x01, 0x02.
     */
    public static byte[] LongToBytes(long values) {
        byte[] buffer = new byte[8];
        for (int i = 0; i < 8; i++) {
            int offset = 64 - (i + 1) * 8;
            buffer[i] = (byte) ((values >> offset) & 0xff);
        }
        return buffer;
    }


    /**
     * Byte addition wraps, so the checksum is the low 8 bits of the sum over both arrays. For
     * example, 0x80 + 0x90 gives 0x10.
     */
    public static byte sumCBC(byte[] bCmdType, byte[] bDeviceIp) {
        byte bCheckBit = 0;

        for (int i = 0; i < bCmdType.length; i++) {
            bCheckBit += bCmdType[i];
        }
        for (int i = 0; i < bDeviceIp.length; i++) {
            bCheckBit += bDeviceIp[i];
        }
        bCheckBit = (byte) (bCheckBit % 256);
        return bCheckBit;
    }


    /**
     * Applies the same wrapping byte sum to a single array; an empty array gives 0.
     */
    public static byte sumCBC(byte[] bData) {
        byte bCheckBit = 0;
        for (int i = 0; i < bData.length; i++) {
            bCheckBit += bData[i];
        }
        bCheckBit = (byte) (bCheckBit % 256);
        return bCheckBit;
    }

    /**
     * Decrypts with AES-CBC and PKCS7 padding and returns the plaintext as a hex string, not as
     * text. Any failure, such as a wrong key length or bad padding, is printed and results in
     * null.
     */
    public static String AESDecrypt(byte[] bInput, byte[] bKey, byte[] bIV) {

        byte[] bResult = null;

        try {
            SecretKeySpec keySpec = new SecretKeySpec(bKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(bIV);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            bResult = cipher.doFinal(bInput);
            //AESDecrypt结果没有添加转码过程

            return bytesToHexString(bResult);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 字节数组的合并
     */
    public static byte[] concatByte(byte[] bData1, byte[] bData2) {
        // Places bData1 first and bData2 after it, so {1,2} and {3} give {1,2,3}.
        byte[] bTemp = new byte[bData1.length + bData2.length];

        System.arraycopy(bData1, 0, bTemp, 0, bData1.length);
        System.arraycopy(bData2, 0, bTemp, bData1.length, bData2.length);

        return bTemp;
    }

    /**
     * 字节数组的合并
     */
    public static byte[] concatByte(byte[] bCmdType, byte bCBC) {
        // Appends a single byte at the end, so {1,2} and 3 give {1,2,3}.
        byte[] bTemp = new byte[bCmdType.length + 1];
        System.arraycopy(bCmdType, 0, bTemp, 0, bCmdType.length);

        bTemp[bTemp.length - 1] = bCBC;

        return bTemp;
    }

    /**
     * 转换Byte数组
     */
    public static byte[] transformByte(List<Byte> nRandom) {
        // Unboxes each element in order; a null element throws NullPointerException.
        byte[] bRandom = new byte[nRandom.size()];
        for (int i = 0; i < nRandom.size(); i++) {
            bRandom[i] = nRandom.get(i);
        }
        return bRandom;
    }

    /**
     * SHA_TYPE names both the key algorithm and the Mac, for example "HmacSHA256". The key and the
     * value are UTF-8 encoded, and any failure is rethrown unchecked.
     */
    public static byte[] rowHmacSha(String KEY, String VALUE, String SHA_TYPE) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(KEY.getBytes("UTF-8"), SHA_TYPE);
            Mac mac = Mac.getInstance(SHA_TYPE);
            mac.init(signingKey);
            String rawHmac = VALUE;
            return mac.doFinal(rawHmac.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hex字符串转byte数组
     *
     * @param inHex 待转换的Hex字符串
     * @return 转换后的byte数组结果
     */
    public static byte[] hexToByteArray(String inHex) {
        // Strips an optional "0x" prefix first. An odd length is then left-padded with "0", so
        // "abc" becomes "0abc" and gives {0x0a, (byte) 0xbc}.
        if (inHex != null && inHex.startsWith("0x")) {
            inHex = inHex.substring(2);
        }
        int hexlen = inHex.length();
        byte[] result;
        if (hexlen % 2 == 1) {
            //奇数
            hexlen++;
            result = new byte[(hexlen / 2)];
            inHex = "0" + inHex;
        } else {
            //偶数
            result = new byte[(hexlen / 2)];
        }
        int j = 0;
        for (int i = 0; i < hexlen; i += 2) {
            result[j] = hexToByte(inHex.substring(i, i + 2));
            j++;
        }
        return result;
    }

    /**
     * Hex字符串转byte
     *
     * @param inHex 待转换的Hex字符串
     * @return 转换后的byte
     */
    public static byte hexToByte(String inHex) {
        if (inHex != null && inHex.startsWith("0x")) {
            inHex = inHex.substring(2);
        }
        // For two digits, parseInt gives 0..255, and the cast keeps the low 8 bits, so "ff"
        // becomes -1. Non-hex input throws NumberFormatException.
        return (byte) Integer.parseInt(inHex, 16);
    }

    /**
     * Reads hex pairs as UTF-8 bytes, so "4142" gives "AB". A trailing odd digit is ignored, an
     * unparsable pair leaves a 0 byte, and if decoding throws, the input is returned unchanged.
     */
    public static String toStringHex(String s) {
        if (TextUtils.isEmpty(s))
            return null;
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer
                        .parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    /**
     * Appends each char's code in hex without padding, so "A" gives "41", but a char below 0x10
     * gives only one digit.
     */
    public static String stringToHexString(String strPart) {
        String hexString = "";
        for (int i = 0; i < strPart.length(); i++) {
            int ch = (int) strPart.charAt(i);
            String strHex = Integer.toHexString(ch);
            hexString = hexString + strHex;
        }
        return hexString;
    }

    /**
     * Reads the bytes as an unsigned big-endian number, so {0x01, 0x02} gives 258; an empty array
     * gives 0.
     */
    public static int byteArrayToDecimal(byte[] data) {
        int result = 0;
        for (int i = 0; i < data.length; i++) {
            result += (data[i] & 0x000000FF) << (((data.length - 1) - i) * 8);
        }
        return result;
    }
}
