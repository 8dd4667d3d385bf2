/*
 * Maps the front and back local camera choices to integer codes, which getType returns.
 */
package com.android.dahua.dhplaycomponent.constant;

/**
 * LocalCameraType
 * 本地摄像头选择
 */
public enum  LocalCameraType {

    FRONT(1), //前置摄像头
    BACK(0); //后置摄像头

    private int type;

    LocalCameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
