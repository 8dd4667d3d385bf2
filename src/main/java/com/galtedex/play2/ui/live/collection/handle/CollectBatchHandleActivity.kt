/*
 * Hosts the fragment in R.id.message_fragment and forwards the select-this-page, select-all and
 * delete buttons to it, but only when that fragment implements BatchUIHandler. The device and
 * channel ids come in as intent extras, are read in initDataSMB, and reach the fragment through
 * refresh, which runs in a task posted from initViewSMB. The fragment can update the two checkable
 * buttons through turnOnCurrentSelect and turnOnAllSelect. Every call to finish sets RESULT_OK, so
 * a caller that started this screen through a result launcher always gets a success result.
 */
package com.galtedex.play2.ui.live.collection.handle

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.ralrevel.play.R
import com.ralrevel.play.databinding.ActivityCollectionBatchBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle
import kotlin.jvm.JvmStatic

class CollectBatchHandleActivity :
    BaseActivity<ActivityCollectionBatchBinding>(ActivityCollectionBatchBinding::inflate) {

    /**
     * Holds whatever the launching intent carried; it stays null when the extra is absent.
     */
    var channelId: String? = null
    var deviceId: String? = null

    companion object {

        /**
         * Extra keys shared by launch and initDataSMB.
         */
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"
        val ShOW_DOORMANT = "show_doormant"


        /**
         * With a launcher, the caller's result callback receives RESULT_OK on close; without one,
         * the activity is started and no result comes back.
         */
        @JvmStatic
        fun launch(
            requestDataLauncher: ActivityResultLauncher<Intent>? = null,
            activity: Activity,
            deviceId: String?,
            channelId: String?,
            showDoormant: Boolean
        ) {
            val intent =
                Intent(activity, CollectBatchHandleActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(ShOW_DOORMANT, showDoormant)
            if (requestDataLauncher == null) {
                activity.startActivity(intent)
            } else {
                requestDataLauncher.launch(intent)
            }
        }
    }

    override fun initDataSMB() {
        channelId = intent?.getStringExtra(CHANNEL_ID)
        deviceId = intent?.getStringExtra(DEVICE_ID)
    }

    override fun initViewSMB() {
        // The status bar colour setter only exists from API 21, so older devices keep their
        // default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = Color.WHITE
        }

        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(clickItem: Int) {
                // Only item 0 closes the screen; any other title click is ignored.
                if (clickItem == 0) {
                    finish()
                }
            }
        })
        actViewBinding.ctvThis.setOnClickListener {
            // The `is` check also rejects null, so the click does nothing if no fragment is
            // attached or it does not implement BatchUIHandler.
            supportFragmentManager.findFragmentById(R.id.message_fragment).let {
                if (it is BatchUIHandler) {
                    it.selectCurrentPage()
                }
            }
        }
        actViewBinding.ctvAll.setOnClickListener {
            supportFragmentManager.findFragmentById(R.id.message_fragment).let {
                if (it is BatchUIHandler) {
                    it.selectAllPage()
                }
            }
        }
        actViewBinding.tvDelete.setOnClickListener {
            supportFragmentManager.findFragmentById(R.id.message_fragment).let {
                if (it is BatchUIHandler) {
                    it.deleteSelect()
                }
            }
        }
        // Posting delays the refresh to a later pass of the main thread, after initViewSMB
        // returns, and it passes the ids as they are at that moment.
        actViewBinding.commonTitle.post {
            supportFragmentManager.findFragmentById(R.id.message_fragment).let {
                if (it is BatchUIHandler) {
                    it.refresh(channelId, deviceId)
                }
            }
        }
    }

    /**
     * Because this override covers every way of closing, including the title button, the result is
     * always RESULT_OK and never RESULT_CANCELED.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }


    /**
     * Changes only the displayed checked state and sends no action back to the fragment.
     */
    fun turnOnCurrentSelect(isChecked: Boolean){
        actViewBinding.ctvThis.isChecked = isChecked
    }

    fun turnOnAllSelect(isChecked: Boolean){
        actViewBinding.ctvAll.isChecked = isChecked
    }
}
