/*
 * Shows the first step of adding a device in soft-AP mode, choosing between two flows based on
 * whether the view model's device info has a second-step image. Without one, it plays a voice
 * prompt and the next button opens Wi-Fi setup; with one, it asks the user to check a green light
 * and the next button opens AP step two. Side links open the failure page or LAN-mode adding. The
 * player started on entry is released in onDestroy.
 */
package com.galtedex.device.ui.softAp

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import androidx.activity.viewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityApAddStep1Binding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode

/**
 * 添加设备步骤一（AP模式）
 */
class AddStep1ByApActivity :
    BaseAddActivity<ActivityApAddStep1Binding, DeviceAddModel>(ActivityApAddStep1Binding::inflate) {
    /**
     * Holds the prompt player between playSound and stopCustomSound; it is null before playback
     * and after release.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val mContext = this
    fun playSound() {
        // MediaPlayer.create can return null, so start is reached through a safe call.
        mediaPlayer = MediaPlayer.create(this, R.raw.add_device) // 使用你自定义的声音文件
        mediaPlayer?.start()
    }

    /**
     * 停止播放声音
     */
    fun stopCustomSound() {
        // Stops only if still playing, but always releases and clears the field, so a second call
        // does nothing.
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
            mediaPlayer = null
        }
    }
    companion object {
        @JvmStatic
        fun   launch(context: Context, deviceInfo: DeviceInfo,storeId: String) {
            val intent = Intent(context, AddStep1ByApActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId",storeId)
            intent.putExtra("addType", AddDeviceMode.AddType.softAp)
            context.startActivity(intent)
        }
    }
    private val mViewModel: DeviceAddModel by viewModels();
     override fun getViewModel(): DeviceAddModel {
        return mViewModel
    }

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("添加设备","设备启动大约需要<b><font color=\"#000000\">1~2分钟</b>，请按照语音提示进行操作")


        // Records the entry time; the logged duration is this minus LogTimeConfig.endQr, e.g. an
        // endQr of 1000 and an entry of 4000 gives 3000 ms.
        LogTimeConfig.addStep1ByAp = System.currentTimeMillis()

        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "确认设备指示灯完成->" + System.currentTimeMillis() +  "确认设备指示灯跳转耗时->" + (LogTimeConfig.addStep1ByAp - LogTimeConfig.endQr)
        )

        val stepOneImage = mViewModel.mDeviceInfo.stepOneImage
        val stepTwoImage = mViewModel.mDeviceInfo.stepTwoImage

        // An empty stepTwoImage selects the voice-prompt flow; a non-empty one selects the
        // green-light flow, which plays no sound.
        if (stepTwoImage.isEmpty()) {
            playSound()
        }

        actViewBinding.tvLan.showByFlag(true)

        // Falls back to a bundled image when the device info gives no step-one image.
        if (stepOneImage.isNotEmpty()) {
            Glide.with(mContext).load(stepOneImage).into(actViewBinding.ivResult)
        } else {
            Glide.with(mContext).load(R.mipmap.get_device_info)
                .into(actViewBinding.ivResult)
        }


        actViewBinding.tvResult.text =
            if (stepTwoImage.isEmpty()) "听到“请开始无线配对”后，点击下一步" else "请确认设备绿灯是否闪烁，点击下一步"
        actViewBinding.tvNoSound.text =
            if (stepTwoImage.isEmpty()) "没有听到语音提示 >" else "没有看见设备绿灯闪烁 >"

        actViewBinding.tvNoSound.setOnClickListener {
            gotoFailCommon()

        }

        actViewBinding.tvLan.setOnClickListener {
            gotoAddByLan()
        }

        actViewBinding.tvGo.text =
            if (stepTwoImage.isEmpty()) "我已听到，下一步" else "我已看到，下一步"
        actViewBinding.tvGo.setOnClickListener {
            // This screen stays open when going to step two, and dealWifiOpen finishes it.
            if (stepTwoImage.isNotEmpty()) {
                AddStep2ByApActivity.launch(mContext, mViewModel.mDeviceInfo, mViewModel.storeId)
            } else {
                dealWifiOpen()
            }
        }
    }

    fun dealWifiOpen() {
        // Sets the add type to soft AP before handing the info to Wi-Fi setup.
        mViewModel.deviceInfo.addType = AddDeviceMode.AddType.softAp
        WifiMainActivity.launch(mContext, mViewModel.deviceInfo, null, mViewModel.storeId);
        finish()
    }

    fun gotoFailCommon() {
        FailCommonActivity.launch(mContext, 5)
    }

    fun gotoAddByLan() {
        AddStep1ByLanActivity.launch(mContext, mViewModel.deviceInfo, mViewModel.storeId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the screen is destroyed so the prompt cannot keep playing.
        stopCustomSound()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned result closes this screen, whatever its request or result code.
        finish()
    }

    override fun isSupportNavigation(): Boolean {
        return true
    }
}
