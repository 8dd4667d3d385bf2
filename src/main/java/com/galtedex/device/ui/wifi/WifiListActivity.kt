/*
 * Hosts a WifiListFragment that fills the content container and receives this activity's extras as
 * its arguments. launch puts support5G, storeId and ssid under string keys and starts the activity
 * through the caller's ActivityResultLauncher, so any result set here goes back to that caller.
 */
package com.galtedex.device.ui.wifi

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.galtedex.core.base.BaseActivity
import com.galtedex.device.R
import com.galtedex.device.databinding.ActivityFragmentContentBinding
import kotlin.jvm.JvmStatic

class WifiListActivity : BaseActivity<ActivityFragmentContentBinding>(ActivityFragmentContentBinding::inflate) {

    private lateinit var mWifiListFragment: WifiListFragment

    override fun initViewSMB() {
        // The extras may be null, in which case the fragment gets null arguments.
        mWifiListFragment = WifiListFragment.newInstance(intent?.extras)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, mWifiListFragment)
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    companion object {
        @JvmStatic
        fun launch(context: Context, support5G: Boolean, storeId:String ,ssid:String,requestDataLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, WifiListActivity::class.java)
            intent.putExtra("support5G",support5G)
            intent.putExtra("storeId",storeId)
            intent.putExtra("ssid",ssid)
            requestDataLauncher.launch(intent)
        }
    }
}
