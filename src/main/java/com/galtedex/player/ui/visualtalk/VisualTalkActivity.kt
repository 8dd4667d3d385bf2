/*
 * Shows a call screen for a device or channel, usually started from outside an activity such as a
 * notification. Either launch overload packs the call details into intent extras and starts the
 * activity in a new task. On creation it cancels the notification named in the intent, then sets
 * window flags so the screen turns on and shows over the lock screen. initViewSMB hands all the
 * intent extras to a VisualTalkFragment. onStop tells the activity-scoped VisualTalkViewModel that
 * the activity has stopped.
 */
package com.galtedex.player.ui.visualtalk

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.player.R
import com.galtedex.player.databinding.ActivityFragmentContentBinding
import com.galtedex.player.utils.NotificationUtil
import kotlin.jvm.JvmStatic

class VisualTalkActivity : BaseActivity<ActivityFragmentContentBinding>(ActivityFragmentContentBinding::inflate) {

    companion object {
        /**
         * Matches this class's fully qualified name, so launch can compare it with the name of the
         * activity on top of the task.
         */
        const val ACTIVITY_VISUALTALKACTIVITY: String =
            "com.galtedex.player.ui.visualtalk.VisualTalkActivity"
        const val KEY_PLAY_INFO = "key_play_info"
        const val KEY_PLAY_DEVICE_ID = "key_play_device_id"
        const val KEY_PLAY_CHANNEL_ID = "key_play_channel_id"
        const val KEY_CALL_ID = "key_call_id"
        const val KEY_CALL_TYPE = "key_call_type"
        const val KEY_ONLY_CALL_AUTHORITY = "key_only_call_authority"
        const val KEY_COMPANY_ID = "key_company_id"
        const val KEY_NOTIFICATION_ID = "NOTIFICATION_ID"

        /**
         * This overload adds an optional notification id, which onCreate reads to cancel that
         * notification.
         */
        @JvmStatic
        fun launch(
            context: Context,
            playInfo: PlayInfoBean? = null,
            deviceId: String? = null,
            channelId: String? = null,
            callId: String? = null,
            onlyCallAuthority: Boolean = false,
            callType: Int = 0,
            companyId: String? = null,
            notificationId : String? = null
        ) {
            // If this screen is already on top, launch only logs it and still starts a new
            // instance.
            if (ActivityTaskManager.getInstance().getTopActivityName() == ACTIVITY_VISUALTALKACTIVITY
            ) {
                DHTraceLogger.info("479207", "VisualTalkActivity === launchtopActivityName === ")
            }
            DHTraceLogger.debug("406176", "VisualTalkActivity === launch playInfo=$playInfo deviceId=$deviceId channelId=$channelId callId=$callId onlyCallAuthority=$onlyCallAuthority callType=$callType companyId=$companyId notificationId=$notificationId")
            val intent = Intent(context, VisualTalkActivity::class.java)
            // This flag is needed because the context may be a non-activity one, such as a service
            // or the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Only callType 1 carries device, channel and call id. Any other type sends just the
            // play info, so with callType 0 a given deviceId is dropped.
            if (callType == 1) {
                intent.putExtra(KEY_PLAY_DEVICE_ID, deviceId)
                intent.putExtra(KEY_PLAY_CHANNEL_ID, channelId)
                intent.putExtra(KEY_CALL_ID, callId)
                intent.putExtra(KEY_PLAY_INFO, playInfo)
            } else {
                intent.putExtra(KEY_PLAY_INFO, playInfo)
            }
            intent.putExtra(KEY_CALL_TYPE, callType)
            intent.putExtra(KEY_ONLY_CALL_AUTHORITY, onlyCallAuthority)
            intent.putExtra(KEY_COMPANY_ID, companyId)
            // Null and empty ids are both left out, so onCreate only sees an extra when there is a
            // real id.
            if (!notificationId.isNullOrEmpty()){
                intent.putExtra(KEY_NOTIFICATION_ID, notificationId)
            }
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as the overload above, but never adds a notification id, so
         * onCreate cancels nothing for it.
         */
        @JvmStatic
        fun launch(
            context: Context,
            playInfo: PlayInfoBean? = null,
            deviceId: String? = null,
            channelId: String? = null,
            callId: String? = null,
            onlyCallAuthority: Boolean = false,
            callType: Int = 0,
            companyId: String? = null
        ) {
            DHTraceLogger.debug("406176", "VisualTalkActivity === launch playInfo=$playInfo deviceId=$deviceId channelId=$channelId callId=$callId onlyCallAuthority=$onlyCallAuthority callType=$callType companyId=$companyId ")
            val intent = Intent(context, VisualTalkActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (callType == 1) {
                intent.putExtra(KEY_PLAY_DEVICE_ID, deviceId)
                intent.putExtra(KEY_PLAY_CHANNEL_ID, channelId)
                intent.putExtra(KEY_CALL_ID, callId)
                intent.putExtra(KEY_PLAY_INFO, playInfo)
            } else {
                intent.putExtra(KEY_PLAY_INFO, playInfo)
            }
            intent.putExtra(KEY_CALL_TYPE, callType)
            intent.putExtra(KEY_ONLY_CALL_AUTHORITY, onlyCallAuthority)
            intent.putExtra(KEY_COMPANY_ID, companyId)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily on first access and scoped to this activity. onStop is the first place here
     * that touches it.
     */
    private val visualTalkViewModel: VisualTalkViewModel by viewModels()

    private lateinit var visualTalkFragment: VisualTalkFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id travels as a string and is parsed to an int, because cancelNotification takes a
        // numeric id.
        val notificationId = intent?.getStringExtra(KEY_NOTIFICATION_ID)
        if (notificationId!=null){
            val notificationIdInt = Integer.parseInt(notificationId)
            NotificationUtil.cancelNotification(notificationIdInt,this)
        }
        DHTraceLogger.info("479207", "VisualTalkActivity  === onCreate === cancelnotification：")
        //透明状态栏
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        //锁屏时显示
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        //点亮屏幕
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )


        // All three window flags are added before the base onCreate runs.
        super.onCreate(savedInstanceState)
    }




    override fun onStop() {

        super.onStop()
        DHTraceLogger.debug("406176", "VisualTalkActivity === onStop")
        // This runs after super.onStop, so the view model is told only once the activity has
        // actually stopped.
        visualTalkViewModel.notifyActivityOnStop()
    }

    override fun initViewSMB() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // window.statusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = Color.BLACK
        }
        // The fragment gets every extra as it was sent, so the KEY_ constants are the contract
        // between launch and the fragment.
        visualTalkFragment = VisualTalkFragment.newInstance(intent.extras)
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, visualTalkFragment).commitAllowingStateLoss()
    }

    override fun initDataSMB() {

    }
}
