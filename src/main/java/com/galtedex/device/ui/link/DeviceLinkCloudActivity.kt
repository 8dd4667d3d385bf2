/*
 * Runs the screen that sets up a device's network over Bluetooth and links it to the cloud. launch
 * packs the add type, SSID, Wi-Fi password, device info, store id and optional BLE scan result
 * into intent extras. initViewSMB then passes all of those extras to a
 * DeviceBluetoothLinkCloudFragment, which it places in R.id.content.
 */
package com.galtedex.device.ui.link

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityFragmentContentBinding
import com.galtedex.device.ui.base.BaseAddActivity

/**
* description ：蓝牙配网连云
 */
class DeviceLinkCloudActivity : BaseAddActivity<ActivityFragmentContentBinding, BluetoothLinkModel>(ActivityFragmentContentBinding::inflate) {

    /**
     * getViewModel returns this instance, which is scoped to the activity.
     */
    private val mLinkModel:BluetoothLinkModel by viewModels()

    private lateinit var mDeviceLinkCloudFragment: DeviceBluetoothLinkCloudFragment

    override fun getViewModel(): BluetoothLinkModel {
        return mLinkModel
    }

    override fun initViewSMB() {
        mDeviceLinkCloudFragment = DeviceBluetoothLinkCloudFragment.newInstance(intent?.extras)
        // replace leaves at most one fragment in the container. commitAllowingStateLoss lets the
        // commit run even after state has been saved, but then the transaction may not be
        // restored.
        supportFragmentManager.beginTransaction().replace(R.id.content,mDeviceLinkCloudFragment).commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }

    override fun isSupportNavigation(): Boolean = true

    companion object {
        fun launch(context: Context, addType:String,ssid: String, wifiPwd: String?, deviceInfo: DeviceInfo, storeId: String, scanResult: ScanResult?) {
            val intent = Intent(context,DeviceLinkCloudActivity::class.java)
            // NEW_TASK lets a context that is not an Activity, such as an application context,
            // start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("addType",addType)
            intent.putExtra("ssid",ssid)
            // wifiPwd and scanResult may be null, and are then stored as null extras.
            intent.putExtra("wifiPwd",wifiPwd)
            intent.putExtra("deviceInfo",deviceInfo)
            intent.putExtra("storeId",storeId)
            intent.putExtra("scanResult",scanResult)
            context.startActivity(intent)
        }

    }

}
