/*
 * Contract for locating, post-processing and decoding window screenshots.
 * DefaultPlayerScreenshotProvider implements it.
 */
package com.android.dhsdk.play.windowcomponent;

import android.graphics.Bitmap;

public interface IPlayerScreenshotProvider {
    String getScreenshotFilePath(int snapWindowIndex, int screenshotRange);

    void handleResult(String screenShotPath, boolean succeed);

    Bitmap getScreenshotBitmap(int windowIndex, int screenshotRange);

    Bitmap getScreenshotBitmap(String filePath);
}
