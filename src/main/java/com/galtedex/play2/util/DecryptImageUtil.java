/*
 * Downloads an image over HTTP, decrypts it with LCOpenSDK_Utils.decryptPic using the device ID
 * and a password, and decodes the result into a Bitmap. decryptImage returns the bitmap and a
 * status together to the caller, while decryptImagview does the work on a thread pool and posts
 * only the status and URL to the UI thread through OnDecryptListener. Both go through
 * decryptPicByPsws, which uses the device login password when it is non-empty and otherwise tries
 * the stored password list. Every step writes its outcome into the shared decryptType field, so
 * the status is read while the instance lock is still held.
 */
package com.galtedex.play2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.facebook.react.bridge.UiThreadUtil;
import com.talberel.videoplaybacktimeruler.util.ThreadPoolsManager;
import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.lorreno.opensdk.LCOpenSDK_Utils;
import com.galtedex.play2.bean.DecryImageResult;
import com.galtedex.play2.bean.DecryptDeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DecryptImageUtil {
    private static final String TAG = "DecryptImageUtil";
    /**
     * This holds the outcome of the latest download, decryption or decode step, and each step
     * overwrites it. It is a single field on a shared instance, so each call holds the instance
     * lock from its first step until its result is read.
     */
    private int decryptType = -1;
    private static DecryptImageUtil instance;
    /**
     * Status stored by startDownPic when the server answers with anything other than HTTP 200.
     */
    private static final int DECRYPT_IMG_FAIL = 100;

    public DecryptImageUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the public
     * constructor can still create separate instances, each with its own decryptType.
     */
    public static DecryptImageUtil getInstance() {
        if (instance == null) {
            instance = new DecryptImageUtil();
        }
        return instance;
    }


    /**
     * 解密图片
     */
    public synchronized DecryImageResult decryptImage(String thumbUrl, DecryptDeviceInfo deviceInfo) {
        int result;
        Bitmap bitmap;
        // thumbUrl must not be null, since isEmpty is called on it directly.
        if (!thumbUrl.isEmpty()) {
            bitmap = decryptPicByPsws(thumbUrl, deviceInfo);

            // On success the bitmap is non-null and result is DECRYPT_SUCCESS; if decryption
            // succeeded but decoding failed, byteToBitmap has already replaced the status with
            // DECRYPT_PARAM_ERROR.
            result = decryptType;
            return new DecryImageResult(bitmap, result, thumbUrl);
        } else {
            // An empty URL does no work and is reported as a parameter error.
            result = LCOpenSDK_Crypter.DECRYPT_PARAM_ERROR;
            bitmap = null;
        }
        return new DecryImageResult(bitmap, result, thumbUrl);
    }

    /**
     * 解密图片
     */
    public void decryptImagview(String thumbUrl, DecryptDeviceInfo deviceInfo, OnDecryptListener decryptListener) {

        // The decoded bitmap is discarded on this path; only the status code reaches the listener.
        ThreadPoolsManager.getInstance().execute(() -> {
            // An empty URL produces no callback at all, unlike decryptImage, which reports a
            // parameter error.
            if (!thumbUrl.isEmpty()) {
                final int type;
                // Locks the same monitor as the synchronized methods, so the status is copied
                // before another call can overwrite decryptType.
                synchronized (DecryptImageUtil.this) {
                    decryptPicByPsws(thumbUrl, deviceInfo);
                    type = decryptType;
                }
                // The status travels in the final local type, so the posted runnable never reads
                // the shared field later.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        decryptListener.onDecryptResult(type, thumbUrl);
                    }
                }, 0);
            }

        });


    }

    /**
     * Any failure returns null, and decryptType keeps the status from the step that failed;
     * getDeviceLoginPassword must not return null.
     */
    public synchronized Bitmap decryptPicByPsws(String thumbUrl, DecryptDeviceInfo deviceInfo) {
        if (!deviceInfo.getDeviceLoginPassword().isEmpty()) {
            byte[] downData = startDownPic(thumbUrl);
            if (downData != null) {
                byte[] decryptData = decrypt(downData, deviceInfo.getDeviceId(), deviceInfo.getDeviceLoginPassword(), thumbUrl);
                if (decryptData != null) {
                    return byteToBitmap(decryptData);
                }
            }
        } else {
            // With no login password, the candidates come from the device's stored password list
            // instead.
            byte[] decryptData = decryptByPsws(thumbUrl, deviceInfo);
            if (decryptData != null) {
                return byteToBitmap(decryptData);
            }
        }
        return null;
    }


    /**
     * 逆序遍历密码解密
     */
    private byte[] decryptByPsws(String thumbUrl, DecryptDeviceInfo deviceInfo) {
        // The image is downloaded once, and every candidate password is tried on those same bytes.
        byte[] data = startDownPic(thumbUrl);
        byte[] srcData = null;
        if (data != null) {
            ArrayList<String> psws = deviceInfo.getPsws();
            if (!psws.isEmpty()) {
                // Walks from the last entry to the first: for a list [a, b, c] it tries c, then b,
                // then a, skipping empty entries and stopping at the first non-null result.
                for (int i = psws.size() - 1; i >= 0; i -= 1) {
                    String p = psws.get(i);

                    if (!p.isEmpty()) {
                        srcData = decryptByPsw(data, deviceInfo.getDeviceId(), p);
                        if (srcData != null) {
                            return srcData;

                        }
                    }

                }
            }
        }

        // When every password fails, decryptType holds the status from the last one tried, which
        // is the list's first non-empty entry.
        return srcData;
    }

    /**
     * 解密图片 及密码验证
     *
     * @param data     原始数据
     * @param deviceId 密钥
     * @param pwd      验证密码
     **/
    private byte[] decryptByPsw(byte[] data, String deviceId, String pwd) {
        // The first attempt uses an output buffer the same size as the downloaded data.
        int databuflen = data.length;// 原始数据大小
        byte[] dataBuf = new byte[databuflen];
        // The device ID fills all three key arguments, and the int array passes the buffer
        // capacity as its first element.
        int rel = LCOpenSDK_Utils.decryptPic(data, data.length, deviceId, deviceId, deviceId, pwd, dataBuf, new int[]{databuflen, 0});
        DHTraceLogger.INSTANCE.debug("decryptByPsw", "  key->" + deviceId + "   result>" + rel);
        if (rel == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return dataBuf;
        } else if (rel == LCOpenSDK_Crypter.DECRYPT_DATA_INCOMPLETE || rel == LCOpenSDK_Crypter.DECRYPT_DATA_NOT_ENCRYPTED) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return data;
        } else if (rel == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
            // Retries exactly once with double the capacity, so a 50,000-byte download gets a
            // 100,000-byte buffer; a second failure stores its code and returns null.
            dataBuf = new byte[databuflen * 2];
            rel = LCOpenSDK_Utils.decryptPic(data, data.length, deviceId, deviceId, deviceId, pwd, dataBuf, new int[]{dataBuf.length, 0});
            if (rel == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
                return dataBuf;
            }
            decryptType = rel;
            return null;
        } else if (rel == LCOpenSDK_Crypter.DECRYPT_KEY_ERROR) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_KEY_ERROR;
        } else {
            decryptType = rel;
        }
        return null;
    }


    /**
     * 获取加密图片流
     *
     * @param url 图片链接
     */

    private byte[] startDownPic(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Connecting and reading each time out after ten seconds.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = conn.getInputStream()) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Reads in 2 MiB chunks, and the whole image builds up in memory before it is
                    // returned.
                    byte[] buffer = new byte[2 * 1024 * 1024];
                    int len = 0;

                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    return baos.toByteArray();
                }
            } else {

                decryptType = DECRYPT_IMG_FAIL;

                DHTraceLogger.INSTANCE.debug(TAG, "startDownPic code: " + code + " url:" + url);
            }
        } catch (Exception e) {
            // Any exception here, such as a malformed URL, a timeout or an I/O error, is recorded
            // as DECRYPT_PARAM_ERROR and yields null.
            decryptType = LCOpenSDK_Crypter.DECRYPT_PARAM_ERROR;
            e.printStackTrace();
        } finally {
            // Runs on every path, including the return from inside the try block.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }


    /**
     * 解密图片
     */
    private byte[] decrypt(byte[] data, String deviceId, String devicePwd, String url) {
        int databuflen = data.length;// 原始数据大小
        byte[] dataBuf = new byte[databuflen];

        // Same steps as decryptByPsw, but it uses the single login password and writes no debug
        // log.
        int rel = LCOpenSDK_Utils.decryptPic(data, data.length, deviceId, deviceId, deviceId, devicePwd, dataBuf, new int[]{databuflen, 0});

        if (rel == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return dataBuf;
        } else if (rel == LCOpenSDK_Crypter.DECRYPT_DATA_INCOMPLETE || rel == LCOpenSDK_Crypter.DECRYPT_DATA_NOT_ENCRYPTED) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return data;
        } else if (rel == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
            dataBuf = new byte[databuflen * 2];
            rel = LCOpenSDK_Utils.decryptPic(data, data.length, deviceId, deviceId, deviceId, devicePwd, dataBuf, new int[]{dataBuf.length, 0});
            // As in decryptByPsw, a successful retry sets decryptType to success.
            if (rel == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
                return dataBuf;
            }
            decryptType = rel;
            return null;
        } else if (rel == LCOpenSDK_Crypter.DECRYPT_KEY_ERROR) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_KEY_ERROR;
        } else {
            decryptType = rel;
        }
        return null;
    }

    /**
     * byte转换成Bitmap
     **/
    private Bitmap byteToBitmap(byte[] imgByte) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the image at full resolution.
        options.inSampleSize = 1;
        InputStream input = new ByteArrayInputStream(imgByte);
        SoftReference softRef = new SoftReference(BitmapFactory.decodeStream(
                input, null, options));
        bitmap = (Bitmap) softRef.get();
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null bitmap means the bytes were not a decodable image, and this overwrites a success
        // status already set by decryption.
        if (bitmap == null) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_PARAM_ERROR;
        }
        return bitmap;

    }

    /**
     * Called on the UI thread with the final status code and the URL it belongs to.
     */
    public interface OnDecryptListener {
        void onDecryptResult(int type, String url);
    }

}
