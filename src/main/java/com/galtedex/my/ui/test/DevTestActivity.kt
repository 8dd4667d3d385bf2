package com.galtedex.my.ui.test

import com.talberel.retrofitlib.api.ApiClient
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.Callback
import com.galtedex.my.databinding.ActivityDevTestBinding
import org.obrotia.aliyun.push.AliyunPushService

/**
 * 测试页面（仅非发布版本可从“我的”进入）：当前版本、服务地址、推送设备号
 */
class DevTestActivity : BaseActivity<ActivityDevTestBinding>(ActivityDevTestBinding::inflate) {

    override fun initDataSMB() {
        actViewBinding.sbCurrentVersion.setLeftText("当前版本")
        actViewBinding.sbCurrentVersion.setRightText(AppUtils.getAppInfo().versionName)
        actViewBinding.sbSaas.setLeftText("服务地址")
        actViewBinding.sbSaas.setRightText(ApiClient.get().baseUrl)
        actViewBinding.sbDes.setLeftText("H5地址")
        actViewBinding.sbDes.setRightText(ApiClient.get().h5BaseUrl)
        AliyunPushService.getDeviceId(this, object : Callback<String> {
            override fun onSuccess(result: String) {
                runOnUiThread { actViewBinding.sbAliDeviceId.text = result }
            }

            override fun onFail(err: Throwable) {
                runOnUiThread { actViewBinding.sbAliDeviceId.text = err.message }
            }
        })
    }

    override fun initViewSMB() {
        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(tag: Int) {
                if (tag == 0) finish()
            }
        })
    }
}
