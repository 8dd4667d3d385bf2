/*
 * Screen where the user picks which kind of device to add. Each of the three device buttons
 * launches the matching suspend handler on the shared DeviceAddModel: a Dahua device, an
 * air-switch gateway or an alarm host. The title bar's refresh action asks the model for the
 * tutorial, and initObserver turns that tutorialDialog emission into opening TutorialActivity.
 */
package com.galtedex.device.ui.scan

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.databinding.ActivityDeviceSelectBinding
import com.galtedex.device.interfaces.OnItemTitleInterface
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.pop.TutorialActivity
import kotlinx.coroutines.launch

class DeviceSelectActivity : BaseAddActivity<ActivityDeviceSelectBinding, DeviceAddModel>(ActivityDeviceSelectBinding::inflate) {

    /**
     * viewModels scopes the model to this activity, and getViewModel returns this same instance to
     * BaseAddActivity.
     */
    private val mViewModel by viewModels<DeviceAddModel>()
    override fun getViewModel(): DeviceAddModel = mViewModel

    private val mContext = this@DeviceSelectActivity

    override fun initViewSMB() {
        actViewBinding.title.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                finish()
            }

            override fun onItemRefreshClick() {
                // 教程
                mViewModel.showTutorialDialog(true)
            }
        })

        actViewBinding.deviceDh.setOnClickListener {
            // Running in lifecycleScope cancels the handler if the activity is destroyed mid-call.
            lifecycleScope.launch {
                mViewModel.dealDahuaDevice(mViewModel.deviceInfo)
            }
        }

        actViewBinding.deviceElec.setOnClickListener {
            lifecycleScope.launch {
                mViewModel.dealAirSwitchGateway()
            }
        }

        actViewBinding.deviceAlarm.setOnClickListener {
            lifecycleScope.launch {
                mViewModel.dealAlarmHost()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Every emission starts a new TutorialActivity, and the emitted value itself is ignored.
        mViewModel.tutorialDialog.fCollect {
            val intent = Intent(mContext, TutorialActivity::class.java)
            startActivity(intent)
        }
    }

    override fun isSupportNavigation() = true

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceInfo: DeviceInfo, storeId: String) {
            val intent = Intent(context, DeviceSelectActivity::class.java)
            // The keys "deviceInfo" and "storeId" must match whatever reads these extras, and
            // DeviceInfo must be Parcelable or Serializable for this putExtra to compile.
            intent.putExtra("deviceInfo", deviceInfo)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }

}
