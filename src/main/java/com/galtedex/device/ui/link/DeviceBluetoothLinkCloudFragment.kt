/*
 * Drives the add-device flow that finds a device over Bluetooth LE, connects, reads its SN and SC
 * codes, sends Wi-Fi credentials and waits for cloud binding, then opens a success or error
 * screen. Arguments supply a store id, device info and an optional scan result, which are copied
 * into the activity-scoped link model; without a scan result the fragment scans and matches
 * advertised names against the device SN. Listener callbacks chain the steps in order: connect,
 * SN, SC, Wi-Fi config, then setDeviceWifi, whose result arrives through uiCloudConnect. Three
 * coroutine countdowns guard the scan, the Bluetooth link and the whole process, and each failure
 * path closes the GATT connection before launching the error screen.
 */
package com.galtedex.device.ui.link

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.databinding.FragmentDeviceLinkCloudBinding
import com.galtedex.device.interfaces.OnItemTitleInterface
import com.galtedex.device.ui.AddDeviceSuccessActivity
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.ui.ble.BluetoothModel
import com.galtedex.device.ui.scan.DeviceAddScanActivity
import com.galtedex.device.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers itself as the BluetoothHelper status listener in onResume and unregisters in
 * onDestroyView, so the callbacks below reach it between those two points.
 */
class DeviceBluetoothLinkCloudFragment :
    BaseFragment<FragmentDeviceLinkCloudBinding>(
        FragmentDeviceLinkCloudBinding::inflate
    ), BluetoothHelper.BluetoothStatusListener {

    //ViewModel对象
    private val mBluetoothModel by viewModels<BluetoothModel>()
    /**
     * Activity-scoped, so the store id, device info, scan result and success flag are shared with
     * the host activity and outlive this fragment, unlike the fragment-scoped Bluetooth model
     * above.
     */
    private val mLinkModel by activityViewModels<BluetoothLinkModel>()

    /**
     * Wi-Fi network name sent to the device in onBluetoothScGet; filled from the host activity's
     * intent in initData.
     */
    var ssid: String = ""

    private var wifiPwd: String = ""

    /**
     * Overall countdown over linkTimeOut that also drives the on-screen seconds; only
     * cancelCountDown stops it.
     */
    private var countdownJob: Job? = null
    /**
     * Scan countdown, which cancels itself once a scan result exists.
     */
    private var countdownJob10: Job? = null
    /**
     * Link countdown, which cancels itself once onWifiConnect sets isBluetoothConnectSuccess.
     */
    private var countdownJob15: Job? = null

    /**
     * Enabled from creation, so the system back gesture never leaves the screen directly but goes
     * through the exit confirmation in backClick.
     */
    private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backClick()
        }
    }

    override fun initData() {
        // Bound to this fragment as lifecycle owner, so the callback is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        val storeId = arguments?.getString("storeId")
        val deviceInfo = arguments?.getSerializable("deviceInfo") as? DeviceInfo
        val scanResult = arguments?.getParcelable<ScanResult>("scanResult")
        // Both storeId and device info are required; scanResult may be null, which makes
        // startConnect scan instead of connecting directly.
        if (storeId != null && deviceInfo != null) {
            mLinkModel.storeId = storeId
            mLinkModel.mDeviceInfo = deviceInfo
            mLinkModel.scanResult = scanResult
            DHTraceLogger.debug("deviceInfo", "DeviceBluetoothLinkCloudFragment storeId->${mLinkModel.storeId}")
            DHTraceLogger.debug("deviceInfo", "DeviceBluetoothLinkCloudFragment mDeviceInfo->${mLinkModel.mDeviceInfo}")
            DHTraceLogger.debug("deviceInfo", "DeviceBluetoothLinkCloudFragment scanResult->${mLinkModel.scanResult}")

            val intent = activity?.intent
            intent?.getStringExtra("addType")
            ssid = intent?.getStringExtra("ssid").toString()
            wifiPwd = intent?.getStringExtra("wifiPwd").toString()

            // Drops any GATT connection left from an earlier attempt before a new connect or scan
            // begins.
            mBluetoothModel.closeBluetoothGatt()
            startConnect(mLinkModel.scanResult)
        } else {
            ToastUtil.showShort(requireContext(), "获取界面参数失败")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the connect flag on the shared device info, because the link model outlives this
        // fragment.
        mLinkModel.mDeviceInfo.bluetoothConnectFlag = false
    }

    /**
     * 开启连接
     * 通过蓝牙连接设备
     * 连接之后进行配网
     */
    private fun startConnect(mScanResult: ScanResult?) {
        // A known scan result skips discovery; otherwise found devices are delivered to
        // onBluetoothFound, and startScan is timestamped for the search-duration log.
        if (mScanResult != null) {
            mBluetoothModel.connectBlueToothGatt(context, mScanResult)
        } else {
            mBluetoothModel.startBluetoothDiscovery(this)
            LogTimeConfig.startScan = System.currentTimeMillis()
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "startScan->${System.currentTimeMillis()}")
        }
    }

    private fun configWifi() {
        val scanResult = mLinkModel.scanResult
        scanResult?.let {
            mBluetoothModel.configWifi(it, ssid, wifiPwd)
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each emission means cloud binding finished, triggered by setDeviceWifi in
            // onWifiConnect; the context check guards requireContext, which throws once the
            // fragment is detached.
            mLinkModel.uiCloudConnect.collect {
                LogTimeConfig.configLink = System.currentTimeMillis()
                DHTraceLogger.debug(LogTimeConfig.LOGTAG, "onWifiConnect->${System.currentTimeMillis()}上云耗时->${LogTimeConfig.configLink - LogTimeConfig.configWifi}")
                val title = getString(R.string.title_bind_success)
                toast(title)
                setStep2ViewState(it)
                activity?.finish()
                if (context != null) {
                    AddDeviceSuccessActivity.launch(requireContext(), mLinkModel.mDeviceInfo, mLinkModel.storeId)
                }
            }
        }
        lifecycleScope.launch {
            // Any emission is treated as a Bluetooth link failure and leads to the error screen
            // with code 6 after closing GATT and cancelling all countdowns.
            mBluetoothModel.uiBluetoothLinkState.collect {
                if (context != null) {
                    activity?.finish()
                    mBluetoothModel.closeBluetoothGatt()
                    cancelCountDown()
                    DeviceLinkErrorStateActivity.launch(
                        requireContext(),
                        6,
                        mLinkModel.deviceInfo,
                        mLinkModel.storeId
                    )
                }
            }
        }
    }

    /**
     * @description：蓝牙连接成功，等待上云
     */
    private fun setViewState() {
        // getString and resources throw when the fragment is not attached, so the update is
        // skipped then; called once Bluetooth provisioning succeeds, switching the cloud step to
        // its waiting animation and text.
        if (isAdded) {
            fgViewBinding?.lottieBluetooth?.setImageResource(R.mipmap.icon_bluetooth_get)
            fgViewBinding?.lottieCloud?.showByFlag(true)
            (fgViewBinding?.imgCloud).showByFlag(false)
            fgViewBinding?.textBlue?.text = getString(R.string.title_ble_connect_success)
            fgViewBinding?.textCloud?.setTextColor(resources.getColor(R.color.color_title_text))
            fgViewBinding?.textCloud?.text = getString(R.string.title_link_cloud_hold)
        }
    }

    /**
     * @description：上云结果
     */
    internal fun setStep2ViewState(isCloudFinished: Boolean) {
        // The cloud animation is shown for either result; only true swaps both step icons to the
        // completed image and sets the success text.
        fgViewBinding?.lottieCloud?.showByFlag(true)
        if (isCloudFinished) {
            fgViewBinding?.lottieBluetooth?.setImageResource(R.mipmap.icon_bluetooth_get)
            fgViewBinding?.lottieCloud?.setImageResource(R.mipmap.icon_bluetooth_get)
            fgViewBinding?.textCloud?.text =
                getString(R.string.title_connect_success)
        }
    }

    companion object {
        /**
         * @description：创建Fragment并传入参数
         * @param bundle 参数
         * @return DeviceBluetoothLinkCloudFragment的实例
         */
        fun newInstance(bundle: Bundle?): DeviceBluetoothLinkCloudFragment {
            // The bundle keys read in initData are storeId, deviceInfo and scanResult.
            val fragment = DeviceBluetoothLinkCloudFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        BluetoothHelper.registerListener(this)
        DHTraceLogger.debug("bluetooth", "onResume->${NoticeHelper.getInstance().controlType}")
        // controlType is a shared flag checked on every resume: 1 restarts the connection and all
        // countdowns, 0 closes the screen, and both reset it so the action runs once.
        if (NoticeHelper.getInstance().controlType == 1) {
            startConnect(mLinkModel.scanResult)
            startLink()
            NoticeHelper.getInstance().controlType = null
        } else if (NoticeHelper.getInstance().controlType == 0) {
            activity?.finish()
            NoticeHelper.getInstance().setControlTypeNull()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Teardown happens here rather than in onPause, so scanning, callbacks and countdowns keep
     * running while another screen covers this one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountDown()
        mBluetoothModel.stopBluetoothDiscovery(this)
        BluetoothHelper.unRegisterListener(this)
        mBluetoothModel.closeBluetoothGatt()
    }

    override fun initView() {

        val white = R.color.white
        ImmersionBar.with(this).apply {
            statusBarView(fgViewBinding?.statusBar)
            barColor(white)
            fitsSystemWindows(false)
            flymeOSStatusBarFontColor(white)
            statusBarDarkFont(white == R.color.white)
        }.init()

        //蓝牙绑定及上云
        startLink()

        // The title bar's back arrow uses the same confirmation as the system back callback.
        fgViewBinding?.title?.setItemOnClickListener(object :
            OnItemTitleInterface {
            override fun onItemBackClick() {
                backClick()
            }

            override fun onItemRefreshClick() {}
        })
    }

    fun backClick() {
        // The dialog is destroyed on dismiss; cancel only dismisses, while confirm runs
        // confirmListener.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(context?.let {
                var confirmListener = OnConfirmListener {
                    val intent =
                        Intent(requireContext(), DeviceAddScanActivity::class.java)
                    // The scan screen is started with type "refresh" and GATT is closed; this
                    // fragment's activity is not finished here.
                    intent.putExtra("type", "refresh")
                    startActivity(intent)
                    mBluetoothModel.closeBluetoothGatt()
                }
                DialogPopup(
                    it,
                    getString(R.string.title_sure_exit),
                    getString(R.string.title_link_back_content),
                    getString(R.string.tools_cancel),
                    getString(R.string.tools_sure), null,
                    R.color.common_eb4d3d,
                    false, null,
                    confirmListener = confirmListener
                )
            })
            .show()
    }


    /**
     * 蓝牙绑定及上云
     */
    private fun startLink() {
        //关闭定时器
        cancelCountDown()
        //开始倒计时
        //10s倒计时计算没有连接蓝牙的情况，若有回调则停止倒计时
        countdownJob10 = lifecycleScope.launch {
            // 使用countdownFlow生成倒计时值
            mLinkModel.countdownFlow(mLinkModel.bluetoothScanTimeOut).collect {
                val deviceName = mLinkModel.scanResult?.scanRecord?.deviceName
                DHTraceLogger.debug("bluetooth", "10s倒计时->${it}    ${deviceName}")
                // Once onBluetoothFound or the arguments supply a scan result, this job cancels
                // itself, so its zero tick never arrives; reaching zero with no result counts as a
                // scan timeout.
                if (mLinkModel.scanResult != null) {
                    countdownJob10?.cancel()
                    countdownJob10 = null
                }
                if (it == 0) {
                    if (mLinkModel.scanResult == null) {
                        //连接超时计算
                        if (context != null) {
                            mBluetoothModel.closeBluetoothGatt()
                            // Status 1 stops the link and overall countdowns but not this one,
                            // which is already at its final tick; the error screen then opens with
                            // code 7.
                            cancelCountDown(1)
                            DeviceLinkErrorStateActivity.launch(
                                requireContext(),
                                7,
                                mLinkModel.mDeviceInfo, mLinkModel.storeId
                            )
                        }
                    }
                }
            }
        }
        //15s倒计时计算没有连接蓝牙的情况，若有回调则停止倒计时
        countdownJob15 = lifecycleScope.launch {
            // 使用countdownFlow生成倒计时值
            mLinkModel.countdownFlow(mLinkModel.bluetoothLinkTimeOut).collect {
                // Reaching zero before onWifiConnect marks success closes GATT, cancels only the
                // overall countdown through status 2, and opens the error screen with code 6.
                DHTraceLogger.debug("bluetooth", "15s倒计时->${it}")
                //连接超时计算
                if (mLinkModel.isBluetoothConnectSuccess) {
                    countdownJob15?.cancel()
                    countdownJob15 = null
                }
                if (it == 0) {
                    if (mLinkModel.isBluetoothConnectSuccess == false) {
                        //连接超时计算
                        if (context != null) {
                            mBluetoothModel.closeBluetoothGatt()
                            cancelCountDown(2)
                            DeviceLinkErrorStateActivity.launch(
                                requireContext(),
                                6,
                                mLinkModel.mDeviceInfo, mLinkModel.storeId
                            )
                        }
                    }
                }
            }
        }
        //120s倒计时，若有回调则停止倒计时
        countdownJob = lifecycleScope.launch {
            // 使用countdownFlow生成倒计时值
            mLinkModel.countdownFlow(mLinkModel.linkTimeOut).collect {
                // Each tick posts a main-thread update of the remaining seconds, so a value of 37
                // shows "37s"; at zero it finishes the activity, closes GATT and opens the error
                // screen with code 4.
                lifecycleScope.launch(Dispatchers.Main) {
                    DHTraceLogger.debug("bluetooth", "120s倒计时->${it}")
                    fgViewBinding?.tvTime?.text = "${it}s"
                    if (it == 0) {
                        //连接超时计算
                        activity?.finish()
                        mBluetoothModel.closeBluetoothGatt()
                        if (context != null) {
                            DeviceLinkErrorStateActivity.launch(
                                requireContext(),
                                4,
                                mLinkModel.mDeviceInfo, mLinkModel.storeId
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Null or any value other than 1 or 2 cancels all three jobs; 1 cancels the link and overall
     * countdowns, and 2 cancels only the overall one.
     */
    internal fun cancelCountDown(status: Int? = null) {
        when (status) {
            1 -> {
                countdownJob15?.cancel()
                countdownJob15 = null
                countdownJob?.cancel()
                countdownJob = null
            }
            2 -> {
                countdownJob?.cancel()
                countdownJob = null
            }
            else -> {
                countdownJob15?.cancel()
                countdownJob?.cancel()
                countdownJob10?.cancel()
                countdownJob = null
                countdownJob15 = null
                countdownJob10 = null
            }
        }
    }


    /**
     * desc   : 发现可用蓝牙设备
     * param  :
     */
    override fun onBluetoothFound(result: ScanResult?) {
        // Results are ignored once a scan result is stored, so only the first matching device is
        // connected.
        val name = result?.scanRecord?.deviceName
        //没有扫描过 再进行扫描
        if (mLinkModel.scanResult == null) {
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "${result?.scanRecord?.deviceName}    点击选择的->${mLinkModel.mDeviceInfo.sn}")
            // Compares the last 15 characters, and takeLast returns the whole string when shorter:
            // name "DEV-ABC123456789012" and SN "XYZABC123456789012" both end in "ABC123456789012"
            // and match, while a null name never matches.
            if (name?.takeLast(15) == mLinkModel.mDeviceInfo.sn.takeLast(15)) {
                // Restarting the countdowns gives the connection fresh windows measured from the
                // match, and storing the result afterwards stops the new scan countdown on its
                // next tick.
                startLink()
                LogTimeConfig.startConnect = System.currentTimeMillis()
                DHTraceLogger.debug(LogTimeConfig.LOGTAG, "startConnect->${System.currentTimeMillis()}搜索耗时->${LogTimeConfig.startConnect - LogTimeConfig.startScan}")
                mBluetoothModel.connectBlueToothGatt(context, result)
                mLinkModel.scanResult = result
            } else {
                //操作提示
                DHTraceLogger.debug(LogTimeConfig.LOGTAG, "未搜索到设备")
            }
        }
    }

    /**
     * desc   : 蓝牙状态改变
     * param  :
     */
    override fun onBluetoothStateChanged(state: Int) {
        // Only STATE_ON counts as on; every other state closes GATT and clears the connect flag.
        val connected = state == BluetoothAdapter.STATE_ON
        // Scanning starts here only with location enabled; otherwise the user is told and
        // discovery is stopped.
        val isLocationOpen = BluetoothHelper.isLocationEnable(activity)
        if (connected) {
            //判断是否开启定位
            if (isLocationOpen) {
                //开始扫描
                mBluetoothModel.startBluetoothDiscovery(this)
            } else {
                if (isAdded) {
                    val title = getString(R.string.title_location_tip)
                    toast(title)
                }
                mBluetoothModel.stopBluetoothDiscovery(this)
            }
        } else {
            mBluetoothModel.closeBluetoothGatt()
            mLinkModel.mDeviceInfo.bluetoothConnectFlag = false
        }
    }

    /**
     * desc   : 蓝牙开始
     * param  :
     */
    override fun onBluetoothStarted() {

    }

    /**
     * desc   : 蓝牙结束
     * param  :
     */
    override fun onBluetoothFinished() {

    }

    /**
     * desc   : 蓝牙连接成功
     * param  :
     */
    override fun onBluetoothConnect(connect: Boolean) {
        DHTraceLogger.debug("406176", "DeviceBluetoothLinkCloudFragment === onBluetoothConnect ==== connect:$connect")
        // A false value is only logged; true marks the device connected and requests the SN, which
        // continues in onBluetoothSnGet.
        if (connect) {
            LogTimeConfig.endConnect = System.currentTimeMillis()
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "onBluetoothConnected->${System.currentTimeMillis()}连接耗时->${LogTimeConfig.endConnect - LogTimeConfig.startConnect}")
            mLinkModel.mDeviceInfo.bluetoothConnectFlag = true
            mBluetoothModel.getScanResultSnNew(mLinkModel.scanResult)
        }
    }

    /**
     * desc   : 蓝牙连接成功并Wifi连接成功
     * param  :
     */
    override fun onWifiConnect(connect: Boolean, code: Int) {
        DHTraceLogger.debug("406176", "DeviceBluetoothLinkCloudFragment === onWifiConnect ==== connect:$connect  code:${code}")
        if (connect) {
            // The flag makes this branch run once even if success is reported again, and setting
            // it lets the link countdown cancel itself on its next tick.
            if (!mLinkModel.isBluetoothConnectSuccess) {
                LogTimeConfig.configWifi = System.currentTimeMillis()
                DHTraceLogger.debug(LogTimeConfig.LOGTAG, "onWifiConnect->${System.currentTimeMillis()}蓝牙连接耗时->${LogTimeConfig.configWifi - LogTimeConfig.startSc}")
                mLinkModel.isBluetoothConnectSuccess = true
                lifecycleScope.launch {
                    setViewState()
                    // The cloud binding result comes back through uiCloudConnect, observed in
                    // initObserver.
                    mLinkModel.setDeviceWifi(mLinkModel.mDeviceInfo, mLinkModel.storeId)
                }
            }
        } else {
            // The failure code from the callback is passed straight to the error screen after all
            // countdowns are cancelled.
            if (context != null) {
                activity?.finish()
                mBluetoothModel.closeBluetoothGatt()
                cancelCountDown()
                DeviceLinkErrorStateActivity.launch(
                    requireContext(),
                    code,
                    mLinkModel.mDeviceInfo, mLinkModel.storeId
                )
            }
        }
    }

    /**
     * desc   : 蓝牙获取SN码成功
     */
    override fun onBluetoothSnGet(sn: String?) {
        // A null SN ends the chain here, leaving the countdowns to time out.
        if (sn != null) {
            LogTimeConfig.startSn = System.currentTimeMillis()
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "onBluetoothSnGet->${System.currentTimeMillis()}SN获取耗时->${LogTimeConfig.startSn - LogTimeConfig.endConnect}")
            mLinkModel.mDeviceInfo.sn = sn
            // Next step reads the SC code, delivered to onBluetoothScGet.
            mBluetoothModel.getScanResultSc(mLinkModel.scanResult)
        }
    }

    /**
     * desc   : 蓝牙获取SC码成功
     */
    override fun onBluetoothScGet(scCode: String?) {
        // Last read step: stores the SC code and sends ssid and wifiPwd to the device, whose
        // outcome arrives in onWifiConnect; a null code leaves the countdowns to time out.
        if (scCode != null) {
            LogTimeConfig.startSc = System.currentTimeMillis()
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "onBluetoothSnGet->${System.currentTimeMillis()}SC获取耗时->${LogTimeConfig.startSc - LogTimeConfig.startSn}")
            mLinkModel.mDeviceInfo.scCode = scCode
            mLinkModel.scanResult?.let {
                mBluetoothModel.configWifi(it, ssid, wifiPwd)
            }
        }
    }

    /**
     * desc   : 蓝牙扫描失败
     * param  :
     */
    override fun onBluetoothScanFailed(state: Int) {

    }

    /**
     * desc   : 蓝牙连接失败
     * param  :
     */
    override fun onBluetoothConnectFailed(state: Int) {
        DHTraceLogger.debug("bluetooth", "异常码->${state}")
        // Any failure state leads to the error screen with code 6 after closing GATT and
        // cancelling all countdowns; the state value itself is only logged.
        if (context != null) {
            mBluetoothModel.closeBluetoothGatt()
            cancelCountDown()
            DeviceLinkErrorStateActivity.launch(
                requireContext(),
                6,
                mLinkModel.deviceInfo, mLinkModel.storeId
            )
        }
    }

}
