/*
 * Builds per-server media paths from a shared host, port and user name, and converts device IDs
 * and keys to and from Base64. setHost updates the three static fields that createSnapPath and
 * createRecordPath read, so paths change only after a valid setHost call. None of these path
 * builders create directories.
 */
package com.talberel.playerlib.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayUtil {

    public static final String VIDEO_MP4 = ".mp4";
    public static final String SPLICE_CHAR = "_";

    public static final String DCIM = Environment.getExternalStorageDirectory().getPath();
    public static final String MEDIA_DIR_FORMAT = DCIM + "/%1$s/%2$s/Media/";


    /**
     * These defaults stay in use until setHost succeeds, and as static fields they are shared by
     * every caller in the process.
     */
    public static String mHost = "127.0.0.1";
    public static int mPort = 9000;
    public static String mUsername = "unknown";

    public static final String IMAGE_DIR_NAME = "Pictures";
    public static final String VIDEO_DIR_NAME = "Records";

    public static final String PHOTO_SUFFIX = ".jpg";
    public static final String VIDEO_SUFFIX = ".dav";

    /**
     * 根据频道id获取设备id
     */
    public static String getDeviceIdByChannelId(String channelId){
        if (channelId == null || channelId.length() == 0){
            return "";
        }

        // Splits on a literal '$' and keeps the first part: "abc$1" gives "abc" and input with no
        // '$' comes back whole. Input made only of '$' characters yields an empty array, which the
        // check below handles.
        String[] arrays = channelId.split("\\$");
        if (arrays == null || arrays.length == 0){
            return "";
        }
        return arrays[0];
    }

    /**
     * 设置主机地址
     */
    public static void setHost(String host, int port, String username) {
        // All three values change together or not at all; an empty host or name, or a zero port,
        // leaves the previous settings in place.
        if (host != null && host.length() != 0 && port != 0 && username != null && username.length() > 0) {
            mHost = host;
            mPort = port;
            mUsername = username;
        }
    }

    /**
     * 查找文件夹路径
     */
    public static String getMediaFolder(Context context, String host, int port, String userName) {
        if (host == null || host.length() == 0 || port == 0 || userName == null || userName.length() == 0) {
            return "";
        }

        return String.format(MEDIA_DIR_FORMAT, AppUtil.getPackageName(context), (host + SPLICE_CHAR + port + SPLICE_CHAR + userName));
    }

    /**
     * 创建快照路径
     */
    public static String createSnapPath(Context context) {
        String folderPath = getMediaFolder(context, mHost, mPort, mUsername);
        return new StringBuilder().append(folderPath).append(File.separator).append(IMAGE_DIR_NAME).append(File.separator).append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).append(PHOTO_SUFFIX).toString();
    }

    /**
     * 批量创建录像路径
     */
    public static String[] createRecordPath(Context context) {
        String folderPath = getMediaFolder(context, mHost, mPort, mUsername);
        folderPath = new StringBuilder().append(folderPath).append(File.separator).append(VIDEO_DIR_NAME).append(File.separator).toString();

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // Index 0 is the .mp4 recording and index 1 is a .jpg sharing its timestamp.
        return new String[]{new StringBuilder().append(folderPath).append(timeStamp).append(VIDEO_MP4).toString(), new StringBuilder().append(folderPath).append(timeStamp).append(PHOTO_SUFFIX).toString()};
    }

    /**
     * 编码加密Key
     */
    public static String coverEncryptKey(String deviceId, String encryptKey) {

        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(encryptKey)) {
            return "";
        }

        // Both inputs are Base64 text. The output buffer is one marker byte of value 1, then the
        // decoded device bytes, then the decoded key bytes. Example: 16 and 16 decoded bytes give
        // 33 bytes, or 44 Base64 characters.
        byte[] uuidData = decode(deviceId);
        byte[] encryptData = decode(encryptKey);
        byte[] tempData = new byte[uuidData.length + encryptData.length + 1];
        int i = 0;
        tempData[i++] = 1;
        for (byte b : uuidData) {
            tempData[i++] = b;
        }

        for (byte b : encryptData) {
            tempData[i++] = b;
        }
        // Base64.DEFAULT breaks long output with '\n'; stripping those characters leaves one line.
        return encode(tempData).replaceAll("\n", "");
    }

    /**
     * 编码
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * 编码
     */
    public static String encodeNoWrap(byte[] data) {
        // Unlike encode, this emits no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 解码
     */
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * 解码
     */
    public static byte[] decodeToBytesByBase64(String str) {
        byte[] imgByte = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                // Spaces are turned back into '+' before decoding. Empty input, or any decoding
                // error, gives null.
                str = str.replaceAll(" ", "+");
                imgByte = Base64.decode(str, Base64.DEFAULT);
            }
        } catch (Exception e) {
        }
        return imgByte;
    }
}
