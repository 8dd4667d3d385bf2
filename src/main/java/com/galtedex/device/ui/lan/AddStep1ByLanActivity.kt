/*
 * First step of adding a device over a wired network: it asks the user to confirm the camera is
 * powered on, then opens step two for a result and closes itself when step two returns. The launch
 * helper stores the device info, store id and a hide flag in the intent. initDataSMB reads the
 * hide flag back. initViewSMB combines that flag with the view model's device info to decide
 * whether the alternate-way button is shown and what it is labelled.
 */
package com.galtedex.device.ui.lan

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import androidx.activity.viewModels
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityLanAddStep1Binding
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.scan.DeviceAddModel
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt

class AddStep1ByLanActivity : BaseAddActivity<ActivityLanAddStep1Binding, DeviceAddModel>(
    ActivityLanAddStep1Binding::inflate) {

    private val mViewModel by viewModels<DeviceAddModel>()
    private val mContext: AddStep1ByLanActivity = this@AddStep1ByLanActivity
    /**
     * Set from the "hide" extra in initDataSMB. initViewSMB depends on it already holding the
     * value passed by the launcher.
     */
    var hideOtherWay: Boolean = false


    /**
     * Each playSound call creates a new player for the add_device sound and starts it. The field
     * keeps only the most recent player.
     */
    private var mediaPlayer: android.media.MediaPlayer? = null
    fun playSound() {
        mediaPlayer = MediaPlayer.create(this, R.raw.add_device)
        mediaPlayer?.start()
    }

    /**
     * Hands the activity-scoped view model to the base class.
     */
    override fun getViewModel(): DeviceAddModel {
        return mViewModel
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            deviceInfo: DeviceInfo,
            storeId: String,
            hideOtherWay: Boolean = false,
        ) {
            // The key strings "deviceInfo", "storeId" and "hide" must match the ones the readers
            // use. In this class only "hide" is read, in initDataSMB.
            val intent = Intent(context, AddStep1ByLanActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            intent.putExtra("hide", hideOtherWay)
            context.startActivity(intent)
        }
    }

    override fun initDataSMB() {
        super.initDataSMB()

        intent?.let {
            // A missing extra leaves the flag false, so the alternate way stays available.
            hideOtherWay = it.getBooleanExtra("hide", false)
        }
    }


    override fun initViewSMB() {

        actViewBinding.viewTitle.setTitle(
            "添加设备",
            "请确认相机已处于<b><font color=\"#000000\">通电状态</b>"
        )


        actViewBinding.tvGo.clickWithTrigger {
            // Step two is started for a result from this activity, so its return triggers
            // onActivityResult below. hideOtherWay is forwarded so step two matches this step.
            AddStep2ByLanActivity.launch(mContext, mViewModel.mDeviceInfo,mViewModel.storeId, hideOtherWay)
        }

        actViewBinding.tvLan.clickWithTrigger {
            // Returns to whichever screen opened this step, where the other adding method is
            // offered.
            finish()
        }

        // The other way is offered only when not hidden and the device is not LAN-only
        if (hideOtherWay || DeviceExt.isSupportOnlyLAN(mViewModel.mDeviceInfo.wifiConfigMode)) {
            actViewBinding.tvLan.showByFlag(false)
        } else {
            actViewBinding.tvLan.showByFlag(true)
        }

        // Only a bluetooth addType gets the bluetooth label. Every other addType, lan included,
        // gets the wireless label.
        if (mViewModel.mDeviceInfo.addType == AddDeviceMode.AddType.bluetooth) {
            actViewBinding.tvLan.text = "蓝牙添加"
        } else {
            actViewBinding.tvLan.text = "无线添加"
        }

    }


    // Close this step whenever step two returns
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither requestCode nor resultCode is checked. Step two's setResult(1) from its
        // alternate-way button therefore closes this step too.
        finish()
    }

    fun gotoAddByLan() {

    }


}
