package com.talberel.android.qrscan;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.Barcode;

import java.util.List;

/**
 * Results of a scan. Camera frames only reach success when at least one barcode is found; a
 * gallery scan also reports a miss as success with a null list.
 */
public interface OnQrScanResultCallback {
    /**
     * Analyze the results of QR code
     * @param result The result of recognition and the size of the picture
     */
    void success(Bitmap bitmap, List<ScanResult> result);

    /**
     * If the analysis fails
     * @param e The cause of the error
     */
    void failure(Exception e);

    /**
     *
     * @param barcodes The result of recognition
     * @return Returns true that recognition results are not passed to subclasses
     * Returns false to pass the recognition results to the subclass
     */
    Boolean interceptor(List<Barcode> barcodes, ImageProxy imageProxy);
}
