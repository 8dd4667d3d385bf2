package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each bitmap loaded by name, so the same image is read from file or assets once.
 */
public class ImagePool {
    private static final ImagePool INSTANCE = new ImagePool();
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static ImagePool getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap loadBitmap(Context context, String strName) {
        Bitmap bitmap = bitmaps.get(strName);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = CommonUtils.tryLoadBitmap(context, strName);
            if (bitmap != null) {
                bitmaps.put(strName, bitmap);
            }
        }
        return bitmap;
    }
}
