/*
 * Guides the user onto Wi-Fi before a LAN search for the device whose password is to be reset. The
 * boolean isConnectWifi is the shared state: next() sets it from WifiHelper when the view is
 * built, the broadcast receiver updates it as the Wi-Fi network state changes, and
 * onActivityResult can set it after the user returns from system Wi-Fi settings. Each of these
 * also rewrites both tips and the button label to match. The button reads the flag to either
 * navigate to the device list or open Wi-Fi settings.
 */
package com.galtedex.tools.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.databinding.ResetPasswordStepOneLayoutBinding
import com.galtedex.tools.helper.WifiHelper
import com.galtedex.device.interfaces.OnItemTitleInterface

/**
 * 重置设备密码:检测WiFi连接状态,连接后进入设备搜索
 */
class ResetDevicePasswordAutoWifiFragment :
    BaseFragment<ResetPasswordStepOneLayoutBinding>(ResetPasswordStepOneLayoutBinding::inflate) {

    /**
     * Back press pops the parent fragment's nav controller, not this fragment's own, while the
     * title's back icon finishes the whole activity.
     */
    private var mCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            NavHostFragment.findNavController(this@ResetDevicePasswordAutoWifiFragment.requireParentFragment())
                    .popBackStack()
        }
    }
    /**
     * True only while the last check saw a connection; it decides what the main button does.
     */
    private var isConnectWifi: Boolean = false

    override fun initData() {
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)//wifi开关变化
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)//网络状态变化
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)//网络状态
        // The receiver is registered on the context here, once per fragment like initData, and
        // unregistered in onDestroy.
        requireContext().registerReceiver(wifiStateReceiver, filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCallback.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(wifiStateReceiver)
    }

    override fun initView() {
        // Added with each view, because initView runs again when the view is recreated from the
        // back stack; the callback stays on the dispatcher until remove() in onDestroyView.
        requireActivity().onBackPressedDispatcher.addCallback(mCallback)
        // The spinner shown here is hidden at once by next(), which runs synchronously.
        showLoading()
        next()
        fgViewBinding?.tvSelectWifi?.clickWithTrigger {
            if (isConnectWifi) {
                try {
                    // The try/catch stops a failed navigate, for example one that is not valid
                    // from the current destination, from crashing the click; the error is only
                    // printed.
                    NavHostFragment.findNavController(this)
                            .navigate(R.id.navigationToResetDeviceListFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // This spinner stays up until onActivityResult hides it on return from settings.
                showLoading()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                goToActivityForResult(intent, 99)
            }
        }
        fgViewBinding?.title?.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                requireActivity().finish()
            }

            override fun onItemRefreshClick() {
            }
        })
    }

    /**
     * Checks the connection synchronously and puts the screen into one of two text states;
     * onActivityResult and the receiver write the same two states, so a wording change must be
     * made in all three places.
     */
    private fun next() {
        hideLoading()
        val connected = WifiHelper.getInstance()
                .isWifiConnected(requireContext())
        if (connected) {
            // 已连接wifi
            isConnectWifi = true
            fgViewBinding?.textTip1?.text =
                    getString(R.string.tools_use_the_lan_tool_to_reset_the_device_password)
            fgViewBinding?.tvTip2?.text =
                    getString(R.string.tools_make_sure_the_device_and_the_phone_are_on_the_same_lan)
            fgViewBinding?.tvSelectWifi?.text = getString(R.string.tools_device_search)
        } else {
            // 未连接wifi
            isConnectWifi = false
            fgViewBinding?.textTip1?.text =
                    getString(R.string.make_sure_phone_device_are_same_wifi_network)
            fgViewBinding?.tvTip2?.text =
                    getString(R.string.connection_successful_system_goes_to_next_step)
            fgViewBinding?.tvSelectWifi?.text =
                    getString(R.string.click_to_select_wifi_network)
        }
    }

    /**
     * The slide transition is applied after starting the activity so that it animates that launch.
     */
    private fun goToActivityForResult(intent: Intent, request: Int) {
        startActivityForResult(intent, request)
        requireActivity()
                .overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
    }

    /**
     * Only ever marks the screen as connected: with no Wi-Fi info, an empty name or '<unknown
     * ssid>' (Android's text when the name cannot be read), the earlier state and texts are kept
     * and a later change is left to the receiver.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        hideLoading()
        if (requestCode == 99) {
            val currentWifiInfo = WifiHelper.getInstance().currentWifiInfo
            if (currentWifiInfo != null) {
                if (!TextUtils.isEmpty(currentWifiInfo.ssid) && currentWifiInfo.ssid != "<unknown ssid>") {
                    // 已连接wifi
                    isConnectWifi = true
                    fgViewBinding?.textTip1?.text =
                            getString(R.string.tools_use_the_lan_tool_to_reset_the_device_password)
                    fgViewBinding?.tvTip2?.text = getString(R.string.tools_make_sure_the_device_and_the_phone_are_on_the_same_lan)
                    fgViewBinding?.tvSelectWifi?.text =
                            getString(R.string.tools_device_search)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Of the three registered actions, only NETWORK_STATE_CHANGED_ACTION is acted on; Wi-Fi on/off
     * and connectivity broadcasts pass through with no effect.
     */
    private val wifiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION == action) {
                // 这个监听wifi的连接状态即是否连上了一个有效无线路由
                val parcelableExtra =
                        intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                if (null != parcelableExtra) {
                    // 获取联网状态的NetWorkInfo对象
                    val state = parcelableExtra.state
                    // Only CONNECTED counts; CONNECTING, SUSPENDED or DISCONNECTED all switch the
                    // screen back to the not-connected texts.
                    val isConnected = state == NetworkInfo.State.CONNECTED //判断网络是否已经连接
                    if (isConnected) {
                        isConnectWifi = true
                        // The ?. calls skip these updates whenever the binding is null, which
                        // matters because the receiver stays registered past onDestroyView until
                        // onDestroy.
                        fgViewBinding?.textTip1?.text =
                                getString(R.string.tools_use_the_lan_tool_to_reset_the_device_password)
                        fgViewBinding?.tvTip2?.text = getString(R.string.tools_make_sure_the_device_and_the_phone_are_on_the_same_lan)
                        fgViewBinding?.tvSelectWifi?.text =
                                getString(R.string.tools_device_search)
                    } else {
                        isConnectWifi = false
                        fgViewBinding?.textTip1?.text =
                                getString(R.string.make_sure_phone_device_are_same_wifi_network)
                        fgViewBinding?.tvTip2?.text = getString(R.string.connection_successful_system_goes_to_next_step)
                        fgViewBinding?.tvSelectWifi?.text =
                                getString(R.string.click_to_select_wifi_network)

                    }
                }
            }
        }
    }
}
