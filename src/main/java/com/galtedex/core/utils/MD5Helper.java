/*
 * Computes MD5 digests of strings, byte arrays, streams and files and turns them into text through
 * a shared nibble-to-character table. The string and byte-array encode methods uppercase that text
 * and encodeToLowerCase lowercases it. The stream and file variants return the table's characters
 * as they are, and encryptMD5 returns the raw 16-byte digest. Failures are printed and reported as
 * null.
 */
package com.galtedex.core.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// MD5加密

public class MD5Helper {
    private static byte[] hex = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

    public MD5Helper() {
    }

    public static String encode(String rawString) {
        String rs = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently under another default; a null string is caught below and gives null.
            md.update(rawString.getBytes());
            rs = convertToHexString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rs != null ? rs.toUpperCase() : null;
    }

    public static String encode(byte[] rawString) {
        String rs = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(rawString);
            rs = convertToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return rs != null ? rs.toUpperCase() : null;
    }

    public static byte[] encryptMD5(byte[] data) {
        if (data == null) {
            return null;
        } else {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(data);
                return md5.digest();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String encodeToLowerCase(String rawString) {
        String MDEcode = encode(rawString);
        // A null or empty result from encode becomes an empty string rather than null.
        return TextUtils.isEmpty(MDEcode) ? "" : MDEcode.toLowerCase();
    }

    private static String convertToHexString(byte[] digets) {
        // Each digest byte yields two output bytes, high nibble first.
        byte[] hexstring = new byte[digets.length * 2];
        int i = 0;

        for (byte b : digets) {
            // Shift binds tighter than &, and the mask drops sign-extended bits: byte -1 gives
            // index 15 for both nibbles, byte 0x3A gives 3 then 10.
            hexstring[i++] = hex[b >> 4 & 15];
            hexstring[i++] = hex[b & 15];
        }

        return new String(hexstring);
    }

    /**
     * Lowercase MD5 of the rest of the stream (which is read to its end, not closed); null on a read error.
     */
    public static String getMD5(java.io.InputStream in) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[2048];
            int byteCount;
            while ((byteCount = in.read(bytes)) != -1) {
                digester.update(bytes, 0, byteCount);
            }
            return convertToHexString(digester.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMD5(File file) {
        FileInputStream in = null;

        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");

            in = new FileInputStream(file);

            byte[] bytes;
            int byteCount;
            // The read happens in the loop test and the digest update in the update clause, so
            // each chunk's actual count is hashed before the next read; the body is empty.
            for(bytes = new byte[2048]; (byteCount = in.read(bytes)) != -1; digester.update(bytes, 0, byteCount)) {
            }

            return convertToHexString(digester.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released whether hashing succeeded or threw.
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
}
