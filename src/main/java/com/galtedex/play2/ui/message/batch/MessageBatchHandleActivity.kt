/*
 * Hosts a MessageFragment for batch handling of messages, where two mutually exclusive toggles
 * select the current page (ctvThis) or all messages (ctvAll) and the delete button hands those
 * choices to the fragment. Clicks here call the fragment's selection and delete methods. The
 * MessageUICallback registered in initViewSMB lets the fragment clear the toggles and update the
 * filter icon. A successful delete is remembered so finish can report RESULT_OK.
 */
package com.galtedex.play2.ui.message.batch

import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AlarmType
import com.ralrevel.play.R
import com.ralrevel.play.databinding.ActivityOptionMessageBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.message.MessageFragment

class MessageBatchHandleActivity: BaseActivity<ActivityOptionMessageBinding>(ActivityOptionMessageBinding::inflate) {

    /**
     * Only a successful delete sets this to true, and nothing resets it, so one success makes
     * finish return RESULT_OK.
     */
    private var bDeleteResult = false

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(statusBarColor = R.color.neutral_bg_6_normal)
    }

    override fun initViewSMB() {
        val msgAlarmType = intent?.getStringExtra("msg_alarm_type")
        // The cast throws ClassCastException if the message_fragment container holds anything
        // other than a MessageFragment.
        val messageFragment = supportFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
        val callback = object : MessageFragment.MessageUICallback {
            override fun onRefreshMsgData() {
                actViewBinding.ctvThis.isChecked = false
                actViewBinding.ctvAll.isChecked = false
            }

            // On failure the toggles keep their state and only a log line is written.
            override fun onMessageDelete(delResult: Boolean) {
                if (delResult) {
                    bDeleteResult = delResult
                    actViewBinding.ctvThis.isChecked = false
                    actViewBinding.ctvAll.isChecked = false
                }
                else {
                    DHTraceLogger.info("MessageBatchHandleActivity", "onMessageDelete failed...")
                }
            }

            override fun onMessagePermission(hasPermission: Boolean) {
            }

            override fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?) {
                // The icon is selected only when alarmType is non-null and non-empty; for example,
                // both null and "" deselect it.
                val filterIcon = actViewBinding.commonTitle.findViewById<ImageView>(R.id.right)
                filterIcon?.let {two->
                    two.isSelected = !(alarmType == null || alarmType.isEmpty())
                }
            }

            override fun onNextPageMsgReceived(nextPage: List<MessageBean?>?) {
                // While all is checked, handlePageSelected(2) is called again after each new page,
                // so the all mode is reapplied.
                if (actViewBinding.ctvAll.isChecked) {
                    messageFragment.handlePageSelected(2)
                }
            }

            override fun onCheckItem(messageId: String, check: Boolean) {
                // Runs only when the fragment reports that not every item is checked. Each checked
                // toggle is cleared, and updateSelectPage is called once for each one cleared.
                if (!messageFragment.isAllChecked()) {
                    if (actViewBinding.ctvThis.isChecked) {
                        actViewBinding.ctvThis.isChecked = false
                        messageFragment.updateSelectPage()
                    }

                    if(actViewBinding.ctvAll.isChecked) {
                        actViewBinding.ctvAll.isChecked = false
                        messageFragment.updateSelectPage()
                    }
                }
            }

            override fun getKeepMsgCheckStatusOnMsgReceive(): Boolean {
                return true;
            }
        }

        messageFragment.setMessageUICallback(callback)

        val filterIcon = actViewBinding.commonTitle.findViewById<ImageView>(R.id.right)
        // Initial state from the intent: the icon starts selected unless the extra equals
        // AlarmType.UNKNOWN.
        filterIcon?.let {two->
            two.isSelected = !(msgAlarmType == AlarmType.UNKNOWN)
        }

        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(which: Int) {
                // Index 0 closes the screen, index 1 opens the fragment's filter popup, and any
                // other index does nothing.
                when (which) {
                    0 -> {
                        finish()
                    }

                    1 -> {
                        messageFragment.handFilterPop()
                    }
                }
            }
        })

        actViewBinding.ctvThis.setOnClickListener {
            actViewBinding.ctvThis.isChecked = !actViewBinding.ctvThis.isChecked
            if (actViewBinding.ctvAll.isChecked) {
                actViewBinding.ctvAll.isChecked = false
            }

            // Passes 1 when this page is now checked, or -1 when it was just turned off.
            messageFragment.handlePageSelected(if (actViewBinding.ctvThis.isChecked) 1 else -1)
        }

        actViewBinding.ctvAll.setOnClickListener {
            actViewBinding.ctvAll.isChecked = !actViewBinding.ctvAll.isChecked
            // Whatever ctvAll becomes, these steps leave ctvThis unchecked, so the value passed
            // below is 2 when all is checked and -1 otherwise.
            actViewBinding.ctvThis.isChecked = !actViewBinding.ctvAll.isChecked
            if (actViewBinding.ctvThis.isChecked) {
                actViewBinding.ctvThis.isChecked = false
            }

            messageFragment.handlePageSelected(if (actViewBinding.ctvAll.isChecked) 2 else -1)
        }

        actViewBinding.tvDelete.setOnClickListener {
            messageFragment.handleDeleteMsg(
                null,
                actViewBinding.ctvAll.isChecked,
                actViewBinding.ctvThis.isChecked)
        }
    }

    override fun initDataSMB() {
    }

    override fun finish() {
        // Without a successful delete no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (bDeleteResult) {
            setResult(RESULT_OK)
        }

        super.finish()
    }
}
