/*
 * Builds Android intents for camera capture, video and sound recording, gallery picking, choosing
 * and cropping, and also handles the files and bitmaps those flows produce. Capture and crop
 * intents send their output to files under PATH_IMAGE, using URIs from
 * FileProvider7.getUriForFile. The path helpers call createSDCardFileDir so that this folder
 * exists before anything writes to it. Other helpers query MediaStore for paths, durations and
 * orientations, or turn a Uri into a File. Bitmaps can be compressed to JPEG files or Base64 under
 * a size limit, cropped to circles or rounded rectangles, and overlaid onto another bitmap.
 */
package com.galtedex.core.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Pick and take picture from system app.
 */
public class ImageUtil {

    /**
     * 图片存储路径
     */
    private static final String APP_DIR = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    /**
     * 图片存储路径
     */
    public static final String PATH_IMAGE = APP_DIR + "/ImageFile";
    /**
     * 相机拍摄后图片临时存放路径
     */
    public static final String PATH_CAMERA_TEMP = PATH_IMAGE + "/temp.jpg";

    /**
     * Get image path
     *
     * @param targetFileName target file name
     * @return path
     */
    public static String getPicturePath(String targetFileName) {
        // Only joins the folder and name; unlike newPicturePath it neither creates the folder nor
        // adds an extension.
        return PATH_IMAGE + "/" + targetFileName;
    }

    /**
     * Create an openable intent to choose file, the intent will contain a CATEGORY_OPENABLE and with
     * specific type
     *
     * @param title   The title to displayed in the chooser
     * @param type    The MIME Type
     * @param initial The initial intents
     */
    public static Intent createOpenableIntent(String title, String type, Intent... initial) {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream through
        // ContentResolver.
        Intent targetIntent = new Intent(Intent.ACTION_GET_CONTENT);
        targetIntent.addCategory(Intent.CATEGORY_OPENABLE);
        targetIntent.setType(type);
        // The chooser shows the target intent, plus any initial intents as extra entries; with no
        // varargs the extra is an empty array.
        Intent result = new Intent(Intent.ACTION_CHOOSER);
        result.putExtra(Intent.EXTRA_INITIAL_INTENTS, initial);
        result.putExtra(Intent.EXTRA_INTENT, targetIntent);
        result.putExtra(Intent.EXTRA_TITLE, title);
        return result;
    }

    /**
     * Create intent to take picture with camera.
     *
     * @return intent take picture
     */
    public static Intent createCameraIntent() {
        Intent result = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes straight to PATH_CAMERA_TEMP, so the folder must exist first;
        // every call reuses that one file, so each new capture overwrites the last.
        ImageUtil.createSDCardFileDir();
        result.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(new File(PATH_CAMERA_TEMP)));

        return result;
    }

    /**
     * Create intent to take video with camcorder.
     *
     * @return camcorder intent
     */
    public static Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /**
     * Create intent to record sound by sound recorder.
     *
     * @return sound recorder intent
     */
    public static Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Create a SDCard files folder
     */
    public static void createSDCardFileDir() {
        File file = new File(PATH_IMAGE);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Get the picture taken with specific path
     *
     * @param filePath the path to store the taken picture
     * @return intent take picture
     */
    public static Intent takeBigPicture(String filePath) {
        // A null path becomes a timestamped .jpg in PATH_IMAGE; for a path the caller gives, its
        // folder is not created here.
        if (filePath == null)
            filePath = newPicturePath();

        Intent result = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        result.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(new File(filePath)));

        return result;
    }

    /**
     * Get the video recorded with specific path
     *
     * @param filePath the path to store the taken picture
     * @return intent record video
     */
    public static Intent recordVideo(String filePath) {
        if (filePath == null)
            filePath = newVideoPath();

        Intent result = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        result.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(new File(filePath)));
        // In MediaStore, quality 1 means high and 0 means low.
        result.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        return result;
    }

    /**
     * Crop a picture
     *
     * @param uri    picture uri
     * @param x      aspect x
     * @param y      aspect y
     * @param width  output width
     * @param height output height
     * @param path   the path to create if no the cropped result stored
     * @return The crop picture intent
     */
    public static Intent cropPicture(Uri uri, int x, int y, int width, int height, String path) {
        // A null path falls back to a fresh timestamped .jpg, so the caller must use
        // newPicturePath-style naming to find the result later only if it passed its own path.
        if (path == null) {
            path = ImageUtil.newPicturePath();
        }

        return cropPicture(uri, x, y, width, height, new File(path));
    }

    public static Intent cropPicture(Uri uri, int x, int y, int width, int height, File file) {
        // This action is not part of the public SDK; it works only if an app on the device handles
        // it, otherwise startActivity throws ActivityNotFoundException.
        Intent result = new Intent("com.android.camera.action.CROP");
        // The crop app needs read access to the input URI and write access to the output URI, so
        // both grant flags are set.
        int flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        result.addFlags(flags);
        result.setDataAndType(uri, "image/*");

        result.putExtra("crop", "true");
        result.putExtra("circleCrop", "false");
        result.putExtra("aspectX", x);
        result.putExtra("aspectY", y);
        result.putExtra("outputX", width);
        result.putExtra("outputY", height);
        result.putExtra("scale", true);
        result.putExtra("scaleUpIfNeeded", true);
        // With return-data false, the cropped image is expected in the EXTRA_OUTPUT file rather
        // than as a bitmap in the result intent.
        result.putExtra("return-data", false);

        Uri uriForFile = FileProvider7.getUriForFile(file);
        result.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        // Called only after EXTRA_OUTPUT is set, with the same output URI that was put in the
        // intent.
        FileProvider7.grantPermissions(result, uriForFile, true);

        return result;
    }

    /**
     * Always writes to PATH_IMAGE/headPath.jpg, so each call overwrites the previous crop;
     * getBitmapFromUri falls back to this same file when it is given a null uri.
     */
    public static Intent cropPicture(Uri uri, int x, int y, int width, int height) {
        Intent result = new Intent("com.android.camera.action.CROP");
        result.setDataAndType(uri, "image/*");

        result.putExtra("crop", "true");
        result.putExtra("aspectX", x);
        result.putExtra("aspectY", y);
        result.putExtra("outputX", width);
        result.putExtra("outputY", height);
        result.putExtra("return-data", false);

        Uri uriForFile = FileProvider7.getUriForFile(new File(ImageUtil.newPicturePath(HEAD_PATH)));
        result.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        FileProvider7.grantPermissions(result, uriForFile, true);

        return result;
    }

    /**
     * Name stem, without extension, shared by the five-argument cropPicture and by the null-uri
     * fallback in getBitmapFromUri.
     */
    public static final String HEAD_PATH = "headPath";

    /**
     * Choose and crop a picture
     *
     * @param width  output width
     * @param height output height
     * @param path   the path to create if no the cropped result stored
     * @return The crop picture with undetermined aspect ratio intent
     */
    public static Intent chooseAndCropPicture(int width, int height, String path) {
        // A null path falls back to a new timestamped .jpg; the one-File overload does not do
        // this.
        if (path == null) {
            path = ImageUtil.newPicturePath();
        }

        return chooseAndCropPicture(width, height, new File(path));
    }

    /**
     * Choose and crop a picture
     *
     * @param width  output width
     * @param height output height
     * @param file   the path to create if no the cropped result stored
     * @return The crop picture with undetermined aspect ratio intent
     */
    public static Intent chooseAndCropPicture(int width, int height, File file) {
        // width and height serve as both the aspect ratio and the output size; for example 300 and
        // 200 give aspect 300:200 (3:2) and a 300x200 result.
        Uri uriForFile = FileProvider7.getUriForFile(file);
        // The "output" key is the string value of MediaStore.EXTRA_OUTPUT, so the picker crops
        // into uriForFile.
        Intent result = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", width)
                .putExtra("aspectY", height)
                .putExtra("outputX", width)
                .putExtra("outputY", height)
                .putExtra("scale", true)
                .putExtra("scaleUpIfNeeded", true)
                .putExtra("return-data", false)
                .putExtra("output", uriForFile)
                .putExtra("noFaceDetection", true);
        FileProvider7.grantPermissions(result, uriForFile, true);
        return result;
    }

    /**
     * Pick and crop a picture
     *
     * @param areaWidth    output width
     * @param areaHeight   output height
     * @param outputWidth  output width
     * @param outputHeight output height
     * @param path         the path to create if no the cropped result stored
     * @return The Pick picture with specific aspect ratio intent
     */
    public static Intent pickAndCropPicture(int areaWidth, int areaHeight, int outputWidth,
                                            int outputHeight, String path) {
        // A null path falls back to a new timestamped .jpg before delegating to the File overload.
        if (path == null) {
            path = ImageUtil.newPicturePath();
        }

        return pickAndCropPicture(areaWidth, areaHeight, outputWidth, outputHeight, new File(path));
    }

    /**
     * Pick and crop a picture
     *
     * @param areaWidth    output width
     * @param areaHeight   output height
     * @param outputWidth  output width
     * @param outputHeight output height
     * @param file         the file to create if no the cropped result stored
     * @return The Pick picture with specific aspect ratio intent
     */
    public static Intent pickAndCropPicture(int areaWidth, int areaHeight, int outputWidth,
                                            int outputHeight, File file) {
        // areaWidth and areaHeight fix only the crop ratio, while outputWidth and outputHeight fix
        // the pixel size; for example 1, 1, 400, 400 gives a square 400x400 JPEG.
        Uri uriForFile = FileProvider7.getUriForFile(file);
        Intent result = new Intent(Intent.ACTION_PICK)
                .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", areaWidth)
                .putExtra("aspectY", areaHeight)
                .putExtra("outputX", outputWidth)
                .putExtra("outputY", outputHeight)
                .putExtra("scale", true)
                .putExtra("scaleUpIfNeeded", true)
                .putExtra("return-data", false)
                .putExtra("output", uriForFile)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra("noFaceDetection", true);
        FileProvider7.grantPermissions(result, uriForFile, true);
        return result;
    }

    /**
     * Preview a picture
     *
     * @param uri picture uri to be previewed
     * @return The preview picture intent
     */
    public static Intent previewPicture(Uri uri) {
        Intent result = new Intent(Intent.ACTION_VIEW);
        result.setDataAndType(uri, "image/*");

        return result;
    }

    /**
     * Choose a picture from galleres
     *
     * @return The choosed picture intent
     */
    public static Intent choosePicture() {
        // A null title lets the system use its default chooser title.
        Intent targetIntent = new Intent(Intent.ACTION_GET_CONTENT);
        targetIntent.setType("image/*");
        return Intent.createChooser(targetIntent, null);
    }

    public static Intent pickPictureAndVideo() {
        Intent targetIntent = new Intent(Intent.ACTION_PICK);
        targetIntent.setType("image/* video/*");
        targetIntent.putExtra("return-data", true);
        return targetIntent;
    }

    /**
     * Pick a picture
     *
     * @return The picked picture intent
     */
    public static Intent pickPicture() {
        // Pre-sets the MediaStore image collection so the picker lists gallery images; the result
        // Uri arrives in the returned intent's data.
        Intent targetIntent = new Intent(Intent.ACTION_PICK);
        targetIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        targetIntent.putExtra("return-data", true);

        return targetIntent;
    }

    /**
     * Same as pickPicture, but over the MediaStore video collection.
     */
    public static Intent pickVideo() {
        Intent targetIntent = new Intent(Intent.ACTION_PICK);
        targetIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        targetIntent.putExtra("return-data", true);
        return targetIntent;
    }

    /**
     * Choose a video through the system chooser
     *
     * @return The choose video intent
     */
    public static Intent pickVideoForSamsung() {
        Intent targetIntent = new Intent(Intent.ACTION_GET_CONTENT);
        targetIntent.setType("video/*");
        return Intent.createChooser(targetIntent, null);
    }

    /**
     * With return-data true and no output URI, the cropped image is expected as a bitmap in the
     * result intent, so no file or permission grant is set up.
     */
    public static Intent pickAndCropPicture(int areaWidth, int areaHeight, int outputWidth, int outputHeight) {
        Intent result = new Intent(Intent.ACTION_PICK)
                .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", areaWidth)
                .putExtra("aspectY", areaHeight)
                .putExtra("outputX", outputWidth)
                .putExtra("outputY", outputHeight)
                .putExtra("scale", true)
                .putExtra("scaleUpIfNeeded", true)
                .putExtra("return-data", true)
                .putExtra("noFaceDetection", true); // no face detection
        return result;
    }

    /**
     * Take a picture
     *
     * @return The take picture intent
     */
    public static Intent takePicture() {
        // Same result as createCameraIntent: the capture always lands in the shared
        // PATH_CAMERA_TEMP file.
        Intent result = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ImageUtil.createSDCardFileDir();
        Uri uriForFile = FileProvider7.getUriForFile(new File(PATH_CAMERA_TEMP));
        result.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        return result;
    }

    /**
     * query file path from the specified {@code Uri}
     *
     * @return the file path, or null if not found
     */
    public static String queryPath(Context context, Uri uri) {
        // If the query itself throws, the exception is only printed and the method returns null.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = null;
        if (cursor != null) {
            // Only the first row's DATA column is read; an empty cursor gives null.
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow is outside the try block, so a provider without the DATA
                // column raises IllegalArgumentException to the caller.
                int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(dataIdx);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * query file path from the specified {@code Uri} getString[0] 视频文件路径 getString[1]视频时间
     */
    public static String[] queryVideo(Context context, Uri uri) {
        // Query failures are printed and leave both slots null.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DURATION}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The array always has two slots: index 0 holds the path and index 1 the duration as a
        // string. Both stay null when there is no row.
        String[] result = new String[2];
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int pathIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION);
                result[0] = cursor.getString(pathIdx);
                result[1] = cursor.getString(sizeIdx);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * query {@code MediaStore.Images.Media.ORIENTATION}
     *
     * @return the orientation of the image
     */
    public static int queryOrientation(Context context, String path, long time) {
        // Matches the image by byte size among rows added since the given time. A missing file has
        // length 0, so it can only match zero-size rows.
        File file = new File(path);
        long size = file.length();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.ORIENTATION,
                            MediaStore.Images.Media.SIZE},
                    "date_added>=?",
                    new String[]{String.valueOf((time / 1000) - 1)},
                    "date_added DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 is returned when the query fails or no row has the same size.
        int result = -1;
        if (cursor != null) {
            // Rows come newest first, so the first size match is the most recently added image;
            // column 0 is ORIENTATION and column 1 is SIZE, following the projection order.
            while (cursor.moveToNext()) {
                long size_ = cursor.getLong(1);
                if (size_ == size) {
                    result = cursor.getInt(0);
                    break;
                }
            }
            cursor.close();
        }

        return result;
    }

    /**
     * 获取图片角度
     */
    public static String getOrientationFromFile(String filePath) {
        // Returns the raw EXIF orientation string. The result is null when the file can't be read,
        // and ExifInterface also returns null when the tag is absent.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
            return exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 根据文件名创建一个图片PATH
     */
    public static String newPicturePath(String fileName) {
        // Creates the folder and appends ".jpg"; for example "avatar" gives PATH_IMAGE/avatar.jpg,
        // so the same name always maps to the same file.
        ImageUtil.createSDCardFileDir();
        return PATH_IMAGE + "/" + fileName + ".jpg";
    }


    /**
     * 根据文件名创建一个gif图片PATH
     */
    public static String newGifPath(String fileName) {
        // Same as newPicturePath(String) but with a ".gif" extension.
        ImageUtil.createSDCardFileDir();
        return PATH_IMAGE + "/" + fileName + ".gif";
    }

    /**
     * Create a image path based on the timestamp
     */
    public static String newPicturePath() {
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // return the same path.
        ImageUtil.createSDCardFileDir();
        return PATH_IMAGE + "/" + (System.currentTimeMillis()) + ".jpg";
    }

    public static String newVideoPath() {
        ImageUtil.createSDCardFileDir();
        // Same naming as newPicturePath() but with ".mp4"; recordVideo uses it when given a null
        // path.
        return PATH_IMAGE + "/" + (System.currentTimeMillis()) + ".mp4";
    }

    public static Boolean isImageUrl(String url) {
        boolean flag = false;
        if (url != null) {
            // The extension is whatever follows the last dot, lowercased: "a/b.PNG" gives "png"
            // (true), "b.jpg?x=1" gives "jpg?x=1" (false), and a string with no dot returns false.
            int index = url.lastIndexOf(".");
            if (index != -1) {
                String ext = url.substring(index + 1).toLowerCase(Locale.getDefault());
                flag = isImage(ext);
            }
        }
        return flag;
    }

    public static boolean isImage(String ext) {
        // Needs a lowercase extension without the dot; isImageUrl prepares it that way.
        return ext != null && (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif") ||
                ext.equals("png") || ext.equals("jpeg") || ext.equals("bmp") ||
                ext.equals("wbmp") || ext.equals("ico") || ext.equals("jpe"));
    }

    /**
     * 压缩图片，质量压缩
     *
     * @param bmp     待压缩图片
     * @param outFile 指定输出文件
     * @param quality 指定压缩质量
     * @return 压缩后图片
     */
    public static File compressBmpToFileByOptions(Bitmap bmp, File outFile, int quality) {
        // A null or recycled bitmap gives null, and so does any compress or write error; an
        // existing outFile is overwritten.
        if (bmp != null && !bmp.isRecycled()) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // quality goes straight to Bitmap.compress, which accepts 0 to 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                try (FileOutputStream fos = new FileOutputStream(outFile)) {
                    fos.write(baos.toByteArray());
                    fos.flush();
                }
                return outFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else return null;
    }


    /**
     * 压缩图片，感度压缩
     *
     * @param bmp      待压缩图片
     * @param outFile  指定输出文件
     * @param kbOfSize 指定输出图片的大小
     * @return 压缩后图片
     */
    public static File compressBmpToFileByLength(Bitmap bmp, File outFile, int kbOfSize) {
        if (bmp != null && !bmp.isRecycled()) {
            int quality = 100;// 默认压缩比例，不压缩
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // Size is counted in whole KB by integer division, so 1023 bytes count as 0. For
                // example, with a 350 KB image at quality 100 and a 200 KB limit, the loop tries
                // 90, 80 and so on until the size fits. The quality > 0 check stops it after the
                // pass at 0, and that last result is written even if it is still over the limit.
                while (baos.toByteArray().length / 1024 > kbOfSize && quality > 0) { // 循环判断如果未达到目标大小则继续压缩
                    baos.reset(); // 重置baos即清空baos
                    quality -= 10;// 每次都减少10
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
                }
                try (FileOutputStream fos = new FileOutputStream(outFile)) {
                    fos.write(baos.toByteArray());
                    fos.flush();
                }
                return outFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else return null;
    }

    /**
     * 把图片变成Base64
     *
     * @param bitmap   待压缩图片
     * @param kbOfSize 指定输出图片的大小
     * @return Base64字符串
     */
    public static String compressBmpToLimmitedLength(Bitmap bitmap, int kbOfSize) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // An empty string is returned for a null or recycled bitmap and for any exception,
            // because bitmapBase64 keeps its initial value.
            String bitmapBase64 = "";

            int quality = 100;// 默认压缩比例，不压缩
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // This loop has no quality floor. If quality 0 is still too large, the next pass
                // asks Bitmap.compress for -10, which it rejects with IllegalArgumentException.
                // The catch below turns that into an empty result.
                while (baos.toByteArray().length / 1024 > kbOfSize) { // 循环判断如果未达到目标大小则继续压缩
                    baos.reset(); // 重置baos即清空baos
                    quality -= 10;// 每次都减少10
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
                    Log.e("bitmapBase64", "------options" + quality);
                }
                byte[] bytes = baos.toByteArray();
                // NO_WRAP yields one line with no newline characters inserted.
                bitmapBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmapBase64;

        } else return "";
    }

    public static long getBitmapsize(Bitmap bitmap) {
        // getByteCount exists only from API 12; older devices get the same figure as row bytes
        // times height, for example 400 × 50 = 20000 for a 100x50 ARGB_8888 bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 转换图片成圆形
     *
     * @param bitmap 传入Bitmap对象
     * @return 圆形图片
     */
    public static Bitmap getRoundBitmap(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float roundPx;

        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;

        // The bitmap is cut to a square from its shorter side. A tall image keeps its top square,
        // and a wide one keeps its horizontally centred square. For example, 300x200 gives left 50
        // and right 250, a 200x200 output, and radius 100.
        if (width <= height) {
            roundPx = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        try {
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
            final Rect rectDest = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);

            paint.setAntiAlias(true);

            // The canvas is cleared to transparent, then an opaque circle is drawn. Only the
            // colour's full alpha matters, because SRC_IN below keeps bitmap pixels only where the
            // circle already is.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawCircle(roundPx, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, rectDest, paint);

            return output;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap compSize(Bitmap image) {
        if (image != null && !image.isRecycled()) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is first re-encoded at JPEG quality 50; both decodes below read from
                // these bytes, not from the original bitmap.
                image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArray
                // 只读取尺寸，这里一定要设置为true
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this decode returns null and only fills outWidth
                // and outHeight.
                Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
                newOpts.inJustDecodeBounds = false;
                int w = newOpts.outWidth;
                int h = newOpts.outHeight;
                int hh = 800;// 这里设置高度为800f
                int ww = 480;// 这里设置宽度为480f
                int be = 1;
                // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据改进；
                // 根据设置的大小来计算缩放比
                if (w > h && w > ww) {
                    be = (int) (newOpts.outWidth / (float) ww);
                } else if (w < h && h > hh) {
                    be = (int) (newOpts.outHeight / (float) hh);
                }
                if (be <= 0)
                    be = 1;
                // The decoder rounds inSampleSize down to a power of two, so for example 3 behaves
                // as 2.
                newOpts.inSampleSize = be;// 设置除样比例
                // RGB_565 uses half the memory of ARGB_8888 and drops the alpha channel.
                newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
                // A fresh stream is needed because the bounds decode consumed the first one.
                isBm = new ByteArrayInputStream(baos.toByteArray());
                bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up an existing MediaStore row whose DATA column equals the file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                // With no matching row, an existing file is registered by inserting a row holding
                // only its path; a failed insert is printed and falls through to null, and a
                // missing file returns null.
                if (imageFile.exists()) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        return context.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return null;
                }
            }
        } finally {
            // The finally block closes the cursor on every return path, including the early
            // returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static Bitmap getBitmapFromUri(ContentResolver resolver, Uri uri) {
        // A null uri falls back to PATH_IMAGE/headPath.jpg, the file that the five-argument
        // cropPicture writes.
        if (uri == null) {
            ImageUtil.createSDCardFileDir();
            uri = FileProvider7.getUriForFile(new File(PATH_IMAGE + "/" + HEAD_PATH + ".jpg"));
        }
        if (uri != null) {
            try {
                // Decodes the full-size image; an IOException is printed and gives null.
                return MediaStore.Images.Media.getBitmap(resolver, uri);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 融合二张图片
     *
     * @param source 底图
     * @param target 叠加的图片
     * @param x      叠加位置横向比例
     * @param y      叠加位置纵向比例
     * @param zoom   叠加区域相对底图的比例
     * @return 融合后的图片
     */
    public static Bitmap mergeWithCrop(Bitmap source, Bitmap target, float x, float y,
                                       float zoom, int radius, int strokeWidth) {
        int w_t = target.getWidth();
        int h_t = target.getHeight();

        int w_s = source.getWidth();
        int h_s = source.getHeight();

        try {
            Bitmap returnBm = Bitmap.createBitmap(w_s, h_s, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(returnBm);

            canvas.drawBitmap(source, 0, 0, null);
            // x, y and zoom are fractions of the source size. For example, with a 1000x800 source,
            // x 0.1, y 0.2 and zoom 0.3, the overlay rect runs from (100,160) to (400,400), which
            // is 300x240. Because zoom scales both sides, the rect always has the source's aspect
            // ratio, and the target is stretched to fit it.
            int src_x = (int) (w_s * x);
            int src_y = (int) (h_s * y);
            int src_w = (int) (w_s * zoom);
            int src_h = (int) (h_s * zoom);

            Rect rectSource = new Rect(src_x, src_y, src_x + src_w, src_y + src_h);
            // The rounded copy is made at the target's own size and then scaled into rectSource
            // when drawn.
            Bitmap roundTargetImage = getRoundBitmapByShader(target, w_t, h_t, radius, strokeWidth);

            if (roundTargetImage != null) {
                canvas.drawBitmap(roundTargetImage, null, rectSource, null);
                // Only the temporary rounded copy is recycled; source and target are left to the
                // caller, who owns the returned bitmap.
                roundTargetImage.recycle();
            }
            return returnBm;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null bitmap and for any Throwable, including out-of-memory errors from
     * createBitmap.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int height, int radius, int strokeWidth) {
        if (bitmap == null)
            return null;

        int targetHeight = bitmap.getHeight();
        int targetWidth = bitmap.getWidth();

        // The scale factors map the bitmap's own size onto width x height through the shader's
        // local matrix.
        float scaleWidth = ((float) width * 1) / targetWidth;
        float scaleHeight = ((float) height * 1) / targetHeight;

        try {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleWidth, scaleHeight);

            // The output is padded by strokeWidth on every side so the border fits outside the
            // image; for example 100x100 with stroke 4 gives 108x108.
            Bitmap out = Bitmap.createBitmap(width + strokeWidth * 2, height + strokeWidth * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //为画笔设置shader
            BitmapShader bitmapShader = new BitmapShader(bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);

            /**
             * 最关键就是RectF,相当于在画布上放一张纸
             */
            RectF rectF = new RectF(strokeWidth, strokeWidth, width + strokeWidth, height + strokeWidth);
            //画圆角矩形
            canvas.drawRoundRect(rectF, radius, radius, paint);

            //画边框
            if (strokeWidth > 0) {
                // A stroke is centred on its path, so insetting the border rect by half the stroke
                // makes it fill the padding exactly. In the example, the rect (2,2)-(106,106) with
                // stroke 4 covers 0 to 4 and 104 to 108.
                rectF = new RectF((float) strokeWidth / 2,
                        (float) strokeWidth / 2,
                        (float) width + strokeWidth * 3 / 2.0F,
                        (float) height + strokeWidth * 3 / 2.0F);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }

            return out;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取媒体类型
     *
     * @param fileName 文件名
     * @return MIME类型
     */
    private static String getMimeType(String fileName) {
        // Anything not recognised defaults to image/jpeg.
        String type = "image/jpeg";
        // fileName must not be null; the suffix match has no dot, so for example "xjpg" counts as
        // JPEG.
        String end = fileName.toLowerCase();
        if (end.endsWith("jpg") || end.endsWith("jpeg")) {
            type = "image/jpeg";
        } else if (end.endsWith("png")) {
            type = "image/png";
        } else if (end.endsWith("gif")) {
            type = "image/gif";
        } else if (end.endsWith("mp4") || end.endsWith("mpeg4")) {
            type = "video/mp4";
        } else if (end.endsWith("3gp")) {
            type = "video/3gp";
        }
        return type;
    }

    public static File uriToFile(Activity mActivity, Uri uri) {
        // API levels above P (Android 10 and up) copy the content into the cache; older levels
        // read the file path from the DATA column.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return uriToFileApiQ(uri, mActivity);
        } else {
            return uriToFileBelowApiQ(mActivity, uri);
        }
    }

    public static File uriToFileBelowApiQ(Activity mActivity, Uri uri) {
        // managedQuery hands the cursor to the Activity to manage, so it is not closed here.
        Cursor cursor = mActivity.managedQuery(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                null);
        String path;
        if (cursor == null) {
            // With no cursor, the Uri's own path is used as the file path.
            path = uri.getPath();
        } else {
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
        }
        return new File(path);
    }

    /**
     * 将Uri对应的文件复制到应用缓存目录并返回该文件
     *
     * @param uri      文件Uri
     * @param mContext 上下文
     * @return 复制后的文件，失败时可能为null
     */
    public static File uriToFileApiQ(Uri uri, Context mContext) {
        // Returns null for a null uri, for a scheme other than file or content, or when the copy
        // fails.
        File file = null;
        if (uri == null) {
            return file;
        }
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = mContext.getContentResolver();
            // The time and the rounded random number are both numbers, so they are added before
            // the string joins. For example, time 5000 and random 0.25 give 5000 + 1250 = 6250,
            // and the file name becomes "6250.jpg" for image/jpeg.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));

            File cache = new File(mContext.getCacheDir().getAbsolutePath(), displayName);
            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cache)) {
                // android.os.FileUtils.copy exists only from API 29, which is the level uriToFile
                // routes here for.
                FileUtils.copy(is, fos);
                file = cache;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    public static boolean fileCopy(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            // Returns false when the source file does not exist; any I/O exception also returns
            // false.
            if (!oldfile.exists()) {
                return false;
            }//如果文件存在时
            else {
                // The destination is created or overwritten, so its folder must already exist; the
                // data is copied in 1 KB chunks until read returns -1.
                try (FileInputStream inStream = new FileInputStream(new File(oldPath)); //读入原文件
                     FileOutputStream fs = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
