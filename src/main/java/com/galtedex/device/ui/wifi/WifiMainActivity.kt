/*
 * Hosts the Wi-Fi password entry step of adding a device. initViewSMB puts a
 * WifiInputPasswordFragment into the content container with this activity's extras as its
 * arguments. initDataSMB runs the base setup and then initialises WifiPasswordManagerUtil with the
 * application context. getViewModel returns the DeviceAddModel scoped to this activity through
 * ViewModelProvider.
 */
package com.galtedex.device.ui.wifi

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityFragmentContentBinding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.WifiPasswordManagerUtil
import kotlin.jvm.JvmStatic

class WifiMainActivity : BaseAddActivity<ActivityFragmentContentBinding, DeviceAddModel>(
    ActivityFragmentContentBinding::inflate) {

    private lateinit var mWifiMainFragment: WifiInputPasswordFragment


    override fun getViewModel(): DeviceAddModel {
        return ViewModelProvider(this)[DeviceAddModel::class.java]
    }

    override fun initDataSMB() {
        // The base class setup runs before the password utility is initialised.
        super.initDataSMB()
        WifiPasswordManagerUtil.init(applicationContext)
    }

    override fun initViewSMB() {
        mWifiMainFragment = WifiInputPasswordFragment.newInstance(intent?.extras)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, mWifiMainFragment)
            .commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    companion object {
        @JvmStatic
        fun launch(context: Context,deviceInfo: DeviceInfo, scanResult: ScanResult? = null,storeId:String,addType:Int = AddDeviceMode.AddType.softAp) {
            val intent = Intent(context, WifiMainActivity::class.java)
            intent.putExtra("deviceInfo",deviceInfo)
            intent.putExtra("storeId",storeId)
            intent.putExtra("addType",addType)
            intent.putExtra("scanResult",scanResult)
            context.startActivity(intent)
        }

        @JvmStatic
        fun relaunch(context: Context) {
            // No extras are set, so the fragment is built without deviceInfo, storeId, addType or
            // scanResult.
            val intent = Intent(context, WifiMainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
