/*
 * Wi-Fi credentials and frequency, each nullable and null by default, with data-class equality and
 * copy.
 */
package com.galtedex.device.bean

data class WifiData(var ssid:String? = null,var password:String? = null,var frequency: Int? = null)
