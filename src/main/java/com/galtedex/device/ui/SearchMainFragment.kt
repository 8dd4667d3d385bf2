/*
 * Fragment form of the search screen that shares BluetoothLinkModel with its host activity. It
 * logs that model's storeId when its data is set up. It styles its status bar the same way as
 * SearchMainActivity.
 */
package com.galtedex.device.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.gyf.immersionbar.ImmersionBar
import com.galtedex.core.base.BaseFragment
import com.galtedex.device.R
import com.galtedex.device.databinding.FragmentSearchMainBinding
import com.galtedex.device.ui.link.BluetoothLinkModel

class SearchMainFragment :
    BaseFragment<FragmentSearchMainBinding>(FragmentSearchMainBinding::inflate) {

    /**
     * activityViewModels returns the host activity's instance, so a storeId the activity sets can
     * be read here.
     */
    private val mLinkModel: BluetoothLinkModel by activityViewModels()

    companion object {
        fun newInstance(args: Bundle?): SearchMainFragment {
            return SearchMainFragment().apply {
                arguments = args
            }
        }
    }


    override fun initData() {
        DHTraceLogger.debug("deviceInfo", "SearchMainFragment->" + mLinkModel.storeId)
    }


    @SuppressLint("WrongConstant")
    override fun initView() {
        val color: Int = R.color.white
            with(ImmersionBar.with(this)) {
                // The binding is nullable here, so a null status-bar view may be passed.
                statusBarView(fgViewBinding?.statusBar)
                barColor(color)
                fitsSystemWindows(false)
                flymeOSStatusBarFontColor(color)
                // color equals R.color.white, so dark status-bar text is always chosen.
                statusBarDarkFont(color == R.color.white)
                init()
            }
    }

}
