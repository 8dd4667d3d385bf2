/*
 * Developer screen that lists the app version, the API and H5 base URLs and the push device id,
 * and offers a log switch and mini-program settings. initDataSMB fills these rows and shows the
 * device id or the error message. initViewSMB restores the log switch from the stored YES/NO flag.
 * On each change it stores the flag, toggles file logging and, when turned on, starts an export
 * reported through logExportListener.
 */
package com.galtedex.my.ui.test

import android.net.Uri
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import com.melrarix.dhtracelogger.DHTraceLogger
import com.melrarix.dhtracelogger.listener.LogExportListener
import com.talberel.retrofitlib.api.ApiClient
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.Callback
import com.galtedex.core.utils.HostConfig
import com.galtedex.core.utils.storage.MMKVConstant
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.my.databinding.ActivityDevTestBinding
import org.obrotia.aliyun.push.AliyunPushService
import java.io.File

/**
 * 测试页面（仅非发布版本可从“我的”进入）：当前版本、服务地址、推送设备号、日志分享、小程序跳转
 */
class DevTestActivity : BaseActivity<ActivityDevTestBinding>(ActivityDevTestBinding::inflate) {

    override fun initDataSMB() {
        actViewBinding.sbCurrentVersion.setLeftText("当前版本")
        actViewBinding.sbCurrentVersion.setRightText(AppUtils.getAppInfo().versionName)
        actViewBinding.sbSaas.setLeftText("服务地址")
        actViewBinding.sbSaas.setRightText(ApiClient.get().baseUrl)
        actViewBinding.sbDes.setLeftText("H5地址")
        actViewBinding.sbDes.setRightText(ApiClient.get().h5BaseUrl)
        // Both callback branches post through runOnUiThread, so views are only touched on the main
        // thread, whatever thread the result arrives on.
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
        // 日志分享：打开测试日志开关（equipmentTestLogKey，写日志文件）并弹出导出分享框；取消则关闭开关
        actViewBinding.accbLogShare.isChecked = PreferencesMMKVHelper.get(MMKVConstant.EQUIPMENT_TEST_LOG_KEY, "NO") == "YES"
        // Attached after isChecked is restored, so applying the saved state does not fire it and
        // opening the screen starts no export. Any stored value other than YES reads as off.
        actViewBinding.accbLogShare.setOnCheckedChangeListener { _, isChecked ->
            PreferencesMMKVHelper.set(MMKVConstant.EQUIPMENT_TEST_LOG_KEY, if (isChecked) "YES" else "NO")
            // If getAdapterByFlag returns null, the file logger is left as it is, but the flag is
            // still stored.
            DHTraceLogger.getAdapterByFlag()?.enableFileLogger(isChecked)
            if (isChecked) DHTraceLogger.exportLogFiles(this, logExportListener)
        }
        // 小程序跳转：非发布版本跳转小程序用 HostConfig 的原始ID和版本类型（WXLaunchMiniProgram.Req.miniprogramType 0/1/2），勾选时取所选项
        actViewBinding.spinnerId.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, listOf(HostConfig.miniProgram_id))
        actViewBinding.spinnerType.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, listOf("正式版", "开发版", "体验版"))
        actViewBinding.spinnerSelect.setOnCheckedChangeListener { _, isChecked ->
            HostConfig.miniProgram_id = actViewBinding.spinnerId.getItemAtPosition(if (isChecked) actViewBinding.spinnerId.selectedItemPosition else 0) as String
            // The index follows the spinner labels. For example, checking with the third label
            // selected stores 2, and unchecking stores 0.
            HostConfig.miniProgram_type = if (isChecked) actViewBinding.spinnerType.selectedItemPosition else 0
        }
    }

    private val logExportListener = object : LogExportListener {
        override fun logLocalExport(logZipFilePath: String, zipPwd: String?) = toast("日志压缩包密码：$zipPwd")
        override fun logServiceExport(logServiceLink: String, zipPwd: String?, errorCode: Int) =
            toast(if (errorCode == 0) "日志地址：$logServiceLink 密码：$zipPwd" else "日志上传失败")
        override fun getLocalShareFileUri(logZipFile: File): Uri? = FileProvider.getUriForFile(this@DevTestActivity, "$packageName.fileprovider", logZipFile)
        // Qualified with this@DevTestActivity because a bare showLoading() inside the object would
        // call this override itself and recurse.
        override fun showLoading() = this@DevTestActivity.showLoading()
        override fun hideLoading() = this@DevTestActivity.hideLoading()
    }
}
