/*
 * Hosts the Wi-Fi check flow and swaps every page into the R.id.content container. onCreate sets
 * up the title bar first. It then picks the first page from current Wi-Fi availability: the tip
 * page when Wi-Fi is up, otherwise the connect page. After that it initializes the tools adapter.
 * The title back button routes into onBackPressed, which pops the fragment back stack only when it
 * holds more than one entry and some fragment is visible, and otherwise finishes the activity.
 */
package com.galtedex.tools.ui.wifi_check

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.dhcommonlib.util.NetWorkHelper
import com.galtedex.tools.R
import com.galtedex.tools.helper.UIHelper
import com.galtedex.tools.impl.YLToolsAdapterImpl

class WifiCheckActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_check)
        initView()
        initData()
    }

    private fun initData() {
        checkCurrentWifi()
        YLToolsAdapterImpl.get()?.init()
    }

    private fun initView() {
        UIHelper.instance.initImmersionBar(
            this@WifiCheckActivity,
            UIHelper.instance.getBarColor(),
            UIHelper.instance.isFitsSystemWindows()
        )
        val backView = findViewById<ImageView>(R.id.title_left_image)
        backView.setImageResource(R.drawable.ic_back_v2)
        // Layout params are in pixels, so the back icon is a fixed 66 by 60 px whatever the screen
        // density.
        backView.layoutParams.width = 66
        backView.layoutParams.height = 60
        backView.setOnClickListener(this@WifiCheckActivity)
        findViewById<TextView>(R.id.title_center).setText(R.string.mobile_common_wifi_check_tool)
        findViewById<TextView>(R.id.title_right_text).visibility = View.INVISIBLE
    }

    /**
     * 检查当前WiFi连接，决定跳转的页面
     */
    private fun checkCurrentWifi() {
        if (NetWorkHelper.isWifiNetworkAvailable(applicationContext))
            gotoWiFiCheckTipPage()
        else
            gotoWiFiConnectPage()
    }

    /**
     * 跳转到连接WiFi页面
     */
    private fun gotoWiFiConnectPage() {
        val fragment = WifiConnectFragment.newInstance(intent?.extras)
        // The connect page is not added to the back stack, so back from it sees zero entries and
        // finishes the activity.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * 跳转到网络测试提示页面
     */
    private fun gotoWiFiCheckTipPage() {
        val fragment = WifiCheckTipFragment.newInstance()
        // The tip page is recorded under WifiCheckTipFragment.NAME so the failed page's retry can
        // pop back to it by that name.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment)
            .addToBackStack(WifiCheckTipFragment.NAME)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        when (vId) {
            R.id.title_left_image -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        val fragmentTop = getVisibleFragment(this@WifiCheckActivity)
        // With only the tip page stacked the count is 1 and back finishes; after tip then checking
        // it is 2, so back pops to the tip page.
        if (supportFragmentManager?.backStackEntryCount!! > 1 && fragmentTop != null) {
            super.onBackPressed()
        } else {
            this@WifiCheckActivity.finish()
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible.
     */
    private fun getVisibleFragment(activity: FragmentActivity): Fragment? {
        val fragmentManager = activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible)
                return fragment
        }
        return null
    }
}
