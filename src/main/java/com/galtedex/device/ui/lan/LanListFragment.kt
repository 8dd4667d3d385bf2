/*
 * Shows the devices found on the local network and switches the screen between Wi-Fi-on and
 * Wi-Fi-off layouts. initView sets up the list and its click handler and checks Wi-Fi once.
 * initObserver collects the device list and the loading flag from LanAddModel. While the fragment
 * is resumed, a main-thread timer re-checks Wi-Fi and either restarts the search or clears it.
 * Tapping a row passes the device to the activity-scoped SearchDeviceModel, and deviceList is the
 * shared last result that showWiFiView reads.
 */
package com.galtedex.device.ui.lan

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.bean.Callback
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.FragmentLanListBinding
import com.galtedex.device.ui.adapter.DeviceLanListAdapter
import com.galtedex.device.ui.link.SearchDeviceModel
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.launch

class LanListFragment :BaseFragment<FragmentLanListBinding>(FragmentLanListBinding::inflate){

    private val TAG = LanListFragment::class.java.canonicalName


    /**
     * Scoped to this fragment, so the search state ends with it.
     */
    private val mLanAddModel: LanAddModel by viewModels()

    /**
     * Scoped to the activity, so the selected device is visible to the other fragments of that
     * activity.
     */
    private val mViewModel: SearchDeviceModel by activityViewModels()

    private lateinit var mAdapter: DeviceLanListAdapter

    private lateinit var mContext: Context

    /**
     * Holds the last list from uiDeviceInfo; showWiFiView uses it to choose the empty-state
     * background.
     */
    var deviceList: List<DeviceInfo> = ArrayList()

    /**
     * Last value reported by the isWifiEnable callback.
     */
    private var wifiEnable = false

    override fun initData() {
        mContext = requireContext()
        //初始化监听wifi状态
        AddDeviceHelper.initWiFiReceiver(mContext)
    }

    override fun initObserver() {
        super.initObserver()
        // These collectors follow the fragment's lifecycle, not its view's, so view access goes
        // through null-safe binding calls; mAdapter must already be set by initView when the first
        // list arrives, or the lateinit read throws.
        lifecycleScope.launch {
            mLanAddModel.uiDeviceInfo.collect {
                deviceList = it
                mAdapter.submitList(it)
                mAdapter.notifyDataSetChanged()
                showDeviceListView(it.isNotEmpty())
                // Shows the "no device" text for an empty list and hides it once devices are found.
                showNoneDeviceView(deviceList.isEmpty())
            }
        }

        lifecycleScope.launch {
            // True shows the base fragment's loading indicator and false hides it.
            mLanAddModel.showLoadingFlow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        DHTraceLogger.debug(TAG,"onResume")
        // The first check runs 5 s after resume, then the runnable re-posts itself every 10 s, so
        // resuming at t=0 gives checks at 5, 15, 25 s and so on.
        handler.postDelayed(runnable, 5000)

    }

    override fun onPause() {
        super.onPause()
        DHTraceLogger.debug(TAG,"onPause")
        mLanAddModel.stopSearchDevice()
        // The runnable re-posts itself, so removing it here is what stops the chain; otherwise
        // checks would keep restarting the search while paused.
        handler.removeCallbacks(runnable)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        mLanAddModel.unInitWiFiReceiver(context)
    }
    /**
     * Bound to the main looper so the periodic check and its view updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val runnable = object : Runnable {
        override fun run() {
            //设置需要间隔执行的任务
            refreshWifiStatus()
            handler.postDelayed(this, 10000)
        }
    }

    fun refreshWifiStatus() {
        DHTraceLogger.debug(TAG, "refreshWifiStatus")
        NativeAddModule.getInstance().isWifiEnable(object : Callback {
            override fun invoke(enable: Boolean) {
                wifiEnable = enable

                if (wifiEnable) {
                    showWiFiView(true)
                    // Stopping first means every tick restarts the search from a stopped state.
                    mLanAddModel.stopSearchDevice()
                    mLanAddModel.startSearchDevice()
                } else {
                    mLanAddModel.stopSearchDevice()
                    mLanAddModel.clearSearchDevice()
                    showWiFiView(false)
                    // Clears the shown rows and the search results while Wi-Fi is off; deviceList
                    // keeps its old value until the next emission from uiDeviceInfo.
                    mAdapter.submitList(null)
                }
            }
        })
    }

    override fun initView() {
        mContext = requireContext()

        fgViewBinding?.tipWifiClose?.clickWithTrigger {
            mLanAddModel.openWifi()
        }

        mAdapter = DeviceLanListAdapter()
        val manager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerViewLan?.layoutManager = manager
        fgViewBinding?.recyclerViewLan?.adapter = mAdapter
        // getItem may return null for the position, in which case nothing is stored or checked and
        // only the log runs.
        mAdapter.setOnItemClickListener { _, _, position ->
            val device = mAdapter.getItem(position)
            device?.let {
                mViewModel.mDeviceInfo = it
            }
            lifecycleScope.launch {
                if (device != null) {
                    // Marks the device as found by search before the status check uses it.
                    device.selDevType = AddDeviceMode.SelDevType.selDevSearch
                    mViewModel.checkAllDeviceStatus(device)
                }
            }
            DHTraceLogger.debug(TAG, device.toString())

        }

        // Initial check when the view is built; the repeating checks only begin in onResume.
        refreshWifiStatus()

    }


    /**
     * The list and the bgLanOpen background are shown as opposites; nothing changes if the
     * fragment is not attached.
     */
    internal fun showDeviceListView(open: Boolean) {
        if (isAdded) {
            if (open) {
                fgViewBinding?.recyclerViewLan?.showByFlag(true)
                fgViewBinding?.bgLanOpen.showByFlag(false)
            } else {
                fgViewBinding?.recyclerViewLan?.showByFlag(false)
                fgViewBinding?.bgLanOpen.showByFlag(true)
            }
        }
    }

    internal fun showNoneDeviceView(isNone: Boolean) {
        if (isAdded) {
            if (isNone) {
                fgViewBinding?.textNoneDevice.showByFlag(true)
            } else {
                fgViewBinding?.textNoneDevice.showByFlag(false)
            }
        }
    }

    /**
     * With Wi-Fi on, the closed-state tip and background are hidden and the list shown; with it
     * off, only the closed-state views stay visible.
     */
    private fun showWiFiView(open: Boolean) {
        DHTraceLogger.debug(TAG, "showWiFiView->" + open);

        if (!isAdded) {
            return
        }
        if (open) {

            fgViewBinding?.tipWifiClose?.showByFlag(false)
            fgViewBinding?.recyclerViewLan?.showByFlag(true)

            fgViewBinding?.bgLanClose.showByFlag(false)

            // Decided from the last emitted list, so bgLanOpen appears only when no devices were
            // reported.
            if (deviceList.isEmpty()) {
                fgViewBinding?.bgLanOpen.showByFlag(true)
            } else {
                fgViewBinding?.bgLanOpen.showByFlag(false)
            }
            fgViewBinding?.tipLanOpen.showByFlag(true)
        } else {
            fgViewBinding?.tipWifiClose?.showByFlag(true)
            fgViewBinding?.recyclerViewLan?.showByFlag(false)
            fgViewBinding?.bgLanClose.showByFlag(true)
            fgViewBinding?.bgLanOpen.showByFlag(false)
            fgViewBinding?.tipLanOpen.showByFlag(false)

        }
    }

    private var wifiStatusListener: AddDeviceHelper.Companion.WiFiStatusListener = object : AddDeviceHelper.Companion.WiFiStatusListener{
        override fun onWifiEnable(state: Boolean?) {
        }

        override fun onWifiChange(ssid: String?) {

        }

    }

}
