/*
 * Holds, in one mutable serializable object, what the add-device flow gathers: scanned codes,
 * device type and model, the chosen network-setup path, status flags, Wi-Fi names and passwords,
 * guide images and an error. Every field starts empty, false, zero, -1, 1 or null, so a new object
 * describes no device. isEmpty reads only sn to tell that, and isBind reads only bindStatus.
 * toString lists most fields but leaves some out, such as scCode, originScCode, error and the
 * Bluetooth values.
 */
package com.galtedex.device.bean

import android.text.TextUtils

import java.io.Serializable

class DeviceInfo : Serializable {
    var sn = "" //设备SN码，判断是否已经有设备
    var scCode = "" //说明书码扫描后输出的注册码
    var isSCCode = false //是否有说明书码
    var originScCode = "" //说明书码扫描后输出的原始字符串
    var identifyingCode = "" //说明书码
    var password = "" //用户手动输入的密码
    var deviceType = "" //设备类型
    var devBusType = 0 //设备类型，医疗，普通等
    var ncCode = "" //配网方式标识
    var deviceCodeModel = "" //设备编号
    var deviceModelName = "" //小度设备名称（设备型号）
    var wifiConfigMode = ""
    var wifiTransferMode = ""
    var addProcess = ""//添加流程
    var ability = ""
    var selDevType = 1 //接入流程标识。1：配网接入，2：扫码接入，3：ble设备扫码配网，4：带屏产品界面配网5：人体秤蓝牙配网
    /**
     * The default -1 lies outside the listed values 0 to 5.
     */
    var addType = -1//设备接入方式，0为AiLink设备，否则为广播设备，WiFi二维码配网：1, WiFi热点配网：2, WiFi声波配网：3, 蓝牙配网：4, 灯配网：5
    var wiFiType = 0 //区分wifi 配网流程 0为设备是双频（包括2.4和5）wifi  1 为设备热点配网，2表示设备为二维码配网的方式  3表示小度蓝牙配网。4，表示为声波配网。
    var isAuth = false //判断是否是授权设备
    var hasInited = false //设备是否初始化
    var isRegCodeEnable = false //是否可以设置设备
    var isOnline = false //设备是否在线
    var canSetService = false //权限是否可以设置服务
    var preWifiSSID = "" //前一次链接的 wifi ssid
    var wifiName = "" //wifi ssid
    var stepOneImage = ""
    var stepTwoImage = ""
    var resultImage = ""
    var catalog = "" //品类名称
    var watchSetupVideoUrl = "" //watchSetupVideoUrl 添加设备引导视频地址
    var wifiConfigModeOptional = false //是否等待配网
    var brand = "" //品牌
    var support = false //是否支持
    var bindStatus = "" //是否绑定
    var status: String? = null
    var deviceExist = false//是否存在设备
    /**
     * Nullable with a false default, so callers must handle null as well as false.
     */
    var bluetoothConnectFlag: Boolean? = false //蓝牙设备连接状态
    var valueWifi = "" //选择一个存储好的wifi
    var valuePassword = "" //选择一个存储好的wifi密码
    var ip: String? = null //返回登录所需要的IP地址
    var enablePubNet: String? = null //是否设置房间服务
    var temp: String? = null
    var error: Throwable? = null //错误信息
    var inputPassword = false //是否输入密码
    var bluetoothDeviceType: String? = null //蓝牙设备类型
    var bluetoothDeviceModel: String? = null //蓝牙设备型号

    /**
     * String fields are quoted and nullable ones such as ip and temp are not, so a null status
     * prints as 'null' in quotes.
     */
    override fun toString(): String {
        return "DeviceInfo(sn='$sn', deviceType='$deviceType', devBusType=$devBusType, identifyingCode='$identifyingCode', ncCode='$ncCode', deviceCodeModel='$deviceCodeModel', deviceModelName='$deviceModelName', wifiConfigMode='$wifiConfigMode', wifiTransferMode='$wifiTransferMode', addProcess='$addProcess', ability='$ability', selDevType=$selDevType, addType=$addType, wiFiType=$wiFiType, isAuth=$isAuth, hasInited=$hasInited, isRegCodeEnable=$isRegCodeEnable, isOnline=$isOnline, isSCCode=$isSCCode, PreWifiSSID='$preWifiSSID', wifiName='$wifiName', stepOneImage='$stepOneImage', stepTwoImage='$stepTwoImage', resultImage='$resultImage', catalog='$catalog', watchSetupVideoUrl='$watchSetupVideoUrl', wifiConfigModeOptional=$wifiConfigModeOptional, brand='$brand', support=$support, bindStatus='$bindStatus', status='$status', deviceExist=$deviceExist, password='$password',valueWifi='$valueWifi', valuePassword='$valuePassword', ip=$ip, enablePubNet=$enablePubNet, temp=$temp)"
    }

    /**
     * An exact, case-sensitive match against BINDSTATUS_BINGED; the empty default,
     * BINDSTATUS_UNBINGED and any other text all give false.
     */
    fun isBind(): Boolean {
        return bindStatus == BINDSTATUS_BINGED
    }

    /**
     * sn is never null, so this is true only for a zero-length SN; an SN made of spaces counts as
     * present.
     */
    val isEmpty: Boolean
        get() = TextUtils.isEmpty(sn)

    /**
     * These are the values stored in bindStatus; isBind checks only the first.
     */
    companion object {
        const val BINDSTATUS_BINGED = "bind"
        const val BINDSTATUS_UNBINGED = "bunind"
    }
}
