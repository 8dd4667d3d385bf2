/*
 * Shows the screen that follows a successful device bind and lets the user confirm a name for the
 * device before leaving. initViewSMB logs the bind timing, then either requests device details
 * through the view model or shows a default logo with the serial number. initObserver redraws the
 * image and name each time deviceDetail emits. The save button sends the name shown in tvResult to
 * modifyDeviceName, and its callback runs the same exit path as the back arrow.
 */
package com.galtedex.device.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.fendarel.SMBProviderManager
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityAddSuccessBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.ui.scan.DeviceAddScanActivity
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt
import java.io.Serializable
import kotlinx.coroutines.launch

class AddDeviceSuccessActivity :
    BaseAddActivity<ActivityAddSuccessBinding, DeviceAddModel>(ActivityAddSuccessBinding::inflate) {
    val mContext =
        this

    private val mViewModel: DeviceAddModel by viewModels()

    override fun getViewModel(): DeviceAddModel {
        return mViewModel
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("\u6dfb\u52a0\u6210\u529f", "\u8bbe\u5907\u6dfb\u52a0\u6210\u529f\uff0c\u8d76\u5feb\u7ed9\u5b83\u53d6\u4e2a\u540d\u5b57\u5427")

        /*新增流程耗时*/
        LogTimeConfig.bindSuccess=System.currentTimeMillis();

        // The logged total is bindSuccess minus startQr, both in epoch milliseconds; for example,
        // a startQr of 1000 and a bindSuccess of 4500 log 3500.
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "\u7ed1\u5b9a\u8d26\u6237\u6210\u529f,\u5f85\u5f39\u51fa\u4fee\u6539\u5bc6\u7801\u63d0\u793a->"+System.currentTimeMillis() + " \u603b\u8017\u65f6->"
                    +(LogTimeConfig.bindSuccess - LogTimeConfig.startQr)
        )


        // With a model name, the image and name come later from the deviceDetail observer; without
        // one, the screen fills in right away with the fallback logo and the serial number.
        if (mViewModel.deviceInfo.deviceModelName.isNotEmpty()) {
            mViewModel.getDeviceDetail(mViewModel.deviceInfo)
        } else {
            Glide.with(this).load(R.mipmap.add_device_success_normal_logo).into(actViewBinding.ivResult)
            actViewBinding.tvResult.text = mViewModel.deviceInfo.sn
        }
        actViewBinding.tvGo.setOnClickListener {
            // The name is read from tvResult, so whatever text it shows at click time is what gets
            // saved.
            newName = actViewBinding.tvResult.text
            if (newName.isEmpty()) {
                toast("\u8bbe\u5907\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
                return@setOnClickListener
            }
                // The coroutine is tied to the activity lifecycle, so leaving the screen cancels a
                // rename still in progress; onBackPressed runs only when modifyDeviceName invokes
                // the callback.
                lifecycleScope.launch {
                    mViewModel.modifyDeviceName(mViewModel.deviceInfo.sn, newName) {
                        onBackPressed()
                     }
             }
        }
        actViewBinding.viewTitle.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
    var newName: String = ""

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // When resultImage is empty, the default logo is used.
            mViewModel.deviceDetail.collect {
                if (mViewModel.deviceInfo.resultImage.isNotEmpty()) {
                    Glide.with(mContext).load(mViewModel.deviceInfo.resultImage)
                        .into(actViewBinding.ivResult)
                } else {
                    Glide.with(mContext).load(R.mipmap.add_device_success_normal_logo)
                        .into(actViewBinding.ivResult)
                }
                actViewBinding.tvResult.text = DeviceExt.resolveDeviceName(mViewModel.deviceInfo)
            }
        }
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }

    /**
     * super is not called; the activity opens DeviceAddScanActivity with type "close", reports the
     * serial number, the displayed name and both sc codes to the home provider, then finishes
     * itself.
     */
    override fun onBackPressed() {
        Intent(this, DeviceAddScanActivity::class.java).apply {
            putExtra("type", "close")
            startActivity(this)
        }
        SMBProviderManager.getHomeProvider().addDeviceSuccess(
            mViewModel.deviceInfo.sn,
            actViewBinding.tvResult.text,
            mViewModel.deviceInfo.scCode, mViewModel.deviceInfo.originScCode
        )
        finish()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            Intent(context, AddDeviceSuccessActivity::class.java).apply {
                putExtra("deviceInfo", deviceInfo as Serializable)
                putExtra("storeId", storeId)
                putExtra("addType", AddDeviceMode.AddType.softAp)
                context.startActivity(this)
            }
        }
    }

}
