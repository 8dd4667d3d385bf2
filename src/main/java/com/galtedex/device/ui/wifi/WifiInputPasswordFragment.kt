/*
 * Collects the Wi-Fi SSID and password used to add a device, then opens the Bluetooth, WLAN or
 * hotspot setup screen that matches the add type in the arguments. The SSID comes from two places:
 * the phone's current network, through the uiWifi flow of WifiModel, or a network picked in
 * WifiListActivity, returned through requestDataLauncher. A remembered password is filled in for
 * whichever SSID ends up in the field. In Bluetooth mode the fragment also scans for the device
 * while the user types. It connects over GATT and then reads the sn and then the sc, one step per
 * listener callback, storing each into the activity-scoped BluetoothLinkModel so that later
 * screens share the same DeviceInfo, storeId and ScanResult.
 */
package com.galtedex.device.ui.wifi

import android.Manifest
import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.device.R
import com.galtedex.device.bean.Callback
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bluetooth.BlueConfigNetworkManager
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.config.DeviceAddTypeHelper.isSupport5GWiFi
import com.galtedex.device.databinding.FragmentDevicePasswordWifiBinding
import com.galtedex.device.ui.NoSupport5GActivity
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.ui.ble.BluetoothModel
import com.galtedex.device.ui.lan.AddDeviceHelper
import com.galtedex.device.ui.link.BluetoothLinkModel
import com.galtedex.device.ui.link.DeviceLinkCloudActivity
import com.galtedex.device.ui.link.NoticeHelper
import com.galtedex.device.ui.softAp.AddByApAutoConnectActivity
import com.galtedex.device.ui.widget.DeviceAddTitleView
import com.galtedex.device.ui.wlan.AddByWlanSmartConfigActivity
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.ToastUtil
import com.galtedex.device.util.WifiPasswordManagerUtil
import com.galtedex.tools.ui.wifi_check.WifiCheckActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements BluetoothHelper.BluetoothStatusListener to receive scan, connect, sn, sc and
 * adapter-state events. The listener is registered in onResume and removed in onPause, so these
 * callbacks only arrive while the fragment is resumed.
 */
class WifiInputPasswordFragment :
    BaseFragment<FragmentDevicePasswordWifiBinding>(FragmentDevicePasswordWifiBinding::inflate), BluetoothHelper.BluetoothStatusListener {

    private val mTAG = "WifiInputPasswordFragment"

    /**
     * This model and mBluetoothModel are scoped to this fragment, unlike mLinkModel, which lives
     * as long as the host activity.
     */
    private val mWifiModel: WifiModel by viewModels()

    private val mBluetoothModel: BluetoothModel by viewModels()


    /**
     * 与Activity共享的配网设备信息
     */

    private val mLinkModel: BluetoothLinkModel by activityViewModels()

    /**
     * Holds the 5G warning popup so that its confirm listener and onDestroy can dismiss it.
     */
    var xPopup: BasePopupView? = null
    /**
     * Frequency in MHz of the chosen network, read by is24GHz. It is -1 when the SSID field is
     * cleared, null when an activity result carries no data Intent, and set to null in onDestroy.
     */
    var mFrequency: Int? = -1
    /**
     * Snapshot of the adapter state, taken each time Next is pressed in Bluetooth mode.
     */
    var bluetoothEnable: Boolean = false
    /**
     * Snapshot of the location state, taken on Next. onBluetoothStateChanged reads it later, so a
     * location change after the tap is not seen there.
     */
    var locationEnable: Boolean = false
    /**
     * True from a Bluetooth-mode Next tap until the setup screen is launched. It lets
     * onBluetoothStateChanged finish the launch once the user turns Bluetooth on.
     */
    private var isClickNext: Boolean = false
    /**
     * Recorded in onPause: true when Bluetooth mode was still scanning without a matched device,
     * so onResume can restart discovery.
     */
    private var discoveryPaused: Boolean = false
    var mAddType: Int = AddDeviceMode.AddType.softAp
    /**
     * Set once WifiListActivity has returned a network. After that, the Wi-Fi popup callback in
     * onResume no longer calls getCurrentWifi.
     */
    var isActivityResult: Boolean = false
    /**
     * Assigned only in initData, and only when both the storeId and deviceInfo arguments are
     * present.
     */
    lateinit var requestDataLauncher:ActivityResultLauncher<Intent>

    /**
     * wifi连接成功、断开、连接状态改变 回调
     */
    private var wifiStatusListener : AddDeviceHelper.Companion.WiFiStatusListener= object: AddDeviceHelper.Companion.WiFiStatusListener{
        override fun onWifiChange(ssid: String?) {
            // Re-reads the current network; the result reaches the SSID field through the uiWifi
            // collector in initObserver.
            mWifiModel.getCurrentWifi()
        }

        override fun onWifiEnable(state: Boolean?) {

        }
    }


    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The cast requires the host activity to be WifiMainActivity; the back press shows
            // that activity's cancel dialog instead of leaving the screen.
            val viewModel = (activity as WifiMainActivity).getViewModel()
            viewModel.showCancelDialog(true)

        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume re-registers the location receiver and the Bluetooth listener that onPause
        // removed.
        mWifiModel.initLocationReceiver(context)
        mWifiModel.openWiFiPop(activity, object : Callback {
            override fun invoke(value: Boolean) {
                // The current network is refreshed only when the popup reports true and no network
                // has come back from the list screen.
                if (value&&!isActivityResult)
                    mWifiModel.getCurrentWifi()

            }
        })
        BluetoothHelper.registerListener(this)
        DHTraceLogger.debug("bluetooth", "Wi-Fi pass onResume->${NoticeHelper.getInstance()?.controlType}")

        // The controlType values are handled as written: 2 clears the password, 3 clears both
        // fields, and both then connect again with the stored scanResult. A null scanResult makes
        // startConnect start discovery instead.
        when(NoticeHelper.getInstance()?.controlType) {
            2 -> {
                fgViewBinding?.editPassword?.setText("")
                startConnect(mLinkModel.scanResult)
            }
            3 -> {
                fgViewBinding?.editWifi?.setText("")
                fgViewBinding?.editPassword?.setText("")
                startConnect(mLinkModel.scanResult)

            }
            else -> {
                // Restarts the scan that onPause stopped, only when no device has matched since
                // then.
                if (discoveryPaused && mLinkModel.scanResult == null) {
                    startConnect(null)
                }
            }
        }

    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mWifiModel.uiWifi.collect {
                // An emitted SSID equal to the device's preWifiSSID is skipped entirely, so
                // neither the field nor mFrequency changes.
                if (it.ssid == mLinkModel.mDeviceInfo.preWifiSSID){

                }else{

                    // The frequency is stored before setText so that the text watcher's 5G tip
                    // check sees the new value. It is stored even for the placeholder SSID below.
                    mFrequency = it.frequency
                    DHTraceLogger.debug("mFrequency",it.ssid+"--"+mFrequency)
                    // "<unknown ssid>" is the value Android reports when the SSID cannot be read,
                    // so the field is left unchanged in that case.
                    if (it.ssid != "<unknown ssid>") {
                        fgViewBinding?.editWifi?.setText(it.ssid)

                    }
                }

            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Evaluated before discovery is stopped on the next line, so the flag records whether a
        // scan without a match was running.
        discoveryPaused = mAddType == AddDeviceMode.AddType.bluetooth && mLinkModel.scanResult == null
        // Discovery and the listener are stopped on every pause, so no device match or Bluetooth
        // callback is handled while the fragment is in the background.
        mBluetoothModel.stopBluetoothDiscovery(this)
        mWifiModel.unInitLocationReceiver(context)
        BluetoothHelper.unRegisterListener(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from unregistering is printed and ignored, so view teardown goes on.
        // initData registers the receiver and listener only when the arguments were valid.
        try {
            AddDeviceHelper.unRegisterWiFiListener(wifiStatusListener)
            context?.let { AddDeviceHelper.unInitWiFiReceiver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Builds the fragment with the given Bundle as arguments; initData reads storeId,
         * deviceInfo, scanResult and addType from it.
         */
        fun newInstance(bundle: Bundle?): WifiInputPasswordFragment {
            val fragment = WifiInputPasswordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var wifiConfigMode: String = ""
    override fun initData() {
        val stringStringText = arguments?.getString("storeId")
        val deviceInfo = arguments?.getSerializable("deviceInfo") as? DeviceInfo

        val scanResult =
            arguments?.getParcelable<ScanResult>("scanResult") //BLE配网扫描结果

        // Bundle.getInt returns 0 for a missing key, so the softAp fallback applies only when
        // arguments itself is null.
        mAddType = arguments?.getInt("addType") ?: AddDeviceMode.AddType.softAp
        // Both storeId and deviceInfo are required. Without them the shared model, the result
        // launcher and the Wi-Fi receiver are all left uninitialised.
        if (stringStringText != null && deviceInfo != null) {
            mLinkModel.storeId = stringStringText
            mLinkModel.mDeviceInfo = deviceInfo
            mLinkModel.scanResult = scanResult

            DHTraceLogger.debug("deviceInfo", "WifiInputPasswordFragment storeId->${mLinkModel.storeId}")
            DHTraceLogger.debug("deviceInfo", "WifiInputPasswordFragment mDeviceInfo->${mLinkModel.mDeviceInfo}")
            DHTraceLogger.debug("deviceInfo", "WifiInputPasswordFragment scanResult->${mLinkModel.scanResult}")

            // Receives the network chosen in WifiListActivity. Only RESULT_OK is handled; any
            // other result leaves the fields as they are.
            requestDataLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result : ActivityResult->
                    if (result.resultCode == RESULT_OK) {
                        isActivityResult = true
                        val ssid = result.data?.getStringExtra("ssid")
                        // If the result Intent has no data, this becomes null rather than -1, and
                        // is24GHz then returns false.
                        mFrequency = result.data?.getIntExtra("frequency",-1)
                        DHTraceLogger.debug("mFrequency","ssid--$mFrequency")
                        // The field update and the password lookup run in a coroutine on the main
                        // dispatcher, tied to the fragment's lifecycle.
                        lifecycleScope.launch(Dispatchers.Main) {
                            // setText fires the SSID text watcher, which updates the Next button
                            // and the 5G tip using the mFrequency assigned above.
                            this@WifiInputPasswordFragment.fgViewBinding?.editWifi?.setText(ssid)
                            // 根据保存的SSID设置密码和记住密码复选框
                            if (ssid != null) {
                                val wifiPassword = WifiPasswordManagerUtil.getWifiPassword(ssid)
                                // 如果有保存的密码，则设置密码并勾选记住密码
                                this@WifiInputPasswordFragment.fgViewBinding?.editPassword?.setText(
                                    wifiPassword
                                )
                                this@WifiInputPasswordFragment.fgViewBinding?.checkRememberPassword?.isChecked = !wifiPassword.isNullOrEmpty()
                            }else{
                                this@WifiInputPasswordFragment.fgViewBinding?.checkRememberPassword?.isChecked = false
                            }

                        }
                    }

                }
            // In Bluetooth mode the connection starts at once: a scanResult from the arguments is
            // connected directly, and otherwise discovery begins.
            if (mAddType == AddDeviceMode.AddType.bluetooth) {
                activity?.let {
                    startConnect(mLinkModel.scanResult)
                }
            }

            // Registered here and released in onDestroyView; wifiStatusListener then refreshes the
            // SSID whenever the phone's network changes.
            context?.let { AddDeviceHelper.initWiFiReceiver(it) }
            AddDeviceHelper.registerWiFiListener(wifiStatusListener)
        } else {
            // Failure branch: only the toast is shown, and none of the setup above takes place.
            ToastUtil.showShort(requireContext(), "获取界面参数失败")
        }
    }

    /**
     * Returns true only for a frequency from 2401 to 2499 MHz. For example, 2437 gives true, while
     * 5180, -1 or null give false.
     */
    fun is24GHz(): Boolean {
        // 2.4G WiFi频率的范围
        val twoFourGHzRange = (2401..2499)

        // 检查mFrequency是否在2.4G频率范围内
        return mFrequency?.let { it in twoFourGHzRange } ?: false
    }


    /**
     * 生命周期 onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the 5G popup if it is still showing, then drops the reference so that
        // listeners firing later act on null.
        if (xPopup?.isShow == true) {
            xPopup?.dismiss()
        }
        xPopup = null
        mFrequency = null
    }

    /**
     * With a ScanResult it connects GATT directly. Without one it starts discovery and stamps
     * LogTimeConfig.startScan, which onBluetoothFound subtracts to log how long the search took.
     */
    private fun startConnect(scanResult: ScanResult?) {
        if (scanResult != null) {
            mBluetoothModel.connectBlueToothGatt(context, scanResult)
        } else {
            mBluetoothModel.startBluetoothDiscovery(this)
            LogTimeConfig.startScan = System.currentTimeMillis()
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "startScan->${System.currentTimeMillis()}")
        }
    }

    override fun initView() {
        // The right-hand title action opens WifiCheckActivity; the left action does nothing.
        fgViewBinding?.viewTitle?.setTitle("输入WiFi密码", "", "检测WiFi信号")
        fgViewBinding?.viewTitle?.deviceAdd(object : DeviceAddTitleView.TitleBarClickListener {
            override fun rightClick() {
                val intent = Intent()
                intent.setClass(requireActivity(), WifiCheckActivity::class.java)
                startActivity(intent)

            }

            override fun leftClick() {
            }

        })

        // Requests the current network early; the answer fills the SSID field through the
        // collector in initObserver.
        mWifiModel.getCurrentWifi()
        fgViewBinding?.btn5g?.setOnClickListener {
            // 不支持5GWiFi提示
            NoSupport5GActivity.launch(requireContext())
        }
        // Next starts enabled and checked only if the SSID field already has text; the text
        // watcher below keeps it in sync afterwards.
        val hasSsid: Boolean? = fgViewBinding?.editWifi?.text?.let { it.length > 0 }
        fgViewBinding?.checkNext?.isEnabled = hasSsid ?: false
        fgViewBinding?.checkNext?.isChecked = hasSsid ?: false
        fgViewBinding?.editWifi?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the SSID resets the frequency, so is24GHz returns false and the 5G tip
                // shows unless the device supports 5G.
                if (s.isNullOrEmpty()){
                    mFrequency = -1
                }
                s?.let {
                    val hasSsid = s.length > 0
                    fgViewBinding?.checkNext?.isEnabled = hasSsid
                    fgViewBinding?.checkNext?.isChecked = hasSsid
                    showSSIDClear(s.length > 0 && (fgViewBinding?.editWifi?.hasFocus() ?: false))

                    // The tip shows when the device's wifiTransferMode lacks 5G support and the
                    // frequency is outside 2.4 GHz. For example, an unsupported device on 5745 MHz
                    // shows it, while the same device on 2412 MHz hides it.
                    show5gTip(!(isSupport5GWiFi(mLinkModel.mDeviceInfo.wifiTransferMode)||is24GHz()))
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Focus changes toggle the clear icons whatever the text is: focusing the SSID field shows
        // its clear icon and hides the password one, and losing focus does the reverse.
        fgViewBinding?.editWifi?.setOnFocusChangeListener { _, hasFocus ->
            showSSIDClear(hasFocus)
            showPasswordClear(!hasFocus)

        }
        fgViewBinding?.editPassword?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {

                    showPasswordClear(s.length > 0 && (fgViewBinding?.editPassword?.hasFocus() ?: false))

                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        fgViewBinding?.editPassword?.setOnFocusChangeListener { _, hasFocus ->
            showPasswordClear(hasFocus)
            showSSIDClear(!hasFocus)
        }
        // Reads the SSID that the field holds when the coroutine runs. It fills in any remembered
        // password and ticks the remember box only when that password is non-empty.
        lifecycleScope.launch(Dispatchers.Main) {
            val ssid = this@WifiInputPasswordFragment.fgViewBinding?.editWifi?.text?.toString()
            if (ssid != "") {
                val wifiPassword = WifiPasswordManagerUtil.getWifiPassword(ssid?:"")
                this@WifiInputPasswordFragment.fgViewBinding?.editPassword?.setText(
                    wifiPassword
                )
                DHTraceLogger.debug("486679","存在密码则勾选"+!wifiPassword.isNullOrEmpty())
                this@WifiInputPasswordFragment.fgViewBinding?.checkRememberPassword?.isChecked = !wifiPassword.isNullOrEmpty()
            }else{
                this@WifiInputPasswordFragment.fgViewBinding?.checkRememberPassword?.isChecked = false
            }
        }
        fgViewBinding?.checkNext?.setOnClickListener {
            // While the 5G tip is visible, Next first shows the warning dialog, and that dialog's
            // cancel action continues with doNextEvent.
            if (fgViewBinding?.ivWifi5gTip?.visibility == View.VISIBLE) {
                showWifi5GTipDialog()
            } else {
                doNextEvent()
            }

        }

        fgViewBinding?.textSelectWifi?.setOnClickListener {
            // Asks for location first and then for Wi-Fi, and opens the list only if both
            // callbacks report true. The picked network returns through requestDataLauncher to the
            // callback set up in initData.
            mWifiModel.openLocationPop(activity, object : Callback {
                override fun invoke(value: Boolean) {
                    if (value) {
                        mWifiModel.openWiFiPop(activity, object : Callback {
                            override fun invoke(value: Boolean) {
                                if (value) {
                                    activity?.let {
                                        WifiListActivity.launch(
                                            it,
                                            isSupport5GWiFi(mLinkModel.mDeviceInfo.wifiTransferMode),
                                            mLinkModel.storeId,
                                            mLinkModel.mDeviceInfo.preWifiSSID,
                                            requestDataLauncher)
                                    }
                                }
                            }
                        })


                    }
                }
            })


        }
        fgViewBinding?.checkEye?.setOnCheckedChangeListener { buttonView, isChecked ->
            fgViewBinding?.editPassword?.apply {
                transformationMethod =
                    if (isChecked) null else PasswordTransformationMethod.getInstance()
                // Moves the cursor back to the end of the text after the transformation method is
                // swapped.
                setSelection(text?.length ?: 0)
            }
        }
        fgViewBinding?.imgSsidClear?.setOnClickListener {
            fgViewBinding?.editWifi?.setText("")
        }
        fgViewBinding?.imgPasswordClear?.setOnClickListener {
            fgViewBinding?.editPassword?.setText("")
        }


        // Initial state, based only on device support. The SSID watcher later also takes the 2.4
        // GHz frequency into account for the tip.
        show5GTitle(isSupport5GWiFi(mLinkModel.mDeviceInfo.wifiTransferMode))
        show5gTip(!isSupport5GWiFi(mLinkModel.mDeviceInfo.wifiTransferMode))
    }

    /**
     * Saves the password for this SSID, or stores an empty one when "remember" is unchecked, then
     * opens the next screen according to mAddType.
     */
    private fun doNextEvent() {
        val ssid = fgViewBinding?.editWifi?.text?.toString()
        val password = fgViewBinding?.editPassword?.text.toString()
        DHTraceLogger.debug(mTAG, mAddType.toString())
        // 获取用户选择的记住密码状态
        val remember = this@WifiInputPasswordFragment.fgViewBinding?.checkRememberPassword?.isChecked ?: false
        // 根据用户选择将密码加入到记忆功能里，如果未选择，则将对应的密码置空
        if (remember) {
            WifiPasswordManagerUtil.addOrUpdateWifiPassword(ssid?:"", password)
        } else {
            WifiPasswordManagerUtil.addOrUpdateWifiPassword(ssid?:"", "")
        }
        if (mAddType == AddDeviceMode.AddType.bluetooth) {
            // Clearing controlType makes a later onResume take the default branch instead of
            // reconnecting with cleared fields.
            NoticeHelper.getInstance()?.controlType = null
            // Set before the checks below, so that a STATE_ON event after
            // BluetoothHelper.openBlueTooth can still complete the launch.
            isClickNext = true
            bluetoothEnable = BluetoothHelper.isBluetoothEnable()
            locationEnable = BluetoothHelper.isLocationEnable(context)

            // On Android 12 and later the BLUETOOTH_CONNECT runtime permission is checked first.
            // When it is missing, it is only requested and nothing is launched on this tap.
            if (BlueConfigNetworkManager.isAndroid12()) {
                if (!BlueConfigNetworkManager.hasPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                    BlueConfigNetworkManager.requestSinglePermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                } else {
                    if (bluetoothEnable) {
                        if (locationEnable) {
                            context?.let {
                                mLinkModel.mDeviceInfo.valueWifi = ssid?:""
                                mLinkModel.mDeviceInfo.valuePassword = password
                                // The shared DeviceInfo carries the SSID and password. The
                                // scanResult may still be null if no device has matched yet.
                                DeviceLinkCloudActivity.launch(
                                    it,
                                    "Bluetooth",
                                    ssid?:"",
                                    password,
                                    mLinkModel.mDeviceInfo,
                                    mLinkModel.storeId,
                                    mLinkModel.scanResult
                                )
                            }
                            isClickNext = false

                        } else {
                            // Location is off: the popup's callback does nothing, and
                            // locationEnable stays false, so onBluetoothStateChanged will not
                            // launch either.
                            mWifiModel.openLocationPop(activity, object : Callback {
                                override fun invoke(value: Boolean) {

                                }
                            })
                        }


                    } else {
                        // Bluetooth is off: once the adapter reports STATE_ON,
                        // onBluetoothStateChanged launches the setup screen, provided location was
                        // on at this tap.
                        BluetoothHelper.openBlueTooth(activity)
                    }
                }


            } else {
                // Before Android 12 the same Bluetooth and location checks run without the runtime
                // permission step.
                if (bluetoothEnable) {
                    if (locationEnable) {
                        context?.let {
                            mLinkModel.mDeviceInfo.valueWifi = ssid?:""
                            mLinkModel.mDeviceInfo.valuePassword = password
                            DeviceLinkCloudActivity.launch(
                                it,
                                "Bluetooth",
                                ssid?:"",
                                password,
                                mLinkModel.mDeviceInfo,
                                mLinkModel.storeId,
                                mLinkModel.scanResult
                            )
                        }
                        isClickNext = false
                    } else {
                        mWifiModel.openLocationPop(activity, object : Callback {
                            override fun invoke(value: Boolean) {

                            }
                        })
                    }


                } else {
                    BluetoothHelper.openBlueTooth(activity)
                }
            }

        } else if (mAddType == AddDeviceMode.AddType.wlan) {
            // In WLAN mode the credentials go into the shared DeviceInfo before the smart-config
            // screen opens.
            mLinkModel.mDeviceInfo.valueWifi = ssid?:""
            mLinkModel.mDeviceInfo.valuePassword = password
            AddByWlanSmartConfigActivity.launch(requireContext(), mLinkModel.mDeviceInfo, mLinkModel.storeId)
        } else {//默认跳转热点配网
            // Default hotspot mode: records the time input finished, then passes the credentials
            // in DeviceInfo to the auto-connect screen.
            LogTimeConfig.wifiInputFinished = System.currentTimeMillis()
            DHTraceLogger.debug(LogTimeConfig.LOGTAG, "输入Wi-Fi密码完成->${System.currentTimeMillis()}")
            mLinkModel.mDeviceInfo.valueWifi = ssid?:""
            mLinkModel.mDeviceInfo.valuePassword = password
            AddByApAutoConnectActivity.launch(requireContext(), mLinkModel.mDeviceInfo, mLinkModel.storeId)
        }

    }

    /**
     * When 5G is supported, the first title and the 5G button are hidden and the 5G image is used.
     * Otherwise the 5G button is shown with the plain image; tvTitleOne is left as it was.
     */
    private fun show5GTitle(showFlag: Boolean) {
        if (showFlag) {
            fgViewBinding?.tvTitleOne?.showByFlag(false)
            fgViewBinding?.btn5g?.showByFlag(false)
            fgViewBinding?.ivResult?.setImageResource(R.mipmap.select_wifi_normal_5g)
        } else {
            fgViewBinding?.btn5g?.showByFlag(true)
            fgViewBinding?.ivResult?.setImageResource(R.mipmap.select_wifi_normal)
        }
    }

    fun showSSIDClear(showFlag: Boolean) {
        fgViewBinding?.imgSsidClear?.showByFlag(showFlag)
    }

    /**
     * The icon and the text always change together; the Next handler reads the icon's visibility
     * to decide whether to warn.
     */
    fun show5gTip(showFlag: Boolean) {
        fgViewBinding?.ivWifi5gTip?.showByFlag(showFlag)
        fgViewBinding?.tvWifi5gTip?.showByFlag(showFlag)
    }

    fun showPasswordClear(showFlag: Boolean) {
        fgViewBinding?.imgPasswordClear?.showByFlag(showFlag)
    }

    fun showWifi5GTipDialog() {
        // isDestroyOnDismiss is set, so every Next tap with the tip visible builds a new popup and
        // overwrites xPopup.
        xPopup = XPopup.Builder(activity)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                activity?.let {
                    DialogPopup(
                        it,
                        getString(R.string.dialog_title_tip_common_text),
                        getString(R.string.dialog_content_5g_wifi_tip_text),
                        getString(R.string.dialog_confirm_wifi_5g_text),
                        getString(R.string.dialog_reselect_wifi_5g_text),
                        null,
                        R.color.common_eb4d3d,
                        false,
                        OnCancelListener {
                            // The cancel action goes ahead with the current network despite the
                            // warning; the confirm action below only closes the dialog, leaving
                            // the user on this screen.
                            doNextEvent()
                        },
                        OnConfirmListener {
                            xPopup?.dismiss()
                        }
                    )
                }
            )
        // Shows the popup only if it is not already showing.
        if (xPopup?.isShow != true) {
            xPopup?.show()
        }
    }

    /**
     * Acts only while no device is stored. It compares the last 15 characters of the advertised
     * name with those of the expected sn, and a shorter string is compared whole. For example,
     * "DEV_ABCDEFGHIJKLMNO" matches the sn "ABCDEFGHIJKLMNO". A null name never matches.
     */
    override fun onBluetoothFound(scanResult: ScanResult?) {
        val scanRecord = scanResult?.scanRecord
        val deviceName: String? = scanRecord?.deviceName
        if (mLinkModel.scanResult == null) {
            DHTraceLogger.debug("bluetooth", "${deviceName}    点击选择的->${mLinkModel.mDeviceInfo.sn}")
            if (deviceName?.takeLast(15) == mLinkModel.mDeviceInfo.sn.takeLast(15)) {
                LogTimeConfig.startConnect = System.currentTimeMillis()
                DHTraceLogger.debug(
                    LogTimeConfig.LOGTAG,
                    "startConnect->${System.currentTimeMillis()}搜索耗时->${LogTimeConfig.startConnect - LogTimeConfig.startScan}"
                )
                startConnect(scanResult)
                // Storing the result makes later scan results return at the guard above, so only
                // the first match is connected.
                mLinkModel.scanResult = scanResult
            } else {
                DHTraceLogger.debug("bluetooth", "未搜索到设备")
            }
        }
    }

    override fun onBluetoothStarted() {

    }

    override fun onBluetoothFinished() {

    }

    override fun onBluetoothScanFailed(errorCode: Int) {

    }

    /**
     * Runs the same way whatever isConnected holds. It marks the device as connected and starts
     * the read chain: first the sn here, then the sc in onBluetoothSnGet.
     */
    override fun onBluetoothConnect(isConnected: Boolean) {
        DHTraceLogger.debug("bluetooth", "设备已连接")
        LogTimeConfig.endConnect = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "onBluetoothConnected->${System.currentTimeMillis()}连接耗时->${LogTimeConfig.endConnect - LogTimeConfig.startConnect}"
        )
        mLinkModel.mDeviceInfo.bluetoothConnectFlag = true
        // Each step's timestamp is subtracted from the previous one to log how long that stage
        // took.
        mBluetoothModel.getScanResultSnNew(mLinkModel.scanResult)
    }

    override fun onBluetoothConnectFailed(status: Int) {

    }

    /**
     * A null sn ends the chain here; a non-null one replaces the expected sn in the shared
     * DeviceInfo before the sc is requested.
     */
    override fun onBluetoothSnGet(sn: String?) {
        if (sn != null) {
            DHTraceLogger.debug("bluetooth", "sn已获取")
            LogTimeConfig.startSn = System.currentTimeMillis()
            DHTraceLogger.debug(
                LogTimeConfig.LOGTAG,
                "onBluetoothSnGet->${System.currentTimeMillis()}SN获取耗时->${LogTimeConfig.startSn - LogTimeConfig.endConnect}"
            )
            mLinkModel.mDeviceInfo.sn = sn
            mBluetoothModel.getScanResultSc(mLinkModel.scanResult)
        }

    }

    override fun onBluetoothScGet(sc: String?) {
        if (sc != null) {
            DHTraceLogger.debug("bluetooth", "sc已获取,可以开始蓝牙配网")
            LogTimeConfig.startSc = System.currentTimeMillis()
            DHTraceLogger.debug(
                LogTimeConfig.LOGTAG,
                "onBluetoothSnGet->${System.currentTimeMillis()}SC 获取耗时->${LogTimeConfig.startSc - LogTimeConfig.startSn}"
            )
            // Last step of the chain; the stored sc travels with the shared DeviceInfo to the
            // setup screen.
            mLinkModel.mDeviceInfo.scCode = sc
        }
    }

    override fun onBluetoothStateChanged(state: Int) {
        // Finishes a Next tap that was waiting for Bluetooth to be enabled, using the field values
        // as they are now.
        if (state == BluetoothAdapter.STATE_ON && isClickNext && locationEnable) {
            context?.let {
                val value = fgViewBinding?.editWifi?.text?.toString()?:""
                val password = fgViewBinding?.editPassword?.text
                DeviceLinkCloudActivity.launch(
                    it,
                    "Bluetooth",
                    value,
                    password.toString(),
                    mLinkModel.mDeviceInfo,
                    mLinkModel.storeId,
                    mLinkModel.scanResult
                )
            }
            // Cleared so that further STATE_ON events do not launch the setup screen a second
            // time.
            isClickNext = false

        } else {
            // Any other event closes GATT and clears the connection flag. This includes STATE_ON
            // when no Next tap is pending or location was off.
            mBluetoothModel.closeBluetoothGatt()
            mLinkModel.mDeviceInfo.bluetoothConnectFlag = false
        }
    }

    override fun onWifiConnect(isConnected: Boolean, errorCode: Int) {

    }
}
