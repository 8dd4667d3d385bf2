/*
 * A React Native native module lets JavaScript close the top screen, post FlowEventBus events,
 * hand requests to providers from SMBProviderManager, request Android permission groups, clear
 * Fresco image caches, open the dialer and log out. Permission requests follow a fixed path.
 * getRequestPermissions(params, ...) reads its options on the main thread.
 * getRequestPermissions(String) turns the name into an array of permissions. requestAllPermissions
 * then uses PermissionX when the current activity is a FragmentActivity, and
 * PermissionUtilSubstitute otherwise. Most other methods pass their arguments straight to a
 * provider and add no logic of their own.
 */
package com.galtedex.rn.module

import android.Manifest
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.velvara.permissions.PermissionUtil
import com.velvara.permissions.PermissionUtilSubstitute
import com.velvara.permissions.constant.PermissionConstant
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.permission.request.ExplainScope
import com.galtedex.core.utils.permission.request.ForwardScope

import java.util.Objects

/**
 * RN相关跳转
 */
class RNRouteModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Permission names that JavaScript may send as params.permission;
     * getRequestPermissions(String) compares the incoming text with each of these exactly, so case
     * matters.
     */
    val CALENDAR = "calendar"
    val CAMERA = "camera"
    val CONTACTS = "contacts"
    val LOCATION = "location"
    val MICROPHONE = "microphone"
    val PHONE = "phone"
    val SENSORS = "sensors"
    val SMS = "sms"
    val STORAGE = "storage"
    val PHONE_STATE = "phone_state"
    /**
     * React Native exposes the module to JavaScript under this returned name, as
     * NativeModules.ReactNativeRouter.
     */
    override fun getName(): String {
        return "ReactNativeRouter"
    }

    @ReactMethod
    fun goBackNative(map: ReadableMap) {
        // Finishes whichever activity ActivityTaskManager reports as the top one at the moment of
        // the call.
        ActivityTaskManager.getInstance().topActivity.finish()
    }

    /**
     * RN刷新主页设备列表
     */
    @ReactMethod
    fun refreshMainViewDevices() {
        FlowEventBus.post(Event.RefreshDeviceList)
    }

    @ReactMethod
    fun getTargetBoxStatus(map: ReadableMap, callback: Callback) {
        // The map and callback are handed on unchanged, so any reply that JavaScript receives
        // comes from the play provider.
        SMBProviderManager.getPlayProvider().getTargetBoxStatus(map, callback)
    }

    @ReactMethod
    fun setTargetBoxStatus(map: ReadableMap) {
        SMBProviderManager.getPlayProvider().setTargetBoxStatus(map)
    }

    /**
     * RN下发云台步长，并刷新主页设备列表
     */
    @ReactMethod
    fun getStepLevel(readableMap: ReadableMap?) {
        // A missing key leaves the value as the empty string, and a key whose value is null can
        // yield null. For example, {deviceId:"A1", stepLevel:"3"} posts PtzStepEvent("A1", "",
        // "3").
        var deviceID: String? = ""
        if (readableMap != null && readableMap.hasKey("deviceId")) {
            deviceID = readableMap.getString("deviceId")
        }
        var channelId: String? = ""
        if (readableMap != null && readableMap.hasKey("channelId")) {
            channelId = readableMap.getString("channelId")
        }
        var stepLevel: String? = ""
        if (readableMap != null && readableMap.hasKey("stepLevel")) {
            stepLevel = readableMap.getString("stepLevel")
        }

        // The step event is posted first and the device-list refresh second.
        FlowEventBus.post(Event.PtzStepEvent(deviceID, channelId, stepLevel))
        FlowEventBus.post(Event.RefreshDeviceList)
    }


    /**
     * Prints every key of the map to standard output and recurses depth first into nested maps.
     * Numbers are read as Double, so 5 prints as 5.0. Arrays fall through to the else branch and
     * are not printed.
     */
    fun traverseReadableMap(readableMap: ReadableMap?) {
        val iterator = readableMap?.keySetIterator()
        // A null map gives a null iterator, so the loop body never runs.
        while (iterator != null && iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (readableMap?.getType(key)) {
                ReadableType.String -> {
                    val value = readableMap?.getString(key)
                    println("Key: $key, Value: $value")
                }
                ReadableType.Number -> {
                    val value = readableMap?.getDouble(key)
                    println("Key: $key, Value: $value")
                }
                ReadableType.Boolean -> {
                    val value = readableMap?.getBoolean(key)
                    println("Key: $key, Value: $value")
                }
                ReadableType.Map -> {
                    val nestedMap = readableMap?.getMap(key)
                    println("Key: $key, Value: (nested map)")
                    traverseReadableMap(nestedMap)
                }
                ReadableType.Null -> println("Key: $key, Value: null")
                else -> {
                    // other types are skipped
                }
            }
        }
    }

    /**
     * 跳转微信
     */
    @ReactMethod
    fun jumpToWechat(map: ReadableMap) {
        SMBProviderManager.getPlayProvider().jumpToWechat(reactApplicationContext, map)
    }

    /**
     * 跳转AI动检区域设置
     */
    @ReactMethod
    fun goAIMotionZone(map: ReadableMap) {
        SMBProviderManager.getPlayProvider().goAIMotionZone(reactApplicationContext, map)
    }

    @ReactMethod
    fun getDeviceImages(readableArray: ReadableArray, callback: Callback) {
        SMBProviderManager.getDeviceAddProvider().getDeviceImages(reactApplicationContext, readableArray, callback)
    }

    @ReactMethod
    fun startConvert(map: ReadableMap) {
        SMBProviderManager.getPlayProvider().startConvert(reactApplicationContext, map)
    }

    @ReactMethod
    fun cancelConvert() {
        SMBProviderManager.getPlayProvider().cancelConvert()
    }

    @ReactMethod
    fun getRequestPermissions(params: ReadableMap, success: Callback?, error: Callback?) {
        // All of the parsing and the request run on the main thread, where the permission request
        // and its dialogs are created.
        UiThreadUtil.runOnUiThread {
            // Defaults to true when the key is absent. Only the PermissionUtilSubstitute branch
            // reads this value.
            val isDeniedAlert = if (params.hasKey("isDeniedAlert")) {
                params.getBoolean("isDeniedAlert")
            } else {
                true
            }
            DHTraceLogger.debug("30847permission","permission")
            // An absent or null permission becomes the empty string, which
            // getRequestPermissions(String) maps to the calendar group.
            val permission = if (params.hasKey("permission")) {
                var params = params.getString("permission") ?: ""
                DHTraceLogger.debug("30847permission:", params)
                params
            } else {
                ""
            }
            // The string template turns a present but null alertDes into the text null. An absent
            // key gives the empty string.
            val alertDes = if (params.hasKey("alertDes")) {
                var params = "${params.getString("alertDes")}"
                DHTraceLogger.debug("30847alertDes:", params)
                params
            } else {
                ""
            }
            requestAllPermissions(
                getRequestPermissions(permission),
                alertDes,
                success,
                error,
                isDeniedAlert
            )
        }
    }

    private fun requestAllPermissions(
        per: Array<String>,
        msg: String,
        success: Callback?,
        error: Callback?,
        isDeniedAlert: Boolean
    ) {
        // The PermissionX path needs a FragmentActivity. Any other activity, or no activity at
        // all, takes the PermissionUtilSubstitute path.
        if (currentActivity is FragmentActivity) {
            // The explain-reason handler is empty, so no rationale is shown first. Permanently
            // denied permissions open a settings dialog that shows msg with the buttons 前往设置 and
            // 取消. The request's first argument says whether every permission was granted: true
            // invokes success, false invokes error, and neither callback receives arguments.
            PermissionX.init(
                Objects.requireNonNull(
                    currentActivity,
                    "null cannot be cast to non-null type androidx.fragment.app.FragmentActivity"
                ) as FragmentActivity
            )
                .permissionList(per.toList())
                .onExplainRequestReason { _: ExplainScope?, _: List<String?>?, _: Boolean -> }
                .onForwardToSettings { scope: ForwardScope, deniedList: List<String>? ->
                    scope.showForwardToSettingsDialog(
                        deniedList!!,
                        msg,
                        "前往设置",
                        "取消"
                    )
                }
                .request { b: Boolean, _: List<String?>?, _: List<String?>? ->
                    if (b) {
                        success?.invoke()
                    } else {
                        error?.invoke()
                    }
                }
        } else {
            // Granted calls success and denied calls error. onPermissionSetting only logs, so on
            // that path neither JavaScript callback fires.
            PermissionUtilSubstitute(object : PermissionUtil.OnPermissionRequestListener {
                override fun onPermissionGranted() {
                    DHTraceLogger.debug("30847","onPermissionGranted")
                    success?.invoke()
                }

                override fun onPermissionDenied() {
                    DHTraceLogger.debug("30847","onPermissionDenied")
                    error?.invoke()
                }

                override fun onPermissionSetting(b: Boolean) {
                    DHTraceLogger.debug("30847","onPermissionSetting")
                }
            }).checkAndRequestPermissions(
                currentActivity, AppUtils.getAppName(), per, msg, isDeniedAlert
            )
        }
    }

    /**
     * Maps a name to an array of Android permissions. For example, "camera" returns
     * PermissionConstant.CAMERA, and "phone_state" returns an array with only READ_PHONE_STATE.
     */
    private fun getRequestPermissions(per: String): Array<String> {
        if (per == CALENDAR) {
            return PermissionConstant.CALENDAR
        }
        if (per == CAMERA) {
            return PermissionConstant.CAMERA
        }
        if (per == CONTACTS) {
            return PermissionConstant.CONTACTS
        }
        if (per == LOCATION) {
            return PermissionConstant.LOCATION
        }
        if (per == MICROPHONE) {
            return PermissionConstant.MICROPHONE
        }
        if (per == PHONE) {
            return PermissionConstant.PHONE
        }
        if (per == SENSORS) {
            return PermissionConstant.SENSORS
        }
        if (per == SMS) {
            return PermissionConstant.SMS
        }
        if (per == STORAGE) {
            return PermissionConstant.STORAGE
        }
        if (per == PHONE_STATE) {
            return arrayOf(Manifest.permission.READ_PHONE_STATE)
        }
        // Any unmatched name, including the empty string, returns the calendar group.
        return PermissionConstant.CALENDAR
    }

    /**
     * 清除所有图片缓存
     */
    @ReactMethod
    fun clearImgCache(success: Callback, error: Callback) {
        // If any of the three clearing calls throws, the error callback runs instead of success.
        try {
            val imagePipeline = Fresco.getImagePipeline()
            imagePipeline.clearMemoryCaches()
            imagePipeline.clearDiskCaches()
            imagePipeline.clearCaches()
            success.invoke("删除成功")
        } catch (e: Exception) {
            error.invoke("删除成功")
        }
    }

    @ReactMethod
    fun callPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // it needs no CALL_PHONE permission.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        // With no current activity, nothing is started and neither success nor failure is reported
        // to JavaScript.
        if (currentActivity != null) {
            currentActivity!!.startActivity(intent)
        }
    }

    /**
     * 登出，并跳转主页面
     */
    @ReactMethod
    fun logOutException() {
        // Runs on the main thread. Nothing happens if no activity is current when this block
        // executes.
        UiThreadUtil.runOnUiThread {
            if (currentActivity != null) {
                currentActivity?.applicationContext?.let {
                    // kickOut receives the application context rather than the activity, together
                    // with the flag false.
                    SMBProviderManager.getUserProvider().kickOut(it,false)
                }
                // The Intent targets the class of the registered main activity and sets no flags,
                // so the system decides whether to reuse or create that activity.
                val mainActivity = ActivityTaskManager.getInstance().mainActivity
                if (mainActivity != null && currentActivity != null) {
                    currentActivity!!.startActivity(
                        Intent(
                            currentActivity,
                            mainActivity.javaClass
                        )
                    )
                }
            }
        }
    }

    @ReactMethod
    fun launchTeamManager() {
        // Takes no arguments and hands the request straight to the H5 provider.
        SMBProviderManager.getH5Provider().launchMyTeam()
    }
}
