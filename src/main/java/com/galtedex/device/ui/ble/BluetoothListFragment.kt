/*
 * Shows nearby Bluetooth devices found by scanning and lets the user pick one to begin adding it.
 * Bluetooth and location state are checked at start and on every resume. When both are on, a
 * countdown starts and BluetoothModel begins discovery with this fragment as listener, so found
 * devices arrive through onBluetoothFound. Each found device is appended to scanResultList, shown
 * in the adapter and used to request guide data, while uiBluetoothImg updates merge images into
 * matching entries. Pausing empties the list, stops discovery and unregisters both listeners, so
 * onResume has to register them again.
 */
package com.galtedex.device.ui.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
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
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.device.R
import com.galtedex.device.bean.BluetoothDeviceInfo
import com.galtedex.device.bluetooth.BlueConfigNetworkManager
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.databinding.FragmentBluetoothListBinding
import com.galtedex.device.ui.adapter.DeviceBluetoothListAdapter
import com.galtedex.device.ui.lan.AddDeviceHelper
import com.galtedex.device.ui.link.BluetoothLinkModel
import com.galtedex.device.ui.link.SearchDeviceModel
import com.galtedex.device.util.AddDeviceMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BluetoothListFragment : BaseFragment<FragmentBluetoothListBinding>(FragmentBluetoothListBinding::inflate),
	BluetoothHelper.BluetoothStatusListener,
	AddDeviceHelper.Companion.LocationStatusListener {

	lateinit var mAdapter: DeviceBluetoothListAdapter
	/**
	 * Replaced with a new list on each change rather than mutated, then handed to the adapter; it
	 * is emptied on pause, on view destruction and on Bluetooth state change.
	 */
	var scanResultList: List<BluetoothDeviceInfo> = ArrayList()
	/**
	 * Snapshots refreshed in initData and onResume; the state callbacks read live state instead of
	 * these fields.
	 */
	var bluetoothEnable: Boolean = false
	var locationEnable: Boolean = false
	private val mViewModel by activityViewModels<SearchDeviceModel>()
	private val mBluetoothModel by viewModels<BluetoothModel>()
	private val mLinkModel by activityViewModels<BluetoothLinkModel>()

	/**
	 * Holds the running scan countdown so a new search or teardown can cancel it first.
	 */
	private var countdownJob: Job? = null


	override fun initData() {
		bluetoothEnable = BluetoothHelper.isBluetoothEnable()
		locationEnable = BluetoothHelper.isLocationEnable(context)
		showBluetoothView(bluetoothEnable)
		if (BlueConfigNetworkManager.isAndroid12()) { //6、android 12  需要动态获取权限
			// Discovery starts here only with the connect permission held and both services on;
			// otherwise the user is told which service is off or is asked for the permission.
			if (PermissionX.isGranted(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)) {
				if (bluetoothEnable) {
					if (locationEnable) {
						startSearch()
						mBluetoothModel.startBluetoothDiscovery(this)
					} else {
						this.toast(getString(R.string.title_location_tip))
					}
				} else {
					// 提示用户打开蓝牙
					this.toast("请开启蓝牙服务")
				}
			} else {
				// The callback only logs the result and does not start scanning, but onResume
				// checks just Bluetooth and location, not this permission.
				BlueConfigNetworkManager.requestSinglePermission(this, Manifest.permission.BLUETOOTH_CONNECT) {
					DHTraceLogger.debug("当前搜索权限", it.toString())
				}
			}
		}
	}

	private fun cancelCountDown() {
		countdownJob?.cancel()
		countdownJob = null
	}

	override fun initObserver() {
		super.initObserver()

		lifecycleScope.launch {
			// For each emitted pair, every entry whose deviceModel equals the first value takes
			// the images and model name from the second, so two found devices of the same model
			// are both updated.
			mBluetoothModel.uiBluetoothImg.collect {
				scanResultList.map { model ->
					if (model.deviceModel == it.first) {
						model.resultImage = it.second.resultImage
						model.stepOneImage = it.second.stepOneImage
						model.deviceModelName = it.second.deviceModelName
					}
				}
				// The same list object is resubmitted after its entries were edited in place, and
				// a full refresh is requested.
				mAdapter.submitList(scanResultList)
				mAdapter.notifyDataSetChanged()
			}
		}
	}

	override fun initView() {
		// Tapping the closed-Bluetooth tip asks to turn Bluetooth on; onBluetoothStateChanged then
		// reacts to the new state.
		fgViewBinding?.tipBleClose?.clickWithTrigger {
			BluetoothHelper.openBlueTooth(activity)
		}

		mAdapter = DeviceBluetoothListAdapter()
		val linearLayoutManager = LinearLayoutManager(requireContext())
		fgViewBinding?.recyclerViewBluetooth?.layoutManager = linearLayoutManager
		fgViewBinding?.recyclerViewBluetooth?.adapter = mAdapter

		// Copies the tapped entry into the activity-scoped SearchDeviceModel so later add steps
		// share it, then opens the first Bluetooth add step with that info, scan result and store
		// id. A null item leaves sn as the text "null" and the other fields empty or false.
		mAdapter.setOnItemClickListener { _, _, position ->
			val item = mAdapter.getItem(position)
			mViewModel.mDeviceInfo.sn = item?.sn.toString()
			mViewModel.mDeviceInfo.deviceModelName = item?.deviceModelName ?: ""
			mViewModel.mDeviceInfo.deviceType = item?.deviceModelName ?: ""
			mViewModel.mDeviceInfo.bluetoothDeviceType = item?.deviceType ?: ""
			mViewModel.mDeviceInfo.bluetoothDeviceModel = item?.deviceModel ?: ""
			mViewModel.deviceInfo.selDevType = AddDeviceMode.SelDevType.selDevBle
			mViewModel.mDeviceInfo.wifiConfigMode = "Bluetooth"
			mViewModel.mDeviceInfo.addType = AddDeviceMode.AddType.bluetooth
			mViewModel.mDeviceInfo.isSCCode = item?.supportScCode ?: false
			mViewModel.mDeviceInfo.resultImage = item?.resultImage ?: ""
			mViewModel.mDeviceInfo.stepOneImage = item?.stepOneImage ?: ""
			mViewModel.mDeviceInfo.addProcess = "Dahua"
			mViewModel.scanResult = item?.scanResult
			AddStep1ByBleActivity.launch(requireContext(), mViewModel.deviceInfo, mViewModel.scanResult, mViewModel.storeId)

			DHTraceLogger.debug("bluetooth", item.toString())
		}
	}


	override fun onDestroyView() {
		super.onDestroyView()
		scanResultList = ArrayList()
		// The countdown runs in the fragment's lifecycleScope, which outlives the view, so it is
		// cancelled here as well as in onDestroy.
		cancelCountDown()
	}

	override fun onResume() {
		super.onResume()
		bluetoothEnable = BluetoothHelper.isBluetoothEnable()
		locationEnable = BluetoothHelper.isLocationEnable(context)
		showBluetoothView(bluetoothEnable)
		if (bluetoothEnable) {
			if (locationEnable) {
				startSearch()
				mBluetoothModel.startBluetoothDiscovery(this)
			} else {
				this.toast(getString(R.string.title_location_tip))
			}
		} else {
			// 提示用户打开蓝牙
			this.toast("请开启蓝牙服务")
		}
		// Listeners are registered on every resume and removed in onPause, keeping the pair
		// balanced.
		BluetoothHelper.registerListener(this)
		AddDeviceHelper.registerLocationListener(this)
	}

	override fun onPause() {
		super.onPause()
		// Clearing here means each resume starts from an empty list that is rebuilt from new scan
		// callbacks.
		scanResultList = ArrayList()
		mAdapter.submitList(scanResultList)
		mAdapter.notifyDataSetChanged()
		mBluetoothModel.stopBluetoothDiscovery(this)
		BluetoothHelper.unRegisterListener(this)
		AddDeviceHelper.unRegisterLocationListener(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		cancelCountDown()
	}

	/**
	 *  显示蓝牙界面
	 */
	private fun showBluetoothView(isOpen: Boolean) {
		// The open state hides the closed tip and background and shows the open ones plus the
		// list; the closed state is the exact reverse.
		if (isOpen) {
			fgViewBinding?.tipBleClose.showByFlag(false)
			fgViewBinding?.tipBleOpen.showByFlag(true)
			fgViewBinding?.bgBleClose.showByFlag(false)
			fgViewBinding?.bgBleOpen.showByFlag(true)
			fgViewBinding?.recyclerViewBluetooth?.showByFlag(true)
		} else {
			fgViewBinding?.tipBleClose.showByFlag(true)
			fgViewBinding?.tipBleOpen.showByFlag(false)
			fgViewBinding?.bgBleClose.showByFlag(true)
			fgViewBinding?.bgBleOpen.showByFlag(false)
			fgViewBinding?.recyclerViewBluetooth?.showByFlag(false)
		}
	}

	/**
	 *  显示没有配网设备
	 */
	fun showNoneDeviceView(isNoneDevice: Boolean) {
		if (isNoneDevice) {
			fgViewBinding?.textNoneDevice.showByFlag(true)
		} else {
			fgViewBinding?.textNoneDevice.showByFlag(false)
		}
	}

	/**
	 * 是否展示扫描列表
	 */
	private fun showDeviceListView(scanResultEmpty: Boolean) {
		// A true argument shows the list and hides the open background; onBluetoothFound passes
		// isNotEmpty, so the list is visible after any device is found.
		if (scanResultEmpty) {
			fgViewBinding?.recyclerViewBluetooth?.showByFlag(true)
			fgViewBinding?.bgBleOpen.showByFlag(false)
		} else {
			fgViewBinding?.recyclerViewBluetooth?.showByFlag(false)
			fgViewBinding?.bgBleOpen.showByFlag(true)
		}
	}

	/**
	 * 扫描到设备
	 */
	override fun onBluetoothFound(scanResult: ScanResult?) {
		// Sn, type and model are parsed from the scan result by BluetoothHelper; entries are
		// appended without checking for duplicates, so a device reported twice appears twice.
		val info = BluetoothDeviceInfo(scanResult, null, null)
		info.sn = BluetoothHelper.getScanResultSn(scanResult, this)
		info.deviceType = BluetoothHelper.getScanResultDeviceType(scanResult, this)
		info.deviceModel = BluetoothHelper.getScanResultDeviceModel(scanResult, this)
		info.supportScCode = BluetoothHelper.isSupportScCode(scanResult)
		scanResultList = scanResultList + info
		mAdapter.submitList(scanResultList)
		mAdapter.notifyDataSetChanged()
		showDeviceListView(scanResultList.isNotEmpty())
		showNoneDeviceView(scanResultList.isEmpty())
		DHTraceLogger.debug("bluetooth", "scanResultList->$scanResultList")
		var getBluetoothDeviceGuideBatchParamBean = GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean()
		// Every entry is written into the same bean, so afterwards it holds only the last entry's
		// type and model; for example, three found devices yield a one-element request carrying
		// the third device's values.
		scanResultList.map {
			getBluetoothDeviceGuideBatchParamBean.deviceType = it.deviceType
			getBluetoothDeviceGuideBatchParamBean.deviceModelValue = it.deviceModel
		}
		val newDeviceModelList = ArrayList<GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean>() + getBluetoothDeviceGuideBatchParamBean
		// Launching the request as a coroutine lets this callback return at once.
		lifecycleScope.launch {
			mBluetoothModel.getBluetoothDeviceGuideBatch(newDeviceModelList)
		}
	}

	/**
	 * Restarts the countdown from mLinkModel.scanTimeOut; the first tick that sees any device
	 * cancels it, and only reaching zero with an empty list shows the no-device text.
	 */
	private fun startSearch() {
		cancelCountDown()
		countdownJob = lifecycleScope.launch(Dispatchers.Main) {
			mLinkModel.countdownFlow(mLinkModel.scanTimeOut).collect {
				DHTraceLogger.debug("bluetooth", "30s倒计时->$it")
				if (scanResultList.isNotEmpty()) {
					// Cancelling from inside its own collect stops later ticks; the zero check
					// below still runs for this tick, but fails because the list is not empty.
					countdownJob?.cancel()
					countdownJob = null
				}
				if (it == 0 && scanResultList.isEmpty()) {
					showNoneDeviceView(true)
				}
			}
		}
	}

	override fun onBluetoothStateChanged(status: Int) {
		// Any state change empties the list and hides the no-device text; discovery restarts only
		// for STATE_ON with location enabled and is stopped in every other case.
		scanResultList = ArrayList()
		mAdapter.submitList(scanResultList)
		mAdapter.notifyDataSetChanged()
		val isOpen = status == BluetoothAdapter.STATE_ON
		val isLocation = BluetoothHelper.isLocationEnable(activity)
		if (isOpen) {
			if (isLocation) {
				startSearch()
				mBluetoothModel.startBluetoothDiscovery(this)
			} else {
				this.toast(getString(R.string.title_location_tip))
				mBluetoothModel.stopBluetoothDiscovery(this)
			}
		} else {
			mBluetoothModel.stopBluetoothDiscovery(this)
		}
		showNoneDeviceView(false)
		showBluetoothView(isOpen)
	}

	override fun onLocationEnable(enable: Boolean?) {
		val isOpen = BluetoothHelper.isBluetoothEnable()
		// A null or false value stops discovery; true starts it only if Bluetooth is also on, and
		// otherwise the user is asked to turn Bluetooth on.
		if (enable == true) {
			if (isOpen) {
				startSearch()
				mBluetoothModel.startBluetoothDiscovery(this)
			} else {
				// 提示用户打开蓝牙
				this.toast("请开启蓝牙服务")
				mBluetoothModel.stopBluetoothDiscovery(this)
			}
		} else {
			mBluetoothModel.stopBluetoothDiscovery(this)
		}
	}

	/**
	 * These remaining callbacks have empty bodies; this screen acts only on found devices and on
	 * Bluetooth or location state.
	 */
	override fun onBluetoothSnGet(sn: String?) {

	}

	override fun onBluetoothScGet(sc: String?) {

	}

	override fun onBluetoothFinished() {

	}

	override fun onBluetoothStarted() {
	}

	override fun onWifiConnect(result: Boolean, status: Int) {
	}

	override fun onBluetoothConnect(result: Boolean) {
	}

	override fun onBluetoothConnectFailed(status: Int) {
	}

	override fun onBluetoothScanFailed(status: Int) {
	}
}
