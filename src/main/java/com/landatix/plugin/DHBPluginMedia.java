/*
 * Lets a web page pick or capture photos and videos and get back their paths, sizes and base64
 * thumbnails. chooseImage and chooseVideo parse the page's JSON options into photoData or
 * videoData. Then, on the UI thread, requestCameraPermissions builds crop, compress or
 * video-thumbnail engines and a result listener, and hands them to PictureSelector through one of
 * four launch helpers. The listener turns the chosen LocalMedia items into response objects and
 * settles the promise. gson is created only in injectJS, so pluginInitialize must run before any
 * choose call.
 */
package com.landatix.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landatix.DHBPromise;
import com.landatix.DHBridgePlugin;
import com.landatix.media.GlideEngine;
import com.landatix.utils.ToolsUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class DHBPluginMedia extends DHBridgePlugin {

    private static final String TAG = "DHBPluginMedia";

    /**
     * Options from the latest chooseImage call. The compress engine and openLocalPhoto read it
     * later, so a new call before the picker returns replaces what they see.
     */
    private PhotoData photoData;
    /**
     * Options from the latest chooseVideo call, read later by openLocalVideo and startRecordVideo.
     */
    private VideoData videoData;
    /**
     * Created in injectJS and reused by every later chooseImage and chooseVideo call.
     */
    private Gson gson;

    /**
     * Creates the shared Gson, then loads dhbpluginMedia.js with its lines joined without
     * separators. It runs the script in the page and blocks in 100 ms sleeps until the evaluation
     * callback fires.
     */
    public void injectJS() throws IOException, InterruptedException {
        gson = new Gson();

        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginMedia.js");
        BufferedReader ymlReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsBuilder = new StringBuilder();
        String line;
        do {
            line = ymlReader.readLine();
            if (line != null) {
                jsBuilder.append(line);
            }
        } while (line != null);

        ymlReader.close();
        inputStream.close();
        AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript(jsBuilder.toString(), s -> isFinish.set(true));
        while (!isFinish.get()){
            Thread.sleep(100);
        }
    }

    @Override
    public void pluginInitialize(String params) {
        try {
            injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The selector is set up on the UI thread; the promise is settled later by the result
     * listener, not by this method.
     */
    public void chooseImage(String arg, DHBPromise promise) {
        photoData = gson.fromJson(arg, PhotoData.class);
        engine.getActivity().runOnUiThread(() -> requestCameraPermissions(true, promise));
    }

    public void chooseVideo(String arg, DHBPromise promise) {
        videoData = gson.fromJson(arg, VideoData.class);
        engine.getActivity().runOnUiThread(() -> requestCameraPermissions( false, promise));
    }

    /**
     * When isImage is true, builds the crop and compress engines and an image listener; otherwise
     * it builds a video listener and thumbnail listener. It then launches the gallery or camera
     * that the stored sourceType selects.
     */
    private void requestCameraPermissions(boolean isImage, DHBPromise promise) {
        if(isImage) {
            //裁剪
            CropFileEngine imageCropEngine = new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    // Starts UCrop from the selector's fragment with buildOptions and a
                    // Glide-backed image engine, so the crop result returns to that fragment under
                    // the selector's requestCode.
                    UCrop.Options options = buildOptions();
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.withOptions(options);
                    uCrop.setImageEngine(new UCropImageEngine() {
                        @Override
                        public void loadImage(Context context, String url, ImageView imageView) {
                            // Skips loading when the context's activity is finishing or destroyed,
                            // since Glide refuses to start a load for a destroyed activity.
                            if (!assertValidRequest(context)) {
                                return;
                            }
                            // Preview images are loaded at a fixed 180 by 180 pixel size.
                            Glide.with(context).load(url).override(180, 180).into(imageView);
                        }

                        @Override
                        public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                            // Decodes a bitmap no larger than maxWidth by maxHeight and hands it
                            // to UCrop; a cleared load reports null so the caller still gets an
                            // answer.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .override(maxWidth, maxHeight)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (call != null) {
                                                call.onCall(resource);
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                            if (call != null) {
                                                call.onCall(null);
                                            }
                                        }
                                    });
                        }
                    });
                    uCrop.start(fragment.requireActivity(), fragment, requestCode);
                }
            };

            // Compression is set for every image source: Luban processes each Uri and reports
            // source and result-path pairs back to the selector.
            CompressFileEngine imageCompressEngine = new CompressFileEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    Luban.Builder builder = Luban.with(context).load(source);
                    // Unless original is requested, compressed() times 1024 becomes Luban's
                    // ignoreBy threshold in kilobytes, and files under that size are left
                    // uncompressed. For example 0.5 gives 512, and the int cast truncates 0.3 to
                    // 307.
                    if (!photoData.isOriginal()) {
                        int ignoreSize = (int) (photoData.compressed() * 1024.0);
                        builder.ignoreBy(ignoreSize);
                    }
                    builder.setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // A failed compression reports a null result for that one source
                            // rather than stopping the batch.
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
                }
            };

            // Turns picked images into PhotoResponse entries and resolves with a map whose only
            // key is images. A null or empty result rejects with the same cancel message as
            // onCancel, so the page cannot tell the two apart.
            OnResultCallbackListener listener = new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result != null && result.size() > 0) {
                        List<PhotoResponse> res = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia item = result.get(i);
                            PhotoResponse imageData = new PhotoResponse();
                            // Cropped items use the cropped file, and their size is read from disk
                            // because getSize describes the source; a crop written to a 40000-byte
                            // file reports 40000.
                            String path = item.isCut() ? item.getCutPath() : item.getRealPath();
                            imageData.setUrl(path);
                            imageData.setFileSize(item.isCut() ? new File(path).length() : item.getSize());
                            // The thumbnail is the compressed file when one exists and the
                            // original otherwise, encoded by ToolsUtil.imageToBase64 and always
                            // labelled image/jpeg whatever the real format.
                            if(item.getCompressPath()!=null){
                                String compressBase64 = ToolsUtil.imageToBase64(item.getCompressPath());
                                String fullPrefix = "data:image/jpeg;base64,";
                                imageData.setThumbnail(fullPrefix + compressBase64);
                            }else{
                                String compressBase64 = ToolsUtil.imageToBase64(item.getRealPath());
                                String fullPrefix = "data:image/jpeg;base64,";
                                imageData.setThumbnail(fullPrefix + compressBase64);
                            }

                            res.add(imageData);
                        }
                        Map responseResult = new HashMap();
                        responseResult.put("images", res);
                        promise.resolve(responseResult);
                    } else {
                        promise.reject(new Exception("cancel"));
                    }
                }

                @Override
                public void onCancel() {
                    promise.reject(new Exception("cancel"));
                }
            };

            //相册
            if ("album".equals(photoData.getSourceType())) {
                // Only the exact value album opens the gallery; any other sourceType, null
                // included, opens the camera. Crop is turned off by passing a null engine when
                // allowEdit is false.
                openLocalPhoto(imageCompressEngine, listener, !photoData.isAllowEdit() ? null : imageCropEngine);
            } else {
                startTakePhoto(imageCompressEngine, listener, !photoData.isAllowEdit() ? null : imageCropEngine);
            }

        }else{
            // Each video reports its real path, its size and the thumbnail file written by
            // thumbnailEventListener, all under the key videos. A null or empty result rejects as
            // cancel.
            OnResultCallbackListener listener = new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result != null && result.size() > 0) {
                        List<VideoResponse> res = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia item = result.get(i);
                            VideoResponse imageData = new VideoResponse();
                            imageData.setUrl(item.getRealPath());
                            imageData.setFileSize(item.getSize());
                            String compressBase64 = ToolsUtil.imageToBase64(item.getVideoThumbnailPath());
                            String fullPrefix = "data:image/jpeg;base64,";
                            imageData.setThumbnail(fullPrefix + compressBase64);
                            res.add(imageData);
                        }
                        Map responseResult = new HashMap();
                        responseResult.put("videos", res);
                        promise.resolve(responseResult);
                    } else {
                        promise.reject(new Exception("cancel"));
                    }
                }

                @Override
                public void onCancel() {
                    promise.reject(new Exception("cancel"));
                }
            };

            // Produces a thumbnail file for each video on the selector's request: Glide decodes a
            // frame scaled to 0.6 of its size, and it is written as JPEG at quality 60 into
            // getVideoThumbnailDir.
            OnVideoThumbnailEventListener thumbnailEventListener = new OnVideoThumbnailEventListener() {
                @Override
                public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
                    RequestBuilder builder = Glide.with(context)
                            .asBitmap()
                            .sizeMultiplier(0.6F);
                    builder.load(videoPath).into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream stream = null;
                            FileOutputStream fos = null;
                            String result = null;
                            try {
                                stream = new ByteArrayOutputStream();
                                resource.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                                // The file name is thumbnails_ followed by
                                // System.currentTimeMillis() and .jpg.
                                File file = new File(getVideoThumbnailDir(), "thumbnails_" + System.currentTimeMillis() + ".jpg");
                                fos = new FileOutputStream(file);
                                fos.write(stream.toByteArray());
                                fos.flush();
                                result = file.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(fos);
                                PictureFileUtils.close(stream);
                            }
                            // If writing failed, result is still null here, but the callback runs
                            // anyway, so the selector always gets an answer for videoPath.
                            if (call != null) {
                                call.onCallback(videoPath, result);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // A cleared load answers with an empty path rather than null.
                            if (call != null) {
                                call.onCallback(videoPath, "");
                            }
                        }
                    });
                }
            };

            //相册
            if ("album".equals(videoData.getSourceType())) {
                openLocalVideo(listener, thumbnailEventListener);
            } else {
                startRecordVideo(listener, thumbnailEventListener);
            }

        }
    }

    /**
     * Returns the Thumbnail folder under the app's external files directory, creating it on first
     * use, with a trailing separator.
     */
    private String getVideoThumbnailDir() {
        File externalFilesDir = engine.getActivity().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Thumbnail");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Crop screen settings: no smooth drag to centre, GIF and WebP not croppable, bottom controls
     * hidden, and skipping a crop during multi-select left allowed.
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setHideBottomControls(true);
        return options;
    }

    /**
     * Returns false only when the context is an Activity, or a ContextWrapper whose direct base is
     * one, and that activity is finishing or destroyed. Any other context, including wrappers
     * nested more deeply, counts as valid.
     */
    private boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    /**
     * A null activity counts as destroyed.
     */
    private boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Opens the image gallery allowing up to photoData.getCount() picks and at least one, with
     * rotation handling and compression always on; crop is added only when an engine is given.
     */
    private void openLocalPhoto(CompressFileEngine compressFileEngine, OnResultCallbackListener listener, CropFileEngine cropFileEngine) {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(engine.getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(photoData.getCount())
                .setMinSelectNum(1)
                .isCameraRotateImage(true)
                .setCompressEngine(compressFileEngine);
        if (null != cropFileEngine) {
            pictureSelectionModel.setCropEngine(cropFileEngine);
        }
        pictureSelectionModel.forResult(listener);
    }

    private void openLocalVideo(OnResultCallbackListener listener, OnVideoThumbnailEventListener thumbnailEventListener) {
        // Keeps the 10-second default when timeLimit is missing or not an integer: "30" gives 30,
        // while "abc" or null gives 10.
        int timeLimit = 10;
        try{
            timeLimit = Integer.parseInt(videoData.getTimeLimit());
        }catch (Exception e){

        }
        // Opens the video gallery with the same count rules as images, no compression, and
        // thumbnails made by thumbnailEventListener.
        PictureSelector.create(engine.getActivity())
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(videoData.getCount())
                .setMinSelectNum(1)
                .setRecordVideoMaxSecond(timeLimit)
                .setVideoThumbnailListener(thumbnailEventListener)
                .forResult(listener);
    }

    /**
     * Opens the camera for a photo, using the same compression and optional crop as the gallery
     * path.
     */
    private void startTakePhoto(CompressFileEngine compressFileEngine, OnResultCallbackListener listener, CropFileEngine cropFileEngine) {
        PictureSelectionCameraModel takePhoto = PictureSelector.create(engine.getActivity())
                .openCamera(SelectMimeType.ofImage())
                .isCameraRotateImage(true)
                .setCompressEngine(compressFileEngine);
        if (null != cropFileEngine) {
            takePhoto.setCropEngine(cropFileEngine);
        }
        takePhoto.forResult(listener);
    }

    /**
     * Records a video capped at timeLimit seconds, parsed with the same default as openLocalVideo.
     */
    private void startRecordVideo(OnResultCallbackListener listener, OnVideoThumbnailEventListener thumbnailEventListener) {
        int timeLimit = 10;
        try{
            timeLimit = Integer.parseInt(videoData.getTimeLimit());
        }catch (Exception e){

        }
        PictureSelector.create(engine.getActivity())
                .openCamera(SelectMimeType.ofVideo())
                .setRecordVideoMaxSecond(timeLimit)
                .setVideoThumbnailListener(thumbnailEventListener)
                .forResult(listener);

    }


    /**
     * Nothing is handled here; the selector delivers its results through the listeners passed to
     * forResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }
}
