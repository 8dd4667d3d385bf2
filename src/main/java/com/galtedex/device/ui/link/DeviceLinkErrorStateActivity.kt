/*
 * Shows the error screen after network setup fails. launch puts the error type, device info and
 * store id into extras. initViewSMB forwards every extra unchanged to a
 * DeviceErrorWifiStateFragment, which it shows in R.id.content.
 */
package com.galtedex.device.ui.link

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityFragmentContentBinding
import com.galtedex.device.ui.DeviceErrorWifiStateFragment
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.scan.DeviceAddModel

/**
 * description ：配网失败 错误提示界面
 */
class DeviceLinkErrorStateActivity : BaseAddActivity<ActivityFragmentContentBinding,
        DeviceAddModel>(ActivityFragmentContentBinding::inflate) {

    private val mViewModel: DeviceAddModel by viewModels()

    private lateinit var mDeviceErrorWifiStateFragment: DeviceErrorWifiStateFragment
    override fun getViewModel(): DeviceAddModel {
        return mViewModel
    }

    override fun initViewSMB() {
        mDeviceErrorWifiStateFragment = DeviceErrorWifiStateFragment.newInstance(intent?.extras)
        // commitAllowingStateLoss does not throw if state is already saved, but this fragment
        // transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.content,mDeviceErrorWifiStateFragment).commitAllowingStateLoss()
    }

    companion object {

        /**
         * Unlike DeviceLinkCloudActivity.launch, this adds no NEW_TASK flag, so the screen opens
         * in the caller's task.
         */
        fun launch(context: Context, errType: Int, deviceInfo: DeviceInfo, storeId: String) {
            val mIntent = Intent(context, DeviceLinkErrorStateActivity::class.java)
            // The key is "errorType", not the parameter name errType, so any code that reads this
            // extra must use "errorType".
            mIntent.putExtra("errorType",errType)
            mIntent.putExtra("deviceInfo",deviceInfo)
            mIntent.putExtra("storeId",storeId)
            context.startActivity(mIntent)
        }
    }
}
