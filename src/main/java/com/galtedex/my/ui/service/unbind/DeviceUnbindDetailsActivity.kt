/*
 * Shows the details of one device-unbind request, found by an order number passed in the launching
 * Intent. Callers open it with toThis, which stores the order number under the entry key, and
 * initViewSMB reads that key back. initViewSMB asks the view model for the record through
 * launchCatchFlow, passing lambdas that show and hide the loading indicator and turn exceptions
 * into toasts. A successful response goes to display, which fills the submit date, serial, two
 * photos with tap-to-open viewers, and the status-dependent rows.
 */
package com.galtedex.my.ui.service.unbind

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoResp
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityDeviceUnbindDetailsBinding
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class DeviceUnbindDetailsActivity:BaseActivity<ActivityDeviceUnbindDetailsBinding>(
    ActivityDeviceUnbindDetailsBinding::inflate){

    private val mViewModel by viewModels<DeviceUnbindDetailsViewModel>()

    companion object {

        // Status codes are compared as strings against unbindStatus in display; a value other than
        // these three matches no branch, so the status rows keep whatever the layout gives them.
        private const val UNBIND_STATUE_FAIL = "2"
        private const val UNBIND_STATUE_PENDING = "0"
        private const val UNBIND_STATUE_SUCCESS = "1"

        // Intent extra key shared by toThis and initViewSMB, so both sides must use this same
        // constant.
        private const val  entry = "deviceUnbindOrderNumber"
        fun toThis(context: Context, orderNumber:String){
            val intent = Intent(context,DeviceUnbindDetailsActivity::class.java)
            intent.putExtra(entry, orderNumber)
            context.startActivity(intent)
        }
    }

    override fun getAppBarConfig():AppBarConfig{
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {}

    override fun initViewSMB() {
        lifecycleScope.launch {
            launchCatchFlow(
                {
                    // Kotlin's nullable toString() turns a missing extra into the text "null", and
                    // that text is what is passed on as the order number.
                    mViewModel.getUnbindDeviceInfo(intent.getStringExtra(entry).toString())
                },
                {
                    showLoading()
                },
                {
                    hideLoading()
                },
                {
                    // A BusinessException shows its own errorMessage, falling back to the generic
                    // operation_exception text when that is null; any other exception always shows
                    // the generic text.
                    if (it is BusinessException) {
                        toast(it.errorMessage ?: getString(R.string.operation_exception))
                    } else {
                        toast(R.string.operation_exception)
                    }
                    it.printStackTrace()
                },
            ).collect {
                // Only a non-null response with success true is displayed; a null response, or a
                // failure without errMsg, ends with nothing shown and no toast.
                if (it?.success == true) display(it)
                else it?.errMsg?.let { message -> toast(message) }
            }
        }
    }


    /**
     * Expects resp.data to hold the record; the status in unbindStatus decides which of the time,
     * reason and audit rows are made visible.
     */
    private fun display(resp: GetUnbindDeviceInfoResp) {
        resp.data.apply {
            // The submit time is shown as a date only, e.g. yyyy/MM/dd, while the unbind and audit
            // times below also carry HH:mm:ss; all use the device's default locale.
            actViewBinding.submitTime.setRightText(
                TimeUtils.millis2String(
                    submitTime,
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                )
            )
            actViewBinding.deviceSerial.setRightText(deviceId)
            // Both photos use a 10-pixel corner radius through Glide's RoundedCorners transform.
            Glide.with(this@DeviceUnbindDetailsActivity)
                .load(deviceLabelPic)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(actViewBinding.ivDevicePicture)
            Glide.with(this@DeviceUnbindDetailsActivity)
                .load(deviceAndHandPic)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(actViewBinding.ivDevicePhotos)

            // The viewer opens at index 0 and the tapped image is listed first, so each thumbnail
            // opens on its own picture with the other reachable as the second page. Back press and
            // outside taps do not dismiss it.
            actViewBinding.ivDevicePicture.setOnClickListener {
                XPopup.Builder(this@DeviceUnbindDetailsActivity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asHuaImageViewer(null, 0, listOf(deviceLabelPic,deviceAndHandPic), null, SmartGlideImageLoader())
                    .isShowIndicator(true)
                    .show()
            }
            actViewBinding.ivDevicePhotos.setOnClickListener {
                XPopup.Builder(this@DeviceUnbindDetailsActivity).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asHuaImageViewer(null, 0, listOf(deviceAndHandPic,deviceLabelPic), null, SmartGlideImageLoader())
                    .isShowIndicator(true)
                    .show()
            }
            actViewBinding.deviceSerial.setRightText(deviceId)
            // Pending hides the fail-reason title and text. Success shows the unbind time and
            // leaves the reason views as the layout sets them. Fail shows the reason and the audit
            // time taken from reviewTime.
            when (unbindStatus) {
                UNBIND_STATUE_PENDING -> {
                    actViewBinding.bindStatus.setRightText(R.string.my_service_device_unbundle_statue_pending)
                    actViewBinding.bindStatus.setRightTextColor(ContextCompat.getColor(this@DeviceUnbindDetailsActivity,R.color.color_f69a30))
                    actViewBinding.etContent.visibility = View.GONE
                    actViewBinding.failReasonTitle.visibility = View.GONE
                }
                UNBIND_STATUE_SUCCESS -> {
                    actViewBinding.bindStatus.setRightText(R.string.my_service_device_unbundle_statue_success)
                    actViewBinding.bindStatus.setRightTextColor(ContextCompat.getColor(this@DeviceUnbindDetailsActivity,R.color.color_2b58f9))
                    actViewBinding.deviceUnbundleTime.setRightText(
                        TimeUtils.millis2String(
                            unbindTime,
                            SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss",
                                Locale.getDefault()
                            )
                        )
                    )
                    actViewBinding.deviceUnbundleTime.visibility = View.VISIBLE
                }
                UNBIND_STATUE_FAIL -> {
                    actViewBinding.bindStatus.setRightText(R.string.my_service_device_unbundle_statue_fail)
                    actViewBinding.bindStatus.setRightTextColor(ContextCompat.getColor(this@DeviceUnbindDetailsActivity,R.color.color_da3830))
                    actViewBinding.etContent.visibility = View.VISIBLE
                    actViewBinding.etContent.setText(failReason)
                    actViewBinding.failReasonTitle.visibility = View.VISIBLE
                    actViewBinding.tvAuditTime.visibility = View.VISIBLE
                    actViewBinding.tvAuditTime.setRightText(
                        TimeUtils.millis2String(
                            reviewTime,
                            SimpleDateFormat(
                                "yyyy/MM/dd HH:mm:ss",
                                Locale.getDefault()
                            )
                        )
                    )
                }
            }
        }

    }
}
