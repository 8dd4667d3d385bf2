/*
 * Turns a cloud picture URL into a Bitmap in three steps: it downloads the bytes over HTTP,
 * decrypts them with the SDK, then decodes the result. Decryption uses the device ID and login
 * password held in ConfigDeviceInfo, so these must be set first. Any failure along the way yields
 * null rather than an exception: a null URL, a non-200 response, an IO error, a decrypt error or
 * undecodable data.
 */
package com.talberel.videoplaybacktimeruler.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.lorreno.opensdk.LCOpenSDK_Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class DecryptPreviewUtil {

  private static final String TAG = "DecryptPreviewUtil";


  /**
   * 解密资源库图片
   * 网络请求+解密
   */
  public static Bitmap decryptPic(String cloudPic) {
    if (cloudPic == null) {
      return null;
    }
    //封面获取
    byte[] temp = startDownPic(cloudPic);
    // The device ID is passed as the auth code and the login password as the session ID.
    if (temp != null) {
      byte[] set = decrypt(temp, ConfigDeviceInfo.getDeviceId(),
          ConfigDeviceInfo.getDeviceLoginPassword());
      if (set != null) {
        return byteToBitmap(set);
      }
    }
    return null;
  }


  /**
   * 获取云资源下的图片
   */
  private static byte[] startDownPic(String path) {
    HttpURLConnection conn = null;
    try {
      URL url = new URL(path);
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("GET");
      // Each timeout is 10 seconds, so a stalled server makes the call fail within bounded time
      // instead of hanging.
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(10000);
      conn.setDoInput(true);
      int code = conn.getResponseCode();
      // The read chunk is 2 MiB (1024 * 1024 * 2 bytes), and the output stream grows to fit any
      // total size.
      int buffer = 1024 * 1024 * 2;
      // Only a 200 response is read; any other code is logged and the method falls through to
      // return null.
      if (code == 200) {
        try (InputStream inputStream = conn.getInputStream()) {
          ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
          byte[] bytes = new byte[buffer];
          int len;
          while ((len = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, len);
          }
          return outputStream.toByteArray();
        }
      } else {
        DHTraceLogger.INSTANCE.debug(TAG, "startDownPic code: " + code + " url:" + path);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The connection is released on every path, including the early return inside the try.
      if (conn != null) {
        conn.disconnect();
      }
    }
    return null;
  }

  /**
   * 加解密图片
   */
  private static byte[] decrypt(byte[] in, String authCode, String sessionId) {
    int src[] = new int[2];
    src[0] = in.length;
    src[1] = 0;
    // The first attempt gives an output buffer the same size as the input, and src[0] reports that
    // capacity to the SDK.
    byte[] out = new byte[in.length];
    int ret = LCOpenSDK_Utils.decryptPic(in, in.length, authCode, authCode,
        authCode,
        sessionId, out, src);

    if (ret == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
      return out;
    } else if (ret == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
      //缓冲区不足时，以原始图片两倍的长度重试一次
      int size = in.length * 2;
      byte[] temp = new byte[size];
      src = new int[]{size, 0};
      ret = LCOpenSDK_Utils.decryptPic(in, in.length, authCode, authCode, authCode,
          sessionId, temp,
          src);
      if (ret == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
        return temp;
      }
    }
    // Any other error code, or a failure on the retry, gives null.
    return null;
  }

  /**
   * 比特流转化为Bitmap
   */

  private static Bitmap byteToBitmap(byte[] imgByte) {

    InputStream input = null;

    Bitmap bitmap = null;

    BitmapFactory.Options options = new BitmapFactory.Options();

    // A sample size of 1 decodes at full resolution, with no downscaling.
    options.inSampleSize = 1;

    input = new ByteArrayInputStream(imgByte);

    // The bitmap is taken from the reference straight away. It is null if the bytes are not a
    // decodable image.
    bitmap = new SoftReference<Bitmap>(BitmapFactory.decodeStream(input, null, options)).get();

    try {

      input.close();

    } catch (IOException e) {

      e.printStackTrace();

    }
    return bitmap;
  }
}
