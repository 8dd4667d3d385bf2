/*
 * Shows the outcome of a Wi-Fi check passed in the arguments under RESULT_INFO. After the views
 * are bound, initData reads the WifiCheckInfo and scales its upload and download values by 8. The
 * network counts as poor when the delay exceeds 100 ms or either speed is below its limit, and
 * only the failing values turn red. Each speed is shown through speedFormat, which picks a
 * 1024-based unit and two decimals. The OK button finishes the whole activity.
 */
package com.galtedex.tools.ui.wifi_check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galtedex.tools.R
import com.galtedex.tools.ui.wifi_check.model.WifiCheckInfo
import java.math.BigDecimal

class WifiCheckResultFragment : Fragment(), View.OnClickListener{
    private var mResultImage:ImageView? = null
    private var mResultTextView:TextView? = null
    private var mConnectDelay:TextView? = null
    private var mUploadSpeed:TextView? = null
    private var mDownloadSpeed:TextView? = null
    private var mConnectDelayDevice:TextView? = null
    private var mUploadSpeedDevice:TextView? = null
    private var mDownloadSpeedDevice:TextView? = null

    /**
     * Must stay equal to RESULT_INFO, because callers store the result under the companion key
     * while initData reads with this one.
     */
    private val resultInfoKey = "RESULT_INFO"

    private val CONNECT_DELAY_LIMIT = 100//单位：毫秒
    /**
     * 3 * 1024 * 1024 = 3,145,728 b/s, and the download limit below is 524,288 b/s; both are
     * compared after the ×8 scaling.
     */
    private val UPLOADE_LIMIT = 3 * 1024 * 1024//单位：b/s
    private val DOWMLOAD_LIMIT = 512 * 1024//单位：b/s

    companion object {
        internal var RESULT_INFO = "RESULT_INFO"
        fun newInstance(args: Bundle) = WifiCheckResultFragment().apply {
            arguments = args
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_result,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initData(){
        // When arguments exist but lack the key, the error page is committed and the next check
        // still runs, passing null to showResult, which fills this view with the disconnected
        // state.
        if(arguments == null||!requireArguments().containsKey(resultInfoKey)){ //没有相关参数，直接跳转报错页面
            gotoErrorPage()
        }
        if(arguments!=null){ //展示结果
            // The cast throws if the stored value is not a WifiCheckInfo; a missing key gives
            // null.
            showResult(requireArguments().get(resultInfoKey) as WifiCheckInfo?)
        }
    }

    private fun initView(view: View){
        view.findViewById<LinearLayout>(R.id.btn_ok_ll).setOnClickListener(this)
        mResultImage = view.findViewById(R.id.iv_pic)
        mResultTextView = view.findViewById(R.id.tv_tip)
        mConnectDelay = view.findViewById(R.id.connect_delay)
        mConnectDelayDevice = view.findViewById(R.id.connect_delay_device)
        mUploadSpeed = view.findViewById(R.id.upload)
        mUploadSpeedDevice = view.findViewById(R.id.upload_device)
        mDownloadSpeed = view.findViewById(R.id.download)
        mDownloadSpeedDevice = view.findViewById(R.id.download_device)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_ok_ll ->{ //点击OK按钮
                // Finishes the activity itself, not just this fragment, so no back stack entry is
                // revisited.
                activity?.finish() //退出当前页
            }
        }
    }

    private fun showResult(result:WifiCheckInfo?) {
        // Null only fills the three non-device values with "-" and leaves the device row as it is.
        if(result == null){ //没有网络时，展示结果
            mResultImage?.setImageResource(R.mipmap.wifidetection_icon_notconnect)
            mResultTextView?.setText(R.string.mine_tools_wifi_check_disconnect)
            mConnectDelay?.text = "-"
            mUploadSpeed?.text = "-"
            mDownloadSpeed?.text = "-"
            return
        }
        val connSpeed = result.connSpeed; //延时 单位:毫秒
        val uploadSpeed = result.upLoadSpeed * 8  //上传
        val downloadSpeed = result.downLoadSpeed * 8 //下载
        // Example: delay 50 ms, upload 400,000 → 3,200,000 and download 100,000 → 800,000 pass all
        // limits and give the good branch; upload 300,000 → 2,400,000 falls under 3,145,728 and
        // turns only the upload value red.
        if (connSpeed > CONNECT_DELAY_LIMIT || (uploadSpeed < UPLOADE_LIMIT || downloadSpeed < DOWMLOAD_LIMIT)) { //展示结果-网络不佳
            // A delay of zero or less is marked red only when another limit has already failed; on
            // its own it still yields the good result.
            if (connSpeed > CONNECT_DELAY_LIMIT || connSpeed <= 0)
                mConnectDelay?.setTextColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.color_common_btn_delete_bg_h
                ))
            if (downloadSpeed < DOWMLOAD_LIMIT)
                mDownloadSpeed?.setTextColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.color_common_btn_delete_bg_h
                ))

            if (uploadSpeed < UPLOADE_LIMIT)
                mUploadSpeed?.setTextColor(ContextCompat.getColor(
                    requireContext(),
                    R.color.color_common_btn_delete_bg_h
                ))
            mResultImage?.setImageResource(R.mipmap.set_wifidetection_icon_poor)
            mResultTextView?.setText(R.string.mine_tools_wifi_check_warning)
        }else{ //展示结果-网络状态良好
            mResultImage?.setImageResource(R.mipmap.set_wifidetection_icon_good)
            mResultTextView?.setText(R.string.mine_tools_wifi_check_good)
        }
        mConnectDelay?.text = connSpeed.toString() + "ms"
        mUploadSpeed?.text = speedFormat(uploadSpeed)
        mDownloadSpeed?.text = speedFormat(downloadSpeed)
    }

    /**
     * Fills the device row with the same ×8 scaling and formatting used by showResult.
     */
    private fun showDeviceResult(result: WifiCheckInfo?) {
        if(result == null){ //没有网络时，展示结果
            mConnectDelay?.text = "-"
            mUploadSpeed?.text = "-"
            mDownloadSpeed?.text = "-"
            return
        }
        val connSpeed = result.connSpeed; //延时 单位:毫秒
        val uploadSpeed = result.upLoadSpeed * 8  //上传
        val downloadSpeed = result.downLoadSpeed * 8 //下载
        mConnectDelayDevice?.text = connSpeed.toString() + "ms"
        mUploadSpeedDevice?.text = speedFormat(uploadSpeed)
        mDownloadSpeedDevice?.text = speedFormat(downloadSpeed)
    }

    private fun showResultDevice(wifiCheckInfo: WifiCheckInfo) {
   }

    /**
     * 速率描述
     */
    private fun speedFormat(speed:Double):String{
        // Thresholds are strict, so exactly 1024 stays in b/s and prints as 1024.00b/s, while
        // 3,200,000 exceeds 1,048,576 and becomes 3.0517578125 Mb/s.
        val speedUnit = when {
            speed > 1024 * 1024 * 1024 -> {
                val result: Double = speed.div(1024).div(1024).div(1024)
                val dataUnit = "Gb/s"
                result to dataUnit
            }
            speed > 1024 * 1024 -> {
                val result: Double = speed.div(1024).div(1024)
                val dataUnit = "Mb/s"
                result to dataUnit
            }
            speed > 1024 -> {
                var result: Double = speed.div(1024)
                val dataUnit = "Kb/s"
                result to dataUnit
            }
            else -> {
                var result: Double = speed
                val dataUnit = "b/s"
                result to dataUnit
            }
        }
        //保留两位小数，四舍五入
        val valueTemp = BigDecimal(speedUnit.first).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        // Double prints 1.5 as "1.5" and 2.00 as "2.0"; appending "0" to any single-decimal value
        // gives two digits, so 1.5 shows as "1.50".
        if (("" + valueTemp).substringAfter('.').length == 1)
            // Padding applies after rounding. BigDecimal took the exact binary value of the
            // double, so 2.675, stored slightly below, rounds to 2.67. 3.0517578125 rounds to
            // 3.05, which already has two decimals and skips this branch.
            return "" + valueTemp + "0" + speedUnit.second
        else
            return "" + valueTemp + speedUnit.second
    }

    /**
     * 缺少检测结果时，跳转到报错页面
     */
    private fun gotoErrorPage(){
        // Replaces this page without a back stack entry, so back from the error page follows the
        // activity's entry-count rule.
        var fragment = WifiCheckFailedFragment.newInstance()
        val transaction = requireFragmentManager().beginTransaction()
        transaction.replace(R.id.content, fragment)
        transaction.commitAllowingStateLoss()
    }
}
