/*
 * Shows a sixty-tick countdown while the view model searches for the device. When the model emits
 * the cloud-connect navigation event, this screen closes; when it emits a UI error, the link-error
 * screen opens. initViewSMB starts the countdown on the main looper and then starts the search. If
 * the countdown runs out, it asks the model to handle an error event. Both the error path and
 * onDestroy remove the pending countdown callback.
 */
package com.galtedex.device.ui.wlan

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityDeviceInitBinding
import com.galtedex.device.ui.SetDevicePsdModel
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.link.DeviceLinkErrorStateActivity
import com.galtedex.device.ui.widget.DeviceAddTitleView
import java.io.Serializable

class WaiDeviceInitViewActivity :
    BaseAddActivity<ActivityDeviceInitBinding, SetDevicePsdModel>(ActivityDeviceInitBinding::inflate) {

    private val mViewModel: SetDevicePsdModel by viewModels()
    override fun getViewModel(): SetDevicePsdModel {
        return mViewModel
    }

    private val mContext = this
    /**
     * Each tick shows the current value and then decrements it, so the timer reads "60s" down to
     * "1s". The following tick shows "结束".
     */
    private var count = 60
    private val handler = Handler(Looper.getMainLooper())

    override fun isSupportNavigation(): Boolean {
        return true
    }

    override fun isCancelHook(): Boolean {
        return true
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("设备初始化中", "初始化中，请耐心等待...成功后自动进入下一步")
        // Posting at once, not delayed, makes "60s" appear immediately. The end state comes about
        // sixty seconds later.
        handler.post(runnable)
        mViewModel.searchDevice()
    }

    override fun initObserver() {
        super.initObserver()
        mBaseViewModel.navigationActivity.fCollect {
            when (it) {
                // Only this navigation value is acted on here; every other value is ignored.
                BaseAddModel.NAVIGATION_WAIT_CONNECT_CLOUD -> {
                    //完成配网，接下来会自动连接监控云
                    finish()
                }

            }
        }

        mBaseViewModel.uiError.fCollect { errorType ->
            connectError(errorType)
        }
    }

    // 每秒刷新倒计时，归零后按出错处理
    private val runnable = object : Runnable {
        override fun run() {
            if (count > 0) {
                actViewBinding.tvTimer.text = "${count}s"
                count--
                handler.postDelayed(this, 1000)
            } else {
                actViewBinding.tvTimer.text = "结束"
                // An expired countdown is reported through the model's error handling rather than
                // by opening the error screen directly.
                mViewModel.handleErrorEvent()
                handler.removeCallbacks(this)
            }
        }
    }

    //连接失败
    fun connectError(type: Int) {
        // Stops the countdown so it cannot later call handleErrorEvent after the error screen is
        // already open.
        handler.removeCallbacks(runnable)
        DeviceLinkErrorStateActivity.launch(mContext, type, mViewModel.deviceInfo, mViewModel.storeId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the runnable does not touch the binding after the activity is
        // destroyed.
        handler.removeCallbacks(runnable)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, WaiDeviceInitViewActivity::class.java)
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("deviceInfo", deviceInfo as Serializable)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }

    }
}
