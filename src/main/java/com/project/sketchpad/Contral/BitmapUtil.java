package com.project.sketchpad.Contral;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads a picture file into a bitmap and writes the sketchpad's bitmap to a file (PNG).
 */
public class BitmapUtil {

    public BitmapUtil(Context context) {
    }

    /** The picture at path, or null when it cannot be read. */
    public Bitmap convertToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Writes the bitmap to path, making its folder; false when it cannot be written. */
    public boolean saveBitmapToSDCard(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** A copy of the bitmap that stays valid after the original is released; null for null. */
    public Bitmap duplicateBitmap(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
    }
}
