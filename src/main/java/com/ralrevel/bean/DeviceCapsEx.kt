/*
 * Holds a device's capability flags, counts and nested feature objects, and carries them across a
 * Parcel. An instance starts empty from the no-arg constructor and is filled through its
 * properties; a few have private setters, and SupChangNet changes only through setSupChangeNet.
 * SupWifi and SupFaultDetectionItems never read as null, because their getters store a default on
 * first access. The Parcel constructor, reached through CREATOR, reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralrevel.bean.gateway.SupAlarmUserManagerFeatures
import com.ralrevel.bean.gateway.SupCameraFeaturesStruct
import com.ralrevel.bean.gateway.SupMobileFeatures
import com.ralrevel.bean.gateway.SupMultiLanguageFeatures
import com.ralrevel.bean.gateway.SupPowerFeatures
import com.ralrevel.bean.gateway.SupSIAFeaturesStruct
import com.ralrevel.bean.gateway.SupSpeakerFeatures
import com.ralrevel.bean.gateway.SupSystemStatusCheckFeaturesStruct
import com.ralrevel.bean.gateway.SupTalkbackFeatures
import com.ralrevel.bean.gateway.SupTriggerAlarmFeatures
import com.ralrevel.bean.gateway.WifiAbility

class DeviceCapsEx() : Parcelable {
    var SupSensorType: List<String>? = null
    /**
     * Any read while the field is null stores a new WifiAbility, so assigning null lasts only
     * until the next read.
     */
    var SupWifi: WifiAbility? = null
        get() {
            if (field == null) {
                field = WifiAbility()
            }
            return field
        }
    var SupCameraFeatures: SupCameraFeaturesStruct? = null
    var SupSpeakerFeatures: SupSpeakerFeatures? = null
    var SupMobileFeatures: SupMobileFeatures? = null
    var SupPowerFeatures: SupPowerFeatures? = null
    var SupTalkbackFeatures: SupTalkbackFeatures? = null
    var Version: String? = null
    /**
     * SupMultiLanguageFeatures, SupSystemStatusCheckFeatures and SupTriggerAlarmFeatures have
     * private setters, so outside code can only read them; in the shown code only the Parcel
     * constructor assigns them.
     */
    var SupMultiLanguageFeatures: SupMultiLanguageFeatures? = null
        private set
    var SupSystemStatusCheckFeatures: SupSystemStatusCheckFeaturesStruct? = null
        private set
    var SupChangNet = false
        private set
    var SupAlarmUserManagerFeatures: SupAlarmUserManagerFeatures? = null
    var SupUserManager: List<String>? = null
    var SupDisableSensor = false
    var SupDisableLed = false
    var SupTriggerAlarmFeatures: SupTriggerAlarmFeatures? = null
        private set
    /**
     * Same lazy default as SupWifi: a null field becomes an empty ArrayList on first read.
     */
    var SupFaultDetectionItems: List<String>? = null
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }
    var SupCMS = false
    var SupTriggerAlarm = false
    var SupSIA = false
    var SupSIAFeatures: SupSIAFeaturesStruct? = null
    var SupSIARetransmissionDeadline = false
    var enable: String? = null
    var SupDisarmLinkageAlarmBellEnable = false
    var FunctionVerison = 0
    var SupPINCode = false
    var SupFluxStat = false
    /**
     * SupArmCheck and SupSIMType are Ints rather than flags, and they travel as full ints in the
     * parcel.
     */
    var SupArmCheck = 0
    var SupCard = false
    var SupSIMType = 0
    var SupIndexInfo = false
    var SupAttenuationMode = false

    /**
     * Each Boolean comes back from a byte, where any non-zero value is true, so the 1 written for
     * true reads as true and the 0 reads as false. Reading out of order shifts every later field,
     * for example by reading a String where an Int was written.
     */
    constructor(parcel: Parcel) : this() {
        SupFluxStat = parcel.readByte() != 0.toByte()
        SupDisableSensor = parcel.readByte() != 0.toByte()
        SupArmCheck = parcel.readInt()
        SupDisableLed = parcel.readByte() != 0.toByte()
        Version = parcel.readString()
        SupSIMType = parcel.readInt()
        // createStringArrayList returns null when writeStringList was given null.
        SupSensorType = parcel.createStringArrayList()
        SupSIA = parcel.readByte() != 0.toByte()
        enable = parcel.readString()
        SupUserManager = parcel.createStringArrayList()
        SupCard = parcel.readByte() != 0.toByte()
        SupAttenuationMode = parcel.readByte() != 0.toByte()
        SupCMS = parcel.readByte() != 0.toByte()
        SupSIARetransmissionDeadline = parcel.readByte() != 0.toByte()
        SupDisarmLinkageAlarmBellEnable = parcel.readByte() != 0.toByte()
        SupTriggerAlarm = parcel.readByte() != 0.toByte()
        SupPINCode = parcel.readByte() != 0.toByte()
        // Read in the same order as writeToParcel
        SupWifi = parcel.readParcelable(WifiAbility::class.java.classLoader)
        SupSIAFeatures = parcel.readParcelable(SupSIAFeaturesStruct::class.java.classLoader)
        // Types that share a name with a property of this class are written fully qualified;
        // WifiAbility and the Struct-named types are not.
        SupTriggerAlarmFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupTriggerAlarmFeatures::class.java.classLoader)
        // These two plain values sit between parcelables because writeToParcel puts them there.
        SupIndexInfo = parcel.readByte() != 0.toByte()
        FunctionVerison = parcel.readInt()
        SupAlarmUserManagerFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupAlarmUserManagerFeatures::class.java.classLoader)
        SupCameraFeatures = parcel.readParcelable(SupCameraFeaturesStruct::class.java.classLoader)
        SupSpeakerFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupSpeakerFeatures::class.java.classLoader)
        SupMobileFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupMobileFeatures::class.java.classLoader)
        SupPowerFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupPowerFeatures::class.java.classLoader)
        SupTalkbackFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupTalkbackFeatures::class.java.classLoader)
        SupMultiLanguageFeatures = parcel.readParcelable(com.ralrevel.bean.gateway.SupMultiLanguageFeatures::class.java.classLoader)
        SupSystemStatusCheckFeatures = parcel.readParcelable(SupSystemStatusCheckFeaturesStruct::class.java.classLoader)
    }

    /**
     * The only public way to change SupChangNet.
     */
    fun setSupChangeNet(supChangeNet: Boolean) {
        this.SupChangNet = supChangeNet
    }

    /**
     * This order is the parcel layout; a new field must go at the same position here and in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (SupFluxStat) 1 else 0)
        parcel.writeByte(if (SupDisableSensor) 1 else 0)
        parcel.writeInt(SupArmCheck)
        parcel.writeByte(if (SupDisableLed) 1 else 0)
        parcel.writeString(Version)
        parcel.writeInt(SupSIMType)
        parcel.writeStringList(SupSensorType)
        parcel.writeByte(if (SupSIA) 1 else 0)
        parcel.writeString(enable)
        parcel.writeStringList(SupUserManager)
        parcel.writeByte(if (SupCard) 1 else 0)
        parcel.writeByte(if (SupAttenuationMode) 1 else 0)
        parcel.writeByte(if (SupCMS) 1 else 0)
        parcel.writeByte(if (SupSIARetransmissionDeadline) 1 else 0)
        parcel.writeByte(if (SupDisarmLinkageAlarmBellEnable) 1 else 0)
        parcel.writeByte(if (SupTriggerAlarm) 1 else 0)
        parcel.writeByte(if (SupPINCode) 1 else 0)
        // This read goes through the lazy getter, so a WifiAbility is written even when the field
        // was null, and the receiver always gets one.
        parcel.writeParcelable(SupWifi, flags)
        parcel.writeParcelable(SupSIAFeatures, flags)
        parcel.writeParcelable(SupTriggerAlarmFeatures, flags)
        parcel.writeByte(if (SupIndexInfo) 1 else 0)
        parcel.writeInt(FunctionVerison)
        parcel.writeParcelable(SupAlarmUserManagerFeatures, flags)
        parcel.writeParcelable(SupCameraFeatures, flags)
        parcel.writeParcelable(SupSpeakerFeatures, flags)
        parcel.writeParcelable(SupMobileFeatures, flags)
        parcel.writeParcelable(SupPowerFeatures, flags)
        parcel.writeParcelable(SupTalkbackFeatures, flags)
        parcel.writeParcelable(SupMultiLanguageFeatures, flags)
        parcel.writeParcelable(SupSystemStatusCheckFeatures, flags)
    }

    /**
     * Zero reports no special objects, such as file descriptors, in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that it compiles to the static CREATOR field the Android Parcelable
     * mechanism looks up; newArray only returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<DeviceCapsEx> {
        override fun createFromParcel(parcel: Parcel): DeviceCapsEx {
            return DeviceCapsEx(parcel)
        }

        override fun newArray(size: Int): Array<DeviceCapsEx?> {
            return arrayOfNulls(size)
        }
    }

}
