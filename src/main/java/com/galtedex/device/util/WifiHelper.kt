/*
 * Holds a WifiManager for the whole process. setWifiMangeer must run first, otherwise
 * getCurrentWifiInfo returns null, and the single instance is created lazily through the private
 * holder object.
 */
package com.galtedex.device.util

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

class WifiHelper private constructor() {


private var mWifiManager: WifiManager? = null

    fun setWifiMangeer(wifiManager:WifiManager){
        mWifiManager = wifiManager
    }

    fun getCurrentWifiInfo(): WifiInfo?{
        return mWifiManager?.connectionInfo
    }
    companion object {
        val instance:WifiHelper = WifiHelperHolder.holder
    }

    private object WifiHelperHolder {
        val holder = WifiHelper()
    }

}
