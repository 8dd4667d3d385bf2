/*
 * Shows a waiting screen while a device connects to the cloud, running a 120-second countdown on
 * the main-thread handler alongside a view-model coroutine that checks whether the device is
 * online. initObserver routes the model's status flow to view updates and its error flow to the
 * error screen, then starts both the countdown and the check. An error from the model, or the
 * countdown reaching zero, stops the countdown and opens the error activity with the model's
 * deviceInfo and storeId. A new intent delivered to this activity resets the countdown and starts
 * again.
 */
package com.galtedex.device.ui.link

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityWaitConnectCloudBinding
import com.galtedex.device.ui.base.BaseAddActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WaitDeviceConnectCloudActivity :
    BaseAddActivity<ActivityWaitConnectCloudBinding, WaitCloudConnectModel>({
        ActivityWaitConnectCloudBinding.inflate(it)
    }) {

    private val mWaitCloudModel: WaitCloudConnectModel by viewModels()
    private val mContext: WaitDeviceConnectCloudActivity
        get() = this

    companion object {

        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, WaitDeviceConnectCloudActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun relaunch(context: Context) {
            context.startActivity(Intent(context, WaitDeviceConnectCloudActivity::class.java))
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reConnect()
    }

    override fun getViewModel(): WaitCloudConnectModel {
        return mWaitCloudModel
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("","")
    }
    // Seconds in the countdown, also used to reset the model's time. Starting from 120, the
    // runnable shows 120s down to 1s over 120 ticks, and the 121st run shows the end text and
    // reports error 10.
    val COUNT_INIT = 120
    private var count = COUNT_INIT

    private val handler = Handler(Looper.getMainLooper())

    private var checkJob: Job? = null

    // Ticks the countdown once per second; when it runs out, reports error type 10.
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (count > 0) {
                actViewBinding.tvTimer.text = "${count}s"
                count--
                handler.postDelayed(this, 1000)
            } else {
                actViewBinding.tvTimer.text = "结束"
                connectError(10)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        mWaitCloudModel.uiStatus.fCollect {
            // CHECK_ONLINE_START marks the first step done with the cloud step pending,
            // BIND_SUCCESS marks the cloud step done, and other statuses change nothing.
            when (it) {
                CloudStatus.CHECK_ONLINE_START -> setViewState()
                CloudStatus.BIND_SUCCESS -> setStep2ViewState()
                else -> {}
            }
        }
        mWaitCloudModel.uiError.fCollect {
            connectError(it)
        }
        startConnect()
    }

    fun startConnect() {
        mWaitCloudModel.isStop =false
        // Removing before posting keeps a restart from leaving two runnables queued, which would
        // decrement the count twice per second.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
        // Cancelling the earlier job leaves only one online check running after a restart.
        checkJob?.cancel()
        checkJob = lifecycleScope.launch {
            mWaitCloudModel.startCheckOnLine()
        }
    }

    fun stopConnect() {
        mWaitCloudModel.isStop =true
        handler.removeCallbacks(runnable)
    }

    fun connectError(type: Int) {
        stopConnect()
        DeviceLinkErrorStateActivity.launch(mContext, type, mWaitCloudModel.deviceInfo, mWaitCloudModel.storeId)
    }

    fun reConnect() {
        // The count and the model's retry budget must be reset before startConnect, because the
        // runnable would otherwise hit zero on its first tick and report the error at once.
        count = COUNT_INIT
        mWaitCloudModel.time = COUNT_INIT
        startConnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler uses the main looper, which outlives the activity, so the countdown must be
        // removed or it keeps touching the binding after destruction.
        stopConnect()
    }

    private fun setViewState() {
        actViewBinding.lottieBluetooth.setImageResource(R.mipmap.icon_bluetooth_get)
        actViewBinding.lottieCloud.showByFlag(true)
        actViewBinding.imgCloud.showByFlag(false)
        actViewBinding.textBlue.text = getString(R.string.title_wifi_connect_success)
        actViewBinding.textCloud.setTextColor(resources.getColor(R.color.color_title_text))
        actViewBinding.textCloud.text = getString(R.string.title_link_cloud_hold)
    }


    private fun setStep2ViewState() {
        actViewBinding.lottieCloud.showByFlag(true)
        actViewBinding.lottieBluetooth.setImageResource(R.mipmap.icon_bluetooth_get)
        actViewBinding.lottieCloud.setImageResource(R.mipmap.icon_bluetooth_get)
        actViewBinding.textCloud.text = getString(R.string.title_connect_success)
    }

    override fun isCancelHook(): Boolean = true

    override fun isSupportNavigation(): Boolean = true

}
