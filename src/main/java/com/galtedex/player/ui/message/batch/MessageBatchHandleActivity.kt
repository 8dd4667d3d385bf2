/*
 * Hosts the message fragment on a batch-selection screen and keeps two toggles, "this page" and
 * "all", in step with the fragment's selection. Toggle clicks call handlePageSelected with a mode:
 * 1 selects this page, 2 selects all and -1 clears. The fragment reports back through
 * MessageUICallback, and either toggle is cleared when an item is unchecked, the data refreshes or
 * a delete succeeds. A successful delete sets a flag that finish turns into RESULT_OK for the
 * caller.
 */
package com.galtedex.player.ui.message.batch

import android.app.Activity
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AlarmType
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.player.R
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.databinding.ActivityBatchProcessBinding
import com.galtedex.player.ui.message.MessageFragment

class MessageBatchHandleActivity :
    BaseActivity<ActivityBatchProcessBinding>(ActivityBatchProcessBinding::inflate) {

    /**
     * Set only by a successful delete and never cleared, so one success is enough for finish to
     * report RESULT_OK.
     */
    private var bDeleteResult: Boolean = false;

    override fun initViewSMB() {
        val action = intent?.getStringExtra("msg_alarm_type");
        var messageFragment: MessageFragment =
            (supportFragmentManager.findFragmentById(R.id.message_fragment)) as MessageFragment;
        messageFragment.setMessageUICallback(object : MessageFragment.MessageUICallback {
            override fun onCheckItem(messageId: String?, check: Boolean) {
                // Once any item is unchecked, "all" or "this page" no longer holds, so the active
                // toggle is dropped and the fragment is told through updateSelectPage.
                if (!messageFragment.isAllChecked()) {
                    if (actViewBinding.ctvThis.isChecked) {
                        actViewBinding.ctvThis.isChecked = false
                        messageFragment.updateSelectPage();
                    }
                    if (actViewBinding.ctvAll.isChecked) {
                        actViewBinding.ctvAll.isChecked = false
                        messageFragment.updateSelectPage();
                    }
                }
            }

            override fun onMessagePermission(hasPermission: Boolean) {
            }

            override fun onRefreshMsgData() {
                actViewBinding.ctvThis.isChecked = false;
                actViewBinding.ctvAll.isChecked = false;
            }

            override fun onSyncParam(
                startTime: String?,
                endTime: String?,
                alarmType: String?
            ) {
                var ivMsgFilter = actViewBinding.commonTitle.findViewById<ImageView>(R.id.right);
                ivMsgFilter?.apply {
                    // The filter icon is highlighted only while an alarm type is set; null or
                    // empty leaves it plain.
                    isSelected = !(alarmType.isNullOrEmpty())
                }
            }

            override fun onNextPageMsgReceived(nextPage: List<MessageBean>) {
                if (actViewBinding.ctvAll.isChecked) {
                    // While "all" is on, a newly loaded page is covered by re-sending mode 2 to
                    // the fragment.
                    messageFragment.handlePageSelected(2);
                }
            }

            override fun getKeepMsgCheckStatusOnMsgReceive(): Boolean {
                return true;
            }

            override fun onMessageDelete(delResult: Boolean) {
                if (delResult) {
                    // This only records the success; finish reads the flag later.
                    bDeleteResult = true;
                    actViewBinding.ctvThis.isChecked = false;
                    actViewBinding.ctvAll.isChecked = false;
                } else {
                    DHTraceLogger.info("MessageBatchHandleActivity", "onMessageDelete failed...");
                }
            }
        })

        var ivMsgFilter = actViewBinding.commonTitle.findViewById<ImageView>(R.id.right);
        ivMsgFilter?.apply {
            // The starting state comes from the intent extra. A missing extra is null, which
            // differs from AlarmType.UNKNOWN, so the icon starts selected.
            isSelected = action != AlarmType.UNKNOWN
        }

        actViewBinding.commonTitle.setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // Position 0 closes the screen and 1 opens the fragment's filter pop-up; any other
                // position is ignored.
                when (position) {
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
            val bThis = actViewBinding.ctvThis.isChecked
            actViewBinding.ctvThis.isChecked = !bThis;
            if (actViewBinding.ctvAll.isChecked) {
                actViewBinding.ctvAll.isChecked = false
            }
            // The toggles are exclusive. If "this" was off, it turns on, "all" is cleared and mode
            // 1 is sent. If it was on, it turns off and mode -1 is sent.
            messageFragment.handlePageSelected(if (!actViewBinding.ctvThis.isChecked) -1 else 1);
        }

        actViewBinding.ctvAll.setOnClickListener {
            actViewBinding.ctvAll.isChecked = !actViewBinding.ctvAll.isChecked
            // Setting "this" to the inverse and then clearing it when set means "this" always ends
            // unchecked. So only "all" decides between mode 2 and -1.
            actViewBinding.ctvThis.isChecked = !(actViewBinding.ctvAll.isChecked)
            if (actViewBinding.ctvThis.isChecked) {
                actViewBinding.ctvThis.isChecked = false;
            }
            messageFragment.handlePageSelected(if (actViewBinding.ctvAll.isChecked) 2 else -1);
        }

        actViewBinding.tvDelete.setOnClickListener {
            // No single message id is passed, so the fragment gets just the two toggle states to
            // choose which messages to delete.
            messageFragment.handleDeleteMsg(null, actViewBinding.ctvAll.isChecked, actViewBinding.ctvThis.isChecked);
        }
    }

    override fun initDataSMB() {
    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.color_play_business_bg
        )
    }

    override fun finish() {
        if (bDeleteResult) {
            // The result must be set before super.finish to reach the caller. Without a successful
            // delete none is set here.
            setResult(Activity.RESULT_OK);
        }
        super.finish()
    }
}
