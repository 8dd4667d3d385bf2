/*
 * Shows nearby Bluetooth devices while a device is being added and lets the user pick one. On
 * resume it registers with BluetoothHelper and, if both Bluetooth and location are on, starts
 * discovery and a countdown; onPause stops discovery and unregisters. Each ScanResult found
 * becomes a BluetoothDeviceInfo, is skipped if its sn is already listed, and is appended to
 * scanResultList, and a guide-batch request goes to BluetoothModel, whose uiBluetoothImg flow
 * later fills in resultImage by deviceModel. refreshUiStatus picks one of four STATUS values, and
 * uiStatus shows the views for it.
 */
package com.galtedex.device.ui.ble

import android.bluetooth.le.ScanResult
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchParam
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.bean.BluetoothDeviceInfo
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.databinding.FragmentBluetoothListBinding
import com.galtedex.device.ui.adapter.DeviceBluetoothListAdapter
import com.galtedex.device.ui.lan.AddDeviceHelper
import com.galtedex.device.ui.link.SearchDeviceModel
import com.galtedex.device.util.AddDeviceMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BluetoothListFragment1 :
    BaseFragment<FragmentBluetoothListBinding>(FragmentBluetoothListBinding::inflate),
    BluetoothHelper.BluetoothStatusListener, AddDeviceHelper.Companion.LocationStatusListener {
    /**
     * Holds the running countdown so it can be cancelled; null when no countdown is active.
     */
    private var countdownJob: Job? = null
    private fun cancelCountDown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each emission is a pair of model and info; every listed entry whose deviceModel
            // equals the first value takes the second's resultImage. For example, a pair whose
            // first value is "X" updates all entries whose model is "X".
            mBluetoothModel.uiBluetoothImg.collect { deviceInfo ->
                for (bluetoothDeviceInfo in scanResultList) {
                    if (bluetoothDeviceInfo.deviceModel.equals(deviceInfo.first)) {
                        bluetoothDeviceInfo.resultImage = deviceInfo.second.resultImage

                    }
                }
                // The same list object is passed each time and changed in place, so a full
                // notifyDataSetChanged follows to rebind the rows.
                mAdapter.submitList(scanResultList)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    enum class STATUS {
        BLE_CLOSE, BLE_SEARCHING, BLE_SUCCESS, BLE_FAILURE
    }

    /**
     * The countdown is armed before discovery, so a device found at once can already cancel it.
     */
    fun startSearch() {
        startCountDown()
        BluetoothHelper.startDiscovery(this)
    }

    /**
     * Becomes true only when the countdown reaches zero; startCountDown resets it to false.
     */
    var isCountDown = false
    var bluetoothEnable = false
    var locationEnable = false
    lateinit var mAdapter: DeviceBluetoothListAdapter
    /**
     * Filled only by onBluetoothFound and cleared when the Bluetooth or location state changes;
     * the adapter displays this list.
     */
    val scanResultList: MutableList<BluetoothDeviceInfo> = ArrayList()
    /**
     * Shared with other fragments of the same activity, so the selection written on item click is
     * still there after this fragment is gone.
     */
    val mViewModel: SearchDeviceModel by activityViewModels()
    private val mBluetoothModel by viewModels<BluetoothModel>()
    override fun initView() {

        fgViewBinding?.tipBleClose?.clickWithTrigger {
            BluetoothHelper.openBlueTooth(activity)
        }
        mAdapter = DeviceBluetoothListAdapter()
        val manager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerViewBluetooth?.layoutManager = manager
        fgViewBinding?.recyclerViewBluetooth?.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // If item is null, toString on the null value yields the text "null".
            mViewModel.mDeviceInfo.sn = item?.sn.toString()
            lifecycleScope.launch {
                mViewModel.deviceInfo.selDevType = AddDeviceMode.SelDevType.selDevBle
                // sn is set before this call; the fields inside the lambda are written only when
                // checkAllDeviceStatus invokes the callback.
                mViewModel.checkAllDeviceStatus(mViewModel.mDeviceInfo) {
                    mViewModel.mDeviceInfo.wifiConfigMode = "Bluetooth"
                    mViewModel.mDeviceInfo.addType = AddDeviceMode.AddType.bluetooth
                    mViewModel.mDeviceInfo.isSCCode = item?.supportScCode == true
                    mViewModel.mDeviceInfo.resultImage = item?.resultImage.toString()
                    mViewModel.mDeviceInfo.stepOneImage = item?.resultImage.toString()
                    mViewModel.mDeviceInfo.addProcess = "Dahua"
                    mViewModel.scanResult = item?.scanResult
                }
            }

            DHTraceLogger.debug("bluetooth", item.toString())
        }
    }

    override fun initData() {
    }

    /**
     * Stops the countdown so its callback cannot refresh views after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountDown()
    }

    override fun onResume() {
        super.onResume()
        // Registers first so state callbacks arrive while the fragment is visible; onPause undoes
        // this and stops discovery.
        BluetoothHelper.registerListener(this)
        bluetoothEnable = BluetoothHelper.isBluetoothEnable()
        locationEnable = BluetoothHelper.isLocationEnable(context)
        // Scanning needs both Bluetooth and location; if either is off, only the closed state is
        // shown.
        if (bluetoothEnable && locationEnable) {
            startSearch()
        } else {
            refreshUiStatus()
        }
    }

    override fun onPause() {
        super.onPause()

        BluetoothHelper.stopDiscovery(this)
        BluetoothHelper.unRegisterListener(this)
    }

    /**
     * Rereads both flags on each call. Either flag off gives BLE_CLOSE; a non-empty list gives
     * BLE_SUCCESS; an empty list gives BLE_FAILURE if the countdown has expired, otherwise
     * BLE_SEARCHING. Example: both on, no devices, countdown at zero gives BLE_FAILURE.
     */
    private fun refreshUiStatus() {
        bluetoothEnable = BluetoothHelper.isBluetoothEnable()
        locationEnable = BluetoothHelper.isLocationEnable(context)
        if (bluetoothEnable && locationEnable) {
            if (scanResultList.isNotEmpty()) {
                uiStatus(STATUS.BLE_SUCCESS)
            } else {
                if (isCountDown) {
                    uiStatus(STATUS.BLE_FAILURE)
                } else {
                    uiStatus(STATUS.BLE_SEARCHING)
                }
            }
        } else {
            uiStatus(STATUS.BLE_CLOSE)
        }
    }

    /**
     * Each branch sets all six views, so a new state fully replaces the old one; BLE_SEARCHING and
     * BLE_FAILURE differ only in textNoneDevice.
     */
    private fun uiStatus(status: STATUS) {
        when (status) {
            STATUS.BLE_CLOSE -> {
                fgViewBinding?.tipBleClose?.showByFlag(true)
                fgViewBinding?.tipBleOpen?.showByFlag(false)
                fgViewBinding?.bgBleClose?.showByFlag(true)
                fgViewBinding?.bgBleOpen?.showByFlag(false)
                fgViewBinding?.recyclerViewBluetooth?.showByFlag(false)
                fgViewBinding?.textNoneDevice?.showByFlag(false)
            }
            STATUS.BLE_SEARCHING -> {
                fgViewBinding?.tipBleClose?.showByFlag(false)
                fgViewBinding?.tipBleOpen?.showByFlag(true)
                fgViewBinding?.bgBleClose?.showByFlag(false)
                fgViewBinding?.bgBleOpen?.showByFlag(true)
                fgViewBinding?.recyclerViewBluetooth?.showByFlag(false)
                fgViewBinding?.textNoneDevice?.showByFlag(false)
            }
            STATUS.BLE_SUCCESS -> {
                fgViewBinding?.tipBleClose?.showByFlag(false)
                fgViewBinding?.tipBleOpen?.showByFlag(true)
                fgViewBinding?.bgBleClose?.showByFlag(false)
                fgViewBinding?.bgBleOpen?.showByFlag(false)
                fgViewBinding?.recyclerViewBluetooth?.showByFlag(true)
                fgViewBinding?.textNoneDevice?.showByFlag(false)
            }
            STATUS.BLE_FAILURE -> {
                fgViewBinding?.tipBleClose?.showByFlag(false)
                fgViewBinding?.tipBleOpen?.showByFlag(true)
                fgViewBinding?.bgBleClose?.showByFlag(false)
                fgViewBinding?.bgBleOpen?.showByFlag(true)
                fgViewBinding?.recyclerViewBluetooth?.showByFlag(false)
                fgViewBinding?.textNoneDevice?.showByFlag(true)
            }
        }
    }


    override fun onBluetoothSnGet(sn: String?) {

    }

    override fun onBluetoothScGet(scCode: String?) {

    }

    /**
     * The sn, type and model are read from the scan record. A result whose sn matches a listed
     * entry, including two null sn values, returns before any UI update or request.
     */
    override fun onBluetoothFound(device: ScanResult) {
        val bluetoothDeviceInfo = BluetoothDeviceInfo(device, null, null)
        bluetoothDeviceInfo.sn = BluetoothHelper.getScanResultSn(device, this)
        bluetoothDeviceInfo.deviceType = BluetoothHelper.getScanResultDeviceType(device, this)
        bluetoothDeviceInfo.deviceModel = BluetoothHelper.getScanResultDeviceModel(device, this)
        bluetoothDeviceInfo.supportScCode = BluetoothHelper.isSupportScCode(device)
        for (existingInfo in scanResultList) {
            if (existingInfo.sn.equals(bluetoothDeviceInfo.sn)) {
                return
            }
        }
        scanResultList.add(bluetoothDeviceInfo)
        mAdapter.submitList(scanResultList)
        mAdapter.notifyDataSetChanged()
        refreshUiStatus()
        DHTraceLogger.debug("bluetooth", "scanResultList->${scanResultList}")
        val guideBatchGetListBean = GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean()
        var guideBatch: List<GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean> =
            mutableListOf()
        for (scannedInfo in scanResultList) {
            guideBatchGetListBean.deviceType = scannedInfo.deviceType
            guideBatchGetListBean.deviceModelValue = scannedInfo.deviceModel
        }
        guideBatch += guideBatchGetListBean
        // Runs in the fragment's lifecycle scope; the images come back through uiBluetoothImg,
        // which initObserver collects.
        lifecycleScope.launch {
            mBluetoothModel.getBluetoothDeviceGuideBatch(guideBatch)
        }

    }

    override fun onBluetoothScanFailed(errorCode: Int) {

    }

    /**
     * With an empty list and no expired countdown, this shows the searching state.
     */
    override fun onBluetoothStarted() {
        refreshUiStatus()

    }

    override fun onBluetoothConnect(connect: Boolean) {

    }

    override fun onBluetoothConnectFailed(errorState: Int) {

    }

    override fun onWifiConnect(connect: Boolean, netId: Int) {

    }

    override fun onBluetoothFinished() {

    }


    /**
     * Cancels any earlier job first, so resuming again does not leave two countdowns running.
     */
    private fun startCountDown() {
        isCountDown = false
        cancelCountDown()
        // The countdown starts from 30; each tick passes the current value t to this callback.
        countdownJob = mViewModel.countdownJob(30) { t ->

            if (scanResultList.isNotEmpty()) {
                cancelCountDown()
            }
            if (t == 0) {
                isCountDown = true
                refreshUiStatus()
            }
        }
    }

    /**
     * Clears the results on every state change; refreshUiStatus then shows BLE_CLOSE if a
     * requirement is off, else searching or failure based on isCountDown.
     */
    override fun onBluetoothStateChanged(state: Int) {
        scanResultList.clear()
        refreshUiStatus()
    }

    /**
     * Handles location changes the same way as Bluetooth state changes.
     */
    override fun onLocationEnable(state: Boolean?) {
        scanResultList.clear()
        refreshUiStatus()
    }
}
