package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

/**
 * 直连实时摄像机参数
 */
public class DirectRTCameraParam extends DirectBaseCameraParam {
}
