/*
 * Shows one error screen in the device-adding flow and picks its text, buttons and follow-up
 * navigation from an integer error code passed in the arguments. initData must run before
 * initView, because the code it reads drives every branch there. One `when` on that code sets the
 * labels, and three more (the tvGo click, the tvTryAgain click and the title back click) pick the
 * next step. Those steps set the shared NoticeHelper controlType, finish the host activity,
 * relaunch a setup screen, or ask the activity-scoped DeviceAddModel to return to the entry page.
 */
package com.galtedex.device.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base2.util.showByFlag
import com.gyf.immersionbar.ImmersionBar
import com.galtedex.core.base.BaseFragment
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.FragmentDeviceErrorWifiBinding
import com.galtedex.device.interfaces.OnItemTitleInterface
import com.galtedex.device.ui.link.NoticeHelper
import com.galtedex.device.ui.link.WaitDeviceConnectCloudActivity1
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.ui.wlan.AddByWlanSmartConfigActivity
import com.galtedex.device.util.AddDeviceMode

/**
 * Inflates FragmentDeviceErrorWifiBinding through BaseFragment, and every view access below goes
 * through the nullable fgViewBinding.
 */
class DeviceErrorWifiStateFragment : BaseFragment<FragmentDeviceErrorWifiBinding>(FragmentDeviceErrorWifiBinding::inflate) {
    /**
     * Stays 0 when the argument is missing. No branch in initView matches 0, so the layout keeps
     * its default text and both buttons do nothing.
     */
    private var deviceErrorState = 0 //错误状态
    private var mDeviceInfo: DeviceInfo? = null
    private lateinit var mStoreId: String
    /**
     * Scoped to the activity, so goBackToEnterPage acts on the same DeviceAddModel that the other
     * screens of the host activity use.
     */
    private val mViewModel by activityViewModels<DeviceAddModel>()

    private val mTAG = DeviceErrorWifiStateFragment::class.java.simpleName
    companion object{
        /**
         * Keeps the caller's Bundle as-is. It should carry "errorType", "deviceInfo" and "storeId"
         * for initData.
         */
        fun newInstance(bundle: Bundle?): DeviceErrorWifiStateFragment {
            val fragment = DeviceErrorWifiStateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initData() {
        deviceErrorState = arguments?.getInt("errorType", 0) ?: 0
        // The cast is to a non-null DeviceInfo, so a missing or wrong "deviceInfo" argument throws
        // here instead of leaving mDeviceInfo null.
        mDeviceInfo = arguments?.getSerializable("deviceInfo") as DeviceInfo
        // Falls back to "Unknown" so the lateinit field is always set before
        // DeviceErrorWhyActivity.launch reads it.
        mStoreId = arguments?.getString("storeId")?:"Unknown"

        // Registered with the fragment as lifecycle owner, so the back callback is active only
        // while this fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Enabled from the start (true), so system back never reaches the default handler while this
     * screen is shown. It calls the title's tiggerTitleBack instead.
     */
    private val callback = object : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
           fgViewBinding?.title?.tiggerTitleBack()
        }
    }

    override fun initView() {
        //使用ImmersionBar
        val backgroundResId = R.color.white
        // backgroundResId is fixed to white, so statusBarDarkFont always receives true and the
        // status-bar icons are drawn dark.
        ImmersionBar.with(this)
            .statusBarView(fgViewBinding?.statusBar)
            .barColor(backgroundResId)
            .fitsSystemWindows(false)
            .flymeOSStatusBarFontColor(backgroundResId)
            .statusBarDarkFont(backgroundResId == R.color.white)
            .init()
        // Fills the four text views for each known code. tvGo is shown in every case, and
        // tvTryAgain is shown only for 4, 5, 6, 8, 9, 10, 11 and 12. The try-again handler below
        // matches exactly those codes.
        when (deviceErrorState) {
            1 -> {
                fgViewBinding?.tvTitle?.text = getString(R.string.device_wifi_password_error_tip1)
                fgViewBinding?.tvTitleTip?.text =
                    getString(R.string.device_wifi_password_error_tip2)
                fgViewBinding?.tvResult?.text = getString(R.string.device_wifi_password_again)
                fgViewBinding?.tvGo?.text = getString(R.string.device_wifi_password_input)
                showGoView(true)
                showTyrView(false)
            }

            2,3 -> {
                fgViewBinding?.tvTitle?.text = getString(R.string.device_wifi_connection_error_title)
                fgViewBinding?.tvTitleTip?.text =
                    getString(R.string.device_wifi_connection_error_tip1)
                fgViewBinding?.tvResult?.text = getString(R.string.device_wifi_connection_error_tip2)
                fgViewBinding?.tvGo?.text = getString(R.string.device_wifi_again)
                showGoView(true)
                showTyrView(false)
            }

            // Codes 4 and 5 share labels, but their tvTryAgain actions differ further down.
            4,5  -> {
                fgViewBinding?.tvTitle?.text = getString(R.string.device_connection_fail_title)
                fgViewBinding?.tvTitleTip?.text =
                    getString(R.string.device_ble_connection_error_tip1)
                fgViewBinding?.tvResult?.text = getString(R.string.device_connection_fail_tip2)
                fgViewBinding?.tvGo?.text = "接入网络失败"
                fgViewBinding?.tvTryAgain?.text = "连接路由器失败"
                showGoView(true)
                showTyrView(true)
            }

            6->{
                fgViewBinding?.tvTitle?.text = getString(R.string.device_ble_connection_error)
                fgViewBinding?.tvTitleTip?.text =
                    getString(R.string.device_ble_connection_error_tip1)
                fgViewBinding?.tvResult?.text = getString(R.string.device_ble_connection_error_again)
                fgViewBinding?.tvGo?.text = getString(R.string.device_ble_connection_error_try)
                fgViewBinding?.tvTryAgain?.text = getString(R.string.device_again_scan)
                showGoView(true)
                showTyrView(true)
            }

            7->{
                fgViewBinding?.tvTitle?.text = getString(R.string.device_ble_connection_error_title)
                fgViewBinding?.tvTitleTip?.text =
                    getString(R.string.device_ble_connection_error_tip1)
                fgViewBinding?.tvResult?.text = getString(R.string.device_ble_connection_error_tip2)
                fgViewBinding?.tvGo?.text = getString(R.string.device_ble_error_why)
                showGoView(true)
                showTyrView(false)
            }


            8 -> {
                fgViewBinding?.tvTitle?.text = "设备初始化"
                fgViewBinding?.tvTitleTip?.text = "设备初始化失败，请按照设备指示灯或语音提示操作"
                fgViewBinding?.tvResult?.text = "设备初始化失败"
                fgViewBinding?.tvGo?.text = "重新扫码添加"
                fgViewBinding?.tvTryAgain?.text = "再试一次"
                showGoView(true)
                showTyrView(true)
            }
            9->{
                fgViewBinding?.tvTitle?.text = "未搜索到设备"
                fgViewBinding?.tvTitleTip?.text =
                    "未搜索到设备，请按照设备指示灯或语音提示操作"
                fgViewBinding?.tvResult?.text = "未搜索到设备，请重置设备后重试"
                fgViewBinding?.tvGo?.text = getString(R.string.device_ble_error_why)
                fgViewBinding?.tvTryAgain?.text = getString(R.string.device_again_scan)
                showGoView(true)
                showTyrView(true)
            }

            10,11 -> {
                fgViewBinding?.tvTitle?.text = getString(R.string.device_connection_fail_title)
                fgViewBinding?.tvTitleTip?.text =
                    getString(R.string.device_ble_connection_error_tip1)
                fgViewBinding?.tvResult?.text = getString(R.string.device_connection_fail_tip2)
                fgViewBinding?.tvGo?.text = "接入网络失败"
                fgViewBinding?.tvTryAgain?.text = "连接路由器失败"
                showGoView(true)
                showTyrView(true)
            }

            12 ->{
                fgViewBinding?.tvTitle?.text = getString(R.string.device_connection_fail_title)
                fgViewBinding?.tvTitleTip?.text = getString(R.string.device_ble_connection_error_tip1)
                fgViewBinding?.tvResult?.text = "搜索不到该设备"
                fgViewBinding?.tvGo?.text = "重新扫码添加"
                fgViewBinding?.tvTryAgain?.text = "再试一次"
                showGoView(true)
                showTyrView(true)
            }
        }
        // Reads deviceErrorState when clicked, not when the listener is created. The value is only
        // assigned in initData, so the two are the same.
        fgViewBinding?.tvGo?.setOnClickListener {
            when (deviceErrorState) {
                1 -> {
                    activity?.finish()
                    // controlType is set after finish() is called. finish() does not stop this
                    // block, so the assignment still runs.
                    NoticeHelper.getInstance()?.controlType = 2

                }

                2,3 -> {
                    activity?.finish()
                    NoticeHelper.getInstance()?.controlType = 3
                }

                4,5 -> {
                    // For example, with code 4 the activity is finished and WifiMainActivity is
                    // relaunched from the fragment's context. The inner null check repeats the
                    // outer one, and the second finish() call repeats the first.
                    if(context != null) {
                        activity?.finish()

                        if(context != null) {
                            activity?.finish()
                            WifiMainActivity.relaunch(context!!)
                        }
                    }

                }
                6->{
                    if (context != null) {
                        activity?.finish()
                        NoticeHelper.getInstance()?.controlType = 1
                    }
                }

                // Unlike codes 1 to 6, this keeps the current activity open and opens
                // DeviceErrorWhyActivity on top of it.
                7->{
                    context?.let {
                        NoticeHelper.getInstance()?.controlType = 0
                        DeviceErrorWhyActivity.launch(it,5,mStoreId)
                    }
                }


                // Codes 8 and 12 do the same thing here. Both return to the entry page through the
                // shared view model.
                8->{
                    context?.let {
                        mViewModel.goBackToEnterPage(it) }
                }
                9->{
                    DeviceErrorWhyActivity.launch(requireContext(),5,mStoreId)
                }

                // Follows the same finish-then-relaunch pattern as 4 and 5. The difference is that
                // the target depends on mDeviceInfo.addType.
                10,11 -> {
                    if(context != null) {
                        activity?.finish()
                        if(context != null) {
                            activity?.finish()
                            val addType = mDeviceInfo?.addType
                            // LAN, SIM card and WLAN devices go back to waiting for the cloud connection
                            when (addType) {
                                AddDeviceMode.AddType.wlan->{
                                    WaitDeviceConnectCloudActivity1.relaunch(context!!)
                                }
                                AddDeviceMode.AddType.lan->{
                                    WaitDeviceConnectCloudActivity1.relaunch(context!!)
                                }

                                AddDeviceMode.AddType.SIMCard->{
                                    WaitDeviceConnectCloudActivity1.relaunch(context!!)
                                }
                                else -> {
                                    // A null addType (mDeviceInfo null or addType unset) also ends
                                    // up here and goes to WifiMainActivity.
                                    WifiMainActivity.relaunch(context!!)
                                }
                            }
                        }
                    }
                }
                12->{
                    context?.let {
                        mViewModel.goBackToEnterPage(it) }
                }
            }
        }

        // Codes 1, 2, 3 and 7 have no branch here. Their tvTryAgain was hidden by
        // showTyrView(false), so no click reaches this handler.
        fgViewBinding?.tvTryAgain?.setOnClickListener {
            when (deviceErrorState) {

                4, 6, 9-> {
                    context?.let{
                        mViewModel.goBackToEnterPage(it)
                    }
                }

                // Unlike code 4, which shares its labels, code 5 finishes the activity and then
                // opens DeviceErrorWhyActivity with the captured context.
                5->{
                    context?.let {
                        activity?.finish()
                        DeviceErrorWhyActivity.launch(it,5,mStoreId)
                    }
                }

                8, 10, 11 -> {
                    context?.let {
                        mViewModel.goBackToEnterPage(it) }

                }
                // Reopens AddByWlanSmartConfigActivity with the same DeviceInfo and store id, so
                // the user does not have to rescan.
                12->{
                    context?.let {
                        activity?.finish()
                        AddByWlanSmartConfigActivity.launch(it,mDeviceInfo,mStoreId)}
                }
            }
        }

        // Codes 1, 2 and 3 set controlType to 0 and only finish the activity. Every other value,
        // including 0, returns to the entry page and skips the controlType reset.
        fgViewBinding?.title?.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                if (deviceErrorState != 2
                    && deviceErrorState != 3
                    && deviceErrorState != 1
                ) {
                    context?.let{
                        mViewModel.goBackToEnterPage(it)
                    }
                    return
                }

                NoticeHelper.getInstance()?.controlType = 0
                activity?.finish()
            }

            // Left empty, so a tap on the title's refresh item does nothing.
            override fun onItemRefreshClick() {
            }
        })
    }

    /**
     * Passes the flag to showByFlag. Every branch in initView passes true.
     */
    private fun showGoView(isShow: Boolean) {
        fgViewBinding?.tvGo?.showByFlag(isShow)
    }

    /**
     * Called with false for codes 1, 2, 3 and 7, which hides the try-again button for them.
     */
    private fun showTyrView(isShow: Boolean) {
        fgViewBinding?.tvTryAgain?.showByFlag(isShow)
    }
}
