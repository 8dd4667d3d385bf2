package com.galtedex.device.ui.scan

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.device.databinding.ActivityTransparentPopBinding
import com.galtedex.device.ui.pop.DeviceSharePopupView
import com.galtedex.device.ui.pop.DialogPopup
import com.galtedex.device.util.ToastUtil
import kotlinx.coroutines.launch

class DeviceShareActivity : BaseActivity<ActivityTransparentPopBinding>(ActivityTransparentPopBinding::inflate) {
    //核心，就一个dialog对象
    var dialog: DeviceSharePopupView? = null
    /**
     * Read from the "deviceShare" extra written by launch and passed to the popup view, which
     * shows the share to the user.
     */
    var deviceShare: DeviceShare? = null
    /**
     * The code sent back with the accept or reject request in either branch of the popup callback.
     */
    var qrCode: String? = null
    /**
     * Created through viewModels(), so it is scoped to this activity; its three flows are
     * collected in initObserver.
     */
    private val mViewModel: DeviceAddModel by viewModels()//用于接受和拒绝分享

    override fun initDataSMB() {
        // The safe cast yields null when the extra is missing or not a DeviceShare, and the check
        // below treats that like a missing value.
        deviceShare = intent.getSerializableExtra("deviceShare") as? DeviceShare
        qrCode = intent.getStringExtra("qrCode")
        // Both values are needed: the share fills the popup and the code goes with the answer, so
        // missing either one ends the screen.
        if (null == deviceShare || null == qrCode) {
            finish()
            return
        }
    }

    override fun initViewSMB() {

        // The callback's boolean is the user's choice; both branches send the same request with
        // the flag set to true or false, and act only in its completion lambda.
        dialog = DeviceSharePopupView(this, deviceShare) { accept ->
            if (accept) {
                mViewModel.receiveDeviceShareByQRCode(qrCode ?: "", true) {
                    // Posted before the space check, so device lists refresh whether or not the
                    // user later switches space.
                    FlowEventBus.post(Event.RefreshDeviceList)
                    //判断是否切换空间
                    val currentSpaceInfo =
                        SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
                    // Only an explicit false prompts; if the space info or its toC is null, the
                    // comparison is false and the screen just finishes.
                    if (currentSpaceInfo?.toC?.selected == false) {//弹窗询问是否切换
                        showDialog(
                            content = "设备已接收至 我的空间 是否切换空间查看设备？",
                            cancelListener = {
                                finish()
                            },
                            confirmListener = {
                                val spaceInfo =
                                    SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
                                SMBProviderManager.galteDexSpaceProvider.exchangeMainViewSpace(
                                    spaceInfo?.toC?.companyId.toString()
                                )
                                finish()
                            }
                        )
                        // Returning here skips the finish below, so the activity stays open behind
                        // the prompt until one of its buttons calls finish.
                        return@receiveDeviceShareByQRCode
                    }
                    finish()
                }
            } else {
                mViewModel.receiveDeviceShareByQRCode(qrCode ?: "", false) {
                    // The reject path needs no space check; it shows a short notice and closes.
                    toast("已拒绝")
                    finish()
                }
            }
        }
        ImmersionBar.with(this)
            .statusBarView(actViewBinding.statusBar)
            .transparentBar()
            .init()
        actViewBinding.rootLayout.setOnClickListener {
            //屏蔽触摸后面的界面
        }
        // The popup is destroyed on dismiss and onDismiss calls finish, so closing it by an
        // outside touch or the back key also closes the activity.
        XPopup.Builder(this)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : XPopupCallback {
                override fun onClickOutside(popupView: BasePopupView) {
                }

                // Returning true marks the back key as handled here; the explicit dismiss then
                // reaches onDismiss, which finishes the activity.
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    dialog?.dismiss()
                    return true
                }

                override fun onShow(popupView: BasePopupView) {
                }

                override fun onDismiss(popupView: BasePopupView) {
                    finish()
                }

                override fun beforeDismiss(popupView: BasePopupView) {
                }

                override fun beforeShow(popupView: BasePopupView) {
                }

                override fun onCreated(popupView: BasePopupView) {
                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
                }
            })
            .autoDismiss(true)
            .asCustom(dialog)
            .show()

    }

    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own coroutine because collect suspends until its scope ends, so one
        // launch can only collect one flow.
        lifecycleScope.launch {
            mViewModel.errorHandler.collect {
                ToastUtil.showShort(this@DeviceShareActivity, it)
            }
        }
        lifecycleScope.launch {
            mViewModel.toastHandler.collect {
                ToastUtil.showShort(this@DeviceShareActivity, it)
            }
        }
        lifecycleScope.launch {
            mViewModel.showLoadingFlow.collect {
                // Maps each boolean from the view model straight to the base class's loading
                // indicator.
                if (it) showLoading() else hideLoading()
            }
        }
    }

    /**
     * Shows a titled two-button prompt that outside touches and autoDismiss do not close, so the
     * given listeners alone decide what happens next.
     */
    fun showDialog(
        content: String,
        cancel: String = "取消",
        ok: String = "确定",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit,
    ) {
        XPopup.Builder(this)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    this,
                    title = "提示",
                    content = content,
                    cancel = cancel,
                    ok = ok,
                    cancelListener = OnCancelListener {
                        // The cancel listener is optional; when it is null, the cancel button runs
                        // nothing from this method.
                        cancelListener?.invoke()
                    },
                    confirmListener = OnConfirmListener {
                        // Runs the caller's action; in the space prompt above that switches the
                        // space and then finishes.
                        confirmListener.invoke()
                    }
                ),
            ).show()
    }

    companion object {

        /**
         * 跳转到界面
         */
        @JvmStatic
        fun launch(context: Context, deviceShare: DeviceShare,qrCode: String) {
            // The extra keys must match the ones read in initDataSMB, or that method finds null
            // and finishes at once.
            val intent = Intent(context, DeviceShareActivity::class.java)
            intent.putExtra("deviceShare", deviceShare)
            intent.putExtra("qrCode", qrCode)
            context.startActivity(intent)
        }
    }
}
