/*
 * Shows nearby Wi-Fi networks so the user can pick one, and returns the chosen SSID and frequency
 * to the host activity as its result. The fragment drives a WifiModel: a refresh calls
 * getLocalWifiList, and the model's uiWifiList flow fills the adapter and switches between the
 * list and the empty layout. A second flow, uiLocation, reports the location state and starts a
 * refresh when it is true. The location listener added in initView is removed in onDestroyView, so
 * the two calls must stay paired.
 */
package com.galtedex.device.ui.wifi

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.device.R
import com.galtedex.device.bean.Callback
import com.galtedex.device.databinding.FragmentListWifiBinding
import com.galtedex.device.ui.adapter.WifiListAdapter
import com.galtedex.device.ui.link.BluetoothLinkModel
import com.galtedex.device.ui.scan.DeviceAddScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiListFragment : BaseFragment<FragmentListWifiBinding>(FragmentListWifiBinding::inflate),
        LoadRefreshLayout.LoadRefreshLayoutListener {
    /**
     * Assigned in initView; touching it before then throws.
     */
    internal lateinit var mAdapter: WifiListAdapter
    internal val mWifiModel: WifiModel by viewModels()
    private val mLinkModel: BluetoothLinkModel by activityViewModels()
    /**
     * On each resume the model is asked to turn Wi-Fi on through openWiFiPop, and the refresh
     * layout auto-refreshes only when that succeeds.
     */
    override fun onResume() {
        super.onResume()
        mWifiModel.openWiFiPop(activity, object : Callback {
            override fun invoke(isSuccess: Boolean) {
                if (isSuccess) {
                    fgViewBinding?.refreshLoad?.autoRefresh()
                }
            }
        })
    }

    private fun getCurrentWifiList() {
        mWifiModel.getLocalWifiList()
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each emitted list sets visibility by emptiness, so an empty list shows
            // layoutWifiNone. notifyDataSetChanged after submitList redraws every row, and
            // finishRefresh stops the refresh indicator.
            mWifiModel.uiWifiList.collect {
                lifecycleScope.launch(Dispatchers.Main) {
                    showWifiList(it.isNotEmpty())
                    mAdapter.submitList(it)
                    mAdapter.notifyDataSetChanged()
                    fgViewBinding?.refreshLoad?.finishRefresh()
                }
            }
        }
        lifecycleScope.launch {
            // 监听定位权限状态后，根据权限状态，刷新列表数据
            mWifiModel.uiLocation.collect {
                lifecycleScope.launch(Dispatchers.Main) {
                    // A false location state hides the list and shows the empty layout without
                    // reloading anything.
                    showWifiList(it)
                    if (it) {
                        fgViewBinding?.refreshLoad?.autoRefresh()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes addLocationListener from initView, so a recreated view registers it again.
        mWifiModel.clearLocationListener()
    }
    override fun initData() {
        // A missing bundle or key gives false and takes the GIF branch in show5GTitle.
        show5GTitle(arguments?.getBoolean("support5G") == true)
        arguments?.getString("storeId")?.let {
            mLinkModel.storeId = it
        }
        arguments?.getString("ssid")?.let {
            mWifiModel.mSsid = it
        }
    }

    private fun show5GTitle(support5G: Boolean) {
        if (support5G) {
            // The 5G case hides tvTitleOne and shows a static image. Otherwise Glide plays the
            // GIF, but only while both the activity and the image view exist.
            fgViewBinding?.tvTitleOne.showByFlag(false)
            fgViewBinding?.imgWifi?.setImageResource(R.mipmap.select_wifi_normal_5g)
        } else {
            activity?.let {
                fgViewBinding?.imgWifi?.let { imgWifi ->
                    Glide.with(it)
                        .asGif()
                        .load(R.drawable.select_wifi_gif)
                        .into(imgWifi)
                }
            }
        }
    }

    /**
     * A null argument is treated like false and shows the empty layout. The switch is launched on
     * the main dispatcher.
     */
    internal fun showWifiList(isWifiData: Boolean?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isWifiData == true) {
                fgViewBinding?.refreshLoad?.let { it.showByFlag(true) }
                fgViewBinding?.layoutWifiNone.showByFlag(false)
            } else {
                fgViewBinding?.refreshLoad?.let { it.showByFlag(false) }
                fgViewBinding?.layoutWifiNone.showByFlag(true)
            }
        }
    }

    override fun initView() {
        fgViewBinding?.viewTitle?.setTitle("选择可上网的WiFi", "")
        mWifiModel.addLocationListener()
        mWifiModel.getLocationEnable(requireActivity())
        mAdapter = WifiListAdapter()
        val mLayoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerViewWifiList?.layoutManager = mLayoutManager
        fgViewBinding?.recyclerViewWifiList?.adapter = mAdapter
        fgViewBinding?.refreshLoad?.setLoadMoreEnable(false)
        // Puts the tapped item's ssid and frequency into the activity's own launch intent and
        // returns it as RESULT_OK before finishing. A missing item gives null extras.
        mAdapter.setOnItemClickListener { _, _, position ->
            val wifiBean = mAdapter.getItem(position)
            val selectSSID = wifiBean?.ssid
            val frequency = wifiBean?.frequency
            val intent = activity?.intent
            intent?.apply {
                putExtra("ssid", selectSSID)
                putExtra("frequency", frequency)
            }
            activity?.apply {
                setResult(Activity.RESULT_OK, this.intent)
            }
            activity?.finish()
        }
        // Finishes without setResult, so the caller receives RESULT_CANCELED unless a result was
        // set earlier.
        fgViewBinding?.layoutOther?.setOnClickListener {
            activity?.finish()
        }
        fgViewBinding?.refreshLoad?.setRefreshLayoutListener(this)
        fgViewBinding?.btnRefresh?.setOnClickListener {
            // When Wi-Fi cannot be opened, the user is sent to location settings instead of
            // getting a refresh.
            mWifiModel.openWiFiPop(activity, object : Callback {
                override fun invoke(isSuccess: Boolean) {
                    if (isSuccess) {
                        fgViewBinding?.refreshLoad?.autoRefresh()
                    } else {
                        mWifiModel.goToLocationSetting(activity = activity)
                    }
                }
            })
        }
        fgViewBinding?.btnAdd?.setOnClickListener {
            // Closes this screen and opens the device scan with the storeId taken from the
            // arguments in initData.
            requireActivity().finish()
            context?.let { DeviceAddScanActivity.launch(it, mLinkModel.storeId) }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): WifiListFragment {
            return WifiListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onRefresh() {
        getCurrentWifiList()
    }

    /**
     * Left empty because load-more is disabled in initView.
     */
    override fun onLoadMore() {
    }
}
