/*
 * Shows the first step of adding a device: a guide image and a button that moves on to network
 * setup. The launch helper packs the device, store, add type and optional scan result into the
 * intent. initDataSMB reads them back, and initViewSMB reads the stored device info, so it relies
 * on that step having assigned it. When no step image is known, initViewSMB asks BluetoothModel
 * for guide data, and initObserver applies each result to the image and to mDeviceInfo before it
 * is forwarded. The next button gates the Bluetooth add type on permission, adapter and location
 * state, and a second button leads to LAN setup.
 */
package com.galtedex.device.ui.ble

import android.Manifest
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bluetooth.BlueConfigNetworkManager
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.databinding.ActivityBleAddStep1Binding
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.ToastUtil
import kotlinx.coroutines.launch

/*************************************************************************************
 * 添加设备第一步通过bleActivity
 ****************************************************************************************/

class AddStep1ByBleActivity : BaseActivity<ActivityBleAddStep1Binding>(ActivityBleAddStep1Binding::inflate) {

    /**
     * Its image fields decide which guide is shown, and its resultImage, deviceModelName and
     * deviceType are overwritten by guide results before it is passed on.
     */
    lateinit var mDeviceInfo: DeviceInfo
    /**
     * Passed unchanged to WifiMainActivity and stays null when the caller gave none.
     */
    private var mScanResult: ScanResult? = null
    private lateinit var mStoreId: String
    private val mContext = this
    /**
     * Decides whether tapping next first checks Bluetooth permission and state, and defaults to
     * softAp.
     */
    var mAddType = AddDeviceMode.AddType.softAp

    private val mBluetoothModel by viewModels<BluetoothModel>()

    companion object {
        /**
         * addType 添加设备类型
         */
        @JvmStatic
        fun launch(
            context: Context,
            deviceInfo: DeviceInfo,
            scanResult: ScanResult? = null,
            storeId: String,
            addType: Int = AddDeviceMode.AddType.softAp
        ) {
            // These extra keys must match the ones read in initDataSMB, and scanResult may be put
            // as a null extra.
            val intent = Intent(context, AddStep1ByBleActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            intent.putExtra("addType", addType)
            intent.putExtra("scanResult", scanResult)
            context.startActivity(intent)
        }
    }

    /**
     * When storeId or deviceInfo is missing it only shows a toast and returns, so mStoreId and
     * mDeviceInfo are not assigned.
     */
    override fun initDataSMB() {
        val storeId = intent?.getStringExtra("storeId")
        val deviceInfo = intent?.getSerializableExtra("deviceInfo") as? DeviceInfo
        val scanResult = intent?.getParcelableExtra<ScanResult>("scanResult")
        // The elvis covers a null intent and falls back to softAp, the same value used for a
        // missing extra.
        mAddType = intent?.getIntExtra("addType", AddDeviceMode.AddType.softAp)
            ?: AddDeviceMode.AddType.softAp
        if (storeId == null || deviceInfo == null) {
            ToastUtil.showShort(mContext, "获取界面参数失败")
            return
        }
        mStoreId = storeId
        mDeviceInfo = deviceInfo
        scanResult?.let {
            mScanResult = scanResult
        }
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("进入配网模式","")
        // A nonempty stepOneImage is loaded directly. Otherwise, when both Bluetooth type and
        // model are set, guide data is requested and the image arrives later through initObserver.
        val stepOneImage = mDeviceInfo.stepOneImage
        val stepTwoImage = mDeviceInfo.stepTwoImage
        if (stepOneImage.isNotEmpty()) {
            Glide.with(mContext).load(stepOneImage)
                .placeholder(R.mipmap.default_ble_device_pic)
                .into(actViewBinding.ivResult)
        } else if (!TextUtils.isEmpty(mDeviceInfo.bluetoothDeviceType) && !TextUtils.isEmpty(mDeviceInfo.bluetoothDeviceModel)) {
            val bluetoothDeviceType = mDeviceInfo.bluetoothDeviceType
            val bluetoothDeviceModel = mDeviceInfo.bluetoothDeviceModel
            var guideBatchList: List<GuideBatchGetListBean> = ArrayList()
            val guideBatchGetListBean = GuideBatchGetListBean().apply {
                deviceType = bluetoothDeviceType
                deviceModelValue = bluetoothDeviceModel
            }
            // The plus operator returns a new list, so the result is a one-element list holding
            // this type and model pair.
            guideBatchList = guideBatchList + guideBatchGetListBean
            // Launched in lifecycleScope so the request is cancelled with the activity, and its
            // result comes back through uiBluetoothImg rather than as a return value.
            lifecycleScope.launch {
                mBluetoothModel.getBluetoothDeviceGuideBatch(guideBatchList)
            }
        }


        //下一步
        actViewBinding.tvGo.clickWithTrigger {

            // Only the Bluetooth add type is gated on permission, adapter and location state, and
            // every other type goes straight to dealWifiOpen.
            if (mAddType == AddDeviceMode.AddType.bluetooth) {
                val activity = mContext
                val isBluetoothEnable = BluetoothHelper.isBluetoothEnable()
                val isLocationEnable = BluetoothHelper.isLocationEnable(activity)
                // On Android 12 and later BLUETOOTH_CONNECT must be granted first. A missing grant
                // triggers a request and stops here, so the user taps next again after granting
                // it.
                if (BlueConfigNetworkManager.isAndroid12()) {
                    if (!BlueConfigNetworkManager.hasPermission(
                            activity,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    ) {
                        BlueConfigNetworkManager.requestSinglePermission(
                            activity,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                        return@clickWithTrigger
                    } else if (isBluetoothEnable) {
                        if (isLocationEnable) {
                            dealWifiOpen()
                        } else {
                            val text = activity.getString(R.string.title_location_tip)
                            activity.toast(text)
                            return@clickWithTrigger
                        }
                    } else {
                        // Asks to turn Bluetooth on and stops, and the user taps next again once
                        // it is enabled.
                        BluetoothHelper.openBlueTooth(activity)
                        return@clickWithTrigger
                    }
                } else if (isBluetoothEnable) {
                    if (isLocationEnable) {
                        dealWifiOpen()
                    } else {
                        val text = activity.getString(R.string.title_location_tip)
                        activity.toast(text)
                        return@clickWithTrigger
                    }
                } else {
                    BluetoothHelper.openBlueTooth(activity)
                    return@clickWithTrigger
                }
            } else {
                dealWifiOpen()
            }
        }

        //是否显示局域网配网方式
        if (mDeviceInfo.selDevType == AddDeviceMode.SelDevType.selDevBle) {
            actViewBinding.tvLan.showByFlag(false)
        } else {
            actViewBinding.tvLan.showByFlag(DeviceExt.isSupportLAN(mDeviceInfo.wifiConfigMode))
        }
        actViewBinding.tvLan.clickWithTrigger {
            gotoAddByLan()
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Only the second component of each emission is used. The image is replaced only when
            // stepOneImage is nonempty, but the three device fields are overwritten on every
            // emission.
            mBluetoothModel.uiBluetoothImg.collect { (_, data) ->
                val resultImage = data.resultImage
                val stepOneImage = data.stepOneImage
                val deviceModelName = data.deviceModelName
                if (stepOneImage.isNotEmpty()) {
                    Glide.with(mContext).load(stepOneImage)
                        .placeholder(R.mipmap.default_ble_device_pic)
                        .into(actViewBinding.ivResult)
                }
                mDeviceInfo.resultImage = resultImage
                mDeviceInfo.deviceModelName = deviceModelName
                mDeviceInfo.deviceType = deviceModelName
            }

        }
    }

    /**
     * Always hands WifiMainActivity the Bluetooth add type, whatever mAddType holds, then finishes
     * so going back skips this step.
     */
    fun dealWifiOpen() {
        /**跳转到 配网界面**/
        WifiMainActivity.launch(
            mContext,
            mDeviceInfo,
            mScanResult,
            mStoreId,
            AddDeviceMode.AddType.bluetooth
        )
        finish()
    }

    /**
     * Marks the device info with the Bluetooth add type before the LAN flow and, unlike
     * dealWifiOpen, leaves this activity open.
     */
    fun gotoAddByLan() {
        mDeviceInfo.addType = AddDeviceMode.AddType.bluetooth
        AddStep1ByLanActivity.launch(mContext, mDeviceInfo, mStoreId)
    }

}
