/*
 * Collects a security code or device password for a device being added, then hands it to the view
 * model to continue setup. The inputType extra picks the image, title, label, hint and description
 * shown, but the view model's inputPassword flag overrides it to password. Tapping the button
 * stores the text on deviceInfo and launches either devicePwdConfirm or dealDahuaDevice. Leaving
 * the screen clears the password flag.
 */
package com.galtedex.device.ui.scan

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.config.InputType
import com.galtedex.device.databinding.ActivityInputVaildCodeBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.widget.DeviceAddTitleView
import com.galtedex.device.util.ToastUtil
import kotlinx.coroutines.launch

class InputValidCodeActivity : BaseAddActivity<ActivityInputVaildCodeBinding, DeviceAddModel>(
    ActivityInputVaildCodeBinding::inflate
) {
    private val mContext = this

    private val mViewModel by viewModels<DeviceAddModel>()
    override fun getViewModel(): DeviceAddModel {
        return mViewModel
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }

    /**
     * 界面传递的参数
     */
    private lateinit var mInputType: String

    override fun initDataSMB() {
        super.initDataSMB()

        // When the extra is absent, a toast is shown and the method returns without assigning
        // mInputType.
        val inputType = intent?.getStringExtra("inputType") ?: run {
            ToastUtil.showShort(mContext, "获取界面参数失败")
            return
        }
        // The password flag takes precedence over the extra, so inputType "regCode" with
        // inputPassword true still shows the password texts.
        if(mViewModel.deviceInfo.inputPassword) {
            mInputType = InputType.password
        } else {
            mInputType = inputType
        }
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle(getTip4(),getTip2())
        actViewBinding.ivResult.setImageResource(getImg())
        actViewBinding.tvSnTitle.text = getTip3()
        actViewBinding.etInput.setTextHint(getTip4())
        actViewBinding.tvDesc.text = getTip5()
        actViewBinding.tvGo.setOnClickListener {
            val input = actViewBinding.etInput.getText()
            if(TextUtils.isEmpty(input)) {
                toast(getTip4())
                return@setOnClickListener
            }
            mViewModel.deviceInfo.scCode = input
            // originScCode is written only while it is empty, so it keeps the first code entered;
            // entering "A" and then "B" leaves originScCode "A" and scCode "B".
            if ("" == mViewModel.deviceInfo.originScCode) {
                mViewModel.deviceInfo.originScCode = input
            }

            // The coroutine runs in the activity's lifecycle scope, and the password branch
            // returns early so dealDahuaDevice is not also called.
            lifecycleScope.launch {
                //如果是需要输入密码的，则调用换密码的方法
                if(mViewModel.deviceInfo.inputPassword) {
                    mViewModel.devicePwdConfirm()
                    return@launch
                }
                mViewModel.dealDahuaDevice(mViewModel.deviceInfo)
            }
        }
        actViewBinding.etInput.popKeyboard()
    }

    /**
     * 页面的图片
     */
    fun getImg(): Int {
        // regCodeOrPassword and regCode share the security-code image, while any other value,
        // including password, gets the password image.
        if (mInputType == "regCodeOrPassword") {
            return R.mipmap.add_safe_code
        }
        if (mInputType == "regCode") {
            return R.mipmap.add_safe_code
        }
        return R.mipmap.add_safe_pwd
    }

    /**
     * 页面的提示文字
     */
    fun getTip(): String {
        if (mInputType == "regCodeOrPassword" || mInputType == "regCode") {
            return "请输入安全码"
        }
        return "请输入设备密码"
    }

    /**
     * 页面的提示文字
     */
    fun getTip2(): String {
        if (mInputType == "regCodeOrPassword" || mInputType == "regCode") {
            return "白色标签一般贴于摄像机上，机身标签带安全码信息"
        }
        return ""
    }

    fun getTip3(): String {
        if (mInputType == "regCodeOrPassword" || mInputType == "regCode") {
            return "安全码"
        }
        return "设备密码"
    }

    fun getTip4(): String {
        if (mInputType == "regCodeOrPassword" || mInputType == "regCode") {
            return "请输入设备安全码"
        }
        return "请输入设备密码"
    }

    fun getTip5(): String {
        // Only regCodeOrPassword explains both the labelled and unlabelled cases, regCode shows an
        // empty description, and every other value shows the password explanation.
        if (mInputType == "regCodeOrPassword") {
            return "*设备机身标签有安全码，未修改过，请输入安全码\n*设备机身标签无安全码，请输入设备初始化设置的密码，即登录admin用户的密码"
        }
        if (mInputType == "regCode") {
            return ""
        }
        return "*设备密码为设备初始化设置的密码，即登录admin用的密码"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag here means deviceInfo does not keep asking for a password after this
        // screen closes.
        mViewModel.deviceInfo.inputPassword = false
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String, inputType: String) {
            val intent = Intent(context, InputValidCodeActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            intent.putExtra("inputType", inputType)
            context.startActivity(intent)
        }
    }
}
