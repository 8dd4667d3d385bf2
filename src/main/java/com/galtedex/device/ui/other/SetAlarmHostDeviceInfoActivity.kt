/*
 * Screen that asks for a security code or device password, then adds the device through
 * AirSwitchModel. Launch passes the device info and store id as intent extras. The view model's
 * device info says whether the device uses Auth, RegCode or neither. That choice sets both the
 * input hint and the ability string sent with the add request. On confirm, the entered code is
 * stored on the device info before the add call.
 */
package com.galtedex.device.ui.other

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityAlarmHostBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.util.AddDeviceMode
import java.io.Serializable

class SetAlarmHostDeviceInfoActivity : BaseAddActivity<ActivityAlarmHostBinding, AirSwitchModel>(ActivityAlarmHostBinding::inflate) {
    private val mViewModel: AirSwitchModel by viewModels()
    private val mContext: SetAlarmHostDeviceInfoActivity = this
    var isAuth = false
    var isRegCodeEnable = false
    var ability = ""


    companion object {

        //启动函数
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, SetAlarmHostDeviceInfoActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo as Serializable)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }

    override fun getViewModel(): AirSwitchModel {
        return mViewModel
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("请输入安全码/和设备密码", "白色标签一般贴于摄像机上，找到安全码/设备密码内容")
        actViewBinding.tvGo.setOnClickListener { pressConfirm() }
        actViewBinding.etPassword.setTextHint(getTip())
        isAuth = mViewModel.mDeviceInfo.isAuth
        isRegCodeEnable = mViewModel.mDeviceInfo.isRegCodeEnable
        DHTraceLogger.debug("deviceInfo", mViewModel.deviceInfo.toString())
        // Auth wins over RegCode when both flags are set, and the chosen value is passed as
        // codeType to addDevice.
        if (isAuth) {
            ability = "Auth"
        } else if (isRegCodeEnable) {
            ability = "RegCode"
        } else {
            ability = ""
        }


    }

    private fun pressConfirm() {
        val securityCode = actViewBinding.etPassword.getText()
        if (securityCode.isEmpty()) {
            toast(getTip())
            return
        }
        mViewModel.deviceInfo.addType = AddDeviceMode.AddType.none
        mViewModel.deviceInfo.scCode = securityCode
        // The user name is fixed to admin and the device type to 13, and the entered code is also
        // used as the password.
        mViewModel.addDevice("admin", securityCode, "13", ability)
    }

    /**
     * Besides returning the hint, this resets ability from the current flags, using the same
     * Auth-then-RegCode order as initViewSMB.
     */
    fun getTip(): String {
        if (isAuth) {
            ability = "Auth"
            return "请输入密码"
        } else if (isRegCodeEnable) {
            ability = "RegCode"
            return "请输入设备安全码"
        }
        ability = ""
        return "请输入设备安全码/设备密码"
    }

    override fun isCancelHook(): Boolean {
        return true
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }
}
