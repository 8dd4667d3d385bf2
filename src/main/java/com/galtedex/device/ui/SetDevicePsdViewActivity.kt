/*
 * Shows the step where the user sets a device initialization password and types it again to
 * confirm it. launch puts the device info and store id into the intent that opens this screen.
 * Each edit re-checks whether the go button is enabled, and edits to the first field also update a
 * strength bar. Tapping go asks the view model to validate both entries. If they pass, the first
 * entry is stored on the device info and navigation to the device-init step is requested.
 */
package com.galtedex.device.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.ralrevel.account.utils.PasswordStrengthHelperV2
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivitySetInitPsdBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.widget.DeviceAddTitleView
import java.io.Serializable

class SetDevicePsdViewActivity : BaseAddActivity<ActivitySetInitPsdBinding, SetDevicePsdModel>(ActivitySetInitPsdBinding::inflate) {
    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            deviceInfo: DeviceInfo,
            storeId: String
        ){
            val intent = Intent(context, SetDevicePsdViewActivity::class.java)
            // The cast selects the Serializable overload of putExtra, so the whole DeviceInfo
            // object is carried in the intent under the key "deviceInfo".
            intent.putExtra("deviceInfo", deviceInfo as Serializable)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }
    private val mViewModel: SetDevicePsdModel by viewModels()
    override fun getViewModel() = mViewModel
    private val mContext = this

    override fun initViewSMB() {
        actViewBinding.run { 
            viewTitle.setTitle("设备初始化","设备将会接入示例平台，请妥善保管设备初始化密码（建议使用字母、数字或符合的组合密码），防止泄漏。")
            tvGo.setOnClickListener {
                val psd1=llEdit1.getEditText().text.toString()
                val psd2=llEdit2.getEditText().text.toString()
                // Only an accepted pair of entries is written into deviceInfo.scCode, and the
                // write happens before navigation is requested.
                if (mViewModel.isPasswordValid(psd1,psd2)){
                    mViewModel.deviceInfo.scCode=psd1
                    mViewModel.navigation(BaseAddModel.NAVIGATION_DEVICE_INIT)
                }
            }
            // The two callbacks are class properties created when the activity is constructed, so
            // they already exist when this assignment runs.
            llEdit1.afterTextChanged = editAfterTextChanged1
            llEdit2.afterTextChanged = editAfterTextChanged2
        }
    }

    /**
     * Only the first field drives the strength bar; its strength is computed from the full current
     * text on each change.
     */
    val editAfterTextChanged1:(String)->Unit={
        updateBtnEnabled()
        actViewBinding.viewPasswordstrength.updateBar(PasswordStrengthHelperV2.getPwdStrength(it))
    }
    val editAfterTextChanged2:(String)->Unit={
        updateBtnEnabled()
    }

    /**
     * The button is enabled only when both fields pass the default length check. This does not
     * compare the two entries; isPasswordValid does that when go is tapped.
     */
    private fun updateBtnEnabled(){
        actViewBinding.tvGo.isEnabled=PasswordStrengthHelperV2.run { actViewBinding.llEdit1.getEditText().text.toString().isMatchDefaultPwdLength() }
                && PasswordStrengthHelperV2.run { actViewBinding.llEdit2.getEditText().text.toString().isMatchDefaultPwdLength() }
    }

    override fun isCancelHook(): Boolean {
        return true
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }
}
