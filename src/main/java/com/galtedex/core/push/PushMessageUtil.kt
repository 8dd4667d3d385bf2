/*
 * Turns push payloads into in-app navigation, badge updates and device-list refreshes. Each entry
 * point parses the JSON extras, fills empty bean fields from the outer payload and drops messages
 * addressed to another user. A message is handled only when it belongs to the selected space's
 * company; otherwise it is stored in the shared pushNotifityMessage field and the main activity is
 * restarted. dealEventAction then routes by msgType. Messages for hongDun devices are parked in
 * hongDunpushNotifityMessage before biometric authentication is launched. All state is in the
 * companion object, so it is shared process-wide.
 */
package com.galtedex.core.push

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.UiThreadUtil
import com.google.gson.Gson
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.RefreshItemIntent
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.constant.DevType
import com.ralrevel.constant.MessageTypeConstant
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.ToastUtils
import com.galtedex.protocol.router.frame.IDHFrameProvider
import org.json.JSONObject
import java.util.Date

/**
 * Holds only a companion object, so callers use its members without creating an instance.
 */
class PushMessageUtil {

    companion object {

        /**
         * Gson JSON of a PushMessageBean that was not handled right away. It is written when the
         * app is not on the main activity, or when the message belongs to another company.
         */
        var pushNotifityMessage = ""
        /**
         * Set just before the hongDun biometric interceptor is launched, so the pending bean is
         * held while authentication runs.
         */
        var hongDunpushNotifityMessage: PushMessageBean? = null

        /**
         * Entry point for a tapped notification. With the main activity in front, the message is
         * either handled right away or cached and the main activity restarted. Otherwise the bean
         * is only cached.
         */
        fun dealPushMessage(context: Context, extraMap: String) {
            // Both branches parse the payload the same way. They differ only in what happens after
            // parsing.
            if (ActivityTaskManager.getInstance().isMainActivity()) {
                val jsonObject = JSONObject(extraMap)
                if (jsonObject.has("extraStr")) {
                    if (!jsonObject.getString("extraStr").isNullOrEmpty()) {
                        // The bean comes from the nested "extraStr" JSON string, not from the
                        // outer object. An empty or missing "extraStr" means nothing is done at
                        // all.
                        val pushMessageBean = Gson().fromJson(jsonObject.getString("extraStr").toString(), PushMessageBean::class.java)
                        // The notification id comes only from the outer payload. It is later
                        // passed to the call screens as "notifyId".
                        if (jsonObject.has("_ALIYUN_NOTIFICATION_ID_")) {
                            if (!jsonObject.getString("_ALIYUN_NOTIFICATION_ID_").isNullOrEmpty()) {
                                pushMessageBean.notifyId = jsonObject.getString("_ALIYUN_NOTIFICATION_ID_")
                            }
                        }
                        // The outer value is copied in only when the bean's msgType is an empty
                        // string. A null msgType makes this test false, so it stays null.
                        if (pushMessageBean.msgType?.isEmpty() == true) {
                            if (jsonObject.has("msgType")) {
                                if (!jsonObject.getString("msgType").isNullOrEmpty()) {
                                    pushMessageBean.msgType = jsonObject.getString("msgType")
                                }
                            }
                        }
                        if (pushMessageBean.userName?.isEmpty() == true) {
                            if (jsonObject.has("userName")) {
                                if (!jsonObject.getString("userName").isNullOrEmpty()) {
                                    pushMessageBean.userName = jsonObject.getString("userName")
                                }
                            }
                        }
                        //推送的不是本账号则不处理
                        if (SMBProviderManager.userProvider.getRNConfigInfo().userName != pushMessageBean.userName) {
                            // The shown toast text means the notification is not for the current
                            // account.
                            toastText(context, "非本账号通知消息")
                            return
                        }
                        // The company code is taken from the selected space. The personal space
                        // wins when it is selected; otherwise the first selected enterprise space
                        // is used. It is an empty string when nothing is selected.
                        var companyCode = ""
                        // This space lookup is repeated verbatim in dealCallPushMessage; changes
                        // to how the company is chosen must be made in both places.
                        val currentSpaceInfo = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
                        // Example: toC.selected true with companyId "A" gives "A". With toC
                        // unselected and toB entries [x unselected, y selected with companyId
                        // "B"], the result is "B".
                        if (currentSpaceInfo?.toC?.selected == true) {
                            //点击个人业主空间消息
                            companyCode = currentSpaceInfo.toC?.companyId ?: ""
                        } else {
                            //点击企业空间消息
                            companyCode = currentSpaceInfo?.toB?.firstOrNull { it.selected }?.companyId
                                ?: ""
                        }
                        //当前企业的非鸿盾设备消息直接处理，否则缓存后打开主页
                        if (pushMessageBean.companyId.toString() == companyCode && SMBProviderManager.hongDunSpaceProvider?.isHongDunDevice(pushMessageBean.deviceId ?: "") == false) {
                            // Reached only when the companies match and the device is reported as
                            // not hongDun. If hongDunSpaceProvider is null, the comparison with
                            // false fails and the message goes to the cache branch instead.
                            dealEventAction(context, pushMessageBean)
                        } else {
                            // The cache branch covers hongDun devices and messages from another
                            // company. Either way the bean is serialized before the main activity
                            // is started.
                            pushNotifityMessage = Gson().toJson(pushMessageBean)
                            // When no main activity is registered, the bean is still cached but no
                            // activity is started.
                            ActivityTaskManager.getInstance().getMainActivity()?.let {
                                val intent = Intent(context, it.javaClass)
                                // NEW_TASK is added because the given context may not be an
                                // activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            } else {
                // Not on the main activity: the same parsing runs, but there is no user check and
                // no dispatch.
                val jsonObject = JSONObject(extraMap)
                if (jsonObject.has("extraStr")) {
                    if (!jsonObject.getString("extraStr").isNullOrEmpty()) {
                        val pushMessageBean = Gson().fromJson(jsonObject.getString("extraStr").toString(), PushMessageBean::class.java)
                        if (jsonObject.has("_ALIYUN_NOTIFICATION_ID_")) {
                            if (!jsonObject.getString("_ALIYUN_NOTIFICATION_ID_").isNullOrEmpty()) {
                                pushMessageBean.notifyId = jsonObject.getString("_ALIYUN_NOTIFICATION_ID_")
                            }
                        }
                        if (pushMessageBean.msgType?.isEmpty() == true) {
                            if (jsonObject.has("msgType")) {
                                if (!jsonObject.getString("msgType").isNullOrEmpty()) {
                                    pushMessageBean.msgType = jsonObject.getString("msgType")
                                }
                            }
                        }
                        if (pushMessageBean.userName?.isEmpty() == true) {
                            if (jsonObject.has("userName")) {
                                if (!jsonObject.getString("userName").isNullOrEmpty()) {
                                    pushMessageBean.userName = jsonObject.getString("userName")
                                }
                            }
                        }
                        // Only this field changes on this path. The message is not routed anywhere
                        // here.
                        pushNotifityMessage = Gson().toJson(pushMessageBean)
                    }
                }
            }
        }

        /**
         * Routes one bean by msgType to the matching screen. An unknown msgType does nothing. The
         * launcher is only passed on to the hongDun biometric interceptor.
         */
        fun dealEventAction(
                context: Context,
                pushMessageBean: PushMessageBean,
                activityResultLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            //推送的不是本账号则不处理
            if (SMBProviderManager.userProvider.getRNConfigInfo().userName != pushMessageBean.userName) {
                // dealEventAction repeats the user check itself, because it can be called without
                // going through dealPushMessage.
                toastText(context, "非本账号通知消息")
                return
            }
            //成员审核信息
            if (pushMessageBean.msgType == ContanstEvent.MembersAuditMessage) {
                // Member-audit messages open an H5 detail page keyed by company and message id.
                SMBProviderManager.h5Provider.launchExamineDetail(pushMessageBean.companyId.toString(), pushMessageBean.messageId.toString())
            }
            //报警信息
            else if (pushMessageBean.msgType == ContanstEvent.AlarmMessage) {
                //判断设备、通道是否存在
                if (!isDeviceChannelExit(context, pushMessageBean.deviceId, pushMessageBean.channelId)) return
                // Alarms open live playback only when jumpTowards is exactly "previewVideo". Any
                // other value, including null (which becomes "null"), opens the message-handling
                // screen.
                if (pushMessageBean.jumpTowards.toString() == "previewVideo") {
                    // A true result means the hongDun flow has taken over, so goVideoPlay must not
                    // run as well.
                    if (handleHongDunVideoPlay(context, pushMessageBean, activityResultLauncher)) {
                        return
                    }
                    goVideoPlay(context, pushMessageBean)
                } else {
                    // This path runs only after isDeviceChannelExit has confirmed that the device
                    // and channel exist.
                    SMBProviderManager.playProvider.goMessageHandleActivity(context, pushMessageBean.messageId.toString())
                }
            }
            // 系统通知信息
            else if (pushMessageBean.msgType == ContanstEvent.SystemMessage) {
                SMBProviderManager.h5Provider.launchShareDetailMessage(pushMessageBean.companyId.toString(), pushMessageBean.messageId.toString())
            }
            //设备转让信息
            else if (pushMessageBean.msgType == ContanstEvent.DeviceTransferMessage) {
                SMBProviderManager.h5Provider.launchMessageEquTransfe(pushMessageBean.companyId.toString(), pushMessageBean.messageId.toString())
            }
            //流量池余量预警、流量池过期预警
            else if (pushMessageBean.msgType == ContanstEvent.InsufficientTrafficMessage || pushMessageBean.msgType == ContanstEvent.ExpirationTrafficMessage) {
                // The pool detail page is opened only for a non-null poolId whose string form is
                // non-empty. Otherwise the pool management page opens.
                if (pushMessageBean.poolId != null && pushMessageBean.poolId.toString().length > 0) {
                    SMBProviderManager.h5Provider.launchFlowPoolDetail(pushMessageBean.poolId.toString(), pushMessageBean.messageId.toString(), pushMessageBean.companyId.toString())
                } else {
                    SMBProviderManager.h5Provider.launchFlowPoolManage(pushMessageBean.messageId.toString(), pushMessageBean.companyId.toString())
                }
            }
            //设备呼叫
            else if (pushMessageBean.msgType == ContanstEvent.DeviceCall) {
                //判断设备、通道是否存在
                if (!isDeviceChannelExit(context, pushMessageBean.deviceId, pushMessageBean.channelId)) return
                // The call's age decides the screen. A missing or non-positive triggerTime makes
                // the whole branch do nothing.
                var currentTime = Date().time
                // A null triggerTime falls back to -1, which fails the > 0 test, so the call is
                // ignored.
                if ((pushMessageBean.triggerTime ?: -1) > 0) {
                    // Integer seconds minus 30 must be positive. Example: a call 31,000 ms old
                    // gives 31 - 30 = 1, so it is treated as a missed call and plays video. At
                    // 30,900 ms the result is 30 - 30 = 0, so the live talk screen opens.
                    if (((currentTime - (pushMessageBean.triggerTime ?: 0)) / 1000 - 30) > 0) {
                        if (handleHongDunVideoPlay(context, pushMessageBean, activityResultLauncher)) {
                            return
                        }
                        goVideoPlay(context, pushMessageBean)
                    } else {
                        // A React Native map carries the call details to the play provider for the
                        // talk screen.
                        val writableMap = Arguments.createMap()
                        writableMap.putString("deviceId", pushMessageBean.deviceId)
                        writableMap.putString("channelId", pushMessageBean.channelId)
                        writableMap.putString("companyId", pushMessageBean.companyId)
                        writableMap.putString("callId", pushMessageBean.callId)
                        writableMap.putString("notifyId", pushMessageBean.notifyId)
                        SMBProviderManager.playProvider.receiveCallTalkInfo(context, writableMap)
                    }
                }
            }
            // 来电呼叫
            else if (pushMessageBean.msgType == ContanstEvent.CallingMessage) {
                //判断设备、通道是否存在
                if (!isDeviceChannelExit(context, pushMessageBean.deviceId, pushMessageBean.channelId)) return
                // Same 30-second age rule as DeviceCall. A fresh call here opens the incoming-call
                // screen with a richer payload.
                var currentTime = Date().time
                if ((pushMessageBean.triggerTime ?: -1) > 0) {
                    if (((currentTime - (pushMessageBean.triggerTime ?: 0)) / 1000 - 30) > 0) {
                        if (handleHongDunVideoPlay(context, pushMessageBean, activityResultLauncher)) {
                            return
                        }
                        goVideoPlay(context, pushMessageBean)
                    } else {
                        val writableMap = Arguments.createMap()
                        writableMap.putString("deviceId", pushMessageBean.deviceId)
                        writableMap.putString("channelId", pushMessageBean.channelId)
                        writableMap.putString("deviceName", pushMessageBean.deviceName)
                        // devType defaults to 1 and multiFlag to false when the push omits them.
                        writableMap.putInt("devType", pushMessageBean.devType ?: 1)
                        writableMap.putBoolean("multiFlag", pushMessageBean.multiFlag ?: false)
                        writableMap.putString("notifyId", pushMessageBean.notifyId)
                        // channelIds is always sent as an array; when the bean's list is null, the
                        // array is empty.
                        val channelIdsArray = Arguments.createArray()
                        pushMessageBean.channelIds?.forEach {
                            channelIdsArray.pushString(it)
                        }
                        writableMap.putArray("channelIds", channelIdsArray)
                        SMBProviderManager.playProvider.receiveCallInfo(context, writableMap)
                    }
                }
            } else if (pushMessageBean.msgType == MessageTypeConstant.deviceBeUnbind || pushMessageBean.msgType == MessageTypeConstant.applyUnbindDevSuccess || pushMessageBean.msgType == MessageTypeConstant.applyUnbindDevFail) {
                // All three unbind message types share one detail page. msgType is passed so the
                // page can tell them apart.
                SMBProviderManager.h5Provider.launchUnBindDetail(pushMessageBean.messageId.toString(), pushMessageBean.companyId.toString(), pushMessageBean.msgType ?: "")
            }
        }

        /**
         * Returns true when it has taken over the message for a hongDun device. A null provider or
         * a non-hongDun device returns false and leaves everything unchanged.
         */
        private fun handleHongDunVideoPlay(context: Context, pushMessageBean: PushMessageBean, activityResultLauncher: ActivityResultLauncher<Intent>? = null): Boolean {
            if (SMBProviderManager.hongDunSpaceProvider?.isHongDunDevice(pushMessageBean.deviceId ?: "") == true) {
                // The bean is stored before the interceptor is launched, so it is in place by the
                // time the interceptor runs.
                hongDunpushNotifityMessage = pushMessageBean
                SMBProviderManager.hongDunSpaceProvider?.goHongDunBiometricAuthInterceptor(context, activityResultLauncher)
                return true
            }
            return false
        }

        //SD卡状态变化相关的报警类型
        private fun handleSdCardFixType(pushMessageBean: PushMessageBean): Boolean {
            // Only these three alarm types post a device-list refresh and return true; every other
            // type returns false.
            return when (pushMessageBean.alarmType) {
                5989,
                9747,
                9,
                    -> {
                    FlowEventBus.post(Event.RefreshDeviceList)
                    true
                }

                else -> false
            }
        }

        /**
         * Door and entrance devices open the door screen. Every other device type opens the video
         * screen with a MessageEntity.
         */
        fun goVideoPlay(context: Context, pushMessageBean: PushMessageBean){
            // When deviceId is null, toString yields "null" and that string is passed as the
            // device id.
            if (pushMessageBean.devType == DevType.door || pushMessageBean.devType == DevType.entrance) {
                JumpNextViewHelper.jumpDoorMainActivityView(context, pushMessageBean.deviceId.toString())
            } else {
                // messageId is asserted non-null here, so a bean without it throws a
                // NullPointerException. The final flag is true only when the user's accountType is
                // "3".
                val messageEntity = MessageEntity(
                    pushMessageBean.messageId!!,
                    pushMessageBean.channelId,
                    "",
                    "",
                    null,
                    "",
                    "",
                    SMBProviderManager.userProvider.getUserInfo().accountType == "3"
                )
                JumpNextViewHelper.jumpVideoMainActivityView(context, pushMessageBean.deviceId.toString(), messageEntity, "")

            }
        }

        // 处理呼叫及SD卡报警推送
        fun dealCallPushMessage(context: Context, extraMap: String) {
            // Handles call and SD-card alarm pushes only while the main activity is in front.
            // Otherwise it does nothing at all, not even caching.
            if (ActivityTaskManager.getInstance().isMainActivity()) {
                val jsonObject = JSONObject(extraMap)
                if (jsonObject.has("extraStr")) {
                    if (!jsonObject.getString("extraStr").isNullOrEmpty()) {
                        val pushMessageBean = Gson().fromJson(jsonObject.getString("extraStr").toString(), PushMessageBean::class.java)
                        if (jsonObject.has("_ALIYUN_NOTIFICATION_ID_")) {
                            if (!jsonObject.getString("_ALIYUN_NOTIFICATION_ID_").isNullOrEmpty()) {
                                pushMessageBean.notifyId = jsonObject.getString("_ALIYUN_NOTIFICATION_ID_")
                            }
                        }
                        if (pushMessageBean.msgType?.isEmpty() == true) {
                            if (jsonObject.has("msgType")) {
                                if (!jsonObject.getString("msgType").isNullOrEmpty()) {
                                    pushMessageBean.msgType = jsonObject.getString("msgType")
                                }
                            }
                        }
                        if (pushMessageBean.userName?.isEmpty() == true) {
                            if (jsonObject.has("userName")) {
                                if (!jsonObject.getString("userName").isNullOrEmpty()) {
                                    pushMessageBean.userName = jsonObject.getString("userName")
                                }
                            }
                        }
                        //推送的不是本账号则不处理
                        if (SMBProviderManager.userProvider.getRNConfigInfo().userName != pushMessageBean.userName) {
                            // Unlike dealPushMessage, a foreign account is dropped silently here,
                            // with no toast.
                            return
                        }
                        // Call messages follow the same company rule as dealPushMessage, but
                        // without the hongDun check. A matching company is handled directly; any
                        // other is cached and the main activity restarted.
                        if (pushMessageBean.msgType == ContanstEvent.CallingMessage || pushMessageBean.msgType == ContanstEvent.DeviceCall) {
                            var companyCode = ""
                            val currentSpaceInfo = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
                            if (currentSpaceInfo?.toC?.selected == true) {
                                //点击个人业主空间消息
                                companyCode = currentSpaceInfo.toC?.companyId ?: ""
                            } else {
                                //点击企业空间消息
                                companyCode = currentSpaceInfo?.toB?.firstOrNull { it.selected }?.companyId
                                    ?: ""
                            }
                            //当前企业的消息直接处理，否则缓存后打开主页
                            if (pushMessageBean.companyId.toString() == companyCode) {
                                // dealEventAction then applies its own device/channel check and
                                // 30-second age rule.
                                dealEventAction(context, pushMessageBean)
                            } else {
                                pushNotifityMessage = Gson().toJson(pushMessageBean)
                                ActivityTaskManager.getInstance().getMainActivity()?.let {
                                    val intent = Intent(context, it.javaClass)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                            }
                        } else if (pushMessageBean.msgType == ContanstEvent.AlarmMessage && (pushMessageBean.alarmType == 5989 || pushMessageBean.alarmType == 9747 || pushMessageBean.alarmType == 9)) {
                            // This log line prints msgType even though its text says alarmType.
                            DHTraceLogger.debug("479207", "AliyunPushMessageReceiver === onMessage === alarmType:" + pushMessageBean.msgType)
                            var companyCode = ""
                            val currentSpaceInfo = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
                            if (currentSpaceInfo?.toC?.selected == true) {
                                //点击个人业主空间消息
                                companyCode = currentSpaceInfo.toC?.companyId ?: ""
                            } else {
                                //点击企业空间消息
                                companyCode = currentSpaceInfo?.toB?.firstOrNull { it.selected }?.companyId
                                    ?: ""
                            }
                            //非当前企业的消息不处理
                            if (pushMessageBean.companyId.toString() == companyCode) {
                                DHTraceLogger.debug("479207", "AliyunPushMessageReceiver === onMessage === alarmType:" + pushMessageBean.alarmType)
                                // The ordinary device list and the hongDun devices are searched
                                // together. deviceIndex is the position in this combined list.
                                val deviceList = SMBProviderManager.homeProvider.getAllDevices()
                                deviceList.addAll(SMBProviderManager.homeProvider.getAllHongDunDevices())
                                val deviceId = pushMessageBean.deviceId
                                val channelId = pushMessageBean.channelId
                                // The bean and its index come from the same predicate, so they
                                // refer to the same first matching device. If no device matches,
                                // the index is -1 and nothing is posted.
                                val deviceBean = deviceList.firstOrNull { it.deviceId == deviceId }
                                val deviceIndex = deviceList.indexOfFirst { it.deviceId == deviceId }
                                deviceBean?.let {
                                    // Only the first SD-card entry is updated. For a device
                                    // without SD-card info the status is unchanged, but the
                                    // refresh is still posted.
                                    it.sdCardInfos.firstOrNull()?.status = getSdCardStatus(pushMessageBean.alarmType ?: -1)
                                    // "refresh_whole_device" asks for the whole home item of this
                                    // device to be redrawn with the updated bean.
                                    FlowEventBus.post(
                                        Event.RefreshHomeItem(
                                            deviceId ?: "", channelId,
                                            RefreshItemIntent(
                                                "refresh_whole_device", deviceBean, deviceIndex
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        //获取未读消息数并更新应用角标
        fun updateUnReadMessage(context: Context) {
            // The unread counts come back through a callback, so the badge is set later, not
            // before this method returns.
            SMBProviderManager.homeProvider.getUnReadNum(context, MessageTypeConstant.getAllMsgTypes(), null) { deviceUnReadNumMap ->
                deviceUnReadNumMap?.let {
                    // Per-device counts are added up. Example: {d1=2, d2=3} sets the badge to 5.
                    // An empty map sets 0, and a null map leaves the badge as it is.
                    var unReadNum = 0
                    it.forEach {
                        unReadNum += it.value
                    }
                    // The badge shows the sum across devices, not a count of devices.
                    BadgeUtil.setBadgeCount(context, unReadNum)
                }
            }
        }

        //底部Tab“事件”未读消息状态
        fun updateTabMessageDot(context: Context, readNum: Int? = null) {
            // Both paths reduce the count to a dot: 1 shows it, 0 hides it.
            DHTraceLogger.debug("TabMessageDot", "readNum=$readNum")
            // Logged-out users get no update at all.
            if (SMBProviderManager.userProvider.isLogin()) {
                // A given readNum is used directly and the method returns without a query.
                // Example: 4 gives 1 and 0 gives 0.
                readNum?.let {
                    (ARouter.getInstance().build("/frame/event").navigation() as IDHFrameProvider).onRefreshTabBadge("事件", if (it > 0) 1 else 0)
                    return
                }
                // Without readNum, the provider is asked asynchronously whether there are unread
                // alarms.
                SMBProviderManager.tabMessageProvider.getUnReadAlarmDot(context) {
                    (ARouter.getInstance().build("/frame/event").navigation() as IDHFrameProvider).onRefreshTabBadge("事件", if (it) 1 else 0)
                }
            }
        }

        /**
         * Clears the "事件" tab dot unconditionally, whether or not the user is logged in.
         */
        fun cleanTabMessageDot() {
            (ARouter.getInstance().build("/frame/event").navigation() as IDHFrameProvider).onRefreshTabBadge("事件", 0)
        }


        /**
         * Returns false and shows a toast when the device is gone. The channel is checked only for
         * video devices that have at least one channel. Example: a door device with a wrong
         * channelId still passes.
         */
        private fun isDeviceChannelExit(context: Context, deviceId: String?, channelId: String?): Boolean {
            val deviceList = SMBProviderManager.homeProvider.getAllDevices()
            deviceList.addAll(SMBProviderManager.homeProvider.getAllHongDunDevices())
            val findDevBean = deviceList.find {
                it.deviceId == deviceId
            }
            if (findDevBean == null) {
                toastText(context, "设备已被删除")
                return false
            } else {
                // A video device with an empty channel list skips the channel check and passes.
                if (findDevBean.deviceChannels.size > 0 && findDevBean.devType == DevType.video) {
                    val findChannelBean = findDevBean.deviceChannels.find {
                        it.channelId == channelId
                    }
                    if (findChannelBean == null) {
                        toastText(context, "通道已被删除")
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Always shows the toast on the UI thread, so callers may run on any thread.
         */
        private fun toastText(context: Context, text: String) {
            UiThreadUtil.runOnUiThread(Runnable {
                run {
                    // The main activity is preferred as the toast context; the given context is
                    // used only when it is not in front.
                    if (ActivityTaskManager.getInstance().isMainActivity()) {
                        ToastUtils.showShortText(ActivityTaskManager.getInstance().getMainActivity(), text)
                    } else {
                        ToastUtils.showShortText(context, text)
                    }
                }
            })
        }

        /**
         * Maps alarm types to SD-card status strings: 9 is "abnormal", 5989 is "normal", 9747 is
         * "rwexception". Any other value gives null.
         */
        private fun getSdCardStatus(alarmType: Int): String? {
            return when (alarmType) {
                9 -> {
                    "abnormal"
                }

                5989 -> {
                    "normal"
                }

                9747 -> {
                    "rwexception"
                }

                else -> null
            }
        }

    }
}
