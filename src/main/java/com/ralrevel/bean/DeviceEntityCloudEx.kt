/*
 * Holds a device's extra login and address settings as one mutable record; each property has a
 * default, so an empty instance can be created and then filled field by field.
 */
package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the primary constructor only, so a property declared in
 * the class body would not survive being passed through a Parcel.
 */
@Parcelize
data class DeviceEntityCloudEx(
    var deviceAddType: Int = 0,
    var loginType: Int = 0,
    var isTCPRelay: Boolean = false,
    var isUseDDNSPolicy: Boolean = false,
    var domainDDNS: String = "",//domain(&ddns)
    var dId: Int = 0,
    var isIPAddType: Boolean = false,
    var dmssDeviceId: Int = -1,
    var dmssUserName: String? = null,
    var dmssPasssword: String? = null,
    var dmssDeviceSite: String? = null,
    var dmssDeviceSiteId: String? = null,
    var dmssPreviewType: Int = -1,
    var dmssPlaybackType: Int = -1
) : Parcelable
