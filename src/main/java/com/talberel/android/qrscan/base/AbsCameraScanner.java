/*
 * Base class that concrete camera scanners extend: it holds the shared Context, a beep-and-vibrate
 * helper, an ambient light helper and the result callback. Lifecycle hooks tie the light sensor to
 * the screen's visible phase, registering it in onResume and unregistering it in onPause, and
 * onDestroy closes the beep helper. The camera and gallery methods from the interfaces are left to
 * subclasses.
 */
package com.talberel.android.qrscan.base;

import android.content.Context;

import com.talberel.android.qrscan.CameraLifecycleObserver;
import com.talberel.android.qrscan.OnQrScanResultCallback;
import com.talberel.android.qrscan.manager.AmbientLightManager;
import com.talberel.android.qrscan.manager.BeepManager;

/**
 * @"description" 实现通用管理类
 **/
public abstract class AbsCameraScanner implements ICamera, IGalleryScan, CameraLifecycleObserver {
    protected Context context;
    protected BeepManager beepManager;
    protected AmbientLightManager ambientLightManager;
    /**
     * Stays null until setQrScanResultCallback is called, so it should be set before startPreview.
     */
    protected OnQrScanResultCallback qrScanResultCallback;

    public AbsCameraScanner(Context context) {
        this.context = context;
        beepManager = new BeepManager(context);
        // Scan feedback both vibrates and plays a beep by default.
        beepManager.setVibrate(true);
        beepManager.setPlayBeep(true);
        ambientLightManager = new AmbientLightManager(context);
    }

    /**
     * 解码结果回调
     *
     * @param qrScanResultCallback qrScanResultCallback
     */
    public void setQrScanResultCallback(OnQrScanResultCallback qrScanResultCallback) {
        this.qrScanResultCallback = qrScanResultCallback;
    }

    public void setOnLightSensorEventListener(AmbientLightManager.OnLightSensorEventListener onLightSensorEventListener) {
        if (ambientLightManager != null) {
            ambientLightManager.setOnLightSensorEventListener(onLightSensorEventListener);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (ambientLightManager != null) {
            // Paired with unregister in onPause, so the sensor listens only between resume and
            // pause.
            ambientLightManager.register();
        }
    }

    @Override
    public void onPause() {
        if (ambientLightManager != null) {
            ambientLightManager.unregister();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Releases the beep helper, so no beep should be played after destroy.
        beepManager.close();
    }
}
