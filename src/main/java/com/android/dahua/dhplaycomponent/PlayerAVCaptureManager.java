/*
 * Process-wide singleton that wraps one SDK video-capture object and forwards its state and frame
 * callbacks to every registered IAVCaptureListener. The SDK object is created and given a single
 * fan-out listener when the instance is first built, so listeners can be added at any time and
 * receive callbacks from then on. startCaptureVideo and stopCaptureVideo are guarded by
 * isCapturingVideo, so repeated start or stop calls reach the SDK only once per capture session.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.constant.LocalCameraType;
import com.lorreno.opensdk.LCOpenSDK_AVCapture;
import com.lorreno.opensdk.LCOpenSDK_AVCaptureListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PlayerAVCaptureManager {

    /**
     * Synchronized because the capture listener may call back on a different thread from the one
     * that adds and removes listeners. The callbacks iterate over a snapshot taken under its lock,
     * so changes made during a dispatch take effect from the next callback.
     */
    private final Set<IAVCaptureListener> listeners =
            Collections.synchronizedSet(new HashSet<IAVCaptureListener>());

    /**
     * Set by either start method and cleared by stopCaptureVideo. While it is true, every start
     * call is ignored, even one with a different camera or size.
     */
    private boolean isCapturingVideo = false;

    private final LCOpenSDK_AVCapture avCapture = new LCOpenSDK_AVCapture();

    public static PlayerAVCaptureManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and JVM class initialization
     * runs the constructor only once.
     */
    private static class SingletonInstance {
        private static final PlayerAVCaptureManager INSTANCE = new PlayerAVCaptureManager();
    }

    public void addAVCaptureListener(final IAVCaptureListener operationListener) {
        this.listeners.add(operationListener);
    }

    public void removeAVCaptureListener(final IAVCaptureListener operationListener) {
        this.listeners.remove(operationListener);
    }

    private PlayerAVCaptureManager() {
        create();
    }

    private void create() {
        // The SDK object is created before the listener is attached and before any capture call
        // can reach it.
        avCapture.create();
        avCapture.setListener(new LCOpenSDK_AVCaptureListener() {
            @Override
            public void onVideoCaptureState(final int state) {
                for (final IAVCaptureListener operationListener : listeners.toArray(new IAVCaptureListener[0])) {
                    // The synchronized set accepts null, so each entry is checked before the call.
                    if (operationListener != null) {
                        operationListener.onVideoCaptureState(state);
                    }
                }
            }

            @Override
            public void onVideoCaptureData(final byte[] buffer, final int length) {
                for (final IAVCaptureListener operationListener : listeners.toArray(new IAVCaptureListener[0])) {
                    if (operationListener != null) {
                        operationListener.onVideoCaptureData(buffer, length);
                    }
                }
            }
        });
    }

    public void startCaptureVideo (LocalCameraType localCameraType) {
        if (!isCapturingVideo) {
            DHPlayerLog.debug("startCaptureVideo localCameraType=" + localCameraType);
            // Default capture of 320 by 240 at 15 frames per second.
            avCapture.startCaptureVideo(localCameraType.getType(), 320, 240, 15, true);
            isCapturingVideo = true;
        }
    }

    public void startCaptureVideo(LocalCameraType localCameraType, int width, int height, int framerate) {
        if (!isCapturingVideo) {
            DHPlayerLog.debug("startCaptureVideo localCameraType=" + localCameraType + " width=" + width + " height=" + height + " frameRate=" + framerate);
            avCapture.startCaptureVideo(localCameraType.getType(), width, height, framerate, true);
            isCapturingVideo = true;
        }
    }

    public void stopCaptureVideo () {
        if (isCapturingVideo) {
            DHPlayerLog.debug("stopCaptureVideo");
            avCapture.stopCaptureVideo();
            isCapturingVideo = false;
        }
    }

}
