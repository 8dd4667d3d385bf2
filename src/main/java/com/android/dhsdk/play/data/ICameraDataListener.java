/*
 * Registers and unregisters observers of camera list changes.
 */
package com.android.dhsdk.play.data;

public interface ICameraDataListener {
    void registerCameraDataObserver(CameraDataObserver observer);

    void unregisterCameraDataObserver(CameraDataObserver observer);
}
