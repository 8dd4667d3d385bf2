/*
 * Screen where the user types a device serial number by hand and submits it for a lookup. launch
 * passes a store id and a scan type as extras, and initDataSMB copies the store id into the view
 * model. The tap handler checks the input, wraps it as a scan result and sends it to the unbind
 * lookup or the normal lookup, depending on the scan type. Each bindDialog emission opens a popup
 * whose confirm action can submit the lookup again.
 */
package com.galtedex.device.ui.scan

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.device.R
import com.galtedex.device.databinding.ActivityManualAddBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.util.ToastUtil

//手动输入界面
class ManuallyAddActivity : BaseAddActivity<ActivityManualAddBinding, DeviceAddModel>(ActivityManualAddBinding::inflate) {

    private val mContext = this@ManuallyAddActivity
    private val mViewModel: DeviceAddModel by viewModels()
    override fun getViewModel(): DeviceAddModel = mViewModel

    companion object {
        const val KEY_SCAN_TYPE = "scan_type"
        const val UNBIND_SCAN_TYPE = "unbind_scan_type"

        @JvmStatic
        fun launch(context: Context, storeId: String, scanType: String? = "") {
            val intent = Intent(context, ManuallyAddActivity::class.java)
            intent.putExtra("storeId", storeId)
            intent.putExtra(KEY_SCAN_TYPE, scanType)
            context.startActivity(intent)
        }
    }


    private var scanType: String? = null
    override fun initDataSMB() {
        val storeId = if (intent != null) intent.getStringExtra("storeId") else null
        scanType = if (intent != null) intent.getStringExtra(KEY_SCAN_TYPE) else null
        // Without a store id the screen only shows a toast, and the view model's storeId is not
        // set.
        if (storeId == null) {
            ToastUtil.showShort(mContext, "获取界面参数失败")
            return
        }
        mViewModel.storeId = storeId
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("请输入序列号", "白色标签一般贴于摄像机上，序列号为S/N开头")
        actViewBinding.tvGo.setOnClickListener {
            val etSn = actViewBinding.etSn.text
            // This check runs before the empty check; empty text does not start with "69", so it
            // moves on to the toast below.
            if (etSn.startsWith("69")) {
                mViewModel.errorHandler("请输入正确的序列号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etSn)) {
                toast("请输入序列号")
                return@setOnClickListener
            }
            // For example, "SN1234567" has nine characters and is rejected; any text of ten or
            // more characters passes.
            if (etSn.length < 10) {
                toast("序列号不少于10位")
                return@setOnClickListener
            }
            // For example, the input SN12345678 becomes {SN:SN12345678}.
            val scanResult = "{SN:$etSn}";
            // Only an exact UNBIND_SCAN_TYPE match takes the unbind path; null, empty or any other
            // value uses getPicScanResult.
            if (scanType == UNBIND_SCAN_TYPE){
                mViewModel.getPicScanResultUnbind(scanResult)
            }else{
                mViewModel.getPicScanResult(scanResult)
            }
        }
        actViewBinding.etSn.popKeyboard()
    }

    override fun initObserver() {
        super.initObserver()
        // A new popup is built for each emission and destroyed when it closes.
        mViewModel.bindDialog.fCollect { alert ->
            XPopup.Builder(this@ManuallyAddActivity)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogPopup(this@ManuallyAddActivity, "提示",
                        alert.errorMessage ?: "抱歉，您的设备已绑定",
                        "取消",
                        getbindTip(alert.errorCode),
                        null,
                        R.color.common_eb4d3d, false,
                        OnCancelListener {

                        },
                        OnConfirmListener {
                            // The base confirm handling runs first, then the code-specific step
                            // below.
                            onClickAlertConfirm(alert)
                            onClickAlertConfirmExt(alert.errorCode,alert.expandCode)
                        },
                    )
                ).show()
        }
    }

    /**
     * Gives the confirm button label for an error code; unknown codes get an empty label.
     */
    fun getbindTip(code: String): String {
        return when (code) {
            "YL104022", "YL104023", "YL104030" -> "查看设备"
            "YL104024" -> "申请解绑"
            "YL104025" -> "在线客服"
            "100001" -> "确定"
            else ->
                ""
        }
    }

    private fun isUnbindType() = scanType == UNBIND_SCAN_TYPE

    /**
     * Only code "100001" does anything here: it sends the alert's expandCode to the normal lookup,
     * whatever the scan type.
     */
    private fun onClickAlertConfirmExt(errorCode: String, sn: String?) {
        when (errorCode) {
            "100001" ->
                mViewModel.getPicScanResult(sn)
        }
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }
}
