/*
 * Lists possible reasons why adding or connecting a device failed, using one of two titles
 * depending on the error type, and lets the user leave for the scan-and-add screen. initData
 * copies the store id from the arguments into the activity-scoped BluetoothLinkModel. The exit
 * button later reads it back from that model when it reopens the scan screen.
 */
package com.galtedex.device.ui

import android.os.Bundle

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.galtedex.core.base.BaseFragment
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceTipData
import com.galtedex.device.databinding.FragmentDeviceErrorWhyBinding
import com.galtedex.device.ui.adapter.DeviceErrorWhyAdapter
import com.galtedex.device.ui.link.BluetoothLinkModel
import com.galtedex.device.ui.scan.DeviceAddScanActivity

class DeviceErrorWhyFragment :
    BaseFragment<FragmentDeviceErrorWhyBinding>(FragmentDeviceErrorWhyBinding::inflate) {
    private lateinit var mAdapter: DeviceErrorWhyAdapter
    private val mData = mutableListOf<DeviceTipData>()
    /**
     * Scoped to the host activity, so other fragments in the same activity share this model and
     * its storeId.
     */
    private val mLinkModel by activityViewModels<BluetoothLinkModel>()
    override fun initData() {
        // The model's storeId is left unchanged when the arguments are null or have no "storeId"
        // entry.
        arguments?.getString("storeId")?.let { mLinkModel.storeId = it }
    }

    override fun initView() {
        // getInt returns 0 for a missing key, and null arguments also give 0 through the elvis, so
        // in both cases the connection-error title is shown.
        val errorWhyType = arguments?.getInt("errorWhyType") ?: 0
        val desc = if (errorWhyType == 5) "添加流程注意事项" else "连接异常原因"
        fgViewBinding?.let {
            with(it.viewTitle) {
                setTitle(desc, "请先排查一下以下哪个步骤没有完成")
            }
        }

        // Four fixed tips are added in display order, and the fourth passes null as its image.
        mData.add(DeviceTipData(getString(R.string.device_connection_fail_why_one), getString(R.string.device_connection_fail_why_one_tip),R.mipmap.device_tip1))
        mData.add(DeviceTipData(getString(R.string.device_connection_fail_why_two), getString(R.string.device_connection_fail_why_two_tip),R.mipmap.device_tip2))
        mData.add(DeviceTipData(getString(R.string.device_connection_fail_why_three), getString(R.string.device_connection_fail_why_three_tip),R.mipmap.device_tip3))
        mData.add(DeviceTipData(getString(R.string.device_connection_fail_why_four), getString(R.string.device_connection_fail_why_four_tip), null))

        mAdapter = DeviceErrorWhyAdapter()
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.addAll(mData)


        // 退出当前页并重新打开扫描添加页
        fgViewBinding?.layoutExit?.setOnClickListener {
            // The current activity finishes before the scan screen starts, so pressing back on the
            // scan screen does not return here.
            requireActivity().finish()
            context?.let {
                DeviceAddScanActivity.launch(it, mLinkModel.storeId)

            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): DeviceErrorWhyFragment {
            val deviceErrorWhyFragment = DeviceErrorWhyFragment()
            deviceErrorWhyFragment.arguments = bundle
            return deviceErrorWhyFragment
        }
    }
}
