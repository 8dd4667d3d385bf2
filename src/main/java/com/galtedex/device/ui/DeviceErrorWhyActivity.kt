/*
 * Hosts DeviceErrorWhyFragment as the only content of this screen. The launch extras are handed to
 * the fragment unchanged as its arguments, and launch() is where those extras are written.
 */
package com.galtedex.device.ui

import android.content.Context
import android.content.Intent

import com.galtedex.core.base.BaseActivity
import com.galtedex.device.R
import com.galtedex.device.databinding.ActivityFragmentContentBinding

class DeviceErrorWhyActivity : BaseActivity<ActivityFragmentContentBinding>(ActivityFragmentContentBinding::inflate) {

    private lateinit var mDeviceErrorWhyFragment: DeviceErrorWhyFragment

    override fun initViewSMB() {
        // The whole extras Bundle becomes the fragment's arguments, so the "errorWhyType" and
        // "storeId" keys written in launch() must match the keys the fragment reads.
        mDeviceErrorWhyFragment = DeviceErrorWhyFragment.newInstance(intent?.extras)
        supportFragmentManager.beginTransaction().replace(R.id.content, mDeviceErrorWhyFragment)
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }

    companion object {
        fun launch(context: Context, errType: Int, storeId: String) {
            val intent = Intent(context, DeviceErrorWhyActivity::class.java)
            intent.putExtra("errorWhyType", errType)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }
}
