/*
 * Carries six nullable strings for one device model, and is Parcelable so it can travel in an
 * Intent or Bundle.
 */
package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor fields, and each field must be passed
 * because none has a default.
 */
@Parcelize
data class DeviceModelImages(
    var deviceManagerAddDevice: String?,
    var deviceManagerManualDetails: String?,
    var deviceManagerWork: String?,
    var messageList: String?,
    var commonList: String?,
    var v2CommonList: String?
): Parcelable
