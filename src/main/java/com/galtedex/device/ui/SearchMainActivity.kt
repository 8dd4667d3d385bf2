/*
 * Shows the device search screen for one store. launch puts the store id into the intent, and
 * initDataSMB copies it into the view model. initViewSMB gives the status bar a white background.
 * initObserver shows a confirm popup for every BusinessException that bindDialog emits. The
 * popup's OK label comes from getbindTip, and confirming it hands the exception to
 * onClickAlertConfirm and then closes the screen.
 */
package com.galtedex.device.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.base.business.BusinessException
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.device.R
import com.galtedex.device.databinding.FragmentSearchMainBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.link.SearchDeviceModel

class SearchMainActivity :
    BaseAddActivity<FragmentSearchMainBinding, SearchDeviceModel>(FragmentSearchMainBinding::inflate) {

    private val mViewModel: SearchDeviceModel by viewModels()

    companion object {
        // The "storeId" extra key must match the one initDataSMB reads, or the id never reaches
        // the view model.
        fun launch(context: Context, storeId: String) {
            val intent = Intent(context, SearchMainActivity::class.java)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }

    override fun initDataSMB() {
        val deviceInfo = intent.getStringExtra("storeId")
        DHTraceLogger.debug("406176", "SearchMainActivity === initData === deviceInfo：$deviceInfo")
        // If the extra is missing, storeId keeps the view model's existing value.
        if (deviceInfo != null) {
            mViewModel.storeId = deviceInfo
        }
    }

    override fun initViewSMB() {
        val color: Int = R.color.white
        with(ImmersionBar.with(this)) {
            statusBarView(actViewBinding.statusBar)
            barColor(color)
            fitsSystemWindows(false)
            flymeOSStatusBarFontColor(color)
            // color is R.color.white, so this always passes true and the status-bar text is dark.
            statusBarDarkFont(color == R.color.white)
            init()
        }
    }

    override fun getViewModel(): SearchDeviceModel = mViewModel


    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

    }

    override fun initObserver() {
        super.initObserver()
        // If errorMessage is null, the popup shows a fixed "already bound" message instead.
        mViewModel.bindDialog.fCollect { it: BusinessException ->
            //提示弹窗
            XPopup.Builder(this).hasNavigationBar(true).isViewMode(false)
                .isDestroyOnDismiss(true).hasBlurBg(false).dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogPopup(
                        this, title = "提示", content = it.errorMessage
                            ?: "抱歉，您的设备已绑定",
                        cancel = "取消",
                        ok = getbindTip(it.errorCode),
                        okColorRes = R.color.common_eb4d3d,
                        cancelListener = OnCancelListener { }
                    ) {
                        // The handler runs before finish, so it still gets a live activity and the
                        // same exception.
                        onClickAlertConfirm(it)
                        finish()
                    }
                ).show()
        }
    }

    override fun isSupportNavigation() = true

   /**
    * For example, "YL104024" gives "申请解绑", while any unlisted code gives an empty OK label.
    */
   fun getbindTip(code:String):String{
      return when(code){
           "YL104030"->"查看设备"
           "YL104022"->"查看设备"
           "YL104023"->"查看设备"
           "YL104024"->"申请解绑"
           "YL104025"->"在线客服"
           else-> ""
       }
   }
}
