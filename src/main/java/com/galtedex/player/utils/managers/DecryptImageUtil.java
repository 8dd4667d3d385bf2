/*
 * Downloads an image over HTTP, decrypts it with the LCOpenSDK picture decryptor, and returns a
 * Bitmap or reports a result code. Both public entry points go through decryptPicByPsws. It
 * fetches the bytes with startDownPic, decrypts them with the device login password or with the
 * stored password list, and decodes them with byteToBitmap. Each step writes its outcome into the
 * shared decryptType field. Callers hold the instance lock around decryption and the read of that
 * field, so another thread cannot overwrite it in between.
 */
package com.galtedex.player.utils.managers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.videoplaybacktimeruler.util.ThreadPoolsManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.lorreno.opensdk.LCOpenSDK_Utils;
import com.galtedex.player.bean.DecryImageResult;
import com.galtedex.player.bean.DecryptDeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DecryptImageUtil {
    private final static String TAG = "DecryptImageUtil";
    /**
     * Result code stored when the server answers with any status other than HTTP 200.
     */
    private static final int DECRYPT_IMG_FAIL = 100;

    private static DecryptImageUtil instance;

    /**
     * Result code of the latest step, starting at -1. It is not reset between calls, so the value
     * read afterwards is whatever the last step that set it wrote.
     */
    private int decryptType = -1;

    public static DecryptImageUtil getInstance() {
        if (instance == null) {
            instance = new DecryptImageUtil();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so the bitmap and the decryptType read come from the same
     * call. An empty URL skips the download and yields a null bitmap.
     */
    public synchronized DecryImageResult decryptImage(String thumbUrl, DecryptDeviceInfo decryptDeviceInfo) {
        Bitmap decryptBitmap = null;
        if (!thumbUrl.isEmpty()) {
            decryptBitmap = decryptPicByPsws(thumbUrl, decryptDeviceInfo);
        }
        return new DecryImageResult(decryptBitmap, decryptType, thumbUrl);
    }

    /**
     * Decrypts on the ThreadPoolsManager pool and discards the bitmap. Only the result code and
     * the URL are posted to the listener on the UI thread. For an empty URL the listener is not
     * called.
     */
    public void decryptImagview(String thumbUrl, DecryptDeviceInfo decryptDeviceInfo, OnDecryptListener decryptListener) {
        ThreadPoolsManager.getInstance().execute(() -> {
            if (!thumbUrl.isEmpty()) {
                final int type;
                // Locks the same monitor as the synchronized decryptImage, so the two entry points
                // never interleave writes to decryptType. The code is copied into a local before
                // the lock is released.
                synchronized (DecryptImageUtil.this) {
                    decryptPicByPsws(thumbUrl, decryptDeviceInfo);
                    type = decryptType;
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        decryptListener.onDecryptResult(type, thumbUrl);
                    }
                });
            }
        });
    }


    /**
     * With an empty password list it decrypts once with the login password through decrypt.
     * Otherwise decryptByPsws tries the stored passwords. It returns null if download, decryption
     * or decoding fails.
     */
    public Bitmap decryptPicByPsws(String url, DecryptDeviceInfo deviceInfo) {
        byte[] decryptData = null;
        if (deviceInfo.getPsws().isEmpty()) {
            byte[] data = startDownPic(url);
            if (data != null) {
                decryptData = decrypt(data, deviceInfo.getDeviceId(), deviceInfo.getDeviceLoginPassword(), url);
                if (decryptData != null) {
                    return byteToBitmap(decryptData);
                }
            }
        } else {
            decryptData = decryptByPsws(url, deviceInfo);
            if (decryptData != null) {
                return byteToBitmap(decryptData);
            }
        }
        return null;
    }

    /**
     * 根据deviceInfo里的密码进行解密
     */
    private byte[] decryptByPsws(String url, DecryptDeviceInfo deviceInfo) {
        byte[] decryptData = null;
        // Downloads once and reuses the same bytes for every password attempt.
        byte[] data = startDownPic(url);
        if (data != null) {
            ArrayList<String> psws = deviceInfo.getPsws();
            if (!psws.isEmpty()) {
                //把密码倒序依次尝试
                for (int i = psws.size() - 1; i >= 0; i--) {
                    String psw = psws.get(i);
                    // Empty entries are skipped without setting decryptType. If every entry is
                    // empty, null is returned and decryptType keeps its earlier value.
                    if (psw.isEmpty()) {
                        continue;
                    }
                    decryptData = decryptByPsw(data, deviceInfo.getDeviceId(), psw);
                    // Stops at the first password that yields data. If all fail, decryptType holds
                    // the code from the last attempt: for [a, b, c] the order is c, b, a, so it
                    // holds a's code.
                    if (decryptData != null) {
                        break;
                    }
                }
            }
        }
        return decryptData;
    }


    /**
     * Decrypts into a buffer the size of the input, passing deviceId in three argument positions.
     * Incomplete or unencrypted data counts as success and returns the input unchanged. A
     * too-small buffer gets one retry at double size: a 40,000-byte input retries with 80,000
     * bytes. Any other code is stored and null is returned.
     */
    private byte[] decryptByPsw(byte[] inBuffer, String deviceId, String pwd) {
        int dataDealSize;
        dataDealSize = inBuffer.length;
        byte[] myPictureBuf = new byte[dataDealSize];
        int retPicData = LCOpenSDK_Utils.decryptPic(inBuffer, dataDealSize, deviceId, deviceId, deviceId, pwd, myPictureBuf, new int[]{dataDealSize, 0});
        DHTraceLogger.INSTANCE.debug("decryptByPsw", "  key->" + deviceId + "   result>" + retPicData);
        if (retPicData == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
            //  解密成功
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return myPictureBuf;
        } else if (retPicData == LCOpenSDK_Crypter.DECRYPT_DATA_INCOMPLETE || retPicData == LCOpenSDK_Crypter.DECRYPT_DATA_NOT_ENCRYPTED) {
            //  数据包不完整或未加密，不用解密
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return inBuffer;
        } else if (retPicData == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
            //缓存不足
            dataDealSize = dataDealSize * 2;
            byte[] myPictureBufAgain = new byte[dataDealSize];
            retPicData = LCOpenSDK_Utils.decryptPic(inBuffer, inBuffer.length, deviceId, deviceId, deviceId, pwd, myPictureBufAgain, new int[]{dataDealSize, 0});
            if (retPicData == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                //  解密成功
                decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
                return myPictureBufAgain;
            }
            // Only one retry is made; if the doubled buffer also fails, its code is kept.
            decryptType = retPicData;
        } else if (retPicData == LCOpenSDK_Crypter.DECRYPT_KEY_ERROR) {   //秘钥错误
            decryptType = LCOpenSDK_Crypter.DECRYPT_KEY_ERROR;
        } else {
            decryptType = retPicData;
        }
        return null;
    }


    /**
     * GET with 10-second connect and read timeouts. Only HTTP 200 is accepted. Another status
     * stores DECRYPT_IMG_FAIL, and any exception stores DECRYPT_PARAM_ERROR; both return null.
     */
    private byte[] startDownPic(String url) {
        //建立一个URL对象
        HttpURLConnection urlConn = null;
        try {
            URL urlObj = new URL(url);
            //打开URL对应的连接
            urlConn = (HttpURLConnection) urlObj
                    .openConnection();
            //设置请求方式为"GET"
            urlConn.setRequestMethod("GET");
            //超时响应时间为10秒
            urlConn.setConnectTimeout(10 * 1000);
            urlConn.setReadTimeout(10 * 1000);
            //通过输入流获取图片数据
            urlConn.setDoInput(true);
            //获取响应码
            int code = urlConn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream is = urlConn.getInputStream()) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Reads in 2 MiB chunks into a growable stream, so the body length need not be
                    // known beforehand.
                    byte[] temp = new byte[1024 * 1024 * 2];
                    int len;
                    while ((len = is.read(temp)) != -1) {
                        bos.write(temp, 0, len);
                    }
                    return bos.toByteArray();
                }
            } else {
                decryptType = DECRYPT_IMG_FAIL;
                DHTraceLogger.INSTANCE.debug(TAG, "startDownPic code: " + code + " url:" + url);
            }
        } catch (Exception e) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_PARAM_ERROR;
            e.printStackTrace();
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return null;
    }


    /**
     * Same result handling and single doubled-buffer retry as decryptByPsw, used once with the
     * device login password.
     */
    private byte[] decrypt(byte[] inBuffer, String deviceId, String psw, String url) {
        int dataDealSize;
        dataDealSize = inBuffer.length;
        byte[] myPictureBuf = new byte[dataDealSize];
        int retPicData = LCOpenSDK_Utils.decryptPic(inBuffer, dataDealSize, deviceId, deviceId, deviceId, psw, myPictureBuf, new int[]{dataDealSize, 0});
        if (retPicData == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
            //  解密成功
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return myPictureBuf;
        } else if (retPicData == LCOpenSDK_Crypter.DECRYPT_DATA_INCOMPLETE || retPicData == LCOpenSDK_Crypter.DECRYPT_DATA_NOT_ENCRYPTED) {
            //  数据包不完整或未加密，不用解密
            decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
            return inBuffer;
        } else if (retPicData == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
            //缓存不足
            dataDealSize = dataDealSize * 2;
            byte[] myPictureBufAgain = new byte[dataDealSize];
            retPicData = LCOpenSDK_Utils.decryptPic(inBuffer, inBuffer.length, deviceId, deviceId, deviceId, psw, myPictureBufAgain, new int[]{dataDealSize, 0});
            if (retPicData == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                //  解密成功
                decryptType = LCOpenSDK_Crypter.DECRYPT_SUCCESS;
                return myPictureBufAgain;
            }
            decryptType = retPicData;
        } else if (retPicData == LCOpenSDK_Crypter.DECRYPT_KEY_ERROR) {   //秘钥错误
            decryptType = LCOpenSDK_Crypter.DECRYPT_KEY_ERROR;
        } else {
            decryptType = retPicData;
        }
        return null;
    }

    /**
     * Decodes at full resolution, since inSampleSize is 1. BitmapFactory returns null for
     * undecodable bytes, which stores DECRYPT_PARAM_ERROR. A successful decode leaves the code set
     * by the decryption step.
     */
    private Bitmap byteToBitmap(byte[] imgByte) {
        InputStream input;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        input = new ByteArrayInputStream(imgByte);
        SoftReference<Bitmap> softRef = new SoftReference<>(BitmapFactory.decodeStream(
                input, null, options));
        Bitmap bitmap = softRef.get();
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            decryptType = LCOpenSDK_Crypter.DECRYPT_PARAM_ERROR;
        }
        return bitmap;
    }

    /**
     * Receives the final result code and the requested URL on the UI thread.
     */
    public interface OnDecryptListener {
        void onDecryptResult(int decryptType, String url);
    }
}
