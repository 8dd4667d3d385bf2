/*
 * Base screen for the steps of adding a device. Subclasses supply the view binding and a
 * BaseAddModel, and this class turns that model's flows into toasts, a loading indicator, a
 * leave-confirmation popup, finishing, and launches of the next step's activity. onCreate obtains
 * the view model first. initDataSMB then copies the storeId and deviceInfo intent extras into it,
 * and initObserver subscribes to its flows through fCollect. Each next-step launch passes the
 * model's deviceInfo and storeId on, so these values are carried forward from step to step. When a
 * subclass overrides isCancelHook, back presses are routed to the model's cancel dialog, and
 * onClickAlertConfirm maps certain business error codes to exits from the flow.
 */
package com.galtedex.device.ui.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.config.InputType
import com.galtedex.device.ui.AddDeviceSuccessActivity
import com.galtedex.device.ui.SetDevicePsdViewActivity
import com.galtedex.device.ui.ble.AddStep1ByBleActivity
import com.galtedex.device.ui.ble.BluetoothModel
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.link.DeviceLinkErrorStateActivity
import com.galtedex.device.ui.link.WaitDeviceConnectCloudActivity
import com.galtedex.device.ui.link.WaitDeviceConnectCloudActivity1
import com.galtedex.device.ui.other.AirSwitchGatewayActivity
import com.galtedex.device.ui.other.SetAlarmHostDeviceInfoActivity
import com.galtedex.device.ui.scan.DeviceSelectActivity
import com.galtedex.device.ui.scan.InputValidCodeActivity
import com.galtedex.device.ui.softAp.AddStep1ByApActivity
import com.galtedex.device.ui.wlan.AddStep1ByWlanActivity
import com.galtedex.device.ui.wlan.WaiDeviceInitViewActivity
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.ToastUtil
import com.galtedex.protocol.router.frame.IDHFrameProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseAddActivity<VB : ViewBinding, VM : BaseAddModel>(
    layoutInflater: (LayoutInflater) -> VB
) :
    BaseActivity<VB>(layoutInflater) {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name here, not
     * "BaseAddActivity".
     */
    val mTAG: String = this::class.java.simpleName

    private val mContext: BaseAddActivity<VB, VM> = this

    lateinit var mBaseViewModel: VM

    /**
     * Scoped to this activity and created lazily on first access. It is used only by the
     * leave-confirmation popup, which closes its GATT connection.
     */
    private val mBluetoothModel: BluetoothModel by viewModels()

    /**
     * Holds the most recently built cancel popup; it is checked before building another so two do
     * not stack.
     */
    var xPopup: BasePopupView? = null

    /**
     * Called once in onCreate; its result becomes mBaseViewModel for the life of the activity.
     */
    abstract fun getViewModel(): VM

    open fun isSupportNavigation(): Boolean = false

    open fun isCancelHook(): Boolean = false

    open fun onDialogCancel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model is assigned before super.onCreate, so the lateinit field is already set if
        // super.onCreate reaches initDataSMB or initObserver, which read it without a check.
        mBaseViewModel = getViewModel()
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Both extras are required. If either is missing, or deviceInfo is not a DeviceInfo (the safe
     * cast yields null), a toast is shown and the model keeps its previous values.
     */
    private fun getDeviceDataExtra() {
        val mStoreId = intent?.getStringExtra("storeId")
        val mDeviceInfo = intent?.getSerializableExtra("deviceInfo") as? DeviceInfo
        if (mStoreId == null || mDeviceInfo == null) {
            ToastUtil.showShort(mContext, "获取界面参数失败")
        } else {
            mBaseViewModel.mDeviceInfo = mDeviceInfo
            mBaseViewModel.storeId = mStoreId
        }
    }

    override fun initDataSMB() {
        getDeviceDataExtra()
    }

    override fun initObserver() {
        super.initObserver()

        // Every fCollect call launches its own coroutine, so calling initObserver twice would
        // deliver each emission twice.
        mBaseViewModel.errorHandler.fCollect {
            ToastUtil.showShort(this, it)
        }

        mBaseViewModel.toastHandler.fCollect {
            ToastUtil.showShort(this, it)
        }

        // true shows the loading indicator and false hides it; the last emitted value decides the
        // state.
        mBaseViewModel.showLoadingFlow.fCollect {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mBaseViewModel.finishActivity.fCollect {
            finish()
        }

        mBaseViewModel.cancelDialog.fCollect {
            // A new popup is built on a cancelDialog emission and replaces the previous
            // reference; the isShow check stops a second copy from appearing while one is already
            // visible.
            if (xPopup?.isShow == true) return@fCollect
            xPopup = XPopup.Builder(mContext).let { builder ->
                builder.hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true)
                    .hasBlurBg(false).dismissOnTouchOutside(true)
                    .autoDismiss(true).asCustom(
                        DialogPopup(
                            mContext, "提示",
                            "你还未完成设备添加，如果退出，你将可能重新开始添加流程",
                            "取消",
                            "确定", null,
                            R.color.common_eb4d3d,
                            false,
                            null
                        ) {
                            // On confirm, the model returns to the entry page, the subclass hook
                            // runs, and only then is the Bluetooth GATT closed.
                            mBaseViewModel.goBackToEnterPage(mContext)
                            onDialogCancel()
                            /// 断开蓝牙
                            mBluetoothModel.closeBluetoothGatt()

                        }
                    )
            }
            if (xPopup?.isShow != true) xPopup?.show()
        }


        // Navigation requests are collected only when the subclass opts in. Otherwise this
        // activity ignores navigationActivity emissions.
        if (isSupportNavigation()) {
            mBaseViewModel.navigationActivity.fCollect {
                if (it == BaseAddModel.NAVIGATION_DEVICES_SELECT) {
                    // Every branch forwards the current deviceInfo and storeId. Only the Bluetooth
                    // step also passes scanResult, and only the LAN step passes an extra true
                    // flag.
                    DeviceSelectActivity.launch(mContext, mBaseViewModel.deviceInfo, mBaseViewModel.storeId,)
                } else if (it == BaseAddModel.NAVIGATION_ALARM_HOST_DEVICES) {
                    SetAlarmHostDeviceInfoActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_ADD_AP_STEP1) {
                    AddStep1ByApActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_ADD_LAN_STEP1) {
                    AddStep1ByLanActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId,
                        true
                    )
                } else if (it == BaseAddModel.NAVIGATION_ADD_BLUETOOTH) {
                    AddStep1ByBleActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.scanResult,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_ADD_SUCCESS) {
                    AddDeviceSuccessActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_ADD_WLAN_STEP1) {
                    AddStep1ByWlanActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_DEVICES_FOR_BIND) {
                    AirSwitchGatewayActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_VALID_CODE) {
                    DHTraceLogger.debug("NAVIGATION_VALID_CODE",Utils.getTopActivity())
                    // The top activity's class name is compared as a string. If the code-input
                    // screen is already on top and a pending error exists, the error is reported
                    // and cleared instead of opening a second copy of that screen.
                    if ("com.galtedex.device.ui.scan.InputValidCodeActivity" == Utils.getTopActivity()) {
                        val error = mBaseViewModel.deviceInfo.error
                        if (error != null) {
                            mBaseViewModel.errorHandler(error)
                            mBaseViewModel.deviceInfo.error = null
                            return@fCollect
                        }
                    }
                    // The input type is chosen from two inputs. For example, with isSCCode true
                    // and no error the screen gets regCodeOrPassword; with any pending error it
                    // gets password regardless of isSCCode.
                    val inputRegex = if (mBaseViewModel.deviceInfo.isSCCode) {
                        InputType.regCodeOrPassword
                    } else {
                        InputType.password
                    }
                    val validCodeType = if (mBaseViewModel.deviceInfo.error != null)
                        InputType.password else inputRegex
                    // The error is cleared before launching, so the next screen starts without it.
                    mBaseViewModel.deviceInfo.error = null
                    InputValidCodeActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId,
                        validCodeType
                    )
                } else if (it == BaseAddModel.NAVIGATION_INIT_FAIL) {
                    DeviceLinkErrorStateActivity.launch(
                        mContext,
                        8,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_WAIT_CONNECT_CLOUD) {
                    WaitDeviceConnectCloudActivity1.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_WAIT_CONNECT_AP_CLOUD) {
                    WaitDeviceConnectCloudActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                } else if (it == BaseAddModel.NAVIGATION_DEVICE_INIT) {
                    WaiDeviceInitViewActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                    // This is the only branch that also closes the current screen after launching
                    // the next one.
                    finish()
                } else if (it == BaseAddModel.NAVIGATION_SET_DEVICE_PSD) {
                    SetDevicePsdViewActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        mBaseViewModel.storeId
                    )
                }
            }
        }

        // The title bar's back view is optional. When it exists and the cancel hook is on, it goes
        // through onBackPressed, so it shows the same confirmation as the system back key.
        findViewById<View>(R.id.title_back)?.let {
            if (isCancelHook()) {
                it.clickWithTrigger { onBackPressed() }
            }
        }
    }

    /**
     * 在界面至少处于 STARTED 状态时收集该 Flow
     */
    fun <T> Flow<T>.fCollect(
        func: (T) -> Unit
    ) {
        // repeatOnLifecycle starts collection each time the lifecycle reaches STARTED and cancels
        // it on STOPPED. Values emitted while stopped reach this collector only if the flow
        // replays them.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@fCollect.collect {
                    func(it)
                }
            }
        }
    }

    override fun onBackPressed() {
        // With the hook on, back never closes the screen directly; the model is asked to show the
        // cancel dialog, and leaving happens only through that dialog's confirm action.
        if (isCancelHook()) {
            mBaseViewModel.showCancelDialog(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 有某些错误会需要立即加载窗口进行界面跳转
     * 此处提供基本的按钮点击支持
     */
    fun onClickAlertConfirm(businessException: BusinessException) {
        // Error codes not listed here fall through, so nothing happens and the screen stays open.
        when (businessException.errorCode) {
            "YL104022", "YL104023" -> {
                // The stored company id, or an empty string if none is saved, decides the branch
                // below. A non-empty id switches the main view space; an empty id refreshes it
                // with an empty argument.
                val companyId = PreferencesMMKVHelper.get("companyId","")
                SMBProviderManager.galteDexSpaceProvider.exchangeMainViewSpace(companyId)
                // The main screen is opened through the router path "/frame/event", with 0 passed
                // to showMainActivity, before this screen finishes.
                var frameProvider = ARouter.getInstance().build("/frame/event").navigation() as IDHFrameProvider
                frameProvider.showMainActivity(this, 0);
                if(companyId.isNotEmpty()){//切换企业
                    SMBProviderManager.galteDexSpaceProvider.exchangeMainViewSpace(companyId)
                }else{//企业已解绑，展示个人家庭主页面
                    SMBProviderManager.galteDexSpaceProvider.refreshMainViewSpace("")
                }
                finish()
            }

            "YL104024" -> {
                // A missing expandCode becomes an empty string before the serial number is parsed
                // from it.
                val sn = DeviceExt.preseDeviceSnFromScanResult(businessException.expandCode ?: "")
                SMBProviderManager.h5Provider.lanuchUnBindScanType(mContext,sn)
                finish()
            }

            "YL104025" -> {
                SMBProviderManager.tabMyProvider.toServiceCustomer(this)
                finish()
            }
            "YL104030" ->{
                // If no main activity is registered, nothing is started and the screen just
                // finishes. Otherwise a new Intent for that activity's class is started first.
                ActivityTaskManager.getInstance().getMainActivity()?.let {
                   startActivity(Intent(this, it::class.java))
                }
                finish()
            }

        }
    }
}
