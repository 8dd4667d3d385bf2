/*
 * Scans the local network for devices through a NetSDK search callback, lists each found device
 * once, and starts a password-reset flow for a tapped device. countDown is the entry point: it
 * resets a 60-second counter, starts the scan from the flow's onStart, shows each remaining second
 * in tvSearch, and on completion stops the scan and shows the empty view if nothing was found.
 * Answers arrive in invoke, are decoded on IO, then filtered for duplicates and appended to mData
 * on the main thread before dataEffect is emitted. Tapping an item calls queryPreviewPhoneNumbers,
 * which fetches reset details from the SDK and emits a toast or a navigation effect.
 */
package com.galtedex.tools.ui.fragment.device_list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.company.NetSDK.CB_fSearchDevicesCB
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_DESCRIPTION_FOR_RESET_PWD
import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseRecyclerAdapter
import com.galtedex.tools.bean.DeviceInfoBean
import com.galtedex.tools.bean.NetOutDescriptionBean
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.enum_.AnimationControlEnum
import com.galtedex.tools.enum_.ByPwdFindVersionEnum
import com.galtedex.device.interfaces.OnItemTitleInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetDeviceListViewModel : BaseViewModel(), CB_fSearchDevicesCB {
    /**
     * 扫描设备的句柄
     */
    var lDevSearchHandle:Long=0

    /**
     * Scope of the coroutine running the current countdown; set in onStart, then cancelled and
     * cleared by cancelDown or when the flow completes.
     */
    var timeDownScope: CoroutineScope? = null
    val effect = MutableSharedFlow<ViewEffect>()
    val dataEffect = MutableSharedFlow<DataEffect>()
    /**
     * Keys of the devices already in mData; startSearchDevices clears both lists together.
     */
    private val infoSet = mutableListOf<String>()
    val mData = mutableListOf<DeviceInfoBean>()

    /**
     * Remaining seconds; countDown writes it on the main thread while the flow on
     * Dispatchers.Default reads and decrements it.
     */
    @Volatile
    private var mTimeOutTTL = 60
    /**
     * position indexes mData, the same list that dataEffect hands to the adapter.
     */
    val onItemClickListener = BaseRecyclerAdapter.OnRecyclerItemClickListener { position: Int, _: Int -> queryPreviewPhoneNumbers(mData[position]) }
    val recyclerView = MutableLiveData(View.VISIBLE)
    val clEmpty = MutableLiveData(View.GONE)
    val isSearch = MutableLiveData<Boolean>()
    val tvSearch = MutableLiveData(mTimeOutTTL.toString())
    val control = MutableLiveData(
        AnimationControlEnum.START.num
    )
    val onItemTitleListener: OnItemTitleInterface = object : OnItemTitleInterface {
        override fun onItemBackClick() {
            backNavigation.postValue(true)
        }

        // Refresh goes through countDown, so a running search is restarted and its counter goes
        // back to 60 rather than a second countdown being launched.
        override fun onItemRefreshClick() {
            countDown()
        }
    }

    /**
     * 开始扫描设备
     */
    fun startSearchDevices() {
        // Clearing both lists drops earlier results, so devices found again after a restart are
        // listed anew.
        infoSet.clear()
        mData.clear()
        viewModelScope.launch {
            // The handle is stored only after the SDK call returns; a stop issued before then
            // still sees 0 and does nothing.
            lDevSearchHandle = withContext(Dispatchers.IO) {
                //可能存在耗时操作
                INetSDK.StartSearchDevices(this@ResetDeviceListViewModel)
            }
        }
    }

    /**
     * 停止扫描设备
     */
    fun stopSearchDevices() {
        if (lDevSearchHandle != 0L) {
            val handle = lDevSearchHandle
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    //可能存在耗时操作
                    INetSDK.StopSearchDevices(handle)
                }
                // Reset only after the SDK stop call returns, so a second stop request issued in
                // the meantime still sees the old handle; a search started meanwhile (a restart)
                // keeps its own handle.
                if (lDevSearchHandle == handle) lDevSearchHandle = 0L
            }
        }
    }

    /**
     * 获取设备id之后，去显示手机号
     */
    fun queryPreviewPhoneNumbers(data: DeviceInfoBean?) {
        if (data == null) return
        viewModelScope.launch {
            //显示正在加载数据
            effect.emit(ViewEffect.ShowLoading(true))
            // 去获取预留手机号
            val bean =withContext(Dispatchers.IO) {
                val resetPwdinfo = NET_IN_DESCRIPTION_FOR_RESET_PWD()
                //设备的mac地址
                val szMac = data.szMac.toByteArray(Charsets.UTF_8)
                // The UTF-8 bytes must fit into the SDK's fixed-size field, or arraycopy throws.
                System.arraycopy(szMac, 0, resetPwdinfo.szMac, 0, szMac.size)
                //设备的用户名
                val szUserName = data.szUserName.toByteArray(Charsets.UTF_8)
                System.arraycopy(szUserName, 0, resetPwdinfo.szUserName, 0, szUserName.size)
                resetPwdinfo.byInitStatus = data.byInitStatus
                val resetPwdOutinfo = NET_OUT_DESCRIPTION_FOR_RESET_PWD(1024)
                //重置信息
                val iResult =
                    INetSDK.GetDescriptionForResetPwd(resetPwdinfo, resetPwdOutinfo, 10000, null)
                //预留手机号
                var reserved = ""
                // On failure reserved stays empty, but the bean is still built; the code check
                // below decides whether to go on.
                if (iResult) {
                    reserved =
                        String(resetPwdOutinfo.szCellPhone, Charsets.UTF_8).trim { it <= ' ' }
                }
                NetOutDescriptionBean(
                    reserved, data.byPwdFindVersion,
                    data.szIP, data.szMac, data.szUserName, data.szPassWord, resetPwdOutinfo.pQrCode
                )
            }
            //加载结束
            effect.emit(ViewEffect.ShowLoading(false))
            // An empty code after trimming means the reset cannot go ahead: a toast is shown and
            // nothing is navigated.
            val code = String(bean.code, Charsets.UTF_8).trim { it <= ' ' }
            if(TextUtils.isEmpty(code)){
                effect.emit( ViewEffect.ShowToast("操作失败，设备无法重置"))
                return@launch
            }
            var reserved =  bean.szCellPhone  //获取预留电话
            val host = bean.szIP
            val ps = bean.passWord
            val mac = bean.mac
            val userName = bean.userName
            val passFlag = bean.byPwdFindVersion
            val code1 = bean.code
            // The destination fragment reads ResetPasswordBean under the "reset_constants_bean"
            // key.
            val bundle = Bundle()
            bundle.putSerializable(
                "reset_constants_bean", ResetPasswordBean(
                    mac, host,
                    userName,
                    ps,
                    "",
                    reserved, passFlag,code1
                )
            )
            // With a reserved number the SMS screen opens. With none, RESERVED_MOBILE_NUMBER shows
            // a toast, CHANGE_MOBILE_NUMBER opens the phone-entry screen, and any other version
            // emits nothing.
            if (TextUtils.isEmpty(reserved)) {
                if (passFlag == ByPwdFindVersionEnum.RESERVED_MOBILE_NUMBER.num) {
                    effect.emit(ViewEffect.ShowToastResId(R.string.mobile_do_not_support_device_password_reset))
                } else if (passFlag== ByPwdFindVersionEnum.CHANGE_MOBILE_NUMBER.num){
                    effect.emit( ViewEffect.NavigateFragment(R.id.navigationToEnterPhoneNumberFragment,bundle))
                }
            } else {
                //跳转到短信验证码界面
                effect.emit( ViewEffect.NavigateFragment(R.id.navigationToSendResetMessageFragment,bundle))
            }
        }
    }

    /**
     * SDK callback registered by startSearchDevices; it is invoked once for each device answer.
     */
    override fun invoke(data: DEVICE_NET_INFO_EX?) {
        if(data==null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                    // Each fixed-size byte field is decoded and trimmed of padding before use.
                    val serialNo=String(data.szSerialNo, Charsets.UTF_8).trim{ it <= ' ' }
                    val IP=String(data.szIP, Charsets.UTF_8).trim{ it <= ' ' }
                    val devname=String(data.szDevName, Charsets.UTF_8).trim{ it <= ' ' }
                    val detailType=String(data.szDetailType, Charsets.UTF_8).trim{ it <= ' ' }
                    val mac=String(data.szMac, Charsets.UTF_8).trim{ it <= ' ' }
                    val userName=String(data.szUserName, Charsets.UTF_8).trim{ it <= ' ' }
                    val passWord=String(data.szPassWord, Charsets.UTF_8).trim{ it <= ' ' }
                    val initStatus=data.byInitStatus
                    val info = "IP : $IP,Device SN : $serialNo"
                    // The same device is reported many times during a search. The IP plus
                    // serial-number string is used as a key so that each device is added only
                    // once. Entries whose IP contains "/" are skipped. The lists are checked and
                    // filled on the main thread, where a restart clears them, one answer at a time.
                    withContext(Dispatchers.Main) {
                        if (!infoSet.contains(info) && !IP.contains("/")) {
                            infoSet.add(info)
                            val bean = DeviceInfoBean(
                                serialNo, IP, devname, detailType,
                                mac, userName, passWord, initStatus, data.byPwdFindVersion
                            )
                            mData.add(bean)
                            // The same mutable mData list is emitted each time, so collectors see
                            // every device found so far.
                            dataEffect.emit(DataEffect.SuccessDeviceInfoBean(mData))
                        }
                    }
            }
        }
    }

    /**
     * Cancels the countdown coroutine, which runs its onCompletion and so stops the scan; with no
     * countdown running nothing happens.
     */
    fun cancelDown() {
        timeDownScope?.launch {
            timeDownScope?.cancel()
            timeDownScope = null
        }
    }

    fun countDown() {
        // Reset first so that both a fresh start and a refresh count down from 60.
        mTimeOutTTL =60
        tvSearch.value= mTimeOutTTL.toString()
        DHTraceLogger.debug(msg = "00 mTimeOutTTL:" + mTimeOutTTL)
        // A running flow reads mTimeOutTTL on every pass, so restarting the scan here is enough to
        // extend the countdown.
        if (isSearch.value == true){
            stopSearchDevices()
            startSearchDevices()
            return
        }
        // Set before launching so that onStart's check passes and any later call takes the refresh
        // branch.
        isSearch.value = true
        viewModelScope.launch {
            val flow = flow {
                while (mTimeOutTTL > 0) {
                    // Post-decrement emits the value before lowering it: 60, 59, ... 1, then the
                    // loop ends at 0, so 0 is never shown.
                    emit(mTimeOutTTL--)
                    DHTraceLogger.debug(msg = "11 mTimeOutTTL:" + mTimeOutTTL)
                    delay(1000)
                }
            }.flowOn(Dispatchers.Default).onStart {
                if (isSearch.value == true) {
                    timeDownScope = this@launch
                    //开始查询设备
                    recyclerView.value=View.VISIBLE
                    clEmpty.value=View.GONE
                    // Any previous scan is stopped before a new one starts; stopSearchDevices
                    // captured the old handle first.
                    stopSearchDevices()
                    startSearchDevices()
                    isSearch.value=true
                    control.value=AnimationControlEnum.START.num
                }
            }.onCompletion {
                // Runs both on normal end and on cancellation, so the scan is stopped and the
                // animation paused either way.
                isSearch.value=false
                stopSearchDevices()
                control.value=AnimationControlEnum.PAUSE.num
                // The empty view is shown only when the whole countdown found no device.
                if (mData.isEmpty()){
                    recyclerView.value=View.GONE
                    clEmpty.value=View.VISIBLE
                }
                timeDownScope?.launch {
                    timeDownScope?.cancel()
                    timeDownScope = null
                }
            }
            flow.collect {
                // Runs on the main thread, so the label is set directly.
                tvSearch.value=it.toString()
                }
        }

    }

}
