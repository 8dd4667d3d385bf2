/*
 * Runs the hotspot step of adding a camera. It shows the hotspot SSID and password and lets the
 * user copy the password or open the system Wi-Fi picker. Each time the screen resumes, it starts
 * the view model's hotspot search. Results come back as view-model flows collected in
 * initObserver: a failure event shows a single failure popup, a navigation event opens the
 * cloud-wait screen or the valid-code screen, and a UI error opens the error-state screen and
 * closes this one. The view model's isConnectFail flag is read and reset in onResume and reset in
 * onPause. isFinish blocks further searches once the cloud-wait screen is launched.
 */
package com.galtedex.device.ui.softAp

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.galtedex.core.utils.Utils
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.config.InputType
import com.galtedex.device.databinding.ActivityAddApautoConnectBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.lan.AddDeviceHelper
import com.galtedex.device.ui.link.DeviceLinkErrorStateActivity
import com.galtedex.device.ui.link.WaitDeviceConnectCloudActivity
import com.galtedex.device.ui.pop.LinkWifiFailDialogPopup
import com.galtedex.device.ui.scan.InputValidCodeActivity
import com.galtedex.device.ui.widget.DeviceAddTitleView
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.NativeAddModule

import java.io.Serializable

/**
 * 热点模式 自动连接
 */
class AddByApAutoConnectActivity : BaseAddActivity<ActivityAddApautoConnectBinding, SoftApAddModel>(
    ActivityAddApautoConnectBinding::inflate
) {

    /**
     * Created through viewModels(); getViewModel hands this same instance to the base class.
     */
    private val mSoftApViewModel: SoftApAddModel by viewModels()
    /**
     * Points at the activity itself, so lambdas and listeners can pass it wherever a Context is
     * needed.
     */
    private val mContext = this
    /**
     * Holds the last failure popup so showLinkFail can check isShow and avoid stacking a second
     * popup while one is visible.
     */
    var xFailurePopup: BasePopupView? = null
    /**
     * Set just before the cloud-wait screen is launched; startSearchHotWifi returns early
     * afterwards, so a late resume does not restart the search.
     */
    var isFinish = false

    /**
     * Wifi监听
     */
    private var wifiStatusListener: AddDeviceHelper.Companion.WiFiStatusListener = object :
        AddDeviceHelper.Companion.WiFiStatusListener {
        var mSsid: String? = null
        override fun onWifiChange(ssid: String?) {
            if (mSsid == ssid) {
            }
        }

        override fun onWifiEnable(state: Boolean?) {
        }
    }

    override fun initViewSMB() {
        // The second title argument is HTML-styled text that embeds deviceInfo.preWifiSSID in
        // quotes.
        actViewBinding.viewTitle.setTitle(
            "连接摄像机热点",
            "手机将自动连接<b><font color=\"#000000\">\"${this.mSoftApViewModel.deviceInfo.preWifiSSID}\"</b>的摄像机热点，成功后将自动进入下一步"
        )

        // The password shown here is originScCode, the same value that the copy row, gotoSetting
        // and the failure popup copy.
        actViewBinding.tvCopy.text = "密码：${mSoftApViewModel.deviceInfo.originScCode}"
        actViewBinding.layoutCopy.setOnClickListener {
            DeviceExt.copyPassword(
                mContext,
                mSoftApViewModel.deviceInfo.originScCode
            )
        }
        actViewBinding.tvGo.setOnClickListener {
            gotoSetting()
        }

    }

    override fun getViewModel(): SoftApAddModel {
        return mSoftApViewModel
    }

    override fun initObserver() {
        super.initObserver()
        // Each failure event asks for the popup; showLinkFail drops it if one is already showing.
        mSoftApViewModel.failLinkDialog.fCollect {
            showLinkFail()
        }
        mSoftApViewModel.navigationActivity.fCollect {
            when (it) {
                BaseAddModel.NAVIGATION_WAIT_CONNECT_AP_CLOUD -> {
                    isFinish = true
                    WaitDeviceConnectCloudActivity.launch(
                        mContext,
                        mSoftApViewModel.deviceInfo,
                        mSoftApViewModel.storeId
                    )
                    this.finish()
                }
                BaseAddModel.NAVIGATION_VALID_CODE -> {
                    DHTraceLogger.debug(
                        "NAVIGATION_VALID_CODE",
                        Utils.getTopActivity()
                    )
                    // If the valid-code screen is already on top (matched by class-name string)
                    // and deviceInfo holds an error, the error goes to errorHandler and is
                    // cleared, and no second input screen is launched. With no error, the code
                    // falls through and launches the input screen as usual.
                    if ("com.galtedex.device.ui.scan.InputValidCodeActivity" == Utils.getTopActivity()) {
                        val error = mBaseViewModel.deviceInfo.error
                        if (error != null) {
                            mBaseViewModel.errorHandler(error)
                            mBaseViewModel.deviceInfo.error = null
                            return@fCollect
                        }
                    }
                    // Later checks override earlier ones. For example, with isSCCode true, addType
                    // softAp and a pending error, the type goes regCodeOrPassword, then regCode,
                    // then password.
                    var configType =
                        if (mBaseViewModel.deviceInfo.isSCCode) InputType.regCodeOrPassword else InputType.password

                    if (mBaseViewModel.deviceInfo.addType == AddDeviceMode.AddType.softAp) {
                        configType = InputType.regCode
                    }
                    if (mBaseViewModel.deviceInfo.error != null) {
                        configType = InputType.password
                    }
                    // Cleared before launching so the next navigation event does not react to the
                    // same error again.
                    mBaseViewModel.deviceInfo.error = null
                    InputValidCodeActivity.launch(
                        mContext,
                        mBaseViewModel.deviceInfo,
                        storeId = mBaseViewModel.storeId,
                        inputType = configType
                    )
                }
            }
        }
        // Any UI error code opens the error-state screen with that code and closes this step.
        mSoftApViewModel.uiError.fCollect {
            connectError(it)
            this.finish()
        }

    }

    fun connectError(type: Int) {
        DeviceLinkErrorStateActivity.launch(mContext, type, mSoftApViewModel.deviceInfo, mSoftApViewModel.storeId)
    }

    override fun onResume() {
        super.onResume()
        DHTraceLogger.debug("AddByApAutoConnect", "onResume")
        // Registered here and unregistered in onPause, so Wi-Fi callbacks arrive only while the
        // screen is in the foreground.
        AddDeviceHelper.registerWiFiListener(wifiStatusListener)
        // A true flag means this resume follows a failed connection, so the search is skipped
        // once. The flag is then reset so that the next resume searches again.
        if (!mSoftApViewModel.isConnectFail) {
            startSearchHotWifi()
        }
        mSoftApViewModel.isConnectFail = false
    }

    override fun onPause() {
        super.onPause()
        DHTraceLogger.debug("AddByApAutoConnect", "onPause")
        mSoftApViewModel.isConnectFail = false
        AddDeviceHelper.unRegisterWiFiListener(wifiStatusListener)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored hotspot SSID however the screen closes, including after the navigation
        // paths that call finish.
        NativeAddModule.getInstance().clearWifi(mSoftApViewModel.deviceInfo.preWifiSSID)
    }

    override fun isCancelHook(): Boolean {
        return true
    }

    /**
     * 开始搜索热点wifi
     */
    protected fun startSearchHotWifi() {
        if (isFinish) return
        DHTraceLogger.debug(mTAG, "startSearchHotWifi")
        mSoftApViewModel.startSearchHotWifi()
    }

    fun gotoSetting() {
        // The password is copied before the picker opens, so the user can paste it when joining
        // the hotspot by hand.
        val text: String = mSoftApViewModel.deviceInfo.originScCode
        DeviceExt.copyPassword(mContext, text)
        val intent = Intent()
        // Opens the system Wi-Fi network picker; NEW_TASK starts it in its own task.
        intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * 显示连接热点失败弹窗
     */
    private fun showLinkFail() {
        if (this.xFailurePopup?.isShow == true) {
            return
        }
        val ssid: String = mSoftApViewModel.deviceInfo.preWifiSSID
        val password = mSoftApViewModel.deviceInfo.originScCode

        // The popup reports the user's choice as a text token. "copy" copies the password,
        // "finish" returns to the entry page and clears the hotspot SSID, and any other value
        // opens the Wi-Fi picker.
        val listener = OnInputConfirmListener { text ->
            if ("copy" == text) {
                DeviceExt.copyPassword(
                    mContext,
                    mSoftApViewModel.deviceInfo.originScCode
                )
            } else if ("finish" == text) {
                mSoftApViewModel.goBackToEnterPage(mContext);
                NativeAddModule.getInstance().clearWifi(mSoftApViewModel.deviceInfo.preWifiSSID)
            } else {
                gotoSetting()
            }
        }
        // Cancelling the popup opens FailCommonActivity with code 1.
        val cancelListener = OnCancelListener {
            FailCommonActivity.launch(mContext, 1)
        }
        val popup = LinkWifiFailDialogPopup(
            mContext,
            ssid,
            password,
            cancelListener,
            listener
        )

        // The popup cannot be dismissed by touching outside it and is destroyed on dismiss; it is
        // kept in xFailurePopup for the isShow check above.
        this.xFailurePopup = XPopup.Builder(mContext)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            // 设置是否显示背景
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true).asCustom(popup).show()
    }

    /**
     * app是否在前台
     */
    fun isAppForeground(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
        // Returns true on the first process that has foreground importance and a process name
        // equal to packageName; returns false if none matches.
        for (info in procInfos) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (info.processName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * 启动页
         *
         * @param context    Context
         * @param deviceInfo DeviceInfo
         */
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            // Puts deviceInfo as Serializable and storeId into the intent, and always sets addType
            // to softAp for this screen.
            val intent = Intent(context, AddByApAutoConnectActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo as Serializable);
            intent.putExtra("storeId", storeId);
            intent.putExtra("addType", AddDeviceMode.AddType.softAp)
            context.startActivity(intent)
        }
    }

}
