/*
 * Device-adding provider that builds ActivityResultLaunchers from an activity or fragment, whose
 * callbacks receive scan results. It also opens scan pages, each of which takes such a launcher
 * through a nullable parameter.
 */
package com.fendarel.api

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray

interface IDeviceAdd : IBaseProvider {

    fun goDevAddScanPage(context: Context, storeId: String, launcher: ActivityResultLauncher<Intent>?)
    /**
     * The unbind scan page methods default to doing nothing.
     */
    fun goDevUnbindScanPage(context: Context, storeId: String, launcher: ActivityResultLauncher<Intent>?) {}
    fun goDevUnbindSystemScanPageResultLauncher(
        activity: FragmentActivity,
        callback: (result: ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent>

    fun goDevUnbindSystemScanPage(context: Context, authCode: String, launcher: ActivityResultLauncher<Intent>?){}

    fun goDevUnbindManualScanPage(context: Context, authCode: String, launcher: ActivityResultLauncher<Intent>?){}
    fun genGroupScanActivityResultLauncher(activity: FragmentActivity, callback: (resultCode: String?) -> Unit): ActivityResultLauncher<Intent>
    fun genScanActivityResultLauncher(fragment: Fragment, callback: (resultCode: String?) -> Unit): ActivityResultLauncher<Intent>
    fun getDeviceImages(context: Context, deviceModels: ArrayList<String>, callback: (images: List<HashMap<String, String>>) -> Unit)
    /**
     * Overload for React Native callers: models arrive as a ReadableArray, and the result goes
     * back through a bridge Callback instead of a Kotlin lambda.
     */
    fun getDeviceImages(context: Context, readableArray: ReadableArray, callback: Callback)
}
