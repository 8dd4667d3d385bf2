/*
 * Parcelable holder, generated by Parcelize, of a device id and two nullable switch strings.
 */
package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageSwitchInfo(
    var deviceId: String? = null,
    var deviceMessageSwitch: String? = null,
    var deviceMsgPushSwitch: String? = null
):Parcelable
