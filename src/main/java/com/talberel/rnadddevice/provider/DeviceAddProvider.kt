/*
 * Implements IDeviceAdd by sending add and unbind requests to scan activities and image lookups to
 * DeviceImagesUtil. It also builds ActivityResult launchers that pass the scan page's result back
 * to a callback. A launcher must be created with registerForActivityResult before its fragment or
 * activity reaches STARTED, as AndroidX requires. It can then be handed to the go... methods,
 * which pass it on to the activity's launch call.
 */
package com.talberel.rnadddevice.provider

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.rnadddevice.util.DeviceImagesUtil
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath
import com.fendarel.api.IDeviceAdd
import com.fendarel.provider.BaseProvider
import com.galtedex.device.ui.scan.DeviceAddScanActivity
import com.galtedex.device.ui.scan.DeviceUnbingSystemScanActivity
import com.galtedex.device.ui.scan.TakePicFromManualActivity

/**
 * Registered with ARouter under DEVICE_ADD_PROVIDER so callers can look this implementation up by
 * path.
 */
@Route(path = RouterPath.DEVICE_ADD_PROVIDER)
class DeviceAddProvider : BaseProvider(), IDeviceAdd {
    override fun goDevAddScanPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        DeviceAddScanActivity.launch(context, storeId, launcher)
    }

    override fun getDeviceImages(
        context: Context,
        readableArray: ReadableArray,
        callback: Callback
    ) {
        // React Native overload: the array and callback come from the JS bridge and are passed
        // through unchanged.
        DeviceImagesUtil.getDeviceImages(context, readableArray, callback);
    }

    override fun getDeviceImages(
        context: Context,
        deviceModels: ArrayList<String>,
        callback: (List<HashMap<String, String>>) -> Unit
    ) {
        // Kotlin overload with the same delegation, taking model strings and a lambda that
        // receives a list of string maps.
        DeviceImagesUtil.getDeviceImages(context, deviceModels, callback)
    }


    override fun genScanActivityResultLauncher(
        fragment: Fragment,
        callback: (String?) -> Unit
    ): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DHTraceLogger.debug("registerForActivityResult", "${it.resultCode}")
            // Only resultCode 1002 reaches the callback; cancel or any other code never calls it.
            // The string can still be null if the data intent or its "result_key" extra is
            // missing.
            if (it?.resultCode == 1002) {
                callback.invoke(it.data?.getStringExtra("result_key"))
            }
        }
    }

    /**
     * Same 1002/"result_key" contract as genScanActivityResultLauncher, but registered on an
     * activity instead of a fragment.
     */
    override fun genGroupScanActivityResultLauncher(
        activity: FragmentActivity,
        callback: (String?) -> Unit
    ): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DHTraceLogger.debug("registerForActivityResult", "${it.resultCode}")
            if (it?.resultCode == 1002) {
                callback.invoke(it.data?.getStringExtra("result_key"))
            }
        }
    }

    override fun goDevUnbindSystemScanPage(
        context: Context,
        authCode: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        DeviceUnbingSystemScanActivity.launch(context, authCode, launcher)
    }


    override fun goDevUnbindSystemScanPageResultLauncher(
        activity: FragmentActivity,
        callback: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            DHTraceLogger.debug("goDevUnbindSystemScanPageResult", "${it.resultCode}")
            // Unlike the two launchers above, this one forwards every ActivityResult whatever its
            // code, leaving the caller to check it.
            callback.invoke(it)
        }
    }

    override fun goDevUnbindManualScanPage(
        context: Context,
        authCode: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Manual unbind opens the photo-taking page rather than a scan page, with the same
        // authCode and launcher.
        TakePicFromManualActivity.launch(context, authCode, launcher)
    }

    override fun goDevUnbindScanPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Uses the same activity as goDevAddScanPage, differing only by the extra
        // "unbind_scan_type" argument.
        DeviceAddScanActivity.launch(context, storeId, launcher, "unbind_scan_type")
    }
}
