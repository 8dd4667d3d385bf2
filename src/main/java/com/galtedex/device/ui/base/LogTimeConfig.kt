package com.galtedex.device.ui.base

/**
 * Timestamps (System.currentTimeMillis) of the add-device steps; the flows log the gap between
 * two of them under LOGTAG to time each step.
 */
object LogTimeConfig {
    const val LOGTAG = "AddDeviceTime"

    var startQr = 0L
    var endQr = 0L
    var addStep1ByAp = 0L
    var startScan = 0L
    var wifiInputFinished = 0L
    var startConnect = 0L
    var endConnect = 0L
    var startSn = 0L
    var startSc = 0L
    var configLink = 0L
    var configWifi = 0L
    var configWifiStart = 0L
    var configWifiEnd = 0L
    var startConnectSoft = 0L
    var endConnectSoft = 0L
    var startSearchDeviceByIds = 0L
    var setCurrentTime = 0L
    var setDeviceWifi = 0L
    var configOnlineStart = 0L
    var configOnlineEnd = 0L
    var configApOnlineStart = 0L
    var configApOnlineEnd = 0L
    var deviceOnline = 0L
    var bindStart = 0L
    var bindEnd = 0L
    var bindSuccess = 0L
}
