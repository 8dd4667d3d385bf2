/*
 * Process-wide wrapper around one LCOpenSDK_AVCapture object that forwards its capture callbacks
 * to every registered IAVCaptureListener. Callers call create to attach the forwarding listener,
 * then startCaptureVideo and stopCaptureVideo as needed, and destroy last.
 */
package com.android.dhsdk.play;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.constant.LocalCameraType;
import com.lorreno.opensdk.LCOpenSDK_AVCapture;
import com.lorreno.opensdk.LCOpenSDK_AVCaptureListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PlayerAVCaptureManager {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that construction happen once even when several threads race.
     */
    private static class SingletonInstance {
        private static final PlayerAVCaptureManager INSTANCE = new PlayerAVCaptureManager();
    }

    public static PlayerAVCaptureManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Copy-on-write set; capture callbacks iterate a snapshot, so changing it while capture
     * runs on another thread does not disturb iteration.
     */
    private final Set<IAVCaptureListener> listeners = new CopyOnWriteArraySet<>();

    private final LCOpenSDK_AVCapture avCapture;

    private PlayerAVCaptureManager() {
        avCapture = new LCOpenSDK_AVCapture();
    }

    public void addAVCaptureListener(IAVCaptureListener avCaptureListener) {
        listeners.add(avCaptureListener);
    }

    public void removeAVCaptureListener(IAVCaptureListener avCaptureListener) {
        listeners.remove(avCaptureListener);
    }


    /**
     * 创建音视频采集
     */
    public void create() {
        // Listeners registered before or after create both receive callbacks, because the
        // forwarder reads the set at callback time. Null entries are skipped.
        avCapture.create();
        avCapture.setListener(new LCOpenSDK_AVCaptureListener() {
            @Override
            public void onVideoCaptureState(int state) {
                for (IAVCaptureListener listener : listeners) {
                    if (listener != null) {
                        listener.onVideoCaptureState(state);
                    }
                }
            }

            @Override
            public void onVideoCaptureData(byte[] data, int dataLen) {
                for (IAVCaptureListener listener : listeners) {
                    if (listener != null) {
                        listener.onVideoCaptureData(data, dataLen);
                    }
                }
            }
        });
    }


    /**
     * 启动音视频采集
     *
     * @param localCameraType 采集设备
     */
    public void startCaptureVideo(LocalCameraType localCameraType) {
        DHPlayerLog.debug("startCaptureVideo localCameraType=" + localCameraType);
        // Without explicit settings, capture uses 320 by 240 at 15 frames per second.
        avCapture.startCaptureVideo(localCameraType.getType(), 320, 240, 15, true);
    }


    /**
     * 启动音视频采集
     *
     * @param localCameraType 采集设备
     * @param width           图像采集的宽
     * @param height          图像采集的高
     * @param frameRate       图像采集的帧率
     */
    public void startCaptureVideo(LocalCameraType localCameraType, int width, int height, int frameRate) {
        DHPlayerLog.debug(
                "startCaptureVideo localCameraType=" + localCameraType + " width=" + width + " height=" + height + " frameRate=" + frameRate);
        avCapture.startCaptureVideo(localCameraType.getType(), width, height, frameRate, true);
    }

    /**
     * 停止音视频采集
     */
    public void stopCaptureVideo() {
        DHPlayerLog.debug("stopCaptureVideo");
        avCapture.stopCaptureVideo();
    }

    /**
     * 销毁音视频采集
     */
    public void destroy() {
        // The listener is detached first, so no capture callback reaches registered listeners
        // while capture stops and the object is destroyed.
        avCapture.setListener(null);
        avCapture.stopCaptureVideo();
        avCapture.destroy();
    }

}
