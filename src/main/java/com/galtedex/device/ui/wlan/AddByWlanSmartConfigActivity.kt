/*
 * Runs the sound-wave pairing step of WLAN setup. While the screen is visible, it starts smart
 * config with the device info's sn, valueWifi and valuePassword, searches for nearby devices, and
 * runs a two-minute countdown; onPause stops all three. Navigation codes collected from the view
 * model open either the cloud-wait screen or the password screen and close this one. Expiry of the
 * countdown opens the link-error screen, and the LAN link opens the common failure page.
 * isCancelHook returning true blocks cancelling the add here.
 */
package com.galtedex.device.ui.wlan

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityWlanSmartConfigBinding
import com.galtedex.device.ui.SetDevicePsdViewActivity
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.link.DeviceLinkErrorStateActivity
import com.galtedex.device.ui.link.WaitDeviceConnectCloudActivity1
import com.galtedex.device.ui.softAp.FailCommonActivity
import com.galtedex.device.util.NativeAddModule

/**
 * 说明：Wlan设备扫码配网 - 声波匹配
 *
 *
 */
class AddByWlanSmartConfigActivity : BaseAddActivity<ActivityWlanSmartConfigBinding, WlanAddModel>(ActivityWlanSmartConfigBinding::inflate) {

    /**
     * viewModels() scopes this model to the activity, and getViewModel hands that same instance to
     * BaseAddActivity.
     */
    private val mViewModel: WlanAddModel by viewModels()
    override fun getViewModel(): WlanAddModel {
        return mViewModel
    }

    private val mContext = this

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("声波配对", "请将手机喇叭对准设备麦克风")
        actViewBinding.tvLan.setOnClickListener { gotoFailCommon() }
    }

    override fun onResume() {
        super.onResume()

        // The first run happens at once, so the timer shows "120s" and count drops to 119.
        // Returning after expiry starts again at 120, because expiry reset count.
        handler.post(runnable)
        //开启smartConfig
        startSmartConfig()

        //搜索附近设备，判断设备是否已经连网，如果连通网络直接去下一页。
        mViewModel.searchDevice()
    }

    override fun initObserver() {
        super.initObserver()
        // Only the two codes below lead anywhere, and any other value is ignored. Both branches
        // call finish, so onPause stops pairing and the search before this screen goes away.
        mBaseViewModel.navigationActivity.fCollect {
            if (it == BaseAddModel.NAVIGATION_WAIT_CONNECT_CLOUD) {
                WaitDeviceConnectCloudActivity1.launch(mContext, mBaseViewModel.deviceInfo, mBaseViewModel.storeId)
                finish()
            } else if (it == BaseAddModel.NAVIGATION_SET_DEVICE_PSD) {
                SetDevicePsdViewActivity.launch(mContext, mBaseViewModel.deviceInfo, mBaseViewModel.storeId)
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // This pairs with onResume so that sound pairing and the local search do not keep running
        // while another screen covers this one, such as the error page opened on expiry.
        handler.removeCallbacks(runnable)
        //关闭smartConfig
        stopSmartConfig()
        //关闭本地扫描
        NativeAddModule.getInstance().stopSearchDevice()
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 此时禁止退出添加
     */
    override fun isCancelHook(): Boolean {
        return true
    }

    //倒计时两分钟
    private var count = 120
    /**
     * The handler is bound to the main looper, so the runnable may update tvTimer directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts down once per second from 120 while the screen is visible; when count reaches 0 it
     * shows "结束" and opens the error page with code 12. count is reset to 120 only on expiry, so a
     * pause and resume continues from the remaining seconds rather than restarting.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (count > 0) {
                actViewBinding.tvTimer.text = count.toString() + "s"
                count--
                handler.postDelayed(this, 1000)
            } else {
                actViewBinding.tvTimer.text = "结束"
                handler.removeCallbacks(this)
                count = 120
                // This screen is not finished here, so it stays behind the error page. If the user
                // comes back, onResume restarts the countdown from 120.
                DeviceLinkErrorStateActivity.launch(mContext, 12, mBaseViewModel.mDeviceInfo, mBaseViewModel.storeId)
            }
        }
    }

    fun gotoFailCommon() {
        FailCommonActivity.launch(mContext, 6)
    }

    //[[ smartConfig相关
    fun startSmartConfig() {
        // The fields are read on every resume, so the values sent are whatever deviceInfo holds at
        // that moment.
        NativeAddModule.getInstance().startSmartConfig(mViewModel.deviceInfo.sn, mViewModel.deviceInfo.valueWifi, mViewModel.deviceInfo.valuePassword)
    }

    fun stopSmartConfig() {
        NativeAddModule.getInstance().stopSmartConfig()
    }

    //]] smartConfig相关


    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo?, storeId: String) {
            val intent = Intent(context, AddByWlanSmartConfigActivity::class.java)
            // If deviceInfo is null, the extra is left out entirely, while storeId is always put.
            if (deviceInfo != null) {
                intent.putExtra("deviceInfo", deviceInfo)
            }
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }
}
