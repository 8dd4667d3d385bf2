/*
 * Finds a guide image for each device model, first in a serialized index map kept in the app cache
 * and then from a server, and downloads missing images with Glide into the cache folder.
 * getDeviceImages splits the models into cached and missing ones and requests the missing ones
 * through DeviceImageModel. For each server image named SoftAPModeResultPromptImage it calls
 * saveImageFile, which blocks on a latch until saveAndGetImage's Glide callback writes the bitmap
 * and records the model in the index. The index maps a device model to a DeviceImageData and is
 * rewritten whole after each download. The caller gets results only through onTotalSuccess, as
 * maps holding imageUrl and deviceModelName.
 */
package com.galtedex.device.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp;
import com.galtedex.device.bean.DeviceImageData;
import com.galtedex.device.interfaces.OnImageGetInterface;
import com.galtedex.device.ui.other.DeviceImageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

//设备配置图片获取
public class DeviceImageHelper {
    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully constructed object.
     */
    private static volatile DeviceImageHelper instance = null;

    private DeviceImageHelper() {
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static DeviceImageHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceImageHelper.class) {
                if (instance == null) {
                    instance = new DeviceImageHelper();
                }
            }
        }
        return instance;
    }


    //获取设备配置引导图片
    public void getDeviceImages(Context mContext, final ArrayList<String> deviceModels, final HashMap<String, Object> options, final OnImageGetInterface onImageGetInterface) {
        DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getDeviceImages === deviceModels:" + deviceModels);
        //创建位置
        String picFolderPath = mContext.getCacheDir().getAbsolutePath() + "/" + "devPic/";
        // The index file sits inside devPic, so the folder must exist before createNewFile below;
        // mkdir creates only devPic itself under the cache directory.
        String indexFilePath = mContext.getCacheDir().getAbsolutePath() + "/" + "devPic/" + "path";
        // A null or empty model list skips all file and network work and reports
        // onTotalSuccess(null), not an empty list.
        if (deviceModels != null && deviceModels.size() != 0) {
            File file = new File(picFolderPath);
            if (!file.exists()) {
                file.mkdir();
            }

            File indexFile = new File(indexFilePath);
            // A freshly created index is empty. loadHashMapFromFile then fails inside
            // ObjectInputStream and returns an empty map, so every model counts as a miss. An
            // IOException from createNewFile is ignored.
            if (!indexFile.exists()) {
                try {
                    indexFile.createNewFile();
                } catch (IOException e) {
                }
            }

            final List<HashMap<String, String>> resultList = new ArrayList<>();
            ArrayList<String> needDeviceModels = new ArrayList<>();
            // Each model is looked up in the index. A hit adds a map such as
            // imageUrl=cacheDir/devPic/X.png and deviceModelName=X; a miss queues X for the server
            // request. A model listed twice is handled twice.
            for (String deviceModel : deviceModels) {
                HashMap<String, String> imageFile = getImageFile(mContext, deviceModel, indexFilePath);
                if (imageFile != null && imageFile.size() > 0) {
                    DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getDeviceImages === 本地获取到的图片数据：" + imageFile);
                    resultList.add(imageFile);
                } else {
                    needDeviceModels.add(deviceModel);
                }
            }

            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getDeviceImages === 需求请求的设备：" + needDeviceModels);

            // When every model was cached, the server is not contacted and the callback fires
            // right away on the calling thread.
            if (needDeviceModels.size() == 0) {
                onImageGetInterface.onTotalSuccess(resultList);
                return;
            }

            //请求接口
            new DeviceImageModel().getDeviceImageFromServer("image", needDeviceModels, deviceImageServerResp -> {
                DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getDeviceImages === 没有获取到本地缓存，走接口请求：" + deviceImageServerResp);
                // An empty or missing server response still counts as success and returns only the
                // cached entries.
                if (deviceImageServerResp == null || deviceImageServerResp.data == null || deviceImageServerResp.data.size() == 0) {
                    onImageGetInterface.onTotalSuccess(resultList);
                } else {
                    //解析数据
                    for (String needDeviceModel : needDeviceModels) {
                        for (DeviceImageServerResp.DataBean datum : deviceImageServerResp.data) {
                            if (!TextUtils.equals(needDeviceModel, datum.deviceModel)) continue;
                            for (DeviceImageServerResp.DataBean.ImagesBean image : datum.images) {
                                if (!TextUtils.equals(image.imageName.trim(), "SoftAPModeResultPromptImage"))
                                    continue;
                                String finalImgUrl = image.imageUrl;
                                String finalImgName = image.imageName;
                                // An empty URL skips the download, so that model gets no entry in
                                // resultList.
                                if (!TextUtils.isEmpty(finalImgUrl)) {
                                    //下载图片存到本地
                                    saveImageFile(mContext, needDeviceModel, datum, finalImgUrl, finalImgName, resultList, picFolderPath, indexFilePath);
                                }
                            }
                        }
                    }
                    onImageGetInterface.onTotalSuccess(resultList);
                }
            });
        } else {
            onImageGetInterface.onTotalSuccess(null);
            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getDeviceImages === 传入的model为空");
        }
    }


    //图片保存，并且返回数据
    private void saveImageFile(Context mContext, final String deviceModel, final DeviceImageServerResp.DataBean data, final String finalImgUrl, final String finalImgName, final List<HashMap<String, String>> resultList, final String picFolderPath, final String indexFilePath) {
        DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === saveImageFile === 接口请求获取到的数据：" + data);
        // An entry with no images has nothing to download, so nothing is added and no latch is
        // created.
        if (data == null || data.images == null || data.images.size() == 0) return;

        // await returns once onSingleSuccess or onTotalSuccess fires. The latter marks the end of
        // the download attempt, whether it succeeded or failed.
        CountDownLatch latch = new CountDownLatch(1);
        //图片下载存储到本地，等待保存完成
        saveAndGetImage(mContext, data, deviceModel, new OnImageGetInterface() {
            @Override
            public void onTotalSuccess(List<? extends HashMap<String, String>> hashMaps) {
                latch.countDown();
            }

            @Override
            public void onSingleSuccess(HashMap<String, String> hashMap) {
                DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === saveImageFile === onSingleSuccess：" + hashMap);
                //有数据的时候在添加进数据里
                resultList.add(hashMap);
                // After a successful save, saveAndGetImage calls onSingleSuccess and then
                // onTotalSuccess. The second countDown on a latch already at zero has no effect.
                latch.countDown();
            }
        }, finalImgUrl, finalImgName, picFolderPath, indexFilePath);

        try {
            // Blocks the calling thread until Glide reports back. If the wait is interrupted, the
            // exception is only logged and the method returns without this image's result.
            latch.await();
        } catch (Exception e) {
            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === saveImageFile === e：" + e);
        }

    }


    //下载图片，存到本地，返回本地图片路径
    private void saveAndGetImage(Context mContext, DeviceImageServerResp.DataBean data, final String deviceModel, OnImageGetInterface onImageGetInterface, final String finalImgUrl, String finalImgName, String picFolderPath, String indexFilePath) {
        // Glide loads the URL as a bitmap and calls this target; every path through the callbacks
        // ends with onTotalSuccess(null), which releases saveImageFile's latch.
        Glide
                .with(mContext)
                .asBitmap()
                .load(finalImgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getImageFile === Glide下载：" + "resource " + resource);
                        // The file name comes from data.deviceModel, but the index key is the
                        // deviceModel argument. The caller only passes server entries whose
                        // deviceModel equals that argument, so they match. A second image for the
                        // same model writes over the same file.
                        final String filename = data.deviceModel + ".png";
                        File file = new File(picFolderPath, filename);
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            // The bitmap is compressed as JPEG at quality 100, while the file
                            // keeps the .png name built above.
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            // 刷新
                            out.flush();
                            out.close();

                            //存到本地路径中
                            DeviceImageData bean = new DeviceImageData();
                            bean.imageName = finalImgName;
                            bean.imageUrl = finalImgUrl;
                            // picFolderPath ends with "/", so plain concatenation gives a full file path.
                            bean.imgLocalUrl = picFolderPath + filename;

                            // Updates the whole index in one read, change and write: load the map,
                            // put this model's DeviceImageData (replacing any earlier entry), then
                            // write it back.
                            final HashMap<String, Object> hashMapFromFile = loadHashMapFromFile(indexFilePath);
                            hashMapFromFile.put(deviceModel, bean);
                            saveHashMapToFile(hashMapFromFile, indexFilePath);

                            // Re-reads the index instead of building the map directly, so the
                            // reported map has the same shape as a cache hit in getDeviceImages.
                            final HashMap<String, String> imageFile = getImageFile(mContext, deviceModel, indexFilePath);
                            if (imageFile != null && imageFile.size() > 0) {
                                DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getDeviceImages ===存储到本地以后，从本地获取到的图片数据：" + imageFile);
                                onImageGetInterface.onSingleSuccess(imageFile);
                            }

                        } catch (Exception e) {
                            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getImageFile === 图片保存：" + "e " + e);
                        } finally {
                            // Runs after both success and a caught exception, so the latch in
                            // saveImageFile is released once the bitmap arrives.
                            onImageGetInterface.onTotalSuccess(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load still reports completion, so the waiting thread resumes
                        // and the model simply gets no result.
                        onImageGetInterface.onTotalSuccess(null);
                    }
                });
    }

    //从本地取
    private HashMap<String, String> getImageFile(Context mContext, final String deviceModels, String indexFilePath) {
        DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getImageFile === deviceModels：" + deviceModels);
        HashMap<String, String> hashMap = new HashMap<>();
        // A null model returns an empty map, which getDeviceImages treats as a cache miss.
        if (deviceModels == null) return hashMap;

        //从文件中读取图片路径
        final HashMap<String, Object> hashMapFromFile = loadHashMapFromFile(indexFilePath);
        // An empty or unreadable index also leaves the returned map empty.
        if (hashMapFromFile == null || hashMapFromFile.size() == 0) {
            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getImageFile === dataMap：" + hashMapFromFile);
        } else {
            // The result is filled only when the model has an index entry. The cast expects the
            // DeviceImageData that saveAndGetImage stores.
            if (!TextUtils.isEmpty(deviceModels) && hashMapFromFile.get(deviceModels) != null) {
                DeviceImageData deviceImageData = (DeviceImageData) hashMapFromFile.get(deviceModels);
                hashMap.put("imageUrl", deviceImageData.imgLocalUrl);
                hashMap.put("deviceModelName", deviceModels);
            }
            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === getImageFile === 获取到的本地数据：" + hashMap);
        }
        return hashMap;
    }

    /**
     * Overwrites the file with the serialized map. A failure is only logged, so the caller cannot
     * tell that the index was not saved.
     */
    public static void saveHashMapToFile(HashMap<String, Object> hashMap, String filePath) {
        DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === saveHashMapToFile === map:" + hashMap);
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(filePath));
            outputStream.writeObject(hashMap);
            outputStream.close();
        } catch (Exception e) {
            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === saveHashMapToFile === e：" + e);
        }
    }

    /**
     * Returns an empty map when the file is missing, empty or does not hold a serialized HashMap.
     * The cast is unchecked, so wrong value types show up only when entries are read.
     */
    public static HashMap<String, Object> loadHashMapFromFile(String filePath) {
        DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === loadHashMapFromFile === filePath:" + filePath);
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            try {
                ObjectInputStream inputStream = new ObjectInputStream(fileInputStream);
                hashMap = (HashMap<String, Object>) inputStream.readObject();
                inputStream.close();
            } finally {
                // The inner finally closes the file stream even if building the ObjectInputStream
                // or readObject throws.
                fileInputStream.close();
            }
        } catch (Exception e) {
            DHTraceLogger.INSTANCE.info("406176", "DeviceImageHelper === loadHashMapFromFile === e：" + e);
        }
        return hashMap;
    }
}
