/*
 * Runs a 60-second LAN search for the device whose IP and MAC are held in mBean, showing a
 * countdown and progress while it runs. countDown starts a one-per-second flow: onStart clears
 * earlier results and starts the SDK search, each tick updates the label and progress, and
 * onCompletion stops the search. If no match was found by then, onCompletion swaps to the timeout
 * view. The SDK calls invoke for each device it discovers; invoke decodes the device, skips
 * duplicates and publishes the list. On a match, invoke cancels the countdown and posts navigation
 * 1.
 */
package com.galtedex.tools.ui.fragment.reacquire_device

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.company.NetSDK.CB_fSearchDevicesCB
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.galtedex.core.base.BaseViewModel
import com.galtedex.tools.bean.DeviceInfoBean
import com.galtedex.tools.bean.ResetPasswordBean
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ReacquireDeviceViewModel : BaseViewModel(), CB_fSearchDevicesCB {

    val backClick = MutableLiveData<Boolean>()

    val navigation = MutableLiveData<Int>()

    val mBean = MutableLiveData<ResetPasswordBean>()

    //搜索设备视图可见
    val clSearchDevice = MutableLiveData<Int>(View.VISIBLE)

    //超时操作视图可见
    val clTimeOut = MutableLiveData<Int>(View.GONE)

    companion object{
        const val TIME_COUNT = 60 // 定时器时长(秒)
    }

    /**
     * 搜索句柄
     */
    private var lDevSearchHandle = 0L

    /**
     * Serialises starting and stopping so a stop always sees the handle stored by an earlier
     * start.
     */
    private val searchMutex = Mutex()

    /**
     * 设备不重复信息集合
     */
    private val infoSet = mutableListOf<String>()

    /**
     * 设备信息
     */
    private val mData = mutableListOf<DeviceInfoBean>()

    /**
     * 设备信息集合
     */
    private val deviceNetInfoLiveData = MutableLiveData<List<DeviceInfoBean>>()

    /**
     * 进度值
     */
    val progress = MutableLiveData<Int>()

    /**
     * 当前倒计时提示
     */
    val tvCount = MutableLiveData<String>("60S")

    /**
     * 是否搜索到设备
     */
    private var isSearch = false

    /**
     * 倒计时协程
     */
    private var timeDownScope: CoroutineScope? = null

    /**
     * 开启局域网搜索设备
     */
    private fun startSearchDevices(){
        viewModelScope.launch {
            searchMutex.withLock {
                lDevSearchHandle = withContext(Dispatchers.IO){
                    INetSDK.StartSearchDevices(this@ReacquireDeviceViewModel)
                }
            }
        }
    }

    /**
     * 停止搜索
     */
    private fun stopSearchDevices(){
        viewModelScope.launch {
            searchMutex.withLock {
                // Zero means no search is running, so a stop with no active search, or a repeated
                // stop, does nothing.
                if (lDevSearchHandle != 0L) {
                    val handle = lDevSearchHandle
                    withContext(Dispatchers.IO) {
                        INetSDK.StopSearchDevices(handle)
                    }
                    lDevSearchHandle = 0L
                }
            }
        }
    }

    /**
     * 退出
     */
    fun exit() {
        // postValue lets observers receive the value from any thread.
        viewModelScope.launch {
            backClick.postValue(true)
        }
    }

    /**
     * 设备搜索回调
     */
    override fun invoke(data: DEVICE_NET_INFO_EX?) {
        // Null callbacks are ignored.
        data?:return
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // Each field is a fixed-size byte array; trimming every char up to space removes
                // padding NULs and whitespace. sDevIP takes the serial number here.
                val sDevIP = String(data.szSerialNo, Charsets.UTF_8).trim { it <= ' ' }
                val sAddr = String(data.szIP, Charsets.UTF_8).trim { it <= ' ' }
                val sName = String(data.szDevName, Charsets.UTF_8).trim { it <= ' ' }
                val szDetailType = String(data.szDetailType, Charsets.UTF_8).trim { it <= ' ' }
                val macValue = String(data.szMac, Charsets.UTF_8).trim { it <= ' ' }
                val sUsername = String(data.szUserName, Charsets.UTF_8).trim { it <= ' ' }
                val sPsw = String(data.szPassWord, Charsets.UTF_8).trim { it <= ' ' }
                // 获取设备是否已初始化标志
                val byInitStatus = data.byInitStatus
                // Callbacks may run at the same time on IO threads, and countDown clears these
                // lists, so infoSet and mData are always changed together under this lock.
                synchronized(infoSet) {
                    // The key pairs address and serial, so the same device reported twice is added
                    // once; addresses containing "/" are skipped.
                    if (!infoSet.contains("IP : $sAddr" + "," + "Device SN : $sDevIP") && !sAddr.contains("/")) {
                        infoSet.add("IP : $sAddr" + "," + "Device SN : $sDevIP")
                        val bean = DeviceInfoBean(sDevIP, sAddr, sName, szDetailType, macValue, sUsername, sPsw, byInitStatus, data.byPwdFindVersion)
                        mData.add(bean)
                        // Posts a copy so later additions do not change a list observers already
                        // hold.
                        deviceNetInfoLiveData.postValue(mData.toList())
                    }
                }
            }
            //当前搜索的设备和要搜索的设备对比
            try {
                // Iterates a snapshot taken under the lock, and checks every device found so far,
                // not only the new one.
                synchronized(infoSet) { mData.toList() }.forEach {
                    if (it.szIP == mBean.value?.ip && it.szMac == mBean.value?.mac){
                        // onCompletion reads this flag to keep the search view instead of showing
                        // the timeout view.
                        isSearch = true
                        //取消协程
                        timeDownScope?.cancel()
                        //通知跳转
                        navigation.postValue(1)
                        // Ends this callback's coroutine after the first match.
                        return@launch
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * 倒计时
     */
    fun countDown(){
        //停止上一个协程
        timeDownScope?.cancel()
        viewModelScope.launch {
            // Set here because the first emitted value only arrives after a one-second delay.
            tvCount.value = "60S"
            flow<Int> {
                // Emits 59 down to 0, one per second, giving 60 ticks in about 60 seconds.
                for (i in (TIME_COUNT-1) downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.flowOn(Dispatchers.Default)
                .onStart {
                    // Stores the launching coroutine so the next countDown or a match can cancel
                    // the whole run; cancelling still runs onCompletion and stops the search.
                    timeDownScope = this@launch
                    clSearchDevice.value = View.VISIBLE
                    clTimeOut.value = View.GONE
                    synchronized(infoSet) {
                        infoSet.clear()
                        mData.clear()
                    }
                    startSearchDevices()
                }
                .onCompletion {
                    //关闭搜索
                    stopSearchDevices()
                    if (!isSearch){
                        clSearchDevice.value = View.GONE
                        clTimeOut.value = View.VISIBLE
                    }
                }
                .collect {
                    tvCount.value = "${it}S"
                    // Progress is truncated to whole percent: at 45 seconds left, 15/60 = 0.25
                    // gives 25. At 59 left, 1/60 ≈ 0.0166 is rounded down to 0.01, giving 1. At 0
                    // left, the value is 100.
                    val double = (TIME_COUNT-it)/TIME_COUNT.toDouble()
                    progress.value = ((BigDecimal(double).setScale(2, BigDecimal.ROUND_DOWN).toDouble() * 100).toInt())
                }
        }
    }

}
