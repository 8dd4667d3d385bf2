/*
 * Builds the pop-up menu entries that change the arm mode of an alarm subsystem or the defence
 * mode of a VTH device, and provides text-search matching with highlighting plus a camera privacy
 * toggle for the home cards. Each menu entry's action calls a private helper. The helper launches
 * a request in the activity's lifecycleScope through launchCatchFlow, shows a loading state,
 * applies the confirmed mode to the local entity and then refreshes the home list, either through
 * the home provider or through an event on FlowEventBus. The three search functions share one
 * regex builder, so highlighting and matching follow the same rule.
 */
package com.ralrevel.home.ui.adapter

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.RefreshItemIntent
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SubSystem
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.VTHArmStatus
import com.ralrevel.constant.VTHDefenceStatus
import com.ralrevel.home.R
import com.ralrevel.account.utils.NoUnderlineClickableSpan
import com.ralrevel.home.bean.MarkHomeArmPopItem
import com.ralrevel.home.bean.MarkVTHDefencePopItem
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.inteface.ILoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.launchCatchFlow
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Returns three entries, in the order in home, leave home, disarm. Each entry sends its own mode
 * code ("p1", "T" or "D") to changeSubsystemArmMode.
 */
fun buildArmPopItems(
    activity: BaseActivity<*>,
    item: SubSystem,
    result: () -> Unit
): MutableList<MarkHomeArmPopItem> {
    val mutableList = mutableListOf<MarkHomeArmPopItem>()
    //在家模式
    mutableList.add(
        MarkHomeArmPopItem.buildArmItem(
            activity,
            R.string.alarmbox_state_indoor,
            R.drawable.smb_icon_card_athome_24_n,
            ArmStatus.IN_HOME,
            item
        ) {
            // "p1" is the code for the in-home entry. Any code other than "D" counts as arming in
            // changeSubsystemArmMode, so this entry is refused unless the subsystem is currently
            // disarmed.
            changeSubsystemArmMode(activity, item, "p1", result)
        }
    )
    //离家模式
    mutableList.add(
        MarkHomeArmPopItem.buildArmItem(
            activity,
            R.string.Common_Home_Cell_Pop_LeaveHome,
            R.drawable.smb_icon_card_leavehome_24_n,
            ArmStatus.LEAVE_HOME,
            item
        ) {
            changeSubsystemArmMode(activity, item, "T", result)
        }
    )
    //撤防
    mutableList.add(
        MarkHomeArmPopItem.buildArmItem(
            activity,
            R.string.alarmbox_state_disarm,
            R.drawable.smb_icon_card_withdrawagarrison_24_n,
            ArmStatus.WITHDRAW_ARM,
            item
        ) {
            changeSubsystemArmMode(activity, item, "D", result)
        }
    )
    return mutableList
}

/**
 * Returns five entries, in the order leave home, in home, disarm, sleep, custom. Each one passes
 * the matching VTHDefenceStatus constant to changeVTHArmStatus.
 */
fun buildVTHPopItems(
    activity: BaseActivity<*>,
    anchor: View,
    item: IDeviceEntity,
    result: () -> Unit
): MutableList<MarkVTHDefencePopItem> {
    val mutableList = mutableListOf<MarkVTHDefencePopItem>()
    // 离家模式
    mutableList.add(
        MarkVTHDefencePopItem.buildArmItem(
            activity,
            SMBProviderManager.APPBridgeProvider.getLeaveTip(),
            R.drawable.smb_icon_card_leavehome,
            VTHArmStatus.LEAVE_HOME,
            item,
        ) {
            changeVTHArmStatus(
                activity,
                anchor,
                item,
                VTHDefenceStatus.DEFENCE_OUTDOOR_STATUS,
                result
            )
        }
    )
    // 在家模式
    mutableList.add(
        MarkVTHDefencePopItem.buildArmItem(
            activity,
            R.string.alarmbox_state_indoor,
            R.drawable.smb_icon_card_athome,
            VTHArmStatus.IN_HOME,
            item,
        ) {
            changeVTHArmStatus(
                activity,
                anchor,
                item,
                VTHDefenceStatus.DEFENCE_AT_HOME_STATUS,
                result
            )
        }
    )
    // 撤防
    mutableList.add(
        MarkVTHDefencePopItem.buildArmItem(
            activity,
            R.string.alarmbox_state_disarm,
            R.drawable.smb_icon_card_withdrawagarrison,
            VTHArmStatus.DISARM,
            item,
        ) {
            changeVTHArmStatus(
                activity,
                anchor,
                item,
                VTHDefenceStatus.DEFENCE_DISARM_STATUS,
                result
            )
        }
    )
    // 睡眠模式
    mutableList.add(
        MarkVTHDefencePopItem.buildArmItem(
            activity,
            R.string.Common_Home_Cell_Pop_Sleep,
            R.drawable.smb_icon_card_hibernate,
            VTHArmStatus.SLEEP,
            item,
        ) {
            changeVTHArmStatus(
                activity,
                anchor,
                item,
                VTHDefenceStatus.DEFENCE_SLEEPING_STATUS,
                result
            )
        }
    )
    // 自定义模式
    mutableList.add(
        MarkVTHDefencePopItem.buildArmItem(
            activity,
            R.string.alarmbox_state_mystyle,
            R.drawable.smb_icon_card_custom,
            VTHArmStatus.CUSTOM,
            item,
        ) {
            changeVTHArmStatus(
                activity,
                anchor,
                item,
                VTHDefenceStatus.DEFENCE_CUSTOM_STATUS,
                result
            )
        }
    )
    return mutableList
}

private fun changeVTHArmStatus(
    activity: BaseActivity<*>,
    anchor: View,
    item: IDeviceEntity?,
    armMode: String,
    result: () -> Unit
) {
    // Nothing happens for a null item or for one that is not a DeviceEntity, because the loading,
    // status and refresh calls below need DeviceEntity members.
    item ?: return
    if (item !is DeviceEntity) return
    activity.lifecycleScope.launch {
        (anchor as ILoadingView?)?.let {
            // The loading animation colour follows the requested mode. For example, disarm gives
            // the green file, sleeping gives orange, and leave home, in home or custom give blue.
            val lottiePath = when (armMode) {
                VTHDefenceStatus.DEFENCE_DISARM_STATUS -> {
                    "smb_green_loading_lottie.json"
                }

                VTHDefenceStatus.DEFENCE_SLEEPING_STATUS -> {
                    "smb_orange_loading_lottie.json"
                }

                else -> "smb_blue_loading_lottie.json"
            }
            it.setLottiePath(lottiePath)
            // The path and loading flag are stored on the entity as well as on the anchor view, so
            // the card can show the same animation again after it is rebound.
            item.setLottiePath(lottiePath)
            item.setLoadingStatus(true)
            it.showLoading()
        }
        launchCatchFlow(
            {
                // Every mode except disarm counts as arming. The comparison ignores case, and the
                // same flag is passed again as the third argument.
                val armIn = !armMode.equals(
                    VTHDefenceStatus.DEFENCE_DISARM_STATUS,
                    true
                )
                SMBProviderManager.H5Provider.changeVTHDefence(
                    armIn,
                    armMode,
                    !armMode.equals(
                        VTHDefenceStatus.DEFENCE_DISARM_STATUS,
                        true
                    ),
                    item
                )
            },
            completeCallback = {
                item.setLoadingStatus(false)
                SMBProviderManager.HomeProvider.refreshHomeItem(
                    item.deviceId ?: "",
                    item.fromCloud()
                )
            },
            catchCallback = {
                activity.toast(R.string.mobile_common_bec_operate_fail)
                item.setLoadingStatus(false)
                SMBProviderManager.HomeProvider.refreshHomeItem(
                    item.deviceId ?: "",
                    item.fromCloud()
                )
            }
        ).collect {
            // The local defence status changes only when the request reports true. The completion
            // and catch callbacks then clear the loading flag and refresh the home item by
            // deviceId, or by an empty string when it is null.
            if (it) {
                item.changeVTHDefenceStatus(armMode)
                activity.toast(R.string.mobile_common_bec_operate_success)
            } else {
                activity.toast(R.string.mobile_common_bec_operate_fail)
            }
        }
    }
}

/**
 * Sends a new arm mode for one subsystem. On success it recomputes the parent device's overall
 * alarm status from all of its subsystems and posts a whole-device refresh event.
 */
private fun changeSubsystemArmMode(
    activity: BaseActivity<*>,
    item: SubSystem?,
    armMode: String,
    result: () -> Unit
) {
    item ?: return
    // Disarming ("D") is always allowed. Any arming mode is allowed only from the disarmed state,
    // so going from "T" straight to "p1" shows a toast and sends no request.
    if (armMode != "D") {
        if (item.subsystemArmMode != "D") {
            // 子系统防区解除后才能执行该操作
            activity.toast(R.string.Common_Withdraw_Arm_First)
            return
        }
    }
    activity.lifecycleScope.launch {
        // The activity-level loading shown here is hidden in completeCallback. The catch path only
        // shows a toast.
        activity.showLoading()
        launchCatchFlow(
            {
                SMBProviderManager.PlayProvider
                    .setSubsystemArmMode(
                        item.deviceId ?: "",
                        item.subsystemId,
                        item.subsystemName ?: "",
                        armMode
                    )
            },
            completeCallback = {
                activity.hideLoading()
            },
            catchCallback = {
                activity.toast(R.string.mobile_common_bec_operate_fail)
            }
        ).collect {
            if (it) {
                // Without a parent device id there is no device to recompute, so the loop stops
                // after the request even though it succeeded.
                item.parentDeviceId ?: return@collect
                item.changeArmStatus(armMode)
                val device = DeviceManager.getDeviceById(item.parentDeviceId)
                if (device != null && device.subsystems.isNotEmpty()) {
                    // The count runs after changeArmStatus, so the new mode is included if this
                    // subsystem is one of the device's subsystems.
                    var withDrawCount = 0
                    device.subsystems.forEach { subsystem ->
                        if (subsystem.subsystemArmMode == "D") {
                            withDrawCount++
                        }
                    }
                    // 3 means all subsystems are disarmed, 1 means none are, and 2 means a mix.
                    // For example, three subsystems with one at "D" give withDrawCount 1, so the
                    // status is 2.
                    device.changeAlarmDefenceStatus(
                        if (withDrawCount == device.subsystems.size)
                            3
                        else if (withDrawCount == 0)
                            1
                        else
                            2
                    )
                    // The event carries the updated device and its list position, so listeners can
                    // rebind that one row.
                    FlowEventBus.post(
                        Event.RefreshHomeItem(
                            item.parentDeviceId!!,
                            extras = RefreshItemIntent(
                                "refresh_whole_device",
                                device,
                                DeviceManager.getDevicePosition(item.parentDeviceId),
                            )
                        )
                    )
                }
            } else {
                activity.toast(R.string.mobile_common_bec_operate_fail)
            }
        }
    }
}


/**
 * 设置文字高亮
 */
fun setHighLight(textView: TextView, searchKey: String) {
    // The whole current text is wrapped, and each case-insensitive hit of searchKey gets a span in
    // the provider's highlight colour.
    val highlightSearchKey = SMBProviderManager.APPBridgeProvider.getSearchKeyHighLightColor()
    val s = textView.text.toString()
    // The copy is built from toString(), so any spans already on the TextView's text are dropped
    // when the text is replaced below.
    val string = SpannableString(s)
    setClickableSpan(string, searchKey, highlightSearchKey)
    //设置文字高亮
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.text = string
}

/**
 * The text colours the layout gave [textView], kept in a tag under [tagKey] the first time, so a
 * recycled row that was greyed for an offline item can get them back.
 */
fun layoutTextColors(textView: TextView, tagKey: Int): ColorStateList =
    textView.getTag(tagKey) as? ColorStateList ?: textView.textColors.also { textView.setTag(tagKey, it) }

/**
 * The original text is matched case-insensitively, so the found offsets index the original text
 * and are applied directly as span positions.
 */
fun setClickableSpan(spannableString: SpannableString, key: String, color: Int) {
    // Each range is a start/end pair with an exclusive end, which is the same convention setSpan
    // uses.
    val ranges = smbSearchRanges(spannableString.toString(), key)
    for (range in ranges) {
        val start = range[0]
        val end = range[1]
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a hit's start joins the span, but text
        // inserted at its end does not.
        spannableString.setSpan(object : NoUnderlineClickableSpan(color) {
            override fun onClick(widget: View) {

            }

        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 搜索匹配，规则改动时以下两个方法需同步更改。
 * [smbSearchRanges]
 * [smbSearchMatch]
 */
fun smbSearchRanges(input: String?, searchKey: String?): List<IntArray> {
    val ranges = mutableListOf<IntArray>()
    // A null or empty input or key yields an empty list, so nothing is highlighted.
    if (input.isNullOrEmpty() || searchKey.isNullOrEmpty()) {
        return ranges
    }
    val matcher = getSMBSearchMatcher(input, searchKey)
    // Hits do not overlap. Each find() resumes after the previous match. For example, input "Front
    // Door Cam" with key "front door" gives one range, [0, 11].
    while (matcher.find()) {
        ranges.add(intArrayOf(matcher.start(), matcher.end()))
    }
    return ranges
}

/**
 * Returns false for a null or empty receiver or key. Otherwise it returns true on the first hit of
 * the same pattern used by smbSearchRanges.
 */
fun String?.smbSearchMatch(searchKey: String?): Boolean {
    val input = this
    return if (input.isNullOrEmpty() || searchKey.isNullOrEmpty()) {
        false
    } else
        getSMBSearchMatcher(input, searchKey).find()
}

private fun getSMBSearchMatcher(input: String, key: String): Matcher {
    // The key is split on single spaces, and only trailing empty pieces are removed. A double
    // space inside the key therefore leaves an empty piece, which makes the pattern require at
    // least two whitespace characters at that point.
    val parts = key.split(" ")
        .dropLastWhile { it.isEmpty() }
        .map { Pattern.quote(it) } // 对每个关键词进行转义，以免包含特殊字符
    // Words of the key may be separated in the text by any run of whitespace, but they must appear
    // in the same order and next to each other.
    val regex = parts.joinToString("\\s+")
    // UNICODE_CASE extends case-insensitive matching beyond ASCII letters.
    val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    return pattern.matcher(input)
}

fun changePrivacyStatus(
    activity: BaseActivity<*>,
    device: IDeviceEntity,
    view: ILoadingView?,
) {
    // The request toggles the current state. When privacy is open, it sends closeCamera false and
    // the target status "off"; otherwise it sends true and "on".
    val closeCamera = !device.isPrivacyOpen()
    val newStatus = if (closeCamera) "on" else "off"
    view?.showLoading()
    // The device's request-loading flag is set before launching, and both the collect block and
    // completeCallback clear it.
    device.setPrivacyRequestLoading(true)
    activity.lifecycleScope.launch {
        launchCatchFlow(
            {
                SMBProviderManager.PlayProvider.setCameraPrivacyStatus(
                    device.getSn(),
                    device.getPTZChannelId(),
                    "closeCamera",
                    closeCamera.toString()
                )
            },
            completeCallback = {
                device.setPrivacyRequestLoading(false)
                view?.hideLoading()
            },
            catchCallback = {
                SMBProviderManager.APPBridgeProvider.handlePrivacyException(it)
            }
        ).collect {
            device.setPrivacyRequestLoading(false)
            // The result is compared with the string "true", so any other value takes the failure
            // branch and only shows a toast.
            val pass = it == "true"
            if (pass) {
                device.setPrivacyStatus(newStatus)
                SMBProviderManager.APPBridgeProvider.updateChannelPrivacyStatus(
                    device.getSn(),
                    device.getPTZChannelId(),
                    newStatus
                )
                SMBProviderManager.HomeProvider
                    .refreshHomeItem(device.getSn(), device.fromCloud())
            } else {
                activity.toast(R.string.mobile_common_bec_operate_fail)
            }
            //同步播放信息中的隐私状态
            //红盾设备
            val allPlayInfo = SMBProviderManager.HomeProvider.getAllPlayInfo()
            // Ordinary and HongDun play info are searched together, and the first entry whose
            // deviceId equals the device sn is updated. This only happens when the call succeeded,
            // so it writes closeCamera, the confirmed value.
            allPlayInfo.addAll(SMBProviderManager.HomeProvider.getAllHongDunPlayInfo())
            val playInfoBean = if (pass) allPlayInfo.firstOrNull {
                it.deviceId == device.getSn()
            } else null
            playInfoBean?.isPrivacy = closeCamera
            playInfoBean?.let {
                SMBProviderManager.HomeProvider
                    .updatePlayinfo(it)
            }
        }
    }


}
