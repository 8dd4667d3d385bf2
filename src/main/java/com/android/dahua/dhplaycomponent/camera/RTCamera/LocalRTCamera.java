package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * 本地实时播放相机
 */

public class LocalRTCamera extends Camera {

    private LocalRTCameraParam LocalRTCamera;

    /**
     * 构造函数
     * @param camera 播放所需参数
     */
    public LocalRTCamera(LocalRTCameraParam camera){
        super();
        className = "LocalRTCamera";
        LocalRTCamera = camera;
        // Every LocalRTCamera shares the same uniqueCode, so instances cannot be told apart by it.
        uniqueCode = className;
    }

    /**
     * 获得参数对象
     * @return  相机参数
     */
    public LocalRTCameraParam getLocalRTCamera(){
        return LocalRTCamera;
    }

    /**
     * 判断是否回放
     *
     * @return true 回放  false 不是回放
     */
    @Override
    public boolean isPlayback() {
        return false;
    }
}
