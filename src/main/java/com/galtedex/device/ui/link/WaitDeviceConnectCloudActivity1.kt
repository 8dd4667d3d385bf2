/*
 * Shows a countdown while the model checks whether the device being added has come online, and
 * opens the error page if the countdown runs out first. startConnect sets the countdown length
 * from the add type, clears the model's isStop flag, restarts the main-thread timer and replaces
 * the running check coroutine. It runs first from initObserver and again whenever a new intent
 * arrives. On timeout the model is flagged to stop and the error activity is launched with code 11
 * and the model's device info and store id.
 */
package com.galtedex.device.ui.link

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityWaitConnectCloud1Binding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.util.AddDeviceMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WaitDeviceConnectCloudActivity1 :
    BaseAddActivity<ActivityWaitConnectCloud1Binding, WaitCloudConnectModel>(ActivityWaitConnectCloud1Binding::inflate) {

    /**
     * Seconds left on the on-screen timer; startConnect resets it and the runnable decrements it.
     */
    private var count: Int = 120
    /**
     * Held so a restart can cancel the previous startCheckOnLine coroutine before launching
     * another.
     */
    private var checkJob: Job? = null
    private val mWaitCloudModel: WaitCloudConnectModel by viewModels()
    private val mContext: WaitDeviceConnectCloudActivity1 = this
    override fun getViewModel(): WaitCloudConnectModel {
        return mWaitCloudModel
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, WaitDeviceConnectCloudActivity1::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun relaunch(context: Context) {
            val intent = Intent(context, WaitDeviceConnectCloudActivity1::class.java)
            context.startActivity(intent)
        }

    }

    override fun isCancelHook(): Boolean = true

    override fun isSupportNavigation(): Boolean = true

    /**
     * Any new intent restarts both the countdown and the online check; its extras are not read
     * here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        reConnect()
    }

    fun reConnect() {
        startConnect()
    }


    fun startConnect() {
        // A SIMCard add gets 60 seconds and any other add type gets 120, and the model's time is
        // given the same value.
        if (mBaseViewModel.deviceInfo.addType == AddDeviceMode.AddType.SIMCard) {
            count = 60
            mWaitCloudModel.time = 60
        } else {
            count = 120
            mWaitCloudModel.time = 120
        }
        mWaitCloudModel.isStop = false
        // Removing before posting keeps repeated calls from leaving two runnables that each
        // decrement count, which would make the timer run twice as fast.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
        checkJob?.cancel()
        checkJob = lifecycleScope.launch {
            mWaitCloudModel.startCheckOnLine()
        }

    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("连接云平台中", "为顺利连接，请将手机和设备尽量靠近路由器")
    }

    override fun initObserver() {
        super.initObserver()
        // The first countdown and check start only after the base observers are set up.
        startConnect()
    }

    private val handler = Handler(Looper.getMainLooper())

    // Counts down once per second; on timeout stops the online check and opens the error page
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Starting from 120, the timer shows 120s, 119s and so on down to 1s; count then hits
            // 0, and the next run, a second later, takes the timeout branch.
            if (count > 0) {
                actViewBinding.tvTimer.text = "${count}s"
                count--
                handler.postDelayed(this, 1000)
            } else {
                actViewBinding.tvTimer.text = "结束"
                handler.removeCallbacks(this)
                mWaitCloudModel.isStop = true
                DeviceLinkErrorStateActivity.launch(
                    mContext,
                    11,
                    mWaitCloudModel.mDeviceInfo, mWaitCloudModel.storeId
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so a pending run cannot touch the view or open the error page after the
        // activity is gone.
        handler.removeCallbacks(runnable)
    }

    override fun onDialogCancel() {
        mWaitCloudModel.isStop = true
    }

}
