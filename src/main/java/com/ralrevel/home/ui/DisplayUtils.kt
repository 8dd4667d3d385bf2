/*
 * Maps the state an IDeviceEntity reports (online status, signal, battery, light, door, arm mode
 * and deposit status) to drawable, string and color resource ids, or to resolved Drawables,
 * strings and colors, for home-page device cards and their dialogs. Card and dialog functions come
 * in pairs: card icons use the 24-sized set and return null for an unmatched state so the view can
 * be hidden, while dialog icons use the 76-sized set and mostly fall back to a default. Where a
 * status function checks online status, it does so first, and being offline overrides any door or
 * arm state. Some results come from SMBProviderManager providers or from getProjectConfig() flags,
 * so they can differ between build configurations. No state is kept here; ExpandManager,
 * DeviceManager and GroupManager are only read.
 */
package com.ralrevel.home.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.id2String
import com.fendarel.SMBProviderManager
import com.fendarel.api.getAppBridge
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.AlarmArmStatus
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.BatteryLevel
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DoorStatus
import com.ralrevel.common.LightType
import com.ralrevel.common.SignalLevel
import com.ralrevel.common.SignalType
import com.ralrevel.common.VTHArmStatus
import com.ralrevel.extensions.loadDeviceIcon
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.ExpandManager
import com.ralrevel.home.manager.GroupManager
import com.galtedex.core.utils.Utils

/**
 * Offline items get 0.3 and every other item gets 1.0, so the result can be used directly as a
 * view alpha to dim offline cards.
 */
fun getAlphaByOnlineStatus(item: IDeviceEntity): Float {
    return if (item.isOffline()) {
        0.3f
    } else {
        1.0f
    }
}

/**
 * Returns null when the signal type is unknown. WIRED always gets the port icon, whatever the
 * level. Any other type picks one of six icons by level, using WiFi icons only for WIFI. For
 * example, a WIFI device at MEDIUM gets wifi3, and a non-WiFi, non-wired device at MEDIUM gets
 * signal3.
 */
fun getSignalIcon(device: IDeviceEntity): Int? {
    val type = device.getSignalType()
    if (type == null) {
        return null
    }
    if (device.getSignalType() == SignalType.WIRED) {
        return R.drawable.smb_icon_card_port_24_n
    } else {
        // A null or unlisted level reaches the else branch and returns null, even when the signal
        // type is known.
        val level = device.getSignalLevel()
        val isWifi = device.getSignalType() == SignalType.WIFI
        val resId = when (level) {
            SignalLevel.EXCELLENT -> if (isWifi) R.drawable.smb_icon_card_wifi5_24_n else R.drawable.smb_icon_card_signal5_24_n
            SignalLevel.STRONG -> if (isWifi) R.drawable.smb_icon_card_wifi4_24_n else R.drawable.smb_icon_card_signal4_24_n
            SignalLevel.MEDIUM -> if (isWifi) R.drawable.smb_icon_card_wifi3_24_n else R.drawable.smb_icon_card_signal3_24_n
            SignalLevel.GOOD -> if (isWifi) R.drawable.smb_icon_card_wifi2_24_n else R.drawable.smb_icon_card_signal2_24_n
            SignalLevel.WEAK -> if (isWifi) R.drawable.smb_icon_card_wifi1_24_n else R.drawable.smb_icon_card_signal1_24_n
            // POOR maps to the icons numbered 6, not 0, so the numbers in the resource names do
            // not follow the level order.
            SignalLevel.POOR -> if (isWifi) R.drawable.smb_icon_card_wifi6_24_n else R.drawable.smb_icon_card_signal6_24_n
            else -> null
        }
        return resId
    }
}

/**
 * Unlike getSignalIcon, a null signal type is not rejected: it is not WIRED and not WIFI, so with
 * a non-null level it gets the non-WiFi signal icons. A null level returns 0, which is not a valid
 * resource id, so callers must treat 0 as "no icon".
 */
fun getDialogSignalIcon(device: IDeviceEntity): Int {
    if (device.getSignalType() == SignalType.WIRED) {
        return R.drawable.smb_icon_card_networkcable_76_n
    } else {
        val level = device.getSignalLevel() ?: return 0
        val isWifi = device.getSignalType() == SignalType.WIFI
        // The level is non-null here and the when has no else, so it compiles only because all
        // SignalLevel entries are listed; adding an entry needs a new branch here.
        val resId = when (level) {
            SignalLevel.EXCELLENT -> if (isWifi) R.drawable.smb_icon_card_wifi5_76_n else R.drawable.smb_icon_card_signal5_76_n
            SignalLevel.STRONG -> if (isWifi) R.drawable.smb_icon_card_wifi4_76_n else R.drawable.smb_icon_card_signal4_76_n
            SignalLevel.MEDIUM -> if (isWifi) R.drawable.smb_icon_card_wifi3_76_n else R.drawable.smb_icon_card_signal3_76_n
            SignalLevel.GOOD -> if (isWifi) R.drawable.smb_icon_card_wifi2_76_n else R.drawable.smb_icon_card_signal2_76_n
            SignalLevel.WEAK -> if (isWifi) R.drawable.smb_icon_card_wifi1_76_n else R.drawable.smb_icon_card_signal1_76_n
            SignalLevel.POOR -> if (isWifi) R.drawable.smb_icon_card_wifi6_76_n else R.drawable.smb_icon_card_signal6_76_n

        }
        return resId
    }
}

/**
 * WiFi and non-WiFi signals share the same strings, because the level alone picks the text. A null
 * level gives an empty string.
 */
fun getDialogSignalDesc(device: IDeviceEntity): String {
    if (device.getSignalType() == SignalType.WIRED) {
        return R.string.device_type_wired.id2String()
    } else {
        val level = device.getSignalLevel()
        val resId = when (level) {
            SignalLevel.EXCELLENT -> R.string.device_sim_card_signal_5.id2String()
            SignalLevel.STRONG -> R.string.device_sim_card_signal_4.id2String()
            SignalLevel.MEDIUM -> R.string.device_sim_card_signal_3.id2String()
            SignalLevel.GOOD -> R.string.device_sim_card_signal_2.id2String()
            SignalLevel.WEAK -> R.string.device_sim_card_signal_1.id2String()
            // POOR maps to the string numbered 0, so the names step down from 5 at EXCELLENT to 0
            // at POOR.
            SignalLevel.POOR -> R.string.device_sim_card_signal_0.id2String()
            else -> ""
        }
        return resId
    }
}

/**
 * Channel entities of type ONE_DOOR never get a battery icon. For everything else, a null or
 * unlisted level also gives null.
 */
fun getBatteryIcon(device: IDeviceEntity): Int? {
    if (device.isChannelEntity() && device.getDeviceType() == DeviceType.ONE_DOOR) {
        return null
    }
    val level = device.getBatteryLevel()
    return when (level) {
        // At ZERO, ARC devices get the battery6 icon and every other type gets battery7.
        BatteryLevel.ZERO -> if (device.getDeviceType() == DeviceType.ARC_DEVICE) R.drawable.smb_icon_card_battery6_24_n else R.drawable.smb_icon_card_battery7_24_n
        BatteryLevel.POOR -> R.drawable.smb_icon_card_battery1_24_n
        BatteryLevel.WEAK -> R.drawable.smb_icon_card_battery2_24_n
        BatteryLevel.MEDIUM -> R.drawable.smb_icon_card_battery3_24_n
        BatteryLevel.HIGH -> R.drawable.smb_icon_card_battery4_24_n
        BatteryLevel.STRONG -> R.drawable.smb_icon_card_battery5_24_n
        else -> null
    }
}

/**
 * No ONE_DOOR channel exclusion is made here. An unknown or null level falls back to the same icon
 * as POOR, so the result is never 0.
 */
fun getDialogBatteryIcon(device: IDeviceEntity): Int {
    val level = device.getBatteryLevel()
    val resId = when (level) {
        BatteryLevel.ZERO -> if (device.getDeviceType() == DeviceType.ARC_DEVICE) R.drawable.smb_icon_card_battery6_76_n else R.drawable.smb_icon_card_battery7_76_n
        BatteryLevel.POOR -> R.drawable.smb_icon_card_battery1_76_n
        BatteryLevel.WEAK -> R.drawable.smb_icon_card_battery2_76_n
        BatteryLevel.MEDIUM -> R.drawable.smb_icon_card_battery3_76_n
        BatteryLevel.HIGH -> R.drawable.smb_icon_card_battery4_76_n
        BatteryLevel.STRONG -> R.drawable.smb_icon_card_battery5_76_n
        else -> R.drawable.smb_icon_card_battery1_76_n
    }
    return resId
}

fun getDialogBatteryDesc(device: IDeviceEntity): String {
    val level = device.getBatteryLevel()
    val resID = when (level) {
        // At ZERO, ARC devices show the battery fault text; other types share the POOR text, and
        // so does a null or unlisted level.
        BatteryLevel.ZERO -> if (device.getDeviceType() == DeviceType.ARC_DEVICE) R.string.lcdkey_battery_fault else R.string.Device_Device_Battery_Strength_1
        BatteryLevel.POOR -> R.string.Device_Device_Battery_Strength_1
        BatteryLevel.WEAK -> R.string.Device_Battery_Strength_2
        BatteryLevel.MEDIUM -> R.string.Common_Home_Battery_Medium
        BatteryLevel.HIGH -> R.string.Common_Home_Battery_High
        BatteryLevel.STRONG -> R.string.Device_Battery_Strength_3
        else -> R.string.Device_Device_Battery_Strength_1
    }
    return resID.id2String()
}

/**
 * ZERO, POOR, WEAK and MEDIUM all use the error color; HIGH, STRONG and a null level use the
 * neutral color. The result is a resolved color value, not a resource id.
 */
fun getDialogBatteryTextColor(context: Context, device: IDeviceEntity): Int {
    val level = device.getBatteryLevel()
    val colorId = when (level) {
        BatteryLevel.ZERO -> R.color.status_error_bg_1_normal
        BatteryLevel.POOR -> R.color.status_error_bg_1_normal
        BatteryLevel.WEAK -> R.color.status_error_bg_1_normal
        BatteryLevel.MEDIUM -> R.color.status_error_bg_1_normal
        else -> R.color.neutral_fg_3_normal
    }
    return colorId.id2Color(context)
}

/**
 * Uses a fixed table that mixes drawable and mipmap resources. ONE_DOOR and DOORWAY share one
 * icon, SWITCH and CARE_SWITCH share another, and WEB_CONTROL and any unlisted type share the
 * default icon.
 */
fun getDeviceBigIcon(deviceType: DeviceType): Int {
    val deviceIcon = when(deviceType) {
        DeviceType.NORMAL_IPC -> R.drawable.ic_home_ipc
        DeviceType.ONE_DOOR -> R.mipmap.ic_home_one_door
        DeviceType.MULTI_DOOR -> R.mipmap.ic_home_multi_door
        DeviceType.SMART_ELECTRICITY -> R.mipmap.ic_home_smart_electricity_new
        DeviceType.SWITCH -> R.mipmap.ic_home_switch
        DeviceType.DOORWAY -> R.mipmap.ic_home_one_door
        DeviceType.ALARM_DEVICE -> R.mipmap.ic_home_alarm_device
        DeviceType.INDOOR_DEVICE -> R.mipmap.ic_home_indoor
        DeviceType.CARE_SWITCH -> R.mipmap.ic_home_switch
        DeviceType.NVR -> R.drawable.smb_img_nvr
        DeviceType.ARC_DEVICE -> R.drawable.ic_home_arc_icon
        DeviceType.BLUETOOTH_CARD -> R.drawable.ic_home_bluetooth_card_icon
        DeviceType.LOCAL_ALARM_DEVICE -> R.drawable.smb_img_homepage_alarmhost_n
        DeviceType.WEB_CONTROL -> R.drawable.ic_home_other_device
        else -> R.drawable.ic_home_other_device
    }
    return deviceIcon
}

/**
 * Calls that pass an entity resolve to this overload rather than the DeviceType one, so the icon
 * comes from the app bridge provider, not from the table above.
 */
fun getDeviceBigIcon(device: IDeviceEntity): Int {
    return SMBProviderManager.getAPPBridgeProvider().getDeviceIcon(device)
}

/**
 * Both size defaults are converted from the dp_44 dimension on every call that omits them. Only a
 * DeviceEntity with a non-empty icon URL goes through the remote load. Channels, and devices
 * without a URL, get the provider icon right away.
 */
fun loadDeviceIcon(imageView: AppCompatImageView, device: IDeviceEntity, width: Int = R.dimen.dp_44.dimen2px(), height: Int = R.dimen.dp_44.dimen2px()) {
    if (device is DeviceEntity && device.getIconUrl().isNotEmpty()) {
        // This resolves to the imported Context extension, not to this function, because the
        // receiver is a Context and this function takes an AppCompatImageView first.
        imageView.context.loadDeviceIcon(
            imageView,
            device.getIconUrl(),
            width,
            height,
            {
                // The trailing lambda sets the provider's local icon; when it runs is decided by
                // the extension it is passed to.
                imageView.setImageResource(getDeviceBigIcon(device))
            })
    } else {
        imageView.setImageResource(getDeviceBigIcon(device))
    }
}

/**
 * Differs from getDeviceBigIcon(DeviceType): NORMAL_IPC and NVR use the search-device icon, and
 * BLUETOOTH_CARD has no entry, so it falls through to the default icon.
 */
fun getDeviceSearchBigIcon(item: IDeviceEntity): Int {
    val deviceIcon = when(item.getDeviceType()) {
        DeviceType.NORMAL_IPC -> R.mipmap.ic_home_search_device
        DeviceType.ONE_DOOR -> R.mipmap.ic_home_one_door
        DeviceType.MULTI_DOOR -> R.mipmap.ic_home_multi_door
        DeviceType.SMART_ELECTRICITY -> R.mipmap.ic_home_smart_electricity_new
        DeviceType.SWITCH -> R.mipmap.ic_home_switch
        DeviceType.DOORWAY -> R.mipmap.ic_home_one_door
        DeviceType.ALARM_DEVICE -> R.mipmap.ic_home_alarm_device
        DeviceType.INDOOR_DEVICE -> R.mipmap.ic_home_indoor
        DeviceType.CARE_SWITCH -> R.mipmap.ic_home_switch
        DeviceType.NVR -> R.mipmap.ic_home_search_device
        DeviceType.ARC_DEVICE -> R.drawable.ic_home_arc_icon
        DeviceType.LOCAL_ALARM_DEVICE -> R.drawable.smb_img_homepage_alarmhost_n
        DeviceType.WEB_CONTROL -> R.drawable.ic_home_other_device
        else -> R.drawable.ic_home_other_device
    }
    return deviceIcon
}

/**
 * LOW maps to light2 and STRONG to light1. Any other level, including null, returns null so the
 * card can hide the light icon.
 */
fun getLightIcon(item: IDeviceEntity): Int? {
    val level = item.getLightLevel()
    return when (level) {
        LightType.LOW -> R.drawable.smb_icon_card_light2_24_n
        LightType.STRONG -> R.drawable.smb_icon_card_light1_24_n
        else -> null
    }
}

/**
 * Uses the same mapping as getLightIcon with the 76-sized set. Unlike the other dialog helpers, it
 * still returns null for unmatched levels.
 */
fun getDialogLightIcon(item: IDeviceEntity): Int? {
    val level = item.getLightLevel()
    return when (level) {
        LightType.LOW -> R.drawable.smb_icon_card_light2_76_n
        LightType.STRONG -> R.drawable.smb_icon_card_light1_76_n
        else -> null
    }
}

/**
 * Owners get the share1 icon; devices shared to the user get share2.
 */
fun getShareIcon(item: IDeviceEntity): Int {
    return if (item.isOwnerDevice()) {
        R.drawable.smb_icon_card_share1_24_n
    } else {
        R.drawable.smb_icon_card_share2_24_n
    }
}

/**
 * The checks run in order, and the first one that matches returns false. Several checks apply only
 * to the owner, so a non-owner can pass them. For example, an offline NVR shared to this user from
 * the cloud passes the offline check, and the result then depends only on supportNVRShare.
 */
fun supportShare(item: IDeviceEntity): Boolean {
    if (item.isSmartPass()) {
        return false
    }
    if (!item.fromCloud()) {
        return false
    }
    // AC, AP, CARE_SWITCH and WebBridge cannot be shared by their owner, but a non-owner who holds
    // one is not blocked by this check.
    if ((item.getDeviceType() == DeviceType.AC || item.getDeviceType() == DeviceType.AP || item.getDeviceType() == DeviceType.CARE_SWITCH || item.getDeviceType() == DeviceType.WebBridge) && item.isOwnerDevice()) {
        return false
    }
    if (item.isOffline() && !getProjectConfig().isOffLineDeviceSupportShare() && item.isOwnerDevice()) {
        return false
    }
    if (item is ChannelEntity && !getProjectConfig().supportChannelShare()) {
        return false
    }
    if (item.getDeviceType() == DeviceType.NVR && !getProjectConfig().supportNVRShare()) {
        return false
    }
    return true
}

/**
 * An owned DeviceEntity that supports deposit always shows the status. Otherwise only a
 * DeviceEntity with status 3 does; a ChannelEntity or any other entity type always gets false.
 */
fun showDepositStatus(data: IDeviceEntity): Boolean {
    if (data.supportDeposit() && data.isOwnerDevice() && data is DeviceEntity) {
        return true
    }
    // status 3: the device is currently lent out
    return data is DeviceEntity && data.deviceStatus?.status == 3
}

/**
 * Owners get the no-share-people tip. Other users get the share-from text, followed by a space and
 * a fixed suffix.
 */
fun getShareTip(item: IDeviceEntity): String {
    return if (item.isOwnerDevice()) {
         R.string.Common_Tip_NoneSharePeople.id2String()
    } else {
        R.string.Common_Home_Ipc_Alert_Share_From.id2String() + " " + "xxxxx"
    }
}

/**
 * Returns a color resource id, not a resolved color. The priority is offline first, then abnormal,
 * then door state. The door when has no else, so a new DoorStatus entry must be given a color
 * here.
 */
fun getStatusViewBgColor(item: IDeviceEntity): Int {
    if (item.isOffline()) {
        return R.color.status_error_bg_2_normal
    }
    if (item.getDeviceStatusEnum() == DeviceStatus.ABNORAML) {
        return R.color.status_error_bg_2_normal
    }
    return when(item.getDoorStatusEnum()) {
        DoorStatus.OPEN -> R.color.status_green_bg_2_normal
        DoorStatus.NORMAL -> R.color.status_blue_bg_2_normal
        DoorStatus.CLOSE -> R.color.status_yellow_bg_2_normal
    }
}

/**
 * Offline gives null so no icon is drawn. Abnormal overrides the door state with the door4 icon.
 * The chosen id is resolved against the given context.
 */
fun getStatusViewIcon(context: Context, item: IDeviceEntity): Drawable? {
    if (item.isOffline()) {
        return null
    }
    if (item.getDeviceStatusEnum() == DeviceStatus.ABNORAML) {
        return R.drawable.smb_icon_card_door4_16_n.id2Drawable(context)
    }
    val icon = when(item.getDoorStatusEnum()) {
        DoorStatus.OPEN -> R.drawable.smb_icon_card_door2_16_n
        DoorStatus.NORMAL -> R.drawable.smb_icon_card_door1_16_n
        DoorStatus.CLOSE -> R.drawable.smb_icon_card_door3_16_n
    }
    return icon.id2Drawable(context)
}

/**
 * Offline text is the offline word, a space and the off time. Only the offline word is colored:
 * for example, a 7-character word plus " 2h" gives a 10-character string with the span on
 * characters 0 to 7. SPAN_INCLUSIVE_EXCLUSIVE keeps text inserted at the span start inside the
 * color and text inserted at its end outside it. When the off time is empty, the trailing space is
 * still appended.
 */
fun getStatusViewDesc(context: Context, item: IDeviceEntity): CharSequence {
    if (item.isOffline()) {
        val offlineText = R.string.mobile_flutter_msg_offline.id2String()
        val displayOffTime = " " + item.getDisplayOffTime()
        val spannableStringBuilder = SpannableString(offlineText + displayOffTime)
        val offlineSpan = ForegroundColorSpan(R.color.status_error_bg_1_normal.id2Color(context))
        val spanFlag = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        spannableStringBuilder.setSpan(offlineSpan, 0, offlineText.length, spanFlag)
        return spannableStringBuilder
    }
    if (item.getDeviceStatusEnum() == DeviceStatus.ABNORAML) {
        return R.string.abnormalStatus.id2String()
    }
    // NORMAL shares the unknown-state text with the else branch, so only OPEN and CLOSE get their
    // own wording.
    val stringId = when(item.getDoorStatusEnum()) {
        DoorStatus.OPEN -> R.string.common_open
        DoorStatus.NORMAL -> R.string.zone_state_unknown
        DoorStatus.CLOSE -> R.string.common_close
        else -> R.string.zone_state_unknown
    }
    return stringId.id2String()
}

/**
 * The door state does not affect the text color: only offline (neutral 6) and abnormal (error)
 * change it, and every other state uses neutral 3.
 */
fun getStatusViewTextColor(context: Context, item: IDeviceEntity): Int {
    if (item.isOffline()) {
        return R.color.neutral_fg_6_normal.id2Color(context)
    }
    if (item.getDeviceStatusEnum() == DeviceStatus.ABNORAML) {
        return R.color.status_error_bg_1_normal.id2Color(context)
    }

    return R.color.neutral_fg_3_normal.id2Color(context)
}

/**
 * ignoreOnlineStatus lets a caller show the arm state of an offline item. The offline branch
 * builds the same colored span as getStatusViewDesc.
 */
fun getAlarmStatusDesc(context: Context, item: IDeviceEntity, ignoreOnlineStatus: Boolean = false): CharSequence {
    if (item.isOffline() && !ignoreOnlineStatus) {
        val offlineText = R.string.mobile_flutter_msg_offline.id2String()
        val displayOffTime = " " + item.getDisplayOffTime()
        val spannableStringBuilder = SpannableString(offlineText + displayOffTime)
        val offlineSpan = ForegroundColorSpan(R.color.status_error_bg_1_normal.id2Color(context))
        val spanFlag = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        spannableStringBuilder.setSpan(offlineSpan, 0, offlineText.length, spanFlag)
        return spannableStringBuilder
    }
    val stringId = when(item.getAlarmArmStatus()) {
        AlarmArmStatus.PARTLY_ARM -> R.string.alarmbox_state_partially_armed
        AlarmArmStatus.WHOLE_ARM -> R.string.text_all_area_arm
        AlarmArmStatus.WITHDRAW_ARM -> R.string.alarmbox_state_disarm
        else -> R.string.zone_state_unknown
    }
    return stringId.id2String()
}

/**
 * Only WITHDRAW_ARM is green; partial, whole and unknown arm states are all blue.
 */
fun getAlarmStatusTextColor(context: Context, item: IDeviceEntity, ignoreOnlineStatus: Boolean = false): Int {
    if (item.isOffline() && !ignoreOnlineStatus) {
        return R.color.neutral_fg_6_normal.id2Color(context)
    }
    val colorId = when(item.getAlarmArmStatus()) {
        AlarmArmStatus.WITHDRAW_ARM -> R.color.status_green_bg_1_normal
        else -> R.color.status_blue_bg_1_normal
    }
    return colorId.id2Color(context)
}

/**
 * The else branch returns null from the whole function, so an unknown arm state never reaches
 * id2Drawable.
 */
fun getAlarmStatusIcon(context: Context, item: IDeviceEntity, ignoreOnlineStatus: Boolean = false): Drawable? {
    if (item.isOffline() && !ignoreOnlineStatus) {
        return null
    }
    val icon = when(item.getAlarmArmStatus()) {
        AlarmArmStatus.PARTLY_ARM -> R.drawable.smb_icon_card_defend1_20blue_n
        AlarmArmStatus.WHOLE_ARM -> R.drawable.smb_icon_card_defend2_20blue_n
        AlarmArmStatus.WITHDRAW_ARM -> R.drawable.smb_icon_card_defend3_20green_n
        else -> return null
    }
    return icon.id2Drawable(context)
}

/**
 * Adds the offline check, unless ignored, in front of getArcStatusDrawable. That function applies
 * no online check and uses a different icon set from getAlarmStatusIcon.
 */
fun getArcStatusIcon(context: Context, item: IDeviceEntity, ignoreOnlineStatus: Boolean = false): Drawable? {
    if (item.isOffline() && !ignoreOnlineStatus) {
        return null
    }
    return getArcStatusDrawable(context, item)
}

/**
 * An unknown arm state returns null from inside the when.
 */
fun getArcStatusDrawable(context: Context, item: IDeviceEntity): Drawable? {
    val icon = when(item.getAlarmArmStatus()) {
        AlarmArmStatus.PARTLY_ARM -> R.drawable.smb_icon_card_partiallyarmed_20blue_n
        AlarmArmStatus.WHOLE_ARM -> R.drawable.smb_icon_card_armed_20blue_n
        AlarmArmStatus.WITHDRAW_ARM -> R.drawable.smb_icon_card_disarmed_20green_n
        else -> return null
    }
    return icon.id2Drawable(context)
}

/**
 * Partial and whole arm share the bg1 background and disarm uses bg2. An unknown state gives null,
 * so the caller keeps whatever background it already has.
 */
fun getArcAlarmBackground(context: Context, item: IDeviceEntity): Drawable? {
    val icon = when(item.getAlarmArmStatus()) {
        AlarmArmStatus.PARTLY_ARM -> R.drawable.smb_img_homepage_alarmhost_bg1_n
        AlarmArmStatus.WHOLE_ARM -> R.drawable.smb_img_homepage_alarmhost_bg1_n
        AlarmArmStatus.WITHDRAW_ARM -> R.drawable.smb_img_homepage_alarmhost_bg2_n
        else -> return null
    }
    return icon.id2Drawable(context)
}

/**
 * Reads the VTH arm status, not getArmStatusEnum. CUSTOM has an icon only here; the other four
 * states share their icons with getAlarmIcon.
 */
fun getVTHDefenceIcon(item: IDeviceEntity): Int? {
    val iconId = when(item.getVTHArmEnum()) {
        VTHArmStatus.IN_HOME -> R.drawable.smb_icon_card_athome
        VTHArmStatus.LEAVE_HOME -> R.drawable.smb_icon_card_leavehome
        VTHArmStatus.CUSTOM -> R.drawable.smb_icon_card_custom
        VTHArmStatus.DISARM -> R.drawable.smb_icon_card_withdrawagarrison
        VTHArmStatus.SLEEP -> R.drawable.smb_icon_card_hibernate
        else -> return null
    }
    return iconId
}
/**
 * Covers four arm states, using the same icons as getVTHDefenceIcon for each shared state; any
 * other value gives null.
 */
fun getAlarmIcon(item: IDeviceEntity): Int? {
    val iconId = when(item.getArmStatusEnum()) {
        ArmStatus.IN_HOME -> R.drawable.smb_icon_card_athome
        ArmStatus.LEAVE_HOME -> R.drawable.smb_icon_card_leavehome
        ArmStatus.WITHDRAW_ARM -> R.drawable.smb_icon_card_withdrawagarrison
        ArmStatus.SLEEP -> R.drawable.smb_icon_card_hibernate
        else -> return null
    }
    return iconId
}

/**
 * Returns an empty string when showDesc is false or the arm state is unmatched, so callers get a
 * string and never null.
 */
fun getAlarmDesc(item: IDeviceEntity, showDesc: Boolean): String {
    var desc: String = ""
    if (showDesc) {
        when(item.getArmStatusEnum()) {
            ArmStatus.IN_HOME -> desc = R.string.alarmbox_state_indoor.id2String()
            ArmStatus.LEAVE_HOME -> desc = R.string.Common_Home_Cell_Pop_LeaveHome.id2String()
            ArmStatus.WITHDRAW_ARM -> desc = R.string.alarmbox_state_disarm.id2String()
            ArmStatus.SLEEP -> desc = R.string.Common_Home_Cell_Pop_Sleep.id2String()
            else -> {}
        }
    }
    return desc
}

/**
 * Returns a resource id. Offline uses the error background; an unknown arm state uses transparent,
 * so no colored background shows.
 */
fun getAlarmStatusBgColor(item: IDeviceEntity): Int {
    if (item.isOffline()) {
        return R.color.status_error_bg_2_normal
    }

    return when (item.getAlarmArmStatus()) {
        AlarmArmStatus.PARTLY_ARM -> R.color.status_blue_bg_2_normal
        AlarmArmStatus.WHOLE_ARM -> R.color.status_blue_bg_2_normal
        AlarmArmStatus.WITHDRAW_ARM -> R.color.status_green_bg_2_normal
        else -> R.color.color_transparent
    }
}

/**
 * An empty off time gives the generic device-offline text for both card sizes. Small cards append
 * ":" and the time with no space only when the config flag is set; large cards pass the time into
 * a format string. Strings are read from Utils.getApp(), so no Context parameter is needed.
 */
fun IDeviceEntity.getDisplayOfflineText(isSmallCard: Boolean): String {
    if (getDisplayOffTime().isEmpty()) {
        return Utils.getApp().getString(R.string.mobile_common_bec_device_offline)
    }
    return if (isSmallCard) {
        if (getProjectConfig().showHomeNVRChannelOfflineTime()) {
            Utils.getApp().getString(R.string.mobile_flutter_msg_offline) + ":" + getDisplayOffTime()
        } else {
            Utils.getApp().getString(R.string.mobile_flutter_msg_offline)
        }
    } else {
        Utils.getApp().getString(R.string.Video_Device_Offline_Time_Long, getDisplayOffTime())
    }
}

/**
 * Delegates to the home provider, which returns a resource id.
 */
fun getDefaultIPCImg(isDoubleRightIPC: Boolean = false): Int {
    return SMBProviderManager.getHomeProvider().getDefaultIPCImg(isDoubleRightIPC)
}

fun getHomeAbnormalBg(): Int {
    return SMBProviderManager.getHomeProvider().getAbnormalStatusImage()
}

/**
 * When show is false the id is 0, which is not a valid resource id, and the view is hidden. When
 * show is true but the config flag is off, the view is GONE, yet the arrow image is still set.
 */
fun showArrowStatus(arrowView: AppCompatImageView, show: Boolean, isExpand: Boolean) {
    val drawable = if (show) {
        if (isExpand) {
            R.drawable.smb_icon_card_uparrowface_12_n
        } else {
            R.drawable.smb_icon_card_downarrowface_12_n
        }
    } else {
        0
    }
    arrowView.visibility = if (show && getProjectConfig().supportHomeNVRArrow()) View.VISIBLE else View.GONE
    arrowView.setImageResource(drawable)
}

/**
 * Only a DeviceEntity can be expanded; every other entity reports false. groupId, which may be
 * null, is passed to ExpandManager as it is.
 */
fun IDeviceEntity.isExpand(groupId: String?): Boolean {
    return if (this !is DeviceEntity) {
        false
    } else {
        ExpandManager.getExpand(this, groupId)
    }
}

/**
 * Uses the same icons as getAlarmStatusIcon but has no offline check.
 */
fun getArcAlarmStatusIcon(context: Context, item: IDeviceEntity): Drawable? {
    val icon = when(item.getAlarmArmStatus()) {
        AlarmArmStatus.PARTLY_ARM -> R.drawable.smb_icon_card_defend1_20blue_n
        AlarmArmStatus.WHOLE_ARM -> R.drawable.smb_icon_card_defend2_20blue_n
        AlarmArmStatus.WITHDRAW_ARM -> R.drawable.smb_icon_card_defend3_20green_n
        else -> return null
    }
    return icon.id2Drawable(context)
}

/**
 * Unlike getAlarmStatusBgColor, there is no offline check, and unknown states get blue instead of
 * transparent.
 */
fun getArcAlarmStatusBgColor(item: IDeviceEntity): Int {
    return when (item.getAlarmArmStatus()) {
        AlarmArmStatus.WITHDRAW_ARM -> R.color.status_green_bg_2_normal
        else -> R.color.status_blue_bg_2_normal
    }
}

/**
 * A missing deviceStatus is read as 0 and gives null, like any value other than 1, 2 or 3. Those
 * three values select the apply, trusteeship and borrow icons.
 */
fun getDepositIcon(device: IDeviceEntity): Int? {
    if (device is DeviceEntity) {
        val deviceStatus = device.deviceStatus
        val status = deviceStatus?.status ?: 0
        return when(status) {
            1 -> R.drawable.smb_icon_card_apply_24grey_n
            2 -> R.drawable.smb_icon_card_trusteeship_24grey_n
            3 -> R.drawable.smb_icon_card_borrow_24grey_n
            else -> null
        }
    } else {
        return null
    }
}

/**
 * Status 3 gives the borrow icon. Every other value, including 0 for a missing status, gives the
 * trusteeship icon, so a DeviceEntity always gets an icon here, unlike in getDepositIcon.
 */
fun getDepositIconForDialog(device: IDeviceEntity): Int? {
    if (device is DeviceEntity) {
        val deviceStatus = device.deviceStatus
        val status = deviceStatus?.status ?: 0
        return when(status) {
            3 -> R.drawable.smb_icon_common_borrow_24_n
            else -> R.drawable.smb_icon_common_trusteeship_24_n
        }
    } else {
        return null
    }
}

/**
 * The path is built by the app bridge provider from the entity and both ids.
 */
fun getSnapshotFilePath(item: IDeviceEntity, deviceId: String, channelId: String): String {
    return SMBProviderManager.getAPPBridgeProvider().getHomeSnapshotFilePath(item, deviceId, channelId)
}

/**
 * With no devices, the empty view shows when there are no groups or groups are not supported. For
 * example, with groups present it shows only when isSupportGroup() is false. Any device present
 * gives false.
 */
fun needShowEmptyView(): Boolean {
    return (DeviceManager.isEmpty() && GroupManager.isEmpty())
            || (DeviceManager.isEmpty() && !getProjectConfig().isSupportGroup())
}

/**
 * Night mode selects the white loading animation and day mode the green one; the result is an
 * asset file name, not a resource id.
 */
fun getHomeDoorLottiePath(context: Context): String {
    return if (getAppBridge().isNightMode(context)) {
        "smb_white_loading_lottie.json"
    } else {
        "smb_green_loading_lottie.json"
    }
}
