/*
 * First screen for adding a device over WLAN. It marks the device info's add type as wlan and
 * shows the start-up instructions. The Next button opens the Wi-Fi screen with the device info,
 * storeId and add type, then closes this screen. The no-sound link opens the common failure page,
 * and the LAN link switches to the LAN first step while this screen stays in the back stack.
 */
package com.galtedex.device.ui.wlan

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityWlanAddStep1Binding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.ui.softAp.FailCommonActivity
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode

/**
 *
 * 说明： 通过wlan添加设备，第一步
 *
 */

class AddStep1ByWlanActivity : BaseAddActivity<ActivityWlanAddStep1Binding, DeviceAddModel>(ActivityWlanAddStep1Binding::inflate) {

    private val mViewModel: DeviceAddModel by viewModels()
    override fun getViewModel(): DeviceAddModel {
        return mViewModel
    }

    private val mContext = this

    override fun initDataSMB() {
        super.initDataSMB()

        // This runs after super.initDataSMB, so it overrides any add type set earlier.
        // dealWifiOpen later forwards this value to WifiMainActivity.
        mViewModel.deviceInfo.addType = AddDeviceMode.AddType.wlan
    }

    override fun initViewSMB() {
        // The subtitle carries bold and font-color HTML tags around the duration text.
        actViewBinding.viewTitle.setTitle("添加设备", "设备启动大约需要<b><font color=\"#000000\">1~2分钟</b>，请按照语音提示进行操作")
        actViewBinding.tvNoSound.setOnClickListener { gotoFailCommon() }
        actViewBinding.tvLan.setOnClickListener { gotoAddByLan() }
        actViewBinding.tvNext.setOnClickListener { dealWifiOpen() }
        // Passing true makes the LAN link visible.
        actViewBinding.tvLan.showByFlag(true)
    }

    fun dealWifiOpen() {
        WifiMainActivity.launch(mContext, mViewModel.deviceInfo, null, mViewModel.storeId, mViewModel.deviceInfo.addType)
        // The screen finishes, so going back from the Wi-Fi screen does not land here again.
        finish()
    }

    fun gotoFailCommon() {
        FailCommonActivity.launch(mContext, 5)
    }

    fun gotoAddByLan() {
        // This screen is not finished, so going back from the LAN flow returns here.
        AddStep1ByLanActivity.launch(mContext, mViewModel.deviceInfo, mViewModel.storeId)
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, AddStep1ByWlanActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            // The wlan add type is sent as an extra, and initDataSMB also sets it on deviceInfo.
            intent.putExtra("addType", AddDeviceMode.AddType.wlan)
            context.startActivity(intent)
        }
    }
}
