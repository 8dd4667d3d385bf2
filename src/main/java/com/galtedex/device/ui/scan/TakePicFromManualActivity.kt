/*
 * Lets the user photograph a device label while the auth code passed in is shown on screen, and
 * returns the photo to the caller. launch puts the auth code into the intent. initViewSMB shows
 * the code and the capture controls, asks for the camera permission and starts the back camera
 * only if it is granted. The shutter freezes the current frame for review. The user can retake it
 * or accept it, and accepting compresses it off the main thread and returns it with setResult.
 */
package com.galtedex.device.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ImageUtil
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.device.databinding.ActivityTakePicManualBinding
import com.galtedex.web.utils.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 手动拍照解绑：拍下设备标签（画面上显示授权码），把照片交回调用方
 */
class TakePicFromManualActivity :
    BaseActivity<ActivityTakePicManualBinding>(ActivityTakePicManualBinding::inflate) {

    /**
     * The photo under review; null while the live camera is shown, and done does nothing then.
     */
    private var mBitmap: Bitmap? = null

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            authCode: String,
            requestDataLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, TakePicFromManualActivity::class.java)
            intent.putExtra(DeviceUnbingSystemScanActivity.AUTH_INTENT_CODE, authCode)
            // With a launcher the result comes back through it; without one the context must be an
            // Activity, which gets the result under DeviceUnbingSystemScanActivity.RESULT_CODE.
            requestDataLauncher?.launch(intent)
                ?: (context as Activity).startActivityForResult(intent, DeviceUnbingSystemScanActivity.RESULT_CODE)
        }
    }

    override fun initDataSMB() {}

    override fun initViewSMB() {
        // A missing extra shows an empty code.
        actViewBinding.tvAuthCode.text = intent.getStringExtra(DeviceUnbingSystemScanActivity.AUTH_INTENT_CODE) ?: ""
        actViewBinding.ivBack.setOnClickListener { finish() }
        actViewBinding.ivTakePic.setOnClickListener { takePic() }
        actViewBinding.tvReshootLl.setOnClickListener { showPreview(null) }
        actViewBinding.tvDoneLl.setOnClickListener { done() }
        // The screen enters capture mode before the permission answer arrives.
        showPreview(null)
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (!allGranted) {
                    // Without camera permission the screen closes without setting a result.
                    finish()
                } else {
                    startCamera()
                }
            }
    }

    /** 后置相机的预览显示在取景框上，拍照即取其当前画面 */
    private fun startCamera() {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(actViewBinding.tvViewFinder.surfaceProvider)
        // Binding to this activity's lifecycle lets CameraX stop the camera when the activity
        // stops, with no explicit release.
        ProcessCameraProvider.getInstance(this).get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
    }

    private fun takePic() {
        // When the preview has not rendered a frame yet, the bitmap is null and the tap does
        // nothing.
        actViewBinding.tvViewFinder.bitmap?.let { showPreview(it) }
    }

    /** null shows the camera again, a bitmap shows the photo with reshoot / done. */
    private fun showPreview(bitmap: Bitmap?) {
        mBitmap = bitmap
        val taken = bitmap != null
        actViewBinding.ivPreview.setImageBitmap(bitmap)
        actViewBinding.ivPreview.visibility = if (taken) View.VISIBLE else View.GONE
        actViewBinding.ivTakePic.visibility = if (taken) View.GONE else View.VISIBLE
        actViewBinding.tvReshootLl.visibility = if (taken) View.VISIBLE else View.GONE
        actViewBinding.tvDoneLl.visibility = if (taken) View.VISIBLE else View.GONE
    }

    private fun done() {
        val bitmap = mBitmap ?: return
        // lifecycleScope cancels the work if the activity is destroyed first, and then no result
        // is set.
        lifecycleScope.launch {
            // Compression runs on the Default dispatcher, and the code after it runs back on the
            // main thread, where lifecycleScope resumes.
            val bitmapBase64 = withContext(Dispatchers.Default) {
                ImageUtil.compressBmpToLimmitedLength(bitmap, 150)
            }
            val intent = Intent()
            intent.putExtra(
                DeviceUnbingSystemScanActivity.RESULT_INTENT_SCAN_IMAGEDATA_KEY,
                bitmapBase64
            )
            // The result code comes from ResultCode rather than RESULT_OK, so the caller has to
            // check for UNBIND_SCAN_MANUAL_CODE.
            setResult(ResultCode.UNBIND_SCAN_MANUAL_CODE, intent)
            finish()
        }
    }
}
