/*
 * Asks the user to connect the phone to Wi-Fi and closes once a connection has been seen.
 * initViewSMB registers wifiStateReceiver, and the receiver records in isConnectWifi whether the
 * latest network-state broadcast reports CONNECTED. The button and the return from the system
 * Wi-Fi settings screen both read that flag: they finish the activity when it is set, and
 * otherwise the button opens the settings screen. Back presses always finish.
 */
package com.galtedex.device.ui.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.galtedex.core.base.BaseActivity
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivitySetWifiBinding
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.ui.widget.DeviceAddTitleView
import kotlin.jvm.JvmStatic

class SetWifiActivity : BaseActivity<ActivitySetWifiBinding>(ActivitySetWifiBinding::inflate) {

    private val mViewModel by viewModels<DeviceAddModel>()
    private val mContext = this
    private var mStoreId: String? = null
    private var mDeviceInfo : DeviceInfo? = null

    /**
     * Written only by wifiStateReceiver and false at start, so until a CONNECTED network-state
     * broadcast arrives the button opens settings instead of closing.
     */
    private var isConnectWifi = false
    private var receiverRegistered = false
    /**
     * Created enabled, so every back press runs finish().
     */
    private var mCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("未设置手机WIFI","您的手机未连接WIFI,请先确认连接WIFI")
        // Three actions are registered, but the receiver acts only on NETWORK_STATE_CHANGED_ACTION
        // and ignores the other two.
        var intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(wifiStateReceiver, intentFilter)
        receiverRegistered = true
        onBackPressedDispatcher.addCallback(mCallback)
        actViewBinding.tvGo.setOnClickListener {
            next()
        }
    }

    private fun next() {
        if (isConnectWifi)
        {
            finish()
        }else{
            // Request code 99 is never compared in onActivityResult, which reacts to any returning
            // result.
            startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS),99)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
            // Result code and data are ignored: the activity closes only if the receiver has
            // already seen CONNECTED, and otherwise stays open for another try.
            if (isConnectWifi)
            {
                finish()
            }
    }

    override fun initDataSMB() {
    }

    override fun onDestroy() {
        // initViewSMB is skipped when onCreate returns early after a forced kill, so only a
        // registered receiver is unregistered.
        if (receiverRegistered) unregisterReceiver(wifiStateReceiver)
        super.onDestroy()
    }

    private val wifiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                // A missing network-info extra leaves the flag unchanged, while any state other
                // than CONNECTED, such as CONNECTING, clears it.
                if (networkInfo != null) {
                    isConnectWifi = networkInfo.getState() == NetworkInfo.State.CONNECTED
                }
            }
        }
    }

    fun gotoAddByLan() {
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // No extras are added, so the activity starts with no store or device data.
            val intent = Intent(context, SetWifiActivity::class.java)
            context.startActivity(intent)
        }
    }
}
