package com.talberel.android.qrscan;

import android.content.Context;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

import com.talberel.android.qrscan.view.DHPreviewView;

/**
 * Settings read once when a scanner is built; changing fields afterwards has no effect on that
 * scanner.
 */
public class ScanConfig {

    /**
     * Context instance
     */
    public Context context;

    /**
     * The preview
     * Recommend {@link DHPreviewView}
     */
    public DHPreviewView previewView;

    /**
     * Lifecycle
     * Recommend use:
     * {AppCompatActivity.this} or
     * {Fragment.getViewLifecycleOwner}
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Recognition result callback interface
     */
    public OnQrScanResultCallback qrScanResultCallback;

    /**
     * Need to identify the QR code format
     * The default is {com.google.mlkit.vision.barcode.Barcode#FORMAT_ALL_FORMATS}
     */
    public int[] formatTypes;

    /**
     * Target resolution of the image analysis, or null for the default
     */
    public Size targetSize;

    /**
     * Play scan beep support
     */
    public boolean playBeepEnable;

    /**
     * Scan vibration enable
     */
    public boolean vibrateEnable;

    /**
     * Dark light threshold in lux, applied only when greater than 0
     */
    public float darkLightLux;

    /**
     * Bright light threshold in lux, applied only when greater than 0
     */
    public float brightLightLux;

}
