/*
 * Carries a scan result plus the serial, code and model fields for one device, and can be written
 * to and rebuilt from a Parcel. The Parcel constructor and writeToParcel must handle fields in the
 * same order.
 */
package com.galtedex.device.bean

import android.bluetooth.le.ScanResult
import android.os.Parcel
import android.os.Parcelable

//二代云设备广播里面的信息
data class BluetoothDeviceInfo(
    val scanResult: ScanResult?,
    var sn: String?,
    var sc: String?,
    var deviceType: String? = null,
    var deviceModel: String? = null,
    var deviceModelName: String? = null,
    var resultImage: String? = null,
    var stepOneImage: String? = null,
    var supportScCode: Boolean? = false
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. A stored value that is not a
     * Boolean comes back as a null supportScCode.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ScanResult::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(scanResult, flags)
        parcel.writeString(sn)
        parcel.writeString(sc)
        parcel.writeString(deviceType)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceModelName)
        parcel.writeString(resultImage)
        parcel.writeString(stepOneImage)
        // writeValue records the type with the value, so a null flag survives the round trip,
        // unlike a plain boolean write.
        parcel.writeValue(supportScCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the field name CREATOR when it rebuilds the class from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BluetoothDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): BluetoothDeviceInfo {
            return BluetoothDeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<BluetoothDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
