/*
 * Wraps a DHQrScanner in a ConstraintLayout that inflates its own layout and scans either the live
 * camera preview or a gallery image (Uri or Bitmap). Each code it finds is drawn as a box on
 * ScanOverlayView. init(Config) must run first, since it builds the scanner and wires the done and
 * reshoot buttons. startPreview or a scanGalleryImage overload then installs the coordinate mapper
 * and post-success action that the shared scanResultCallback uses. On success the frame is cached,
 * preview stops and the frame is shown; the done button or a tap on a box then passes the cached
 * bitmap and a code value to YLQrScannerCallback.
 */
package com.galtedex.device.ui.scan;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.common.ThreadPool;
import com.talberel.android.qrscan.DHQrScanner;
import com.talberel.android.qrscan.OnQrScanResultCallback;
import com.talberel.android.qrscan.ScanResult;
import com.google.mlkit.vision.barcode.Barcode;
import com.galtedex.device.R;
import com.galtedex.device.databinding.ActivityTakePicSystemBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class YLUnbindSystemScannerView extends ConstraintLayout {
    private static final String TAG = "YLQrScannerView";
    private ScanOverlayView overlayView;
    private ImageView galleryImageDisplayView;
    private Config config;
    private ImageView mDoneImageView;
    private ImageView mReshootImageView;
    /**
     * Frame delivered with the last successful scan; both the done button and a tap on an overlay
     * box pass it to confirm, so it may be null there.
     */
    private Bitmap scanResultCacheBitmap;
    private String resultValue;
    private ActivityTakePicSystemBinding mViewBinding;

    public YLUnbindSystemScannerView(@NonNull Context context) {
        this(context, null);
    }

    public YLUnbindSystemScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLUnbindSystemScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public YLUnbindSystemScannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
        initView(context,attrs);
    }
    /**
     * Receiver of confirm, failure and back-arrow events, replaced by config.callback in init; it
     * must be set before the back arrow is tapped or a null result list arrives, because those
     * paths call it directly.
     */
    private YLQrScannerCallback callback;

    public void setCallback(YLQrScannerCallback callback){
        this.callback = callback;
    }
        /**
         * Maps boxes from image pixels to overlay pixels, assuming the image is shown fit-center:
         * one uniform scale so the whole image fits, then centred. Example: a 2000x1000 image in a
         * 1000x1000 overlay has ratio 2 > 1, so it is shown at 1000x500 with scale 0.5 and shifted
         * down 250; a box at left 400, top 200 lands at 200, 350.
         */
        private final ScanResultOperator galleryOperator = imageList -> {
        List<ResultPointBean> list = new ArrayList<>();
        for (ScanResult scanResult : imageList){
            int imgW = scanResult.getImgWidth();
            int imgH = scanResult.getImgHeight();
            float viewW = overlayView.getWidth();
            float viewH = overlayView.getHeight();
            //  根据计算，先确定最长边
            float displayImgW = 0;
            float displayImgH = 0;
            //  适宽
            if (imgW / (float)imgH > viewW / viewH){
                displayImgW = viewW;
                displayImgH = imgH * viewW / imgW;
            }
            //  适高
            else {
                displayImgH = viewH;
                displayImgW = imgW * viewH / (float)imgH;
            }
            float scaleX = displayImgW / (float)imgW;
            float scaleY = displayImgH / (float)imgH;
            RectF rectF = new RectF();
            rectF.left = scaleX * scanResult.getBoundingBox().left;
            rectF.top = scaleY * scanResult.getBoundingBox().top;
            rectF.right = scaleX * scanResult.getBoundingBox().right;
            rectF.bottom = scaleY * scanResult.getBoundingBox().bottom;
            // Centres the shown image; the offset is zero along whichever side fills the view.
            rectF.offset(viewW * 0.5f - displayImgW * 0.5f,viewH * 0.5f - displayImgH * 0.5f);
            list.add(new ResultPointBean(rectF,scanResult.getDisplayValue()));
        }
        return list;
    };

    /**
     * Maps boxes from camera-frame pixels to overlay pixels by stretching each axis independently
     * over the whole overlay, with no centring offset. In portrait the frame's width is matched to
     * the overlay height and its height to the overlay width, so the axes are swapped; landscape
     * matches them directly.
     */
    private final ScanResultOperator previewOperator = imageList -> {
        List<ResultPointBean> list = new ArrayList<>();
        for (ScanResult scanResult : imageList){
            float scale = 0f;
            float viewLongSide;
            int imgShortSize;
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                scale = overlayView.getHeight() / (float)scanResult.getImgHeight();
                viewLongSide = overlayView.getWidth();
                imgShortSize = scanResult.getImgWidth();
            }else{
                // Example: portrait, frame 640x480, overlay 1080x1920 gives a vertical scale of
                // 1920/640 = 3 and scaleX = 1080/480 = 2.25, so a box at left 100, top 50 maps to
                // 225, 150.
                scale = overlayView.getHeight() / (float)scanResult.getImgWidth();
                viewLongSide = overlayView.getWidth();
                imgShortSize = scanResult.getImgHeight();
            }
            float scaleX = viewLongSide / imgShortSize;
            RectF rectF = new RectF();
            rectF.left = scaleX * scanResult.getBoundingBox().left;
            rectF.top = scale * scanResult.getBoundingBox().top;
            rectF.right = scaleX * scanResult.getBoundingBox().right;
            rectF.bottom = scale * scanResult.getBoundingBox().bottom;
            list.add(new ResultPointBean(rectF,scanResult.getDisplayValue()));
        }
        return list;
    };

    /**
     * Set by startPreview or a scanGalleryImage call before any result arrives; success() reads
     * it, so results are mapped for whichever mode was started last.
     */
    private ScanResultOperator scanResultOperator;

    /**
     * Shared by the camera scanner built in init and by both gallery scans, so what it does
     * depends on the operator and success listener installed most recently.
     */
    private final OnQrScanResultCallback scanResultCallback = new OnQrScanResultCallback() {
        @Override
        public void success(Bitmap bitmap, List<ScanResult> scanResultList) {
            DHTraceLogger.INSTANCE.debug(TAG,"success");

            // A null list is reported as a failure, and none of the display changes below happen.
            if(scanResultList == null) {
                callback.onScanFail(new Exception("识别失败"));
                return;
            }

            // The frame is cached even when null; the image view is only updated when a bitmap
            // exists.
            scanResultCacheBitmap = bitmap;
            if(scanResultCacheBitmap != null){
                addDisplayImageView();
                galleryImageDisplayView.setImageBitmap(scanResultCacheBitmap);
            }
            // Stops the camera so the shown frame stays frozen while the user decides.
            qrScanner.stopPreview();
            overlayView.setVisibility(VISIBLE);
            setControlViewsVisible(false);
            // Does nothing extra in preview mode; in gallery mode it shows the image view and
            // fills it with the picked image.
            if(onScanSuccessListener != null){
                onScanSuccessListener.onSuccess();
            }
            // resultValue is set only when exactly one code is found. Otherwise it is cleared, and
            // with several codes the user picks a box on the overlay instead.
            resultValue = null;
            if(scanResultList != null && !scanResultList.isEmpty()){
                if(callback != null && scanResultList.size() == 1) {
                    resultValue = scanResultList.get(0).getDisplayValue();
                }
                // Boxes are mapped for every code found; when the list is empty the overlay's
                // boxes are left as they were.
                List<ResultPointBean> center = scanResultOperator.parse(scanResultList);
                overlayView.setRectList(center);
            }
        }

        @Override
        public void failure(Exception e) {
            DHTraceLogger.INSTANCE.debug(TAG,"failure");
            e.printStackTrace();
            if(callback != null) {
                callback.onScanFail(e);
            }

        }

        @Override
        public Boolean interceptor(List<Barcode> barcodes,ImageProxy imageProxy) {
            // The result reflects only the last barcode in the list: false if that one lies fully
            // inside the target area, true otherwise, and true for an empty list. The area is the
            // right half of the frame, inset 20 px from the centre line and the right edge,
            // between one quarter and two thirds of the height; a 640x480 frame needs left > 340,
            // right < 620, top > 120 and bottom < 320.
            boolean flag = true;
            //  内容防抖动策略
            int centerVertical = imageProxy.getWidth()/2;
            int right = imageProxy.getWidth();
            int top = imageProxy.getHeight()/4;
            int bottom = imageProxy.getHeight()*2/3;

            for (Barcode barcode : barcodes){
                if(barcode.getBoundingBox().left > (centerVertical + 20) &&
                        barcode.getBoundingBox().right < (right - 20) &&
                        barcode.getBoundingBox().top > top &&
                        barcode.getBoundingBox().bottom < bottom){
                    flag = false;
                    DHTraceLogger.INSTANCE.debug("analyzeImage","SUCESS");
                    continue;
                }
                // a barcode outside the area resets the result
                flag = true;
                DHTraceLogger.INSTANCE.debug("analyzeImage","false");
            }

            return flag;
        }
    };
    private void setControlViewsVisible(boolean visible) {
    }

    /**
     * Switches to camera mode: results use the stretch mapper, the success hook does nothing
     * extra, old boxes and the shown frame are cleared, then the camera restarts. Requires init to
     * have built qrScanner.
     */
    public void startPreview() {
        scanResultOperator = previewOperator;
        onScanSuccessListener = () -> {};
        overlayView.reset();
        removeDisplayImageView();
        setControlViewsVisible(true);
        qrScanner.startPreview();
    }

    public void stopPreview() {
        qrScanner.stopPreview();
    }

    /**
     * Gallery mode from a content Uri: boxes use the fit-center mapper, and on success the image
     * view is shown and refilled from the Uri on a background thread. That decoded bitmap replaces
     * whatever bitmap the scanner returned.
     */
    public void scanGalleryImage(Context context, Uri uri) {
        scanResultOperator = galleryOperator;
        onScanSuccessListener = () -> {
            addDisplayImageView();
            updateBitmap(galleryImageDisplayView, uri);
        };
        qrScanner.scanGalleryImage(context, uri, scanResultCallback);
    }

    /**
     * Decodes the Uri off the UI thread and posts the result back, since views may only be touched
     * on the main thread. On API 33 and below, a bitmap over 100 MiB is shrunk by
     * sqrt(limit/bytes) per side so its byte count falls to about the limit: a 400 MiB bitmap gets
     * scale 0.5 and becomes 100 MiB. A failed decode posts null; an IOException is rethrown on the
     * pool thread.
     */
    private void updateBitmap(ImageView imageView, Uri uri) {
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && bitmap != null &&
                            bitmap.getByteCount() > 1024*1024*100){
                        long maxSize = 1024*1024*100;
                        double scale = Math.sqrt(maxSize/(double)bitmap.getByteCount());
                        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), true);
                        post(()->{
                            imageView.setImageBitmap(bitmap1);
                            // The full-size original is recycled only after the scaled copy has
                            // been set, so it is no longer the one being drawn.
                            bitmap.recycle();
                        });
                    }else {
                        post(()->imageView.setImageBitmap(bitmap));
                    }
                }catch (IOException e){
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Works like the Uri overload, but the given Bitmap is both scanned and shown as is, with no
     * resizing.
     */
    public void scanGalleryImage(Bitmap bitmap) {
        scanResultOperator = galleryOperator;
        onScanSuccessListener = () -> {
            addDisplayImageView();
            galleryImageDisplayView.setImageBitmap(bitmap);
        };
        qrScanner.scanGalleryImage(bitmap, scanResultCallback);
    }

    private DHQrScanner qrScanner;

    /**
     * Must run before any preview or gallery scan, since it builds qrScanner bound to the layout's
     * preview view and the config's lifecycle owner. The done button confirms with the cached
     * frame and resultValue, which is null unless exactly one code was found; reshoot hides the
     * frame and restarts the camera.
     */
    public void init(Config config) {
        this.config = config;
        setCallback(config.callback);
        qrScanner = new DHQrScanner.Builder()
                .bindPreviewView(findViewById(com.galtedex.device.R.id.preview_view), this.config.lifecycleOwner)
                .setBarcodeFormats(config.formatTypes)
                .setQrScanResultCallback(scanResultCallback)
                .targetSize(config.targetSize)
                .playBeepEnable(config.playBeepEnable)
                .vibrateEnable(config.vibrateEnable)
                .build();
        mViewBinding.tvDoneLl.setOnClickListener(l->{
            this.callback.confirm(scanResultCacheBitmap,resultValue);
        });
        mViewBinding.tvReshootLl.setOnClickListener(l->{
            removeDisplayImageView();
            startPreview();
        });

    }

    /**
     * Skips the scanner release when init never ran, then hides the frame and its buttons.
     */
    public void release() {
        if(qrScanner != null) {
            qrScanner.release();
        }
        removeDisplayImageView();
    }

    /**
     * Inflates the layout into this view and wires the overlay and back-arrow handlers; it runs
     * from the constructor, before init, so the handlers read callback only at click time.
     */
    private void initView(Context context,AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View inflate = layoutInflater.inflate(R.layout.activity_take_pic_system,this);
        mViewBinding = ActivityTakePicSystemBinding.bind(inflate);
        overlayView = mViewBinding.scanOverlayView;
        overlayView.setiScannerOverlayOperator(new ScanOverlayView.IScannerOverlayOperator() {
            @Override
            public void onResultPointSelect(ResultPointBean resultPointBean) {
                if(callback != null) {
                    DHTraceLogger.INSTANCE.debug("406176","YLQrScannerView === setiScannerOverlayOperator === code："+resultPointBean.value);
                    callback.confirm(scanResultCacheBitmap,resultPointBean.value);
                }
            }

            @Override
            public void onCancelClicked() {
                removeDisplayImageView();
                startPreview();
            }
        });

        mViewBinding.ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBackArrowClick(v);
            }
        });
    }

    private OnScanSuccessListener onScanSuccessListener;

    /**
     * galleryImageDisplayView is looked up on first use; showing and hiding always toggle the
     * image together with the done and reshoot buttons.
     */
    private void addDisplayImageView() {
        if(galleryImageDisplayView == null) {
            galleryImageDisplayView = findViewById(R.id.image);
        }
        mViewBinding.tvReshootLl.setVisibility(VISIBLE);
        mViewBinding.tvDoneLl.setVisibility(VISIBLE);
        galleryImageDisplayView.setVisibility(VISIBLE);
    }

    private void removeDisplayImageView() {
        if(galleryImageDisplayView == null) {
            galleryImageDisplayView = findViewById(R.id.image);
        }
        mViewBinding.tvReshootLl.setVisibility(GONE);
        mViewBinding.tvDoneLl.setVisibility(GONE);
        galleryImageDisplayView.setVisibility(GONE);
    }

    /**
     * Shows the given text in the layout's auth-code field, independent of scanning.
     */
    public void setAuthCode(String authCode){
        mViewBinding.tvAuthCodeValue.setText(authCode);
    }

    /**
     * Turns scanner results into overlay boxes, with one implementation for each mode.
     */
    private interface ScanResultOperator {

        List<ResultPointBean>  parse(List<ScanResult> imageList);
    }

    /**
     * Extra work run after a successful scan, installed separately for each mode.
     */
    private interface OnScanSuccessListener {

        void onSuccess();
    }
    /**
     * confirm receives the cached frame and the chosen value, and either may be null.
     */
    public interface YLQrScannerCallback {
        void confirm(Bitmap bitmap, String value);
        void reshot(View view);
        void onBackArrowClick(View view);
        void onScanFail(Exception e);
    }

    /**
     * Settings read once by init and filled in through Builder.
     */
    public static class Config {
        private LifecycleOwner lifecycleOwner;
        private boolean playBeepEnable = true;
        private boolean vibrateEnable = false;
        private int[] formatTypes;
        private Size targetSize;
        private YLQrScannerCallback callback;

        public static final class Builder {
            private LifecycleOwner lifecycleOwner;
            private boolean playBeepEnable;
            private boolean vibrateEnable;
            private int viewLayout;
            private Size targetSize;
            private int[] formatTypes;
            private YLQrScannerCallback callback;
            public Builder() {
            }

            public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
                this.lifecycleOwner = lifecycleOwner;
                return this;
            }

            public Builder setPlayBeepEnable(boolean playBeepEnable) {
                this.playBeepEnable = playBeepEnable;
                return this;
            }

            public Builder setVibrateEnable(boolean vibrateEnable) {
                this.vibrateEnable = vibrateEnable;
                return this;
            }

            public Builder setTargetSize(Size targetSize) {
                this.targetSize = targetSize;
                return this;
            }

            public Builder setFormatTypes(int[] formatTypes) {
                this.formatTypes = formatTypes;
                return this;
            }

            public Builder setCallback(YLQrScannerCallback callback) {
                this.callback = callback;
                return this;
            }

            public Builder setViewLayout(int viewLayout) {
                this.viewLayout = viewLayout;
                return this;
            }

            /**
             * Builder fields start false, so build yields playBeepEnable false unless
             * setPlayBeepEnable(true) is called, overriding Config's own true default.
             */
            public Config build() {
                Config config = new Config();
                config.callback = callback;
                config.lifecycleOwner = lifecycleOwner;
                config.formatTypes = formatTypes;
                config.targetSize = targetSize;
                config.playBeepEnable = playBeepEnable;
                config.vibrateEnable = vibrateEnable;
                return config;
            }
        }
    }
}
