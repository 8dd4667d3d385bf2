/*
 * String constants that name the commands passed between H5 pages and native code. Each value is
 * the exact command text. Kotlin string comparison is case-sensitive, so a value has to match in
 * case as well as in letters. Most values are the same as their constant names. The Chinese
 * comments give each command's purpose: device, intercom and checkbox actions, binding, scanning,
 * monitor areas and the unread count.
 */
package com.galtedex.web.utils

object HandleCommand {
    const val addDevice: String = "addDevice"//添加监控设备
    const val openIntercom: String = "openIntercom"//打开门铃界面
    const val clickOpenIntercom: String = "clickOpenIntercom"//打开门铃界面
    const val deviceChanged: String = "deviceChanged"//设备改变(完成)
    const val shareWx: String = "shareWx"//微信分享
    const val jumpToBrowser: String = "jumpToBrowser"//打开浏览器
    const val getCheckBoxStatus: String = "getCheckBoxStatus"//得到checkBox状态
    const val checkBox: String = "checkBox"//点击checkBox
    const val unBindTakePhoto: String = "unBindTakePhoto"//绑定拍照
    const val unBindTakePhotoByCode: String = "unBindTakePhotoByCode"//绑定拍照
    const val unBindScan: String = "unBindScan"//扫描
    /**
     * This value and the next two start with a capital "Set", unlike their constant names, so the
     * command text must use that casing.
     */
    const val setDeviceMonitorArea: String = "SetDeviceMonitorArea"//监控区域设置
    const val setDeviceAIMonitorArea: String = "SetDeviceAIMonitorArea"//智能监控区域设置
    const val setDeviceMultiFlagMoitorArea: String = "SetDeviceMultiFlagMoitorArea"//多点监控区域设置
    const val updateUnReadCount: String = "updateUnReadCount"//更新底部导航栏未读数(完成)
    const val getStatusBarInfo: String = "getStatusBarInfo"//状态栏信息
    const val closeToMainView: String = "closeToMainView"//退回到首页


    /**
     * From here on every value is the same as its constant name: closing, sharing, scanning,
     * playback, login, logging and payment commands.
     */
    const val close: String = "close"//关闭当前窗口
    const val imgFile: String = "imgFile"//图片分享
    const val shareFileData: String = "shareFileData"//文件分享
    const val exchangeSpace: String = "exchangeSpace"//兑换空间
    const val scanCode: String = "scanCode"//扫码
    const val addVoice: String = "addVoice"//设备参数设置语音添加
    const val devicesImageList: String = "devicesImageList"//查看图片列表
    const val goToVideoChannelPlayer: String = "goToVideoChannelPlayer"//跳转到回放
    const val loginException: String = "loginException"//登录异常
    const val h5Log2NativeOut: String = "h5Log2NativeOut"//h5日志
    const val wechatPay: String = "wechatPay"//微信支付
    const val alipay: String = "alipay"//alipay
}
