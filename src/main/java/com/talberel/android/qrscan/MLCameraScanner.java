/*
 * Runs a barcode scanner on the back camera with CameraX and ML Kit, and also scans still images
 * from a file URI or a bitmap. The constructor blocks until the camera provider is ready. It
 * builds a preview and an analysis use case that feeds frames to the inner analyser on one
 * background thread, attaches tap, double-tap and pinch gestures to the preview view, and
 * registers itself with the lifecycle owner. startPreview must run before zoom, torch or focus
 * calls take effect, because those methods do nothing while no camera is bound. Detections reach
 * the callback as ScanResult lists, and onDestroy shuts down the thread and the detector.
 */
package com.talberel.android.qrscan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.talberel.android.qrscan.base.AbsCameraScanner;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class MLCameraScanner extends AbsCameraScanner {

    private final LifecycleOwner lifecycleOwner;
    private final Preview preview;
    private final ExecutorService executorService;
    private final ImageAnalysis imageAnalysis;
    private final CameraSelector cameraSelector;
    private final QRCodeAnalyser imageAnalyzer;
    private final ScanConfig scanConfig;
    private final PreviewView previewView;
    private ProcessCameraProvider cameraProvider;
    /**
     * Null until startPreview binds the use cases. stopPreview does not clear it, so the next
     * startPreview unbinds again before rebinding.
     */
    private Camera camera;

    ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    GestureDetector gestureDetector;
    DHSimpleGestureListener dhSimpleGestureListener;
    ScaleGestureDetector scaleGestureDetector;
    DHSimpleScaleGestureListener dhSimpleScaleGestureListener;

    private final static float ZOOM_STEP_SIZE = 0.1f;
    /**
     * Tracks only the double-tap toggle. A pinch zoom does not update it, so the next double tap
     * goes by the last double tap, not by the current ratio.
     */
    private boolean isZoom = false;

    public MLCameraScanner(ScanConfig scanConfig) {
        super(scanConfig.context);
        this.previewView = scanConfig.previewView.getTargetView();
        this.lifecycleOwner = scanConfig.lifecycleOwner;
        this.scanConfig = scanConfig;

        // Only positive thresholds are passed on. Zero, which is the default for an unset float
        // field, or a negative value leaves the light manager's own thresholds in place.
        if (scanConfig.darkLightLux > 0) {
            ambientLightManager.setDarkLightLux(scanConfig.darkLightLux);
        }
        if (scanConfig.brightLightLux > 0) {
            ambientLightManager.setBrightLightLux(scanConfig.brightLightLux);
        }


        // Holds a single thread, so analyze calls never overlap and each frame is handled after
        // the previous one.
        executorService = Executors.newSingleThreadExecutor();
        cameraProviderFuture = ProcessCameraProvider.getInstance(previewView.getContext());
        imageAnalyzer = new QRCodeAnalyser(scanConfig);

        dhSimpleGestureListener = new DHSimpleGestureListener();
        gestureDetector = new GestureDetector(previewView.getContext(), dhSimpleGestureListener);

        dhSimpleScaleGestureListener = new DHSimpleScaleGestureListener();
        scaleGestureDetector = new ScaleGestureDetector(previewView.getContext(), dhSimpleScaleGestureListener);

        // Every event goes to both detectors, and the listener returns true to consume the whole
        // touch stream. The scale detector needs the full down/move/up sequence to report a pinch.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                scaleGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Blocks the calling thread until CameraX has initialised. Checked failures are rethrown
        // unchecked, so construction fails instead of leaving cameraProvider null.
        try {
            cameraProvider = cameraProviderFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }

        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        // With KEEP_ONLY_LATEST, frames that arrive while the analyser is still busy are dropped,
        // and only the newest waits. Detection therefore never builds a backlog.
        ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        if (scanConfig.targetSize != null) {
            imageAnalysisBuilder.setTargetResolution(scanConfig.targetSize);
        }
        imageAnalysis = imageAnalysisBuilder.build();

        // A non-null callback held by the base class replaces the one the analyser took from
        // scanConfig. When it is null, the scanConfig callback stays.
        if (qrScanResultCallback != null) {
            imageAnalyzer.setOnQrScanResultCallback(qrScanResultCallback);
        }
        imageAnalysis.setAnalyzer(executorService, imageAnalyzer);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void startPreview() {
        // Drops any earlier binding before binding again, so repeated startPreview calls leave one
        // active set of use cases.
        if (camera != null) {
            cameraProvider.unbindAll();
        }
        camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis);
    }

    @Override
    public void stopPreview() {
        cameraProvider.unbindAll();
    }

    @Override
    public void scanGalleryImage(Context context, Uri imgUri, OnQrScanResultCallback onQrScanResultCallback) {
        try {
            // Fails with IOException when the URI cannot be opened or decoded, and that error is
            // passed to the failure callback.
            InputImage inputImage = InputImage.fromFilePath(context, imgUri);
            imageAnalyzer.analyze(inputImage, onQrScanResultCallback);
        } catch (IOException e) {
            e.printStackTrace();
            if (onQrScanResultCallback != null) {
                onQrScanResultCallback.failure(e);
            }
        }
    }

    @Override
    public void scanGalleryImage(Bitmap bitmap, OnQrScanResultCallback onQrScanResultCallback) {
        // Rotation 0 makes the detector treat the bitmap as already upright.
        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
        imageAnalyzer.analyze(inputImage, onQrScanResultCallback);
    }

    @Override
    public void onDestroy() {
        // The observer is removed first, so no further lifecycle events reach this scanner.
        // shutdown() lets an already queued analysis finish but accepts no new frames.
        lifecycleOwner.getLifecycle().removeObserver(this);
        executorService.shutdown();
        imageAnalyzer.release();
        if (beepManager != null) {
            beepManager.close();
        }
    }

    @Override
    public void release() {

    }

    /**
     * Returns null before any camera is bound, or while the zoom LiveData has no value yet. Every
     * zoom method treats null as a no-op.
     */
    private ZoomState getZoomState() {
        if (camera != null) {
            return camera.getCameraInfo().getZoomState().getValue();
        } else {
            return null;
        }
    }

    @Override
    public void zoomTo(float ratio) {
        ZoomState zoomState = getZoomState();
        if (zoomState != null) {
            float maxZoomRatio = zoomState.getMaxZoomRatio();
            float minZoomRatio = zoomState.getMinZoomRatio();
            // Clamps into the camera's range. For example, with min 1 and max 8, a ratio of 10
            // becomes 8 and 0.5 becomes 1.
            float checkRatio = Math.max(Math.min(ratio, maxZoomRatio), minZoomRatio);
            camera.getCameraControl().setZoomRatio(checkRatio);
        }
    }

    @Override
    public void zoomIn() {
        ZoomState zoomState = getZoomState();
        if (zoomState != null) {
            float zoomRatio = zoomState.getZoomRatio();
            // Steps of 0.1 are dropped when they would pass the limit instead of being clamped. At
            // ratio 7.95 with max 8, the target 8.05 is rejected and the zoom stays at 7.95.
            float preZoomRatio = zoomRatio + ZOOM_STEP_SIZE;
            if (preZoomRatio <= zoomState.getMaxZoomRatio()) {
                camera.getCameraControl().setZoomRatio(preZoomRatio);
            }
        }
    }

    @Override
    public void zoomOut() {
        ZoomState zoomState = getZoomState();
        if (zoomState != null) {
            float zoomRatio = zoomState.getZoomRatio();
            float nextZoomRatio = zoomRatio - ZOOM_STEP_SIZE;
            if (nextZoomRatio >= zoomState.getMinZoomRatio()) {
                camera.getCameraControl().setZoomRatio(nextZoomRatio);
            }
        }
    }

    @Override
    public void startFocusAndMetering(float x, float y) {
        if (camera != null) {
            // x and y are in preview-view coordinates. The view's factory maps them to a
            // normalised camera metering point.
            MeteringPoint point = previewView.getMeteringPointFactory().createPoint(x, y);
            FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
            // Devices that cannot focus or meter at that point are skipped silently, with no log.
            if (camera.getCameraInfo().isFocusMeteringSupported(action)) {
                camera.getCameraControl().startFocusAndMetering(action);
                Log.d("DHQrScanSDK", "startFocusAndMetering: " + x + "," + y);
            }
        }
    }

    @Override
    public void enableTorch(boolean b) {
        if (camera != null && hasFlashUnit()) {
            camera.getCameraControl().enableTorch(b);
        }
    }

    @Override
    public boolean isTorchEnabled() {
        boolean result = false;
        if (camera != null) {
            Integer state = camera.getCameraInfo().getTorchState().getValue();
            // getValue() can be null before CameraX has posted a torch state, and that case counts
            // as off.
            if (state != null && state == TorchState.ON) {
                result = true;
            }
        }
        return result;
    }

    public boolean hasFlashUnit() {
        if (camera != null) {
            return camera.getCameraInfo().hasFlashUnit();
        } else {
            // Before binding there is no camera info, so the method falls back to whether the
            // device declares any camera flash at all.
            return previewView.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        }
    }

    /**
     * A single tap focuses and meters at the touch point. A double tap switches between ratio 1
     * and ratio 1.5 through zoomTo, so both targets are clamped to the camera's range.
     */
    public class DHSimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            Log.d("DHQrScanSDK", "onSingleTapConfirmed: ");
            startFocusAndMetering(e.getX(), e.getY());
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            Log.d("DHQrScanSDK", "onDoubleTap: ");
            if (isZoom) {
                zoomTo(1f);
            } else {
                zoomTo(1.5f);
            }
            isZoom = !isZoom;
            return super.onDoubleTap(e);
        }
    }

    public class DHSimpleScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            // Scales the current ratio by the pinch factor. For example, ratio 2.0 with a factor
            // of 1.1 requests 2.2, and zoomTo clamps the result. Returning false while no zoom
            // state exists tells the detector the event was not handled.
            float scaleFactor = detector.getScaleFactor();
            Log.d("DHQrScanSDK", "onScale: " + scaleFactor);
            ZoomState zoomState = getZoomState();
            if (zoomState != null) {
                Log.d("DHQrScanSDK", "zoomState: " + zoomState.getZoomRatio());
                float zoomRatio = zoomState.getZoomRatio();
                zoomTo(zoomRatio * scaleFactor);
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 图像分析仪，用于配合相机进行二维码分析
     */
    public class QRCodeAnalyser implements ImageAnalysis.Analyzer {

        private final static String TAG = "QRCodeAnalyser";

        private BarcodeScanner detector;
        private OnQrScanResultCallback onQrScanResultCallback;
        private ScanConfig scanConfig;

        public QRCodeAnalyser(ScanConfig scanConfig) {
            this.onQrScanResultCallback = scanConfig.qrScanResultCallback;
            this.scanConfig = scanConfig;
            BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder();
            if (scanConfig.formatTypes != null) {
                // The array must hold at least one format. Its first element fills the required
                // argument, and the whole array, first element included, is passed as the
                // remaining formats.
                builder.setBarcodeFormats(scanConfig.formatTypes[0], scanConfig.formatTypes);
            } else {
                builder.setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS);
            }
            detector = BarcodeScanning.getClient(builder.build());
        }

        public OnQrScanResultCallback getOnQrScanResultCallback() {
            return onQrScanResultCallback;
        }

        public void setOnQrScanResultCallback(OnQrScanResultCallback onQrScanResultCallback) {
            this.onQrScanResultCallback = onQrScanResultCallback;
        }

        @SuppressLint("UnsafeOptInUsageError")
        @Override
        public void analyze(@NonNull ImageProxy imageProxy) {
            // A proxy without a media image is closed at once. CameraX sends no further frames to
            // the analyser until the current proxy is closed.
            Image mediaImage = imageProxy.getImage();
            if (mediaImage == null) {
                imageProxy.close();
                return;
            }

            // The frame's rotation is passed on, so the detector reads the image the right way up
            // even though the buffer is in sensor orientation.
            InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());

            detector.process(inputImage).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                @Override
                public void onSuccess(List<Barcode> barcodeList) {
                    // An empty or null list triggers no callback at all for camera frames, so the
                    // caller hears nothing until something is found.
                    if (barcodeList != null && !barcodeList.isEmpty()) {
                        List<ScanResult> resultList = new ArrayList<>();

                        // The interceptor sees the raw barcodes and the still-open frame before
                        // any ScanResult is built. When it returns true, no beep plays and success
                        // is not called.
                        if (onQrScanResultCallback != null && onQrScanResultCallback.interceptor(barcodeList, imageProxy)) {
                            return;
                        }

                        for (Barcode barcode : barcodeList) {
                            // The sizes are the analysed frame's buffer dimensions, the same image
                            // that the bounding boxes and corner points refer to.
                            resultList.add(formatBarcode2ScanResult(barcode, imageProxy.getWidth(), imageProxy.getHeight()));
                        }

                        if (onQrScanResultCallback != null) {
                            if (beepManager != null) {
                                beepManager.playBeepSoundAndVibrate();
                            }

                            // The bitmap is a snapshot of the preview view, not the analysed
                            // frame. Task listeners added without an executor run on the main
                            // thread, which is where the view is read.
                            Bitmap bitmap = previewView.getBitmap();
                            onQrScanResultCallback.success(bitmap, resultList);
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (onQrScanResultCallback != null) {
                        onQrScanResultCallback.failure(e);
                    }
                }
            }).addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
                @Override
                public void onComplete(@NonNull Task<List<Barcode>> task) {
                    // onComplete runs after success or failure, so the frame is closed in both
                    // cases. It is closed only here because the detector and the interceptor read
                    // the image until the task finishes.
                    imageProxy.close();
                }
            });

        }

        /**
         * Scans a still image without the interceptor or the beep. It always reports a null
         * bitmap, and when nothing is found it calls success with a null list instead of staying
         * silent.
         */
        public void analyze(InputImage inputImage, OnQrScanResultCallback qrScanResultCallback) {
            detector.process(inputImage).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                @Override
                public void onSuccess(List<Barcode> barcodeList) {
                    if (barcodeList != null && !barcodeList.isEmpty()) {
                        List<ScanResult> resultList = new ArrayList<>();
                        for (Barcode barcode : barcodeList) {
                            // The width and height come from the InputImage, so for a file URI
                            // they reflect the image as ML Kit decoded it.
                            resultList.add(formatBarcode2ScanResult(barcode, inputImage.getWidth(), inputImage.getHeight()));
                        }

                        if (qrScanResultCallback != null) {
                            qrScanResultCallback.success(null, resultList);
                        }
                    } else {
                        if (qrScanResultCallback != null) {
                            qrScanResultCallback.success(null, null);
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (qrScanResultCallback != null) {
                        qrScanResultCallback.failure(e);
                    }
                }
            });
        }

        /**
         * Called from onDestroy. After close, the detector must not be given further images.
         */
        public void release() {
            detector.close();
        }

        /**
         * Copies the detector's fields into a plain ScanResult and adds the source image size.
         * Callers can then relate box and corner coordinates to the frame they came from.
         */
        private ScanResult formatBarcode2ScanResult(Barcode barcode, int width, int height) {
            ScanResult scanResult = new ScanResult();
            scanResult.setBoundingBox(barcode.getBoundingBox());
            scanResult.setCornerPoints(barcode.getCornerPoints());
            scanResult.setDisplayValue(barcode.getDisplayValue());
            scanResult.setFormatType(barcode.getFormat());
            scanResult.setRawBytes(barcode.getRawBytes());
            scanResult.setRawValue(barcode.getRawValue());
            scanResult.setImgWidth(width);
            scanResult.setImgHeight(height);
            return scanResult;
        }
    }
}
