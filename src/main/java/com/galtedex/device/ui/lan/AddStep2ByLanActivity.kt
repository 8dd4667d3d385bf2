/*
 * Second step of adding a device over a wired network: it asks the user to connect the camera to a
 * network with internet access. Pressing go opens WifiModel's Wi-Fi popup, and its callback marks
 * the device as LAN-added and starts a search in WiredNetworkModel. Step one starts this activity
 * with CODE_ADD_LAN_STEP2 and finishes on any return. The alternate-way button here sets result 1
 * and finishes, so both steps close together. The device search is stopped through NativeAddModule
 * when this activity is destroyed.
 */
package com.galtedex.device.ui.lan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.activity.viewModels
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.bean.Callback
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityLanAddStep2Binding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.wifi.WifiModel
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.NativeAddModule

/**
 * Request code that launch passes to startActivityForResult. Step one's onActivityResult does not
 * compare against it.
 */
val CODE_ADD_LAN_STEP2 = 2025

class AddStep2ByLanActivity : BaseAddActivity<ActivityLanAddStep2Binding, WiredNetworkModel>(
    ActivityLanAddStep2Binding::inflate
    ) {

    private val mViewModel by viewModels<WiredNetworkModel>()
    /**
     * A second activity-scoped view model. It handles the location receiver and the Wi-Fi popup,
     * apart from the search model.
     */
    private val mWifiModel: WifiModel by viewModels()
    private val mContext: AddStep2ByLanActivity = this@AddStep2ByLanActivity

    var hideOtherWay: Boolean = false

    override fun getViewModel(): WiredNetworkModel {
        return mViewModel
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            deviceInfo: DeviceInfo,
            storeId: String,
            hideOtherWay: Boolean = false,
        ) {
            // The context is cast to Activity below, so any caller passing a non-Activity context
            // gets a ClassCastException.
            val intent = Intent(context, AddStep2ByLanActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            intent.putExtra("hide", hideOtherWay)
            (context as Activity).startActivityForResult(intent, CODE_ADD_LAN_STEP2)
        }
    }

    override fun initDataSMB() {
        super.initDataSMB()

        intent?.let {
            // A missing extra defaults to false.
            hideOtherWay = it.getBooleanExtra("hide", false)
        }
        
    }
    
    override fun initViewSMB() {

        actViewBinding.viewTitle.setTitle(
            "添加设备",
            ""
        )

        actViewBinding.tvTitleOne.text = Html.fromHtml("请将摄像机连接<b><font color=\"#000000\">可上网的网络</b>")


        // The location receiver is set up with this activity while the view initialises, before
        // the user can press go.
        mWifiModel.initLocationReceiver(this)


        actViewBinding.tvGo.clickWithTrigger {

            mWifiModel.openWiFiPop(this@AddStep2ByLanActivity, object :Callback{
                override operator fun invoke(result: Boolean) {
                    // The callback's result is ignored, so the search starts whether the popup
                    // reports true or false.
                    gotoAddByLan()
                }


            })
        }


        actViewBinding.tvLan.clickWithTrigger {
            // Step one finishes on any result, so this value only needs to differ from nothing.
            // Both steps close and the user goes back to the alternate method.
            setResult(1)
            finish()
        }

        // The other way is offered only when not hidden and the device is not LAN-only
        if (hideOtherWay || DeviceExt.isSupportOnlyLAN(mViewModel.mDeviceInfo.wifiConfigMode)) {
            actViewBinding.tvLan.showByFlag(false)
        } else {
            actViewBinding.tvLan.showByFlag(true)
        }

        // Same labelling rule as step one: only bluetooth gets the bluetooth label.
        if (mViewModel.mDeviceInfo.addType == AddDeviceMode.AddType.bluetooth) {
            actViewBinding.tvLan.text = "蓝牙添加"
        } else {
            actViewBinding.tvLan.text = "无线添加"
        }

    }


    fun gotoAddByLan() {
        // Whatever addType the device arrived with, it is switched to lan before the search
        // begins.
        mViewModel.deviceInfo.addType =AddDeviceMode.AddType.lan
        mViewModel.searchDevice()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The search is stopped on destroy even if go was never pressed and no search was started.
        NativeAddModule.getInstance().stopSearchDevice()
    }




    override fun isSupportNavigation(): Boolean {
        return true
    }



}
