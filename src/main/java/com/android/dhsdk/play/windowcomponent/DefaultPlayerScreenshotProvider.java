/*
 * Resolves where a window's screenshot file lives and shrinks that file once a capture succeeds.
 * The path comes from the camera in the window's PlayerWindowInfo. A path stored in the in-memory
 * map under the camera's unique code is used first. Otherwise the file is named by the MD5 of that
 * code and placed under the configured directory or the app files directory. handleResult
 * recompresses the capture in place, and the bitmap getters decode whatever file the resolved path
 * points to.
 */
package com.android.dhsdk.play.windowcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.lorreno.opensdk.utils.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultPlayerScreenshotProvider implements IPlayerScreenshotProvider {

    private final Context context;
    private final IPlayWindowInner playWindowInner;

    /**
     * Keyed by camera unique code. A non-empty stored path takes precedence over the derived one.
     */
    private final ConcurrentHashMap<String, ScreenshotInfo> screenshotInfoHashMap = new ConcurrentHashMap<>();

    /**
     * Optional directory. When it is empty, getFilePathByName falls back to files/snapshot.
     */
    private String screenshotSavePath;

    public DefaultPlayerScreenshotProvider(Context context, IPlayWindowInner playWindowInner) {
        this.context = context;
        this.playWindowInner = playWindowInner;
    }

    public void setScreenshotSavePath(String screenshotSavePath) {
        this.screenshotSavePath = screenshotSavePath;
    }

    @Override
    public String getScreenshotFilePath(int windowIndex, int screenshotRange) {
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(windowIndex);
        String screenshotFilePath = null;
        if (playerWindowInfo != null) {
            Camera camera = playerWindowInfo.getCamera();
            if (screenshotRange == 1 && camera != null) {
                camera = camera.getChildCamera();
            }
            if (camera != null && !TextUtils.isEmpty(camera.getUniqueCode())) {
                String uniqueCode = camera.getUniqueCode();
                if (screenshotInfoHashMap.containsKey(uniqueCode)) {
                    ScreenshotInfo screenshotInfo = screenshotInfoHashMap.get(uniqueCode);
                    if (screenshotInfo != null) {
                        screenshotFilePath = screenshotInfo.filePath;
                    }
                }
                if (TextUtils.isEmpty(screenshotFilePath)) {
                    try {
                        screenshotFilePath = getFilePathByName(context, MD5Utils.getMD5(uniqueCode));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return screenshotFilePath;
    }

    @Override
    public void handleResult(String filePath, boolean success) {
        if(!TextUtils.isEmpty(filePath) && success) {
            File file = new File(filePath);
            if(file.exists()) {
                boolean result = file.renameTo(new File(filePath + ".temp"));
                if(result) {
                    compressFile(filePath + ".temp", filePath);
                }
            }
        }
    }

    /**
     * Opening the output stream creates or truncates the target before the source is checked.
     * inSampleSize 2 halves each dimension, so a 1920x1080 capture becomes 960x540, which is then
     * written as JPEG at quality 50. If decoding returns null the target stays empty, but the temp
     * file is still deleted. An IOException is rethrown unchecked.
     */
    private void compressFile(String originFilePath, String targetFilePath) {
        File originFile = new File(originFilePath);
        try (FileOutputStream targetStream = new FileOutputStream(targetFilePath)) {
            if(originFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(originFilePath, options);
                if(bitmap != null) {
                    ByteArrayOutputStream baos= new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    targetStream.write(baos.toByteArray());
                }
                originFile.delete();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Bitmap getScreenshotBitmap(int windowIndex, int screenshotRange) {
        String screenshotFilePath = getScreenshotFilePath(windowIndex, screenshotRange);
        if(!TextUtils.isEmpty(screenshotFilePath)) {
            return this.getScreenshotBitmap(screenshotFilePath);
        }
        return null;
    }

    @Override
    public Bitmap getScreenshotBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Builds <dir>/<name>.jpg without creating the directory. Returns null for a null context or
     * an empty name.
     */
    private String getFilePathByName(Context context, String name) {
        File file = null;
        if(context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        if (TextUtils.isEmpty(screenshotSavePath)) {
            file = new File(context.getFilesDir(), "/snapshot/");
        } else {
            file = new File(screenshotSavePath);
        }
        file = new File(file, name + ".jpg");
        return file.getAbsolutePath();
    }



    /**
     * Immutable record of a stored screenshot: its key, creation time and file path.
     */
    public static class ScreenshotInfo {

        public ScreenshotInfo(String key, long createTime, String filePath) {
            this.key = key;
            this.createTime = createTime;
            this.filePath = filePath;
        }

        private final String key;
        private final long createTime;
        private final String filePath;

        public String getKey() {
            return key;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
