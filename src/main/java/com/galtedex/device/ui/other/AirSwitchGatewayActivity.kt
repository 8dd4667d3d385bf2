/*
 * Collects a user name and password for an air-switch gateway and passes them to the model's
 * addDevice. launch carries the deviceInfo and storeId extras. The confirm button rejects an empty
 * field with a toast, then resets the add type and submits.
 */
package com.galtedex.device.ui.other

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityAirSwitchBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.util.AddDeviceMode

class AirSwitchGatewayActivity :
    BaseAddActivity<ActivityAirSwitchBinding, AirSwitchModel>(ActivityAirSwitchBinding::inflate) {

    companion object {
        /**
         * Uses the same extra keys as WaitDeviceConnectCloudActivity1.launch.
         */
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, AirSwitchGatewayActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }

    private val mViewModel: AirSwitchModel by viewModels()
    private val mContext: AirSwitchGatewayActivity = this

    override fun getViewModel(): AirSwitchModel {
        return mViewModel
    }

    override fun isSupportNavigation(): Boolean = true

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("请输入用户名和密码", "用户名和密码")
        actViewBinding.tvGo.setOnClickListener { pressConfirm() }
    }

    private fun pressConfirm() {
        val account = actViewBinding.etName.text
        val password = actViewBinding.etPassword.getText()
        // The user name is checked first, so if both fields are empty only its toast shows, and
        // the model is never called.
        if (account.isEmpty()) {
            toast("请输入用户名")
            return
        }
        if (password.isEmpty()) {
            toast("请输入密码")
            return
        }
        // Whatever add type the device info carried is overwritten with none before the add
        // request.
        mViewModel.deviceInfo.addType = AddDeviceMode.AddType.none
        mViewModel.addDevice(account, password, "10")
    }

}
