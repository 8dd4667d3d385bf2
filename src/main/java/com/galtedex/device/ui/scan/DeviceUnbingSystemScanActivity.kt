/*
 * Scans a QR code for device unbinding and returns the result to the caller. The caller launches
 * it through launch(), which stores the auth code as an extra that initDataSMB reads. initViewSMB
 * then sets up the scanner view with a callback, hands it the auth code and requests camera and
 * fine-location permission. The preview starts only if both are granted; otherwise the screen
 * closes. When a scan is confirmed, the bitmap is compressed off the main thread and an SN string
 * is derived. Both go back in the result intent before the activity finishes.
 */
package com.galtedex.device.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ImageUtil
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityDeviceUnbindSystemBinding
import com.galtedex.device.util.DeviceExt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 扫二维码解绑
 */
class DeviceUnbingSystemScanActivity : BaseActivity<ActivityDeviceUnbindSystemBinding>(ActivityDeviceUnbindSystemBinding::inflate){

    private val mContext = this

    private val mViewModel : DeviceUnbingSystemScanViewModel by viewModels()

    private lateinit var dhQrScannerView: YLUnbindSystemScannerView

    /**
     * Null when the launching intent carried no auth code extra; it is passed to the scanner view
     * as is.
     */
    private var mAuthCode :String?=null

    companion object{
        const val RESULT_INTENT_SCAN_VALUE_KEY = "result_intent_scan_value_key"
        const val RESULT_INTENT_SCAN_IMAGEDATA_KEY = "result_intent_scan_imagedata_key"
        /**
         * Serves as the request code in the startActivityForResult fallback and as the result code
         * in setResult, so callers must compare against this value rather than RESULT_OK.
         */
        const val RESULT_CODE = 10001
        /**
         * Used as the intent extra key for the auth code, not as a value.
         */
        const val AUTH_INTENT_CODE ="2001"

        @JvmStatic
        fun launch(
            context: Context,
            authCode:String,

            requestDataLauncher: ActivityResultLauncher<Intent>? = null

        ) {
            val intent = Intent(context, DeviceUnbingSystemScanActivity::class.java)
            intent.putExtra(AUTH_INTENT_CODE,authCode)
            // Without a launcher, context must be an Activity or the cast throws
            // ClassCastException.
            requestDataLauncher?.launch(intent)
                ?: (context as Activity).startActivityForResult(intent, RESULT_CODE)
        }
    }

    override fun initDataSMB() {
        mAuthCode = intent.getStringExtra(AUTH_INTENT_CODE)
    }

    override fun initViewSMB() {
        dhQrScannerView = actViewBinding.scannerView
        // The scanner must be initialised before setAuthCode and before any startPreview call from
        // the permission result.
        dhQrScannerView.init(
            YLUnbindSystemScannerView.Config.Builder()
                .setCallback(object : YLUnbindSystemScannerView.YLQrScannerCallback {

                    override fun confirm(bitmap: Bitmap, snData: String?) {
                        // Compression runs on Dispatchers.Default; lifecycleScope cancels it if
                        // the activity is destroyed first.
                        lifecycleScope.launch(Dispatchers.Default) {
                            val bitmapBase64 =
                                ImageUtil.compressBmpToLimmitedLength(
                                    bitmap,
                                    150
                                )
                            // 回到主线程返回扫码结果
                            withContext(Dispatchers.Main) {
                                Log.e("bitmapBase64", "------" + bitmapBase64.toByteArray().size)
                                // A null scan result is parsed as an empty string; a null
                                // DeviceInfo leaves resultT empty.
                                val deviceSnObj: DeviceInfo? =
                                    DeviceExt.transformSN(snData ?: "")
                                var resultT = deviceSnObj?.sn ?: ""
                                DHTraceLogger.info("checkDeviceUnbind", "result--" + snData)
                                // When the raw scanned text is recognised as add-device pre-data,
                                // it replaces the parsed SN and is returned unchanged.
                                if (DeviceExt.isAddDevicePreData(snData)) {
                                    resultT = snData ?: ""
                                }
                                val intent = Intent()
                                intent.putExtra(
                                    RESULT_INTENT_SCAN_IMAGEDATA_KEY,
                                    bitmapBase64
                                )
                                intent.putExtra(
                                    RESULT_INTENT_SCAN_VALUE_KEY,
                                    resultT
                                )
                                // Both extras are set before finish() so the caller receives the
                                // image string and the SN together.
                                setResult(RESULT_CODE, intent)
                                finish()
                            }
                        }

                    }

                    override fun onBackArrowClick(view: View) {
                       finish()
                    }

                    override fun onScanFail(e: java.lang.Exception) {

                    }

                    override fun reshot(view: View) {

                    }
                })
                .setLifecycleOwner(this)
                .setTargetSize(Size(720, 1080))
                .build()
        )
        dhQrScannerView.setAuthCode(mAuthCode)
        // Both permissions must be granted to start the camera; denying either one closes the
        // screen.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用",
                    "前往设置",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startCamera()
                } else {
                    finish()
                }
            }

    }

    /**
     * 开启相机
     */
    private fun startCamera() {
        dhQrScannerView.startPreview()
    }

    /**
     * 停止相机
     */
    private fun stopCamera() {
        dhQrScannerView.stopPreview()
    }
}
