package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.CloudCameraParam;

/**
 * CloudRTCamera参数：云直播的 m3u 地址、切片前缀、协议、起始时间、超时与倍速（见 {@link CloudCameraParam}）。
 */
public class CloudRTCameraParam extends CloudCameraParam {
}
