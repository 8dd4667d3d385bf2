package com.android.dahua.dhplaycomponent.camera.RTCamera;

/**
 * 本地实时播放相机参数类
 */

public class LocalRTCameraParam {

    //加密类型（0：不加密  1：使用私有协议加密，仅仅为了区分目前msp和rtsp播放,私有协议(默认值为2)）
    private int encryptType = 0;

    /**
     * 获取加密方式
     * @return 加密值
     */
    public int getEncryptType(){
        return encryptType;
    }

    /**
     * 设置加密方式
     * @param encryptType 加密值
     */
    public void setEncryptType(int encryptType){
        this.encryptType = encryptType;
    }
}
