/*
 * Runs a WiFi speed check and shows its progress before handing off to a result or failure screen.
 * It first asks the shared view model for the test server addresses, which come back to
 * mGetAddressHandler. It then sets up the WifiCheck client and starts a delay test, a download
 * test and an upload test in a row. Each onResultCallBack advances a callback counter, and the UI
 * changes are posted to mCheckHandler. After the third callback, the collected WifiCheckInfo
 * decides whether the result page or the error page replaces this fragment in R.id.content.
 */
package com.galtedex.tools.ui.wifi_check

import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yltools.bean.ApiGetWifiCheckAddrResp.DataBean
import com.example.dhcommonlib.util.JSONUtils
import com.lorreno.common.ResultCallBack
import com.lorreno.common.WifiCheck
import com.galtedex.core.base.BaseFragment
import com.galtedex.tools.R
import com.galtedex.tools.databinding.FragmentWifiCheckCheckingBinding
import com.galtedex.tools.helper.MD5Helper
import com.galtedex.tools.ui.wifi_check.model.WifiCheckInfo
import com.galtedex.tools.ui.wifi_check.model.WifiCheckingViewModel
import java.net.URL

/**
 * Implements ResultCallBack so that WifiCheck reports each finished measurement to
 * onResultCallBack.
 */
class WifiCheckingFragment :
        BaseFragment<FragmentWifiCheckCheckingBinding>(FragmentWifiCheckCheckingBinding::inflate),
        ResultCallBack {

    //    wifi检测ViewModel（与Activity共享）
    private val mWifiCheckingModel: WifiCheckingViewModel by activityViewModels()

    /**
     * Outer WiFi picture animation, started in initView and stopped in onDestroyView.
     */
    private var mWifiAnimation: Animatable? = null
    /**
     * Spinner of the step now under test; each new Testing state replaces it with that step's
     * drawable.
     */
    private var mWifiTestingAnimation: Animatable? = null

    //    检测状态枚举
    enum class WifidetectionState {
        /**
         * updateTestState has no branch for NotYet or Failure, so those states leave the views
         * unchanged.
         */
        NotYet, Testing, Complete, Failure
    }
    enum class Step{
        delay,upload,download
    }

    private var mDelayImg: ImageView? = null
    private var mDelayTv: TextView? = null
    private var mUploadImg: ImageView? = null
    private var mUploadTv: TextView? = null
    private var mDownloadImg: ImageView? = null
    private var mDownloadTv: TextView? = null

    /**
     * Hashed and combined into authpwd in initWifiCheckClient; it is never sent as is.
     */
    private val PASSWORD: String = "YOUR_WIFI_CHECK_PASSWORD"
    //监控超时时间
    //单位：秒
    private val TIMEOUT: Int = 10
    //    Socket链接超时
    //    单位：秒
    private val CONN_TIMEOUT: Int = 5
    /**
     * Counts onResultCallBack calls for one run and is reset to 0 before the tests start; only the
     * count decides which step is marked complete, not which test reported.
     */
    private var callBackcount = 0
    /**
     * These values differ from the codes 1 and 2, which mCheckHandler also handles.
     */
    private val TEST_DELAY_FINISH = 100001
    private val TEST_UPLOAD_FINISH = 100002
    private val TEST_DOWNLOAD_FINISH = 100003
//    wifi检测结果实体类
    private  var wifiCheckInfo:WifiCheckInfo?=null

    /**
     * 创建实例
     */
    companion object {

        /**
         * Passes an empty argument bundle; the fragment reads no arguments.
         */
        fun newInstance(): WifiCheckingFragment {
            val args = Bundle()
            val fragment = WifiCheckingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view model replies through mGetAddressHandler: what 1 carries a DataBean in obj, what 2
     * carries an error code in arg1.
     */
    override fun initData() {
        mWifiCheckingModel.getWiFiCheckAddr(mGetAddressHandler)
    }

    override fun initView() {
        // Assumes ivPic holds an animatable drawable; the non-null assertion below throws if the
        // cast gives null.
        mWifiAnimation = fgViewBinding?.ivPic?.drawable as Animatable
        mWifiAnimation!!.start()
        mDelayImg = fgViewBinding?.connectDelayIv
        mDelayTv = fgViewBinding?.connectDelayTv
        mUploadImg = fgViewBinding?.connectUploadIv
        mUploadTv = fgViewBinding?.connectUploadTv
        mDownloadImg = fgViewBinding?.connectDownloadIv
        mDownloadTv = fgViewBinding?.connectDownloadTv
        // The delay step is shown as testing at once, although the test only starts after the
        // address arrives.
        updateTestState(Step.delay,WifidetectionState.Testing)
    }

    //    更新进度
    private fun updateTestState(step: Step, state: WifidetectionState) {
        // Completing a step chains into the next one: delay Complete sets upload to Testing, and
        // upload Complete sets download to Testing. So one callback both ticks off a step and
        // starts the next spinner.
        when (step) {
            Step.delay -> when (state) {
                WifidetectionState.Testing -> {
                    mDelayImg?.setImageDrawable(
                            resources!!.getDrawable(
                                    R.drawable.wifidetection_testing,
                                    null
                            )
                    )
                    mWifiTestingAnimation = mDelayImg?.drawable as Animatable
                    mWifiTestingAnimation!!.start()
                    mDelayTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_testing))
                }
                WifidetectionState.Complete -> {
                    mDelayImg?.setImageDrawable(
                            resources!!.getDrawable(
                                    R.mipmap.wifidetection_delay_complete,
                                    null
                            )
                    )
                    mDelayTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_complete))
                    updateTestState(Step.upload,WifidetectionState.Testing)
                }
                else -> {
                }
            }
            Step.upload->when (state) {
                WifidetectionState.Testing -> {
                    mUploadImg?.setImageDrawable(
                            resources!!.getDrawable(
                                    R.drawable.wifidetection_testing,
                                    null
                            )
                    )
                    mWifiTestingAnimation = mUploadImg?.drawable as Animatable
                    mWifiTestingAnimation!!.start()
                    mUploadTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_testing))
                }
                WifidetectionState.Complete -> {
                    mUploadImg?.setImageDrawable(
                            resources!!.getDrawable(
                                    R.mipmap.wifidetection_upload_complete,
                                    null
                            )
                    )
                    mUploadTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_complete))
                    updateTestState(Step.download,WifidetectionState.Testing)

                }
                else -> {
                }
            }

            Step.download->when (state) {
            WifidetectionState.Testing -> {
            mDownloadImg?.setImageDrawable(
                    resources!!.getDrawable(
                            R.drawable.wifidetection_testing,
                            null
                    )
            )
            mWifiTestingAnimation = mDownloadImg?.drawable as Animatable
            mWifiTestingAnimation!!.start()
            mDownloadTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_testing))
            // Colours the delay label as complete again when download starts.
            mDelayTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_complete))

        }

            WifidetectionState.Complete -> {
            mDownloadImg?.setImageDrawable(
                    resources!!.getDrawable(
                            R.mipmap.wifidetection_download_complete,
                            null
                    )
            )
            mDownloadTv?.setTextColor(resources!!.getColor(R.color.color_wifidetection_complete))
        }
            else -> {
            }
        }
        }
    }

    //     获取WiFi检测服务器地址的handler
    private val mGetAddressHandler: Handler = object : Handler() {

        // Returns early once the fragment is detached, so late replies never start tests or
        // navigate.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activity == null) {
                return
            }
            when (msg.what) {
                1 -> {
                    val data: DataBean = msg.obj as DataBean
                    initWifiCheckClient(data)
                }
                // For arg1 11 or 12, null is passed, so the result page gets no data. arg1 2027
                // leaves the screen unchanged, and any other code opens the error page.
                2 -> if (msg.arg1 == 11 || msg.arg1 == 12) {
                    //  获取验证地址失败，进入结果页面
                    gotoResultPage(null)
                } else if (msg.arg1 == 2027) {
                    //    验证帐号不存在
                } else {
                    gotoErrorPage()
                }
                else -> {
                }
            }
        }
    }

    private fun initWifiCheckClient(data: DataBean?) {
        if (activity == null) {
            return
        }
        // A missing download or upload URL ends the check on the error page before the client is
        // touched.
        if (data == null || TextUtils.isEmpty(data.urlDownload)
                || TextUtils.isEmpty(data.urlUpload)) {
            gotoErrorPage()
            return
        }
        //wifi链接测试与服务器的连接地址
        val urlDownload: URL = URL(data.urlDownload)
        val urlUpload: URL = URL(data.urlUpload)
        // Only the download URL's host and port are used; URL.getPort returns -1 when the address
        // has no explicit port.
        WifiCheck.init(urlDownload.getHost(), urlDownload.getPort())
        //设置回调函数
        WifiCheck.setResultCallBack(this)
       var giud = Settings.Secure.getString(requireActivity().contentResolver,
                Settings.Secure.ANDROID_ID)
        // The device id is ANDROID_ID followed by Build.SERIAL; it forms the account name and is
        // the input for the password hash.
        giud+=Build.SERIAL
        //设置用户名和密码验证
        var account = "LorrenoAPP-V1\\$giud"
        //设置用户名和密码验证
        var password =MD5Helper.encode(giud).uppercase()
        // authpwd is uppercase MD5 of (uppercase MD5 of the device id, plus uppercase MD5 of
        // PASSWORD).
        val authpwd:String=MD5Helper.encode(password+MD5Helper.encode(PASSWORD).uppercase()).uppercase()
        // The timeout set next is TIMEOUT*2 = 20 s, with a 5 s connect timeout, while the delay
        // test itself gets 10 s.
        WifiCheck.setAuth(account, authpwd)
        //设置超时时间
        WifiCheck.setTimeout(TIMEOUT  * 2, CONN_TIMEOUT)
        //执行WiFi速度测试操作
        //Socket网络连接延时检测
        callBackcount = 0
        //检测结果信息
        wifiCheckInfo = WifiCheckInfo()
        // getFile gives the path plus query. The three tests are started in this order: delay,
        // download with 2,097,152 bytes, and upload of a zero-filled 2 MiB array.
        WifiCheck.getNetworkDelayTime(TIMEOUT, urlDownload.getFile(),
                """{"filesize":0}""")
        DHTraceLogger.debug("406176",
                "getDownloadSpeed===" + urlDownload.getPath() + "?" + urlDownload.getQuery() + " ===getUploadSpeed:" + urlUpload.getPath() + "?" + urlUpload.getQuery())
        //Socket 下行网速测试
        //参数说明：1.下载字节大小；2.服务器文件下载URL
        WifiCheck.getDownloadSpeed(1024 * 1024 * 2, urlDownload.getFile())
        //Socket 上行网速测试
        //参数说明：1.上传的数据；2.上传URL
        WifiCheck
                .getUploadSpeed(ByteArray(1024 * 1024 * 2),urlUpload.getFile())
    }


    /**
     * May be called off the UI thread, so view changes go through mCheckHandler instead of being
     * made here.
     */
    override fun onResultCallBack(connSpeed: Int, downLoadSpeed: Int, upLoadSpeed: Int) {
        DHTraceLogger.debug("406176",
                "connSpeed===" + connSpeed + " ===downLoadSpeed:" + downLoadSpeed + " ===upLoadSpeed:" + upLoadSpeed)
        // First call marks delay complete, second marks upload complete, third marks download
        // complete; later calls send no step message.
        callBackcount += 1
        if (callBackcount==1){
            mCheckHandler?.sendEmptyMessage(TEST_DELAY_FINISH)
        }
        else if (callBackcount==2){
            mCheckHandler?.sendEmptyMessage(TEST_UPLOAD_FINISH)
        }
        else if (callBackcount==3){
            mCheckHandler?.sendEmptyMessage(TEST_DOWNLOAD_FINISH)
        }

        // A zero leaves the stored value unchanged. For example, a callback (35, 0, 0) sets only
        // connSpeed to 35 and keeps the earlier speeds.
        if (connSpeed != 0) {
            wifiCheckInfo?.connSpeed=connSpeed
        }
        if (downLoadSpeed != 0) {
            wifiCheckInfo?.downLoadSpeed=downLoadSpeed.toDouble()
        }
        if (upLoadSpeed != 0) {
            wifiCheckInfo?.upLoadSpeed=upLoadSpeed.toDouble()
        }
        // The verdict is made only from the third callback on, using the values gathered so far.
        if (mCheckHandler != null && callBackcount>= 3) {
            // All non-negative means success (what 1). Any -1 sends arg1 1, which leads to the
            // error page; any -2 sends arg1 11, which leads to the result page with null. Other
            // negative values send nothing.
            if ((wifiCheckInfo?.connSpeed ?: 0) >= 0 && (wifiCheckInfo?.downLoadSpeed ?: 0.0) >= 0 && (wifiCheckInfo?.upLoadSpeed ?: 0.0) >= 0) {
                //WIFI检测操作完成，展示结果
                mCheckHandler?.obtainMessage(1, wifiCheckInfo)?.sendToTarget()
            } else if (wifiCheckInfo?.connSpeed == -1 || wifiCheckInfo?.downLoadSpeed == -1.0 || wifiCheckInfo?.upLoadSpeed == -1.0) {
                //弹出WIFI测试错误
                mCheckHandler?.obtainMessage(2, 1, -1)?.sendToTarget()
            } else if (wifiCheckInfo?.connSpeed == -2 || wifiCheckInfo?.downLoadSpeed == -2.0
                    || wifiCheckInfo?.upLoadSpeed == -2.0) {
                //弹出超时
                mCheckHandler?.obtainMessage(2, 11, -1)?.sendToTarget()
            }
        }
    }

    /**
     * Serializes step ticks and the final verdict on the handler's Looper; messages are ignored
     * after the fragment is detached.
     */
    private val mCheckHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activity == null) {
                return
            }
            // The first two codes only update icons; codes 1 and 2 also navigate away.
            if (msg.what == TEST_DELAY_FINISH){
                updateTestState(Step.delay,WifidetectionState.Complete)
            }

            else if (msg.what == TEST_UPLOAD_FINISH){
                updateTestState(Step.upload,WifidetectionState.Complete)
            }
            else if (msg.what == 1) {
                updateTestState(Step.download,WifidetectionState.Complete)
                // obj is the same WifiCheckInfo that onResultCallBack filled in.
                gotoResultPage(msg.obj as WifiCheckInfo)
            } else if (msg.what == 2) {
                // Neither Failure call changes the views, so only the navigation takes effect
                // here.
                if (msg.arg1 == 11) {
                    updateTestState(Step.download,WifidetectionState.Failure)
                    gotoResultPage(null)
                } else {
                    updateTestState(Step.download,WifidetectionState.Failure)
                    gotoErrorPage()
                }
            }
        }
    }

    /**
     * 进入结果页面
     */
    private fun gotoResultPage(wifiCheckInfo: WifiCheckInfo?) {
        // wifiCheckInfo may be null, and the result fragment then receives a null RESULT_INFO.
        val bundle = Bundle()
        bundle.putSerializable(WifiCheckResultFragment.RESULT_INFO, wifiCheckInfo)
        val transaction = parentFragmentManager.beginTransaction()
        val resultFragment = WifiCheckResultFragment.newInstance(bundle)
        transaction.replace(R.id.content, resultFragment)
        // Allowing state loss keeps the commit from throwing when a callback arrives after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss()
        DHTraceLogger.debug("406176", "wifiCheckInfo===" + JSONUtils.toJSON(wifiCheckInfo))

    }

    /**
     * 进入错误页面
     */
    private fun gotoErrorPage() {
        // Replaces this fragment in the same container that the result page uses.
        val transaction = parentFragmentManager.beginTransaction()
        val failedFragment = WifiCheckFailedFragment.newInstance()
        transaction.replace(R.id.content, failedFragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // WifiCheck.unInit runs on a separate thread so the view teardown does not wait for it.
        Thread(Runnable { WifiCheck.unInit() }).start()
        if (mWifiAnimation != null && mWifiAnimation!!.isRunning()) {
            mWifiAnimation!!.stop()
        }
        // Dropping pending messages keeps queued step updates or navigation from running after the
        // view is gone.
        mGetAddressHandler.removeCallbacksAndMessages(null)
        mCheckHandler.removeCallbacksAndMessages(null)

    }

}
