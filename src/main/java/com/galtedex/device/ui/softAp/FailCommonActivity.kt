/*
 * Shows DeviceErrorWhyFragment for an integer type passed in through launch. initDataSMB stores
 * the type in mType, and initViewSMB copies it into the fragment's arguments as errorWhyType.
 * mType must therefore be set before initViewSMB runs.
 */
package com.galtedex.device.ui.softAp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.galtedex.core.base.BaseActivity
import com.galtedex.device.R
import com.galtedex.device.databinding.ActivityCommonBinding
import com.galtedex.device.ui.DeviceErrorWhyFragment
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.util.ToastUtil

class FailCommonActivity : BaseActivity<ActivityCommonBinding>(ActivityCommonBinding::inflate) {
    private val mViewModel: DeviceAddModel by viewModels()
    private val mContext = this
    private var mType = 0

    override fun initDataSMB() {
        // getIntExtra already returns 0 when the extra is absent. The elvis branch runs only when
        // intent is null: it shows a toast and returns, leaving mType at 0.
        mType = intent?.getIntExtra("type", 0)
            ?: run {
                ToastUtil.showShort(mContext, "获取界面参数失败")
                return
            }
    }

    override fun initViewSMB() {
        val deviceFragment: Fragment = DeviceErrorWhyFragment()
        val args = Bundle()
        args.putInt("errorWhyType", mType)
        deviceFragment.arguments = args
        // commitAllowingStateLoss lets the add go ahead even after the activity's state has been
        // saved.
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            deviceFragment,
            "DeviceErrorWhyFragment"
        ).commitAllowingStateLoss()

    }

    companion object {
        @JvmStatic
        fun launch(context: Context, type: Int) {
            val starter = Intent(context, FailCommonActivity::class.java)
            starter.putExtra("type", type)
            // Started with plain startActivity, so this screen returns no result to its caller.
            context.startActivity(starter)
        }

    }

}
