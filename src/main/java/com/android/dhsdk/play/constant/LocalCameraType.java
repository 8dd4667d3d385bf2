/*
 * Maps the phone's two local cameras to integer codes: front is 1, back is 0.
 */
package com.android.dhsdk.play.constant;

/**
 * Description  手机本地摄像头
 */
public enum  LocalCameraType {

    FRONT(1),

    BACK(0),

    ;

    private final int type;

    LocalCameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
