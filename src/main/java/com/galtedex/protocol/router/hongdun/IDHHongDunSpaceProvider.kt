/*
 * Declares the ARouter provider contract for the HongDun space. The switch and device checks
 * default to false and the navigation methods default to doing nothing, so an implementation that
 * leaves them alone reports the feature as off.
 */
package com.galtedex.protocol.router.hongdun

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.DeviceEntity

interface IDHHongDunSpaceProvider : IProvider {
    fun getHongDunSafeBoxSwitch(): Boolean = false

    fun isHongDunDevice(deviceId: String): Boolean = false

    fun isHongDunDevice(deviceEntity: DeviceEntity): Boolean = false

    fun isSupportBiologicalRecognition(): Boolean = false

    fun gotoHongDunSpace(context: Context) = Unit

    fun gotoHongDunSetting(context: Context, isContainHongdun: Boolean = false)= Unit

    /**
     * The only member with no default body, so every implementation must return a launcher, which
     * is the type goHongDunBiometricAuthInterceptor accepts.
     */
    fun getHongDunAuthInterceptorActivityResultLauncher(
        fragment: Fragment,
        callback: (Boolean) -> Unit,
    ): ActivityResultLauncher<Intent>

    fun goHongDunBiometricAuthInterceptor(
        context: Context?,
        launcher: ActivityResultLauncher<Intent>?,
    )= Unit
}
