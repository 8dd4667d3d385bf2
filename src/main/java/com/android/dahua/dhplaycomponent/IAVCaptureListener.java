/*
 * Receives captured video bytes with their valid length, and capture state codes.
 */
package com.android.dahua.dhplaycomponent;

public interface IAVCaptureListener {
    void onVideoCaptureData(byte[] data, int length);
    void onVideoCaptureState(int state);
}
