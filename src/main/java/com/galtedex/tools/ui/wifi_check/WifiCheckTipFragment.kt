/*
 * Shows the pre-check tip page and watches connectivity while its view exists. The receiver is
 * registered on the activity in initView and unregistered in onDestroyView, so each view creation
 * must pair with one destruction. Losing Wi-Fi swaps in the connect page. The next button checks
 * Wi-Fi again and either shows a toast or replaces this page with the checking page on the back
 * stack, so back returns here.
 */
package com.galtedex.tools.ui.wifi_check

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.example.dhcommonlib.util.NetWorkHelper
import com.galtedex.core.utils.ToastUtils
import com.galtedex.tools.R

class WifiCheckTipFragment:Fragment(),View.OnClickListener{
    private val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Connectivity broadcasts are sticky, so registering can deliver the last one at once
            // and move to the connect page right away if Wi-Fi is already down.
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) { //监听网络连接变化
                if (!NetWorkHelper.isWifiNetworkAvailable(context)) { //Wifi连接断开
                    gotoWiFiConnectPage()
                }
            }
        }
    }

    companion object {
        /**
         * Used as the back stack name for this page, both when the activity adds it and when the
         * failed page pops back to it.
         */
        internal var NAME = "WifiCheckTipFragment"
        fun newInstance() = WifiCheckTipFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_tip,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(wifiStateReceiver)
    }

    private fun initView(view: View){
        view.findViewById<LinearLayout>(R.id.btn_next_ll).setOnClickListener(this)
        val intent = IntentFilter()
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        requireActivity().registerReceiver(wifiStateReceiver, intent)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_next_ll ->{ //点击下一步按钮
                // Wi-Fi is checked again at click time; without it the user only gets a toast and
                // stays on this page.
                if (!NetWorkHelper.isWifiNetworkAvailable(context)){
                    ToastUtils.showShortText(context, R.string.add_device_con_wifi)
                    return
                }
                val fragment = WifiCheckingFragment.newInstance()
                val transaction = requireFragmentManager().beginTransaction()
                transaction.replace(R.id.content, fragment)
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * 跳转到连接WiFi页面
     */
    private fun gotoWiFiConnectPage() {
        // Unlike the activity's version, no extras are passed, and no back stack entry is added.
        val fragment = WifiConnectFragment.newInstance(null)
        val transaction = requireFragmentManager().beginTransaction()
        transaction.replace(R.id.content, fragment)
        transaction.commitAllowingStateLoss()
    }
}
