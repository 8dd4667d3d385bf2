package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * MSP实时播放相机
 */

public class MspRTCamera extends Camera {

    //msp播放句柄
    private long msppHandle;

    /**
     * 构造函数
     */
    public MspRTCamera(){
        super();
        className = "MspRTCamera";
        // msppHandle is still 0 at this point, so the code is always "MspRTCamera-0". A later
        // setMsppHandle does not update it.
        uniqueCode = className + "-" + msppHandle;
    }

    /**
     * 获取msp播放句柄
     * @return msp播放句柄
     */
    public long getMsppHandle(){
        return msppHandle;
    }

    /**
     * 设置msp播放句柄
     * @param handle 播放句柄
     */
    public void setMsppHandle(long handle){
        msppHandle = handle;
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
