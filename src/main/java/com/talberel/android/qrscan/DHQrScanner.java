/*
 * Wraps a camera scanner behind one public object: a Builder gathers the preview view, lifecycle
 * owner, result callback, barcode formats, beep and vibrate flags, target size and light
 * thresholds, and build passes them to the constructor, which copies them into a ScanConfig. The
 * constructor hands that config to a new MLCameraScanner, and every camera, zoom, torch and
 * gallery method then forwards unchanged to it, so the camera state lives in that scanner.
 * bindPreviewView must be called before build, because the context is read from the preview view.
 */
package com.talberel.android.qrscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

import com.talberel.android.qrscan.base.AbsCameraScanner;
import com.talberel.android.qrscan.base.ICamera;
import com.talberel.android.qrscan.base.IGalleryScan;
import com.talberel.android.qrscan.manager.AmbientLightManager;
import com.talberel.android.qrscan.view.DHPreviewView;

/**
 * 二维码扫描
 *
 */
public class DHQrScanner implements ICamera, IGalleryScan {

    /**
     * 扫码设置信息类
     */
    private final ScanConfig scanConfig = new ScanConfig();
    /**
     * 扫码具体实现类
     */
    private final AbsCameraScanner cameraScanner;

    @Override
    public void startPreview() {
        cameraScanner.startPreview();
    }

    @Override
    public void stopPreview() {
        cameraScanner.stopPreview();
    }

    @Override
    public void release() {
        cameraScanner.release();
    }

    @Override
    public void zoomTo(float ratio) {
        cameraScanner.zoomTo(ratio);
    }

    @Override
    public void zoomIn() {
        cameraScanner.zoomIn();
    }

    @Override
    public void zoomOut() {
        cameraScanner.zoomOut();
    }

    @Override
    public void startFocusAndMetering(float x, float y) {
        cameraScanner.startFocusAndMetering(x, y);
    }

    @Override
    public void enableTorch(boolean torch) {
        cameraScanner.enableTorch(torch);
    }

    @Override
    public boolean isTorchEnabled() {
        return cameraScanner.isTorchEnabled();
    }

    @Override
    public void scanGalleryImage(Context context, Uri uri, OnQrScanResultCallback callback) {
        cameraScanner.scanGalleryImage(context, uri, callback);
    }

    @Override
    public void scanGalleryImage(Bitmap bitmap, OnQrScanResultCallback callback) {
        cameraScanner.scanGalleryImage(bitmap, callback);
    }

    /**
     * 设置环境光感应器
     *
     * @param listener 事件监听
     */
    public void setOnLightSensorEventListener(AmbientLightManager.OnLightSensorEventListener listener) {
        // Forwards directly to the scanner; the dark and bright lux thresholds from the builder
        // are already in its config by this point.
        cameraScanner.setOnLightSensorEventListener(listener);
    }

    /**
     * 扫码工具类的构造
     */
    private DHQrScanner(final Builder builder) {
        // The context comes from the preview view, so building without bindPreviewView fails here
        // with a NullPointerException.
        scanConfig.context = builder.previewView.getContext();
        scanConfig.previewView = builder.previewView;
        scanConfig.playBeepEnable = builder.playBeepEnable;
        scanConfig.vibrateEnable = builder.vibrateEnable;
        scanConfig.lifecycleOwner = builder.lifecycleOwner;
        scanConfig.qrScanResultCallback = builder.qrScanResultCallback;
        scanConfig.targetSize = builder.targetSize;
        scanConfig.formatTypes = builder.formatTypes;
        scanConfig.darkLightLux = builder.darkLightLux;
        scanConfig.brightLightLux = builder.brightLightLux;
        cameraScanner = new MLCameraScanner(scanConfig);
        // Without a builder callback, setQrScanResultCallback is not called at all.
        if (scanConfig.qrScanResultCallback != null) {
            cameraScanner.setQrScanResultCallback(scanConfig.qrScanResultCallback);
        }
    }

    /**
     * Setters only store values and return the builder for chaining; nothing is checked until
     * build.
     */
    public static final class Builder {
        private DHPreviewView previewView;
        private LifecycleOwner lifecycleOwner;
        /**
         * Unset options keep Java defaults: false flags, 0 lux thresholds, and null size, formats
         * and callback, and all are passed on as such.
         */
        private boolean playBeepEnable;
        private boolean vibrateEnable;
        private Size targetSize;
        private OnQrScanResultCallback qrScanResultCallback;
        /**
         * The array is stored by reference, so changing it after setBarcodeFormats also changes
         * what build passes on.
         */
        private int[] formatTypes;
        /**
         * Per the setter docs, darkLightLux is the upper bound for dark light and brightLightLux
         * the lower bound for bright light; the builder accepts any pair of values.
         */
        private float darkLightLux;
        private float brightLightLux;

        public Builder() {
        }

        /**
         * 设置预览View
         */
        public Builder bindPreviewView(DHPreviewView previewView, LifecycleOwner lifecycleOwner) {

            this.previewView = previewView;
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        /**
         * 设置是否需要播放提示音
         */
        public Builder playBeepEnable(boolean playBeep) {
            playBeepEnable = playBeep;
            return this;
        }

        /**
         * 设置是否需要震动提醒
         */
        public Builder vibrateEnable(boolean vibrate) {
            vibrateEnable = vibrate;
            return this;
        }

        /**
         * 设置实际的目标分辨率
         *
         * @param size 预览尺寸
         */
        public Builder targetSize(Size size) {
            targetSize = size;
            return this;
        }

        /**
         * 设置二维码结果回调
         *
         * @param callback 回调函数
         */
        public Builder setQrScanResultCallback(OnQrScanResultCallback callback) {
            qrScanResultCallback = callback;
            return this;
        }

        /**
         * 设置要识别的二维码格式，可以设置多扫描类型
         *
         * @param formatTypes 如 new int[]{Barcode.FORMAT_PDF417,Barcode.FORMAT_AZTEC}
         */
        public Builder setBarcodeFormats(int[] formatTypes) {
            this.formatTypes = formatTypes;
            return this;
        }

        /**
         * 设置暗环境的光感上限
         *
         * @param maxLux 光感上限
         */
        public Builder darkLightLux(float maxLux) {
            this.darkLightLux = maxLux;
            return this;
        }

        /**
         * 设置亮环境的光感下限
         *
         * @param minLux 光感下限
         */
        public Builder brightLightLux(float minLux) {
            this.brightLightLux = minLux;
            return this;
        }

        /**
         * Each call creates a new scanner from the builder's current values, so one builder can
         * produce several instances.
         */
        public DHQrScanner build() {
            return new DHQrScanner(this);
        }
    }

}
