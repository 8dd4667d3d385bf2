/*
 * Names the command strings for web page results and app messages, as compile-time constants with
 * no logic.
 */
package com.galtedex.web.utils

/**
 * Readers see only the values. Several values differ in case from their names, e.g.
 * UnBindTakePhotoResult is "unBindTakePhotoResult".
 */
object CallCommand {
    /**
     * 扫码结果
     */
    const val ScanCodeResult = "ScanCodeResult"

    /**
     * H5 支付结果
     */
    const val payResult = "payResult"

    /**
     * H5 APP状态
     */
    const val AppState = "AppState"

    /**
     * H5 解绑拍照设备结果
     */
    const val UnBindTakePhotoResult = "unBindTakePhotoResult"

    /**
     * H5 按码解绑拍照设备结果
     */
    const val UnBindTakePhotoByCodeResult = "unBindTakePhotoByCodeResult"

    /**
     * 返回的图片集列表
     */
    const val devicesImageListResult = "devicesImageListResult"

    /**
     * 获取状态栏信息
     */
    const val GetStatusBarInfoResult = "getStatusBarInfoResult"

    /**
     * 返回上一級
     */
    const val GoBackMsg = "GoBackMsg"
}
