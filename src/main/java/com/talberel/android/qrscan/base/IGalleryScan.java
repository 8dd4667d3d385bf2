package com.talberel.android.qrscan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talberel.android.qrscan.OnQrScanResultCallback;

/**
 * 实现 IGalleryScan 接口，需要在二维码识别成功后，回调 OnQrScanResultCallback 中
 * 相册二维码识别接口
 */
public interface IGalleryScan {
    /**
     * 解析二维码图片
     *
     * @param context         context
     * @param uri             uri
     * @param resultCallback  识别结果回调
     */
    void scanGalleryImage(Context context, Uri uri, OnQrScanResultCallback resultCallback);

    /**
     * 解析二维码图片
     *
     * @param bitmap               图片解析的bitmap
     * @param onQrCodeResultListener 识别结果回调
     */
    void scanGalleryImage(Bitmap bitmap, OnQrScanResultCallback onQrCodeResultListener);
}
