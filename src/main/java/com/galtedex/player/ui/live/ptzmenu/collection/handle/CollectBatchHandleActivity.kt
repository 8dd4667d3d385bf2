/*
 * Hosts a list fragment in message_fragment and forwards the toolbar's select-this-page,
 * select-all and delete taps to it when it implements BatchUIHandler. The device and channel ids
 * arrive as intent extras read in initDataSMB. A post on the title view hands them to the
 * fragment's refresh after setup. The two select toggles can be set from outside through
 * turnOnCurrentSelect and turnOnAllSelect. Every finish call reports RESULT_OK to the caller.
 */
package com.galtedex.player.ui.live.ptzmenu.collection.handle

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.player.R
import com.galtedex.player.databinding.ActivityCollectBatchBinding

class CollectBatchHandleActivity :
    BaseActivity<ActivityCollectBatchBinding>(ActivityCollectBatchBinding::inflate) {

    var deviceId: String? = null
    var channelId: String? = null

    companion object {
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"
        val ShOW_DOORMANT = "show_doormant"

        /**
         * Starts through the caller's launcher so it receives the RESULT_OK set in finish; a null
         * device or channel id is stored as a null extra.
         */
        @JvmStatic
        fun launch(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: String?,
            showDoormant: Boolean,
        ) {
            val intent = Intent(activity, CollectBatchHandleActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(ShOW_DOORMANT, showDoormant)
            requestDataLauncher.launch(intent)
        }
    }

    override fun initDataSMB() {
        // A missing extra leaves the id null, and refresh receives it unchanged.
        channelId = intent?.getStringExtra(CHANNEL_ID)
        deviceId = intent?.getStringExtra(DEVICE_ID)
    }

    override fun initViewSMB() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上版本使用该方法
            window.statusBarColor = Color.WHITE //设置状态栏颜色
        }
        actViewBinding.commonTitle.setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(index: Int) {
                // Only index 0, the title's first button, closes the screen; other indices are
                // ignored.
                if (index == 0) {
                    finish()
                }
            }
        })
        actViewBinding.ctvThis.setOnClickListener {
            // Each tap looks the fragment up again, so a replaced fragment is still reached; if it
            // does not implement BatchUIHandler, the tap does nothing.
            val f = supportFragmentManager.findFragmentById(R.id.message_fragment)
            if (f is BatchUIHandler) {
                f.selectCurrentPage()
            }
        }
        actViewBinding.ctvAll.setOnClickListener {
            val f = supportFragmentManager.findFragmentById(R.id.message_fragment)
            if (f is BatchUIHandler) {
                f.selectAllPage()
            }
        }
        actViewBinding.tvDelete.setOnClickListener {
            val f = supportFragmentManager.findFragmentById(R.id.message_fragment)
            if (f is BatchUIHandler) {
                f.deleteSelect()
            }
        }
        // Posted so the lookup runs on a later pass of the main message queue instead of during
        // setup; if no BatchUIHandler is found then, the ids are never delivered.
        actViewBinding.commonTitle.post {
            val f = supportFragmentManager.findFragmentById(R.id.message_fragment)
            if (f is BatchUIHandler) {
                f.refresh(channelId,deviceId)
            }
        }
    }

    override fun finish() {
        // Set before super.finish so the result reaches the launcher passed to launch, whichever
        // way the screen is closed.
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Only changes the toggle's checked look; it does not run the click listener above, so no
     * selection is made.
     */
    fun turnOnCurrentSelect(on:Boolean){
        actViewBinding.ctvThis.setChecked(on)
    }

    fun turnOnAllSelect(on: Boolean) {
        actViewBinding.ctvAll.setChecked(on)
    }
}
