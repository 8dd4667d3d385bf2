/*
 * Hosts a live QR camera preview driven by DHQrScanner, draws a box on an overlay for each decoded
 * code, and reports codes and button taps to a YLQrScannerCallback. Constructing the view only
 * inflates the layout, and init must run before startPreview, stopPreview or either
 * scanGalleryImage, because init builds the scanner. Each scan entry point picks a coordinate
 * mapper and a success hook. The one shared scanResultCallback then stops preview, shows the
 * overlay, hides the controls, runs the hook and draws the mapped boxes. A single result is
 * reported at once; with several, the user taps a box, and cancelling on the overlay returns to
 * live preview.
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

import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.common.ThreadPool;
import com.talberel.android.qrscan.DHQrScanner;
import com.talberel.android.qrscan.OnQrScanResultCallback;
import com.talberel.android.qrscan.ScanResult;
import com.google.mlkit.vision.barcode.Barcode;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.device.R;
import com.galtedex.device.databinding.ViewQrScannerBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 二维码扫描View
 *
 * @see DHQrScanner
 * @see ScanOverlayView
 */
public class YLQrScannerView extends ConstraintLayout {

    /**
     * Receives results, failures and button taps. It is set from Config by init or directly by
     * setCallback, and is null until then; the scan paths skip reporting while it is null.
     */
    private YLQrScannerCallback callback;
    private Config config;

    /**
     * Created only in init; release checks it for null so it can run even if init never did.
     */
    private DHQrScanner qrScanner;

    private ViewQrScannerBinding mViewBinding;

    /**
     * 定制扫码结果显示View
     */
    private ScanOverlayView overlayView;
    /**
     * 扫码结果View
     */
    private ImageView galleryImageDisplayView;
    /**
     * 扫码结果处理者
     */
    private ScanResultOperator scanResultOperator;
    /**
     * 扫码成功监听
     */
    private OnScanSuccessListener onScanSuccessListener;

    /**
     * 扫码结果缓存Bitmap
     */
    private Bitmap scanResultCacheBitmap;

    /**
     * 相册扫码结果操作者
     */
    private final ScanResultOperator galleryOperator = new ScanResultOperator() {
        // Maps gallery boxes with one uniform scale that fits the whole image inside the overlay,
        // then centres the image. Example: a 1000x2000 image in a 1080x1920 overlay has aspect
        // 0.5, below 0.5625, so the scale is 1920/2000 = 0.96. That gives a 960x1920 picture
        // offset by 60 on x and 0 on y, so a box left of 100 maps to 96 + 60 = 156.
        @Override
        public List<ResultPointBean> parse(List<ScanResult> data) {
            List<ResultPointBean> rectList = new ArrayList<>();
            for (ScanResult result : data) {
                float imgWidthF = result.getImgWidth();
                float imgHeightF = result.getImgHeight();

                float screenWidth = overlayView.getWidth();
                float screenHeight = overlayView.getHeight();
                float viewAspectRatio = screenWidth / screenHeight;
                float imageAspectRatio = imgWidthF / imgHeightF;

                float scaleX, scaleY;
                if (imageAspectRatio > viewAspectRatio) {
                    // 图片宽高比大于View宽高比，按宽度 screenWidth 填满
                    scaleX = scaleY = screenWidth / imgWidthF;
                } else {
                    // 图片宽高比小于View宽高比，按高度 screenHeight 填满
                    scaleX = scaleY = screenHeight / imgHeightF;
                }

                // 图片在View中实际显示的宽高
                float realWidth = imgWidthF * scaleY;
                // scaleX and scaleY are equal in this operator, so pairing them crosswise gives
                // the same displayed size.
                float realHeight = imgHeightF * scaleX;

                float originLeft = result.getBoundingBox().left;
                float originTop = result.getBoundingBox().top;

                RectF rect = new RectF();
                rect.left = originLeft * scaleX;
                rect.top = originTop * scaleY;
                rect.right = result.getBoundingBox().right * scaleX;
                rect.bottom = result.getBoundingBox().bottom * scaleY;

                // 居中显示 因为是取最小一边进行适配，另一边不会占满，因此需要把另一边进行居中显示
                rect.offset((screenWidth * 0.5f - realWidth * 0.5f), (screenHeight * 0.5f - realHeight * 0.5f));

                // Each rect carries its decoded text, so tapping it on the overlay can report that
                // value.
                rectList.add(new ResultPointBean(rect, result.getDisplayValue()));
            }
            return rectList;
        }
    };
    /**
     * 预览扫码结果操作者
     */
    private final ScanResultOperator previewOperator = new ScanResultOperator() {
        // Maps live-preview boxes by stretching each axis on its own, with no centring offset. In
        // portrait the frame's width and height are swapped against the view. Example: a 640x480
        // frame in a 1080x1920 overlay gives scaleY = 1920/640 = 3 and scaleX = 1080/480 = 2.25,
        // so a box left of 100 lands at 225.
        @Override
        public List<ResultPointBean> parse(List<ScanResult> data) {
            List<ResultPointBean> rectList = new ArrayList<>();
            for (ScanResult result : data) {
                float imgWidthF = result.getImgWidth();
                float imgHeightF = result.getImgHeight();

                float screenWidth = overlayView.getWidth();
                float screenHeight = overlayView.getHeight();
                float scaleX;
                float scaleY;
                // Orientation is read from the current configuration for every result, so a
                // rotation changes the mapping of the next decode.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏
                    scaleY = screenHeight / imgHeightF;
                    scaleX = screenWidth / imgWidthF;
                } else {
                    // 竖屏但图像是横着的
                    scaleY = screenHeight / imgWidthF;
                    scaleX = screenWidth / imgHeightF;
                }

                float originLeft = result.getBoundingBox().left;
                float originTop = result.getBoundingBox().top;

                RectF rect = new RectF();
                rect.left = originLeft * scaleX;
                rect.top = originTop * scaleY;
                rect.right = result.getBoundingBox().right * scaleX;
                rect.bottom = result.getBoundingBox().bottom * scaleY;

                rectList.add(new ResultPointBean(rect, result.getDisplayValue()));
            }
            return rectList;
        }
    };

    /**
     * 扫码回调
     */
    private final OnQrScanResultCallback scanResultCallback = new OnQrScanResultCallback() {
        // Shared by live preview and both gallery scans. scanResultOperator and
        // onScanSuccessListener, set by whichever entry point ran last, decide how boxes are
        // mapped and which image is shown.
        @Override
        public void success(Bitmap bitmap, List<ScanResult> data) {
            DHTraceLogger.INSTANCE.debug("YLQrScannerView", "success");
            // A null list counts as a failure and returns before anything else changes, so preview
            // keeps running and the UI is untouched.
            if (data == null) {
                if (callback != null) {
                    callback.onScanFail(new Exception("识别失败"));
                }
                return;
            }

            // Any bitmap the scanner supplies is kept and shown behind the overlay, so the screen
            // holds the decoded image.
            scanResultCacheBitmap = bitmap;
            if (scanResultCacheBitmap != null) {
                addDisplayImageView();
                galleryImageDisplayView.setImageBitmap(scanResultCacheBitmap);
            }

            // Preview stops here, so the screen stays on the decoded state until startPreview is
            // called again.
            qrScanner.stopPreview();
            overlayView.setVisibility(VISIBLE);
            setControlViewsVisible(false);
            // The hook runs after the scanner's bitmap is set, so a gallery hook's image replaces
            // it. For live preview the hook is the empty lambda from startPreview.
            if (onScanSuccessListener != null) {
                onScanSuccessListener.onSuccess();
            }

            // An empty list still leaves preview stopped and the controls hidden, but no boxes are
            // drawn.
            if (data != null && !data.isEmpty()) {
                // 只有一个结果时直接回调
                if (callback != null && data.size() == 1) {
                    callback.onScanResult(data.get(0).getDisplayValue());
                }
                List<ResultPointBean> rectList = scanResultOperator.parse(data);

                overlayView.setRectList(rectList);
            }
        }

        @Override
        public void failure(Exception e) {
            DHTraceLogger.INSTANCE.debug("YLQrScannerView", "failure");
            e.printStackTrace();
            if (callback != null) {
                callback.onScanFail(e);
            }
        }

        @Override
        public Boolean interceptor(List<Barcode> barcode, ImageProxy imageProxy) {
            return false;
        }
    };

    /**
     * Every constructor chains to the four-argument one, which inflates the layout, so child views
     * exist right after construction.
     */
    public YLQrScannerView(Context context) {
        this(context, null);
    }

    public YLQrScannerView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public YLQrScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLQrScannerView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setCallback(YLQrScannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the view to live scanning: boxes are cleared, the gallery image is hidden and the
     * controls reappear. The overlay's cancel action also comes through here.
     */
    public void startPreview() {
        // 设置预览扫码操作
        scanResultOperator = previewOperator;

        // 重置
        onScanSuccessListener = () -> {
        };

        // 重置ScanOverlayView
        overlayView.reset();

        // 从图库扫码结束后从此处返回
        removeDisplayImageView();
        setControlViewsVisible(true);
        // 开始预览扫码
        qrScanner.startPreview();
    }

    public void stopPreview() {
        qrScanner.stopPreview();
    }

    /**
     * 扫描图库图片
     *
     * @param uri uri
     */
    public void scanGalleryImage(Context context, Uri uri) {
        // 设置图库扫码操作
        scanResultOperator = galleryOperator;
        // 设置扫码成功后显示的图片
        onScanSuccessListener = () -> {
            addDisplayImageView();
            updateBitmap(galleryImageDisplayView, uri);
        };
        // The operator and hook must be set before this call, because the shared callback reads
        // them when the result arrives.
        qrScanner.scanGalleryImage(context, uri, scanResultCallback);
    }

    /**
     * Decodes the picture on ThreadPool and posts the bitmap back with post, so the ImageView is
     * only touched on the UI thread. A failed decode posts null and clears the image, and an
     * IOException is rethrown on the pool thread.
     */
    private void updateBitmap(ImageView imageView, Uri uri) {
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) { // Android 14以下对过大的图片进行缩放
                        // The limit is 100 MiB, 104,857,600 bytes.
                        int maxSize = 100 * 1024 * 1024;
                        if (bitmap != null && bitmap.getByteCount() > maxSize) {
                            // The square root spreads the byte ratio over both sides, which keeps
                            // the aspect ratio. Example: an 8000x6000 bitmap at 4 bytes per pixel
                            // is 192,000,000 bytes. The factor is sqrt(0.546) ≈ 0.739, giving
                            // 5912x4434, about 104,855,232 bytes.
                            double scaleFactor = Math.sqrt((double) maxSize / bitmap.getByteCount());
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scaleFactor), (int) (bitmap.getHeight() * scaleFactor), true);
                            YLQrScannerView.this.post(() -> {
                                imageView.setImageBitmap(scaledBitmap);
                                // The full-size original is recycled only after the scaled copy is
                                // set, on the same UI thread.
                                bitmap.recycle();
                            });
                        } else {
                            YLQrScannerView.this.post(() -> imageView.setImageBitmap(bitmap));
                        }
                    } else {
                        YLQrScannerView.this.post(() -> imageView.setImageBitmap(bitmap));
                    }

                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

            }
        });

    }


    /**
     * 扫描图库图片
     *
     * @param bitmap bitmap
     */
    public void scanGalleryImage(Bitmap bitmap) {
        // 设置图库扫码操作
        scanResultOperator = galleryOperator;
        // 设置扫码成功后显示的图片
        onScanSuccessListener = () -> {
            addDisplayImageView();
            galleryImageDisplayView.setImageBitmap(bitmap);
        };
        // Unlike the Uri overload, the hook shows the given bitmap directly, without decoding or
        // scaling.
        qrScanner.scanGalleryImage(bitmap, scanResultCallback);
    }

    /**
     * Relies on the layout already being inflated by the constructor, because the scanner binds to
     * the preview view found in it.
     */
    public void init(Config config) {
        this.config = config;
        setCallback(config.callback);
        qrScanner = new DHQrScanner.Builder()
                .bindPreviewView(findViewById(R.id.preview_view), this.config.lifecycleOwner)
                .setBarcodeFormats(this.config.formatTypes)
                .setQrScanResultCallback(scanResultCallback)
                .targetSize(this.config.targetSize)
                .playBeepEnable(this.config.playBeepEnable)
                .vibrateEnable(this.config.vibrateEnable)
                .build();
    }

    /**
     * Also hides any gallery image, so the view is left without a frozen result.
     */
    public void release() {
        if (qrScanner != null) {
            qrScanner.release();
        }
        removeDisplayImageView();
    }

    /**
     * Inflates the layout into this view and wires the overlay and button listeners. The button
     * handlers call callback directly when tapped.
     */
    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_qr_scanner, this);

        mViewBinding = ViewQrScannerBinding.bind(rootView);

        // 获取视图控件
        overlayView = mViewBinding.scanOverlayView;
        // 设置 ScanOverlayView 功能接口
        overlayView.setiScannerOverlayOperator(new ScanOverlayView.IScannerOverlayOperator() {
            @Override
            public void onResultPointSelect(ResultPointBean resultPointBean) {
                if (callback != null) {
                    DHTraceLogger.INSTANCE.debug("406176", "YLQrScannerView === setiScannerOverlayOperator === code：" + resultPointBean.value);
                    callback.onScanResult(resultPointBean.value);
                }
            }

            // Cancel discards the shown results and resumes live scanning.
            @Override
            public void onCancelClicked() {
                removeDisplayImageView();
                startPreview();
            }
        });

        // ------------------------------ 以下获为UI层操作，可根据 UI 方需求修改 ------------------------------

        // 通用标题栏点击事件
        mViewBinding.commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int fun) {
                // Only code 0, the back arrow, is handled; other title codes are ignored.
                switch (fun) {
                    case 0:
                        callback.onBackArrowClick(mViewBinding.commonTitle);
                        break;
                    default:
                        break;
                }
            }
        });

        mViewBinding.addManual.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onManuallyAddDeviceClick(v);
            }
        });

        mViewBinding.addPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPictureAddDeviceClick(v);
            }
        });

        mViewBinding.addSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSearchAddDeviceClick(v);
            }
        });
    }

    // 添加显示图片的ImageView
    private void addDisplayImageView() {
        // The image view is looked up on first use and then reused.
        if (galleryImageDisplayView == null) {
            galleryImageDisplayView = findViewById(R.id.image);
        }
        galleryImageDisplayView.setVisibility(VISIBLE);
    }

    /**
     * Does nothing if the image view was never looked up, that is, if no result image has been
     * shown.
     */
    private void removeDisplayImageView() {
        if (galleryImageDisplayView == null) {
            return;
        }
        galleryImageDisplayView.setVisibility(GONE);
    }

    private void setControlViewsVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the space of these views, so the layout does not shift
        // while results are shown.
        findViewById(R.id.controls).setVisibility(visible ? VISIBLE : INVISIBLE);
        findViewById(R.id.tips).setVisibility(visible ? VISIBLE : INVISIBLE);
        ((CommonTitle) findViewById(R.id.common_title)).setRightVisible(!visible ? INVISIBLE : VISIBLE);
    }

    /**
     * 配置
     */
    public static class Config {
        /**
         * Holds the scanner settings read once by init. Builder.build overwrites these defaults
         * with the Builder's own values.
         */
        private LifecycleOwner lifecycleOwner;
        private boolean playBeepEnable = true;
        private boolean vibrateEnable = false;
        private Size targetSize;
        private int[] formatTypes;
        private YLQrScannerCallback callback;

        public static final class Builder {
            private LifecycleOwner lifecycleOwner;
            private boolean playBeepEnable;
            private boolean vibrateEnable;
            private Size targetSize;
            private int[] formatTypes;
            private YLQrScannerCallback callback;
            private int viewLayout;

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
             * Copies callback, lifecycle owner, formats, target size, beep and vibrate into a new
             * Config; any field left unset stays null or false.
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

    /**
     * Implemented by the hosting screen to receive decoded text, failures, and taps on the title
     * and add-device buttons.
     */
    public interface YLQrScannerCallback {
        void onBackArrowClick(View v);

        void onTutorialsClick(View v);

        void onScanResult(String code);

        void onScanFail(Exception e);

        void onManuallyAddDeviceClick(View v);

        void onPictureAddDeviceClick(View v);

        void onSearchAddDeviceClick(View v);
    }

    /**
     * Turns scan results in image pixels into overlay-space rects, each paired with its decoded
     * text.
     */
    private interface ScanResultOperator {
        List<ResultPointBean> parse(List<ScanResult> data);
    }

    /**
     * Hook that runs on success after preview stops and before the boxes are drawn.
     */
    private interface OnScanSuccessListener {
        void onSuccess();
    }
}
