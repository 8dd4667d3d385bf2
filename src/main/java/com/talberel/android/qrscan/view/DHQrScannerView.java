/*
 * Wraps a camera QR scanner in a layout with a preview, a result overlay and action buttons, and
 * passes scan outcomes to a host callback. init builds the scanner, so it must run before any
 * preview, torch or gallery call. startPreview and scanGalleryImage each choose a box-mapping
 * operator and a success hook, which scanResultCallback uses later. On success the preview stops,
 * the buttons hide, and result boxes are mapped into overlay coordinates. One result is reported
 * at once, while several wait for a tap on the overlay, whose cancel button returns to live
 * preview.
 */
package com.talberel.android.qrscan.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.talberel.android.qrscan.DHQrScanner;
import com.talberel.android.qrscan.OnQrScanResultCallback;
import com.talberel.android.qrscan.R;
import com.talberel.android.qrscan.ScanResult;
import com.google.mlkit.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码组件封装
 */
public class DHQrScannerView extends ConstraintLayout {

    /**
     * Shows the decoded still image over the preview. It is looked up on first use, so it stays
     * null until a result or a gallery scan needs it.
     */
    private ImageView galleryImageDisplayView;

    private CheckBox flash;
    private View localNet;
    private View gallery;
    private ScanOverlayView overlayView;

    /**
     * Holds the Config passed to init; only init reads it.
     */
    private Config config;
    /**
     * Set from the showLocalNet and showGallery XML attributes, default false.
     * setControlViewsVisible reads them so that buttons not enabled stay gone after results are
     * dismissed.
     */
    private boolean showLocalNet;
    private boolean showGallery;

    /**
     * Created in init; every public method that touches it assumes init already ran.
     */
    private DHQrScanner qrScanner;

    private DHQrScannerCallback callback;
    /**
     * Last bitmap delivered by a successful scan, kept so the image view can show it.
     */
    private Bitmap scanResultCacheBitmap;

    // 预览界面，预览Frame上显示的二维码尺寸缩放比例计算函数
    private final ScanResultOperator previewOperator = new ScanResultOperator() {
        @Override
        public List<ResultPointBean> parse(List<ScanResult> data) {
            // 直接按预览图片尺寸与覆盖层尺寸计算缩放比例，竖屏时图片宽高互换
            final List<ResultPointBean> container = new ArrayList<>();
            // Example in portrait: a 640x480 frame in a 1080x1920 overlay gives heightScale
            // 1920/640 = 3 and widthScale 1080/480 = 2.25, so a box left edge of 100 maps to 225.
            // No offset is added, so the frame is stretched over the whole overlay with separate x
            // and y scales.
            for (ScanResult scanResult : data) {
                float widthScale, heightScale;
                // In portrait the image width is divided into the overlay height and the image
                // height into the overlay width, swapping the axes relative to landscape.
                // Orientation is read again for every result.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    heightScale = ((float) overlayView.getHeight()) / scanResult.getImgHeight();
                    widthScale = overlayView.getWidth() / ((float) scanResult.getImgWidth());
                } else {
                    heightScale = ((float) overlayView.getHeight()) / scanResult.getImgWidth();
                    widthScale = overlayView.getWidth() / ((float) scanResult.getImgHeight());
                }
                // A new RectF per result, so each overlay box is independent of the scanner's
                // bounding box.
                RectF rectF = new RectF();
                rectF.left = scanResult.getBoundingBox().left * widthScale;
                rectF.top = scanResult.getBoundingBox().top * heightScale;
                rectF.right = scanResult.getBoundingBox().right * widthScale;
                rectF.bottom = scanResult.getBoundingBox().bottom * heightScale;
                container.add(new ResultPointBean(rectF, scanResult.getDisplayValue()));
            }
            return container;
        }
    };

    // 相册界面，扫描结果上面显示的二维码尺寸缩放比例计算函数，需要考虑图片与容器宽高比的影响
    private final ScanResultOperator galleryOperator = new ScanResultOperator() {
        @Override
        public List<ResultPointBean> parse(List<ScanResult> data) {
            float imgWidth = 0f;
            float imgHeight = 0f;
            float widthScale, heightScale;
            final List<ResultPointBean> container = new ArrayList<>();
            for (ScanResult scanResult : data) {
                imgWidth = scanResult.getImgWidth();
                imgHeight = scanResult.getImgHeight();
                final float containerWidth = overlayView.getWidth();
                final float containerHeight = overlayView.getHeight();
                // Comparing aspect ratios decides which side fills the container. When the ratios
                // are equal the else branch fills the height, which yields the same size either
                // way.
                final float containerRatio = containerWidth / containerHeight;
                final float imageRatio = imgWidth / imgHeight;
                float expectWidth, expectHeight;
                // Example: a 1000x2000 overlay (ratio 0.5) and an 800x600 image (ratio 1.33) take
                // this branch, giving expectWidth 1000 and expectHeight 750, so both scales are
                // 1.25.
                if (imageRatio > containerRatio) {
                    expectWidth = containerWidth;
                    expectHeight = imgHeight * containerWidth / imgWidth;
                }else {
                    expectHeight = containerHeight;
                    expectWidth = imgWidth * containerHeight / imgHeight;
                }
                // 图片按fitCenter显示，计算缩放后的图片与原图的缩放比，再按居中偏移
                heightScale = expectHeight / imgHeight;
                widthScale = expectWidth / imgWidth;
                RectF rectF = new RectF();
                rectF.left = scanResult.getBoundingBox().left * widthScale;
                rectF.top = scanResult.getBoundingBox().top * heightScale;
                rectF.right = scanResult.getBoundingBox().right * widthScale;
                rectF.bottom = scanResult.getBoundingBox().bottom * heightScale;
                // Continuing the example, the x offset is 0 and the y offset is 1000 - 375 = 625,
                // so a box top of 100 lands at 125 + 625 = 750.
                rectF.offset(containerWidth * 0.5f - expectWidth * 0.5f, containerHeight * 0.5f - expectHeight * 0.5f);
                container.add(new ResultPointBean(rectF, scanResult.getDisplayValue()));
            }
            return container;
        }
    };

    /**
     * Set by startPreview or scanGalleryImage; success uses whichever was set last, so a gallery
     * scan started during preview maps its boxes with the gallery rules.
     */
    private ScanResultOperator scanResultOperator;

    // 扫描成功监听
    private OnScanSuccessListener onScanSuccessListener;

    public DHQrScannerView(@NonNull Context context) {
        this(context, null);
    }

    public DHQrScannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DHQrScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHQrScannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    // 设置扫码回调函数
    public void setCallback(DHQrScannerCallback callback) {
        this.callback = callback;
    }

    // 开始预览
    public void startPreview() {
        // Preview success needs no extra step, so the hook is empty, but it replaces any gallery
        // hook left from an earlier image scan.
        scanResultOperator = previewOperator; // 预览时ResultPoint点的尺寸计算函数
        onScanSuccessListener = new OnScanSuccessListener() {
            @Override
            public void onSuccess() {

            }
        };
        // Clears old boxes, hides the cancel button and restarts the scan line before the camera
        // resumes.
        overlayView.reset();
        removeDisplayImageView();
        setControlViewsVisible(true);
        // Requires init to have run, since qrScanner is null until then.
        qrScanner.startPreview();
    }

    /**
     * This function needs to be called manually when the view is not visible or the app is in the background.
     */
    public void stopPreview() {
        // Leaves the overlay and buttons as they are; startPreview resets them when scanning
        // resumes.
        qrScanner.stopPreview();
    }

    // 扫描相册图片
    public void scanGalleryImage(Context context, Uri uri) {
        // The hook shows the picked image only after a successful decode; on failure the view is
        // left unchanged and only the host callback hears of it.
        scanResultOperator = galleryOperator; // 相册扫描完成后显示扫描结果函数
        onScanSuccessListener = new OnScanSuccessListener() {
            @Override
            public void onSuccess() {
                addDisplayImageView();
                galleryImageDisplayView.setImageURI(uri);
            }
        };
        // Results come back through scanResultCallback, the same path used by live preview.
        qrScanner.scanGalleryImage(context, uri, scanResultCallback);
    }

    /**
     * Same flow as the Uri overload, but the given bitmap itself is displayed.
     */
    public void scanGalleryImage(Bitmap bitmap) {
        scanResultOperator = galleryOperator;
        onScanSuccessListener = new OnScanSuccessListener() {
            @Override
            public void onSuccess() {
                addDisplayImageView();
                galleryImageDisplayView.setImageBitmap(bitmap);
            }
        };
        qrScanner.scanGalleryImage(bitmap, scanResultCallback);
    }

    // 开关手电筒
    public void enableTorch(boolean enable) {
        // setChecked fires the checkbox listener only when the state changes, and that listener
        // calls qrScanner.enableTorch again with the same value.
        qrScanner.enableTorch(enable);
        flash.setChecked(enable);
    }

    // 扫描结果接收
    private final OnQrScanResultCallback scanResultCallback = new OnQrScanResultCallback() {
        @Override
        public Boolean interceptor(List<Barcode> barcode, ImageProxy imageProxy) {
            return false;
        }

        @Override
        public void success(Bitmap bitmap, List<ScanResult> data) {

            // A non-null bitmap is shown in the image view; for a gallery scan the success hook
            // below then replaces it with the picked image.
            scanResultCacheBitmap = bitmap;
            if (scanResultCacheBitmap != null) {
                addDisplayImageView();
                galleryImageDisplayView.setImageBitmap(scanResultCacheBitmap);
            }

            // 停止预览
            qrScanner.stopPreview();

            // Made visible here because setVisibility(GONE) on the overlay would also have cleared
            // its boxes.
            overlayView.setVisibility(VISIBLE);
            // 隐藏功能按钮，显示解析结果
            setControlViewsVisible(false);

            // The hook runs before the boxes are set, so the gallery image view is already visible
            // when the overlay gets its boxes.
            if (onScanSuccessListener != null) {
                onScanSuccessListener.onSuccess();
            }

            // With null or empty data no boxes are set and the host receives no result.
            if (data != null && data.isEmpty() == false) {
                // 单个结果直接回调
                if (callback != null && data.size() == 1) {
                    // One result is reported at once and also drawn. Several are only drawn, and
                    // the host hears of one when the user taps its icon.
                    callback.onScanResult(data.get(0).getDisplayValue());
                }
                // Passing more than one box also makes the overlay show its cancel button and
                // pulse the icons.
                List<ResultPointBean> rectList = scanResultOperator.parse(data);
                overlayView.setRectList(rectList);
            }
        }
        @Override
        public void failure(Exception e) {
            // 扫描失败或初始化失败回调处理
            e.printStackTrace();
            // Only the host sees the error; the preview and overlay state stay as they were.
            if (callback != null) {
                callback.onScanFail(e);
            }
        }
    };

    /**
     * Runs from the constructor. It inflates the layout, wires each button to the host callback
     * and reads the two visibility attributes, so listeners exist before init supplies the
     * callback; each listener checks callback for null.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.bigscanner_layout_scannerview, this);
        overlayView = findViewById(R.id.scan_overlay_view);
        overlayView.setiScannerOverlayOperator(new ScanOverlayView.IScannerOverlayOperator() {
            @Override
            public void onResultPointSelect(ResultPointBean resultPointBean) {
                // 返回接口回调
                if (callback != null) {
                    Log.i("DHQrScannerView", "code=" +resultPointBean.value);
                    callback.onScanResult(resultPointBean.value);
                }
            }

            @Override
            public void onCancelClicked() {
                // startPreview also hides the image, resets the overlay and restores the buttons.
                removeDisplayImageView();
                // 继续开启预览
                startPreview();
            }
        });

        // 返回键
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBackArrowClick(v);
                }
            }
        });
        localNet = findViewById(R.id.localnet);
        localNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLocalAddDeviceClick(v);
                }
            }
        });
        gallery = findViewById(R.id.gallery);
        gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onGalleryClick(v);
                }
            }
        });
        findViewById(R.id.input).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onInputCodeClick(v);
                }
            }
        });
        flash = findViewById(R.id.flashlight);
        flash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Also reached from enableTorch through setChecked.
                qrScanner.enableTorch(isChecked);
            }
        });

        // recycle must follow the two reads, because the TypedArray must not be used after it is
        // returned.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DHQrScannerView);
        showLocalNet = ta.getBoolean(R.styleable.DHQrScannerView_showLocalNet, false);
        showGallery = ta.getBoolean(R.styleable.DHQrScannerView_showGallery, false);
        ta.recycle();

        // 按配置显示或隐藏本地添加和相册按钮
        localNet.setVisibility(showLocalNet ? VISIBLE : GONE);
        gallery.setVisibility(showGallery ? VISIBLE : GONE);
    }

    /**
     * Fetches the image view on the first call and keeps it; removeDisplayImageView does nothing
     * until this has run.
     */
    private void addDisplayImageView() {
        if (galleryImageDisplayView == null) {
            galleryImageDisplayView = findViewById(R.id.image);
        }
        galleryImageDisplayView.setVisibility(VISIBLE);
    }

    private void removeDisplayImageView() {
        if (galleryImageDisplayView == null) {
            return;
        }
        galleryImageDisplayView.setVisibility(GONE);
    }

    // 设置控件显示状态
    private void setControlViewsVisible(boolean visible) {
        // Hidden controls use INVISIBLE rather than GONE, so the constraint layout keeps their
        // space.
        findViewById(R.id.controls).setVisibility(visible ? VISIBLE : INVISIBLE);
        // Both buttons first get the plain state; the block below then forces GONE on any button
        // the attributes did not enable.
        gallery.setVisibility(visible ? VISIBLE : INVISIBLE);
        localNet.setVisibility(visible ? VISIBLE : INVISIBLE);
        // 显示时，未配置显示的按钮仍然隐藏
        if (visible) {
            if (!showGallery) {
                gallery.setVisibility(GONE);
            }
            if (!showLocalNet) {
                localNet.setVisibility(GONE);
            }
        }
    }

    /**
     * Settings handed to init; the enclosing view reads its fields directly.
     */
    public static class Config {
        private int[] formatTypes; // 条码格式，支持多个
        private LifecycleOwner lifecycleOwner;
        private DHQrScannerCallback callback;
        private Size targetSize; // 指定相机分辨率，可设置为null由系统自动选择
        private boolean playBeepEnable = true; // 扫描到条码时，是否播放声音
        private boolean vibrateEnable = false; // 扫描到条码时，是否振动

        /**
         * Fluent builder: each setter returns this, so calls chain.
         */
        public static final class Builder {
            private LifecycleOwner lifecycleOwner;
            private DHQrScannerCallback callback;
            private int viewLayout;
            private boolean playBeepEnable;
            private boolean vibrateEnable;
            private int[] formatTypes;
            private Size targetSize;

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

            public Builder setCallback(DHQrScannerCallback callback) {
                this.callback = callback;
                return this;
            }

            public Builder setViewLayout(int viewLayout) {
                this.viewLayout = viewLayout;
                return this;
            }

            /**
             * Copies six values into a fresh Config, overwriting its field initializers, so a
             * builder whose beep flag was never set builds with it false.
             */
            public Config build() {
                final Config config = new Config();
                config.callback = this.callback;
                config.lifecycleOwner = this.lifecycleOwner;
                config.formatTypes = this.formatTypes;
                config.targetSize = this.targetSize;
                config.playBeepEnable = this.playBeepEnable;
                config.vibrateEnable = this.vibrateEnable;
                return config;
            }
        }
    }

    // 回调
    public interface DHQrScannerCallback {
        // 扫描失败
        void onScanFail(Exception e);
        // 扫描结果
        void onScanResult(String result);

        // 以下为功能按钮回调函数
        void onBackArrowClick(View v);
        void onLocalAddDeviceClick(View v);
        void onGalleryClick(View v);
        void onInputCodeClick(View v);
    }

    /**
     * Stores the config, adopts its callback and builds the scanner bound to the preview view and
     * lifecycle owner, with scanResultCallback as the result path. Call it before startPreview.
     */
    public void init(@NonNull Config cfg) {

        this.config = cfg;
        setCallback(cfg.callback);
        this.qrScanner = new DHQrScanner.Builder()
                .bindPreviewView(findViewById(R.id.preview_view), this.config.lifecycleOwner)
                .setBarcodeFormats(this.config.formatTypes)
                .setQrScanResultCallback(scanResultCallback)
                .targetSize(this.config.targetSize)
                .playBeepEnable(this.config.playBeepEnable)
                .vibrateEnable(this.config.vibrateEnable)
                .build();
    }

    // 释放资源
    public void release() {
        // The null check lets release run even when init never ran.
        if (qrScanner != null) {
            qrScanner.release();
        }
        removeDisplayImageView();
    }


    /**
     * Per-mode step that runs on success, before boxes are drawn.
     */
    private interface OnScanSuccessListener {
        void onSuccess();
    }

    /**
     * Maps scanner boxes given in image pixels to overlay coordinates.
     */
    private interface ScanResultOperator {
        List<ResultPointBean> parse(List<ScanResult> data);
    }
}
