/*
 * Second step of adding a device over its own access point: it plays a voice prompt, shows the
 * step-two image and offers three ways on. The user can continue to Wi-Fi setup, open the help
 * screen when no prompt was heard, or switch to adding over LAN. Other screens start it through
 * launch, which uses startActivityForResult with CODE_ADD_AP_STEP2. Continuing marks the device's
 * addType as softAp, starts WifiMainActivity with the storeId and finishes. The MediaPlayer
 * created when the view is set up is held in mediaPlayer until onDestroy.
 */
package com.galtedex.device.ui.softAp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityApAddStep1Binding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode

/**
 * Request code that launch passes to startActivityForResult, so the calling activity can tell this
 * screen's result apart.
 */
val CODE_ADD_AP_STEP2 = 2024


class
AddStep2ByApActivity : BaseAddActivity<ActivityApAddStep1Binding, DeviceAddModel>(ActivityApAddStep1Binding::inflate) {
    private val mViewModel: DeviceAddModel by viewModels()
    override fun getViewModel(): DeviceAddModel = mViewModel

    private val mContext = this
    private var mediaPlayer: MediaPlayer? = null

    override fun initViewSMB() {
        // The subtitle string carries inline HTML tags around the duration text.
        actViewBinding.viewTitle.setTitle("添加设备", "设备启动大约需要<b><font color=\"#000000\">1~2分钟</b>，请按照语音提示进行操作")
        playSound()
        //初始化ui
        val stepTwoImage = mViewModel.deviceInfo.stepTwoImage
        // The image is loaded only when a path is present; otherwise ivResult keeps what the
        // layout gives it.
        if (stepTwoImage.isNotEmpty()) {
            Glide.with(mContext)
                .load(stepTwoImage)
                .into(actViewBinding.ivResult)
        }
        actViewBinding.tvResult.text = "听到“请开始无线配对”后，点击下一步"
        actViewBinding.tvNoSound.text = "没有听到语音提示 >"
        actViewBinding.tvNoSound.setOnClickListener { gotoFailCommon() }
        actViewBinding.tvLan.setOnClickListener { gotoAddByLan() }
        actViewBinding.tvGo.text = "我已听到，下一步"

        actViewBinding.tvLan.showByFlag(true)
        actViewBinding.tvGo.setOnClickListener { dealWifiOpen() }
    }

    fun dealWifiOpen() {
        mViewModel.deviceInfo.addType = AddDeviceMode.AddType.softAp
        WifiMainActivity.launch(mContext, mViewModel.deviceInfo, null, mViewModel.storeId)
        // Set before finish(), which hands the result on; the caller reads 1 as "continued to
        // Wi-Fi setup".
        setResult(1)
        finish()
    }

    fun playSound() {
        // MediaPlayer.create returns null when the resource cannot be prepared, and the safe call
        // on start then skips playback.
        mediaPlayer = MediaPlayer.create(this, R.raw.add_device);

        mediaPlayer?.start()
    }

    fun stopCustomSound() {
        // The player is stopped, released and cleared only while it is still playing.
        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }


    fun gotoFailCommon() {
        // 5 is handed to FailCommonActivity, which forwards it unchanged as errorWhyType to
        // DeviceErrorWhyFragment.
        FailCommonActivity.launch(mContext, 5)
    }


    fun gotoAddByLan() {
        AddStep1ByLanActivity.launch(mContext, mViewModel.deviceInfo, storeId = mViewModel.storeId)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCustomSound()
    }

    override fun isSupportNavigation(): Boolean = true


    companion object {

        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val starter = Intent(context, AddStep2ByApActivity::class.java)
            starter.putExtra("deviceInfo", deviceInfo)
            starter.putExtra("storeId", storeId)
            starter.putExtra("addType", AddDeviceMode.AddType.softAp)
            (context as Activity).startActivityForResult(starter, CODE_ADD_AP_STEP2)
        }

    }

}
