/*
 * Exposes the safe-box feature to other modules as an ARouter-registered provider. It reports
 * platform and device support, reads the stored switch, and opens the safe-space, settings and
 * authentication screens. Device checks use either an entity's ability field or the home
 * provider's list of devices. For authentication, a launcher must first be registered on a
 * Fragment and then passed into goHongDunBiometricAuthInterceptor.
 */
package com.galtedex.hongdun.service

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.hongdun.ui.activity.HongDunAuthInterceptorActivity
import com.galtedex.hongdun.ui.activity.HongDunSafeSpaceActivity
import com.galtedex.hongdun.ui.activity.HongDunSafeSpaceSettingActivity
import com.galtedex.protocol.router.hongdun.IDHHongDunSpaceProvider

/**
 * ARouter resolves this provider by this path and calls init with a context when it creates the
 * provider.
 */
@Route(path = "/moduleHongDun/hongDunSpace")
class DHHongDunSpaceProvider : IDHHongDunSpaceProvider {

    private var mContext: Context? = null
    override fun init(context: Context?) {
        mContext = context
    }

    override fun isSupportBiologicalRecognition(): Boolean {
        //仅 Android 10 (API 29) 及以上支持
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Reads the persisted value under HONG_DUN_SWITCH_KEY and gives false when nothing has been
     * stored.
     */
    override fun getHongDunSafeBoxSwitch(): Boolean {
        return PreferencesMMKVHelper.get("HONG_DUN_SWITCH_KEY", false)
    }

    override fun isHongDunDevice(deviceEntity: DeviceEntity): Boolean {
        return DeviceAbilityHelper.supportHongDun(deviceEntity.ability)
    }

    /**
     * Matches the id against each device the home provider reports; an unknown id or an empty list
     * gives false.
     */
    override fun isHongDunDevice(deviceId: String): Boolean {
        return SMBProviderManager.homeProvider.getAllHongDunDevices().any { it.deviceId == deviceId }
    }

    /**
     * 跳转生物识别认证
     */
    override  fun goHongDunBiometricAuthInterceptor(context: Context?,launcher: ActivityResultLauncher<Intent>?){
        // A null context launches nothing and raises no error.
        context?.let { HongDunAuthInterceptorActivity.launch(context,launcher) }
    }

    override fun gotoHongDunSpace(context: Context) {
       HongDunSafeSpaceActivity.launch(context)
    }

    /**
     * 跳转到洪盾保险箱设置界面
     * @param context Context 上下文
     * @param isContainHongdun Boolean 是否含有洪盾设备 true 有  false 无
     */
    override fun gotoHongDunSetting(context: Context, isContainHongdun: Boolean) {
        HongDunSafeSpaceSettingActivity.launch(context)
    }

    /**
     * AndroidX requires this registration before the fragment reaches STARTED; registering later
     * throws IllegalStateException.
     */
    override  fun getHongDunAuthInterceptorActivityResultLauncher(
        fragment: Fragment,
        callback: (Boolean) -> Unit
    ): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            DHTraceLogger.debug("registerForActivityResult", result.resultCode.toString())
            // Only result code 2000 calls back with true. Any other code, including a cancel,
            // calls nothing, so callers never receive false.
            if (result.resultCode == 2000) {
                callback.invoke(true)
            }
        }
    }
}
