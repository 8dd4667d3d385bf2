/*
 * Hosts a video playback fragment for a list of play-info beans, and can force landscape before
 * the base setup runs. The companion launch builds the intent, and its extras are later passed to
 * VideoMainFragment.newInstance in initViewSMB. onNewIntent builds a fresh fragment when the new
 * intent carries from 0, or asks the existing fragment for device info when it carries the RN back
 * flag. A flow-bus subscription copies PTZ step levels onto the current bean when device ids
 * match. On destroy, app tasks rooted at this activity are hidden from recents.
 */
package com.galtedex.player.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast

import com.melrarix.dhtracelogger.DHTraceLogger
import com.facebook.react.bridge.Arguments
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.bean.BigData
import com.galtedex.player.databinding.ActivityFragmentContentBinding
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.galtedex.player.utils.NetworkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class VideoMainActivity: BaseActivity<ActivityFragmentContentBinding>(ActivityFragmentContentBinding::inflate) {
    // intent参数
    companion object {
        const val KEY_IS_LANDSCAPE = "is_landscape"

        const val KEY_RN_BACK = "isRnBack"

        const val KEY_BUNDLE_INFO = "key_bundle_info"
        const val KEY_PREVIEW_CHANNEL_INFO_LIST = "preview_channel_info_list" // 使用BigData
        const val KEY_COMPANY_ID  = "company_id"
        const val KEY_CHANNEL_ID  = "channel_id"
        const val KEY_SEL_INDEX   = "sel_index"
        const val KEY_FROM        = "from"

        const val KEY_MESSAGE_ID          = "message_id"  // 告警消息id
        const val KEY_MESSAGE_CREATE_TIME = "createTime"  // 告警创建时间
        const val KEY_SHOW_WECHAT_BIND    = "show_wechat_bind_tip" // 是否显示微信绑定提示
        const val KEY_USER_ID             = "user_id"     // 告警消息用户id
        const val KEY_IS_SUPER            = "is_super"     // 是否是超级管理员
        /**
         * A non-activity context gets FLAG_ACTIVITY_NEW_TASK, because starting an activity from
         * outside an activity requires a new task.
         */
        @JvmStatic
        fun launch(context: Context, listPlayInfoBean: ArrayList<PlayInfoBean>, selectIndex: Int, msgEntity: MessageEntity? = null, isLandscape: Boolean = false) {
            val intent = Intent(context, VideoMainActivity::class.java).apply {
                if(context is Activity) {
                    DHTraceLogger.debug("VideoMainActivity context is not activity")
                } else {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            val bundle = Bundle().apply {
                // The list is stored as a binder wrapped in BigData, not as a parcelable extra, so
                // the reader must fetch it with getBinder under the same key.
                putBinder(KEY_PREVIEW_CHANNEL_INFO_LIST, BigData(listPlayInfoBean))
                putInt(KEY_SEL_INDEX, selectIndex)
                // Alarm fields are written only when msgEntity is non-null, and only for non-null
                // fields; a missing field is absent from the bundle, not empty.
                msgEntity?.let { param ->
                    param.messageId?.let { putString(KEY_MESSAGE_ID, it)}
                    param.channelId?.let { putString(KEY_CHANNEL_ID, it)}
                    param.createTime?.let { putString(KEY_MESSAGE_CREATE_TIME, it)}
                    param.showWeChatBindTip?.let { putBoolean(KEY_SHOW_WECHAT_BIND, it)}
                    param.userId?.let { putString(KEY_USER_ID, it)}

                    val currentSpaceInfo = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
                    val isToC = currentSpaceInfo?.toC?.selected == true
                    // When toC is selected, its company id is used; otherwise the first selected
                    // toB entry's id is used. With toB [a unselected, b selected with id "7"] the
                    // result is "7". It falls back to "" when there is no space info or no
                    // selected entry. isToC being true implies currentSpaceInfo is non-null.
                    val companyId = if(isToC) currentSpaceInfo!!.toC.companyId else (currentSpaceInfo?.toB?.find { it.selected })?.companyId ?: ""
                    putString(KEY_COMPANY_ID, companyId)
                    putBoolean(KEY_IS_SUPER, param.isSuper)
                }
            }

            intent.putExtra(KEY_BUNDLE_INFO, bundle)
            // onNewIntent compares from against 0 to decide whether to replace the fragment.
            intent.putExtra(KEY_FROM, 0)
            intent.putExtra(KEY_IS_LANDSCAPE, isLandscape)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initViewSMB and in onNewIntent; as a lateinit, reading it before either runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mVideoFragment: VideoMainFragment

    /**
     * Activity-scoped view model obtained through viewModels().
     */
    private val mViewModel: VideoHandlerShareViewModel by viewModels()

    // 横向启动
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate so the window starts in landscape. It
        // is forced only when landscape was requested, auto-rotate is off and the screen is not
        // already landscape.
        intent.getBooleanExtra(KEY_IS_LANDSCAPE,false).apply {
            if (this
                && !canActivityAutoRotate()
                && !(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        super.onCreate(savedInstanceState)
    }

    private  fun canActivityAutoRotate(): Boolean {
        return try {
            // A value of 1 means auto-rotate is on; a missing setting counts as off.
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }

    /**
     * Empty body, so no immersion-bar setup runs here.
     */
    override fun setupImmersionBar() {
    }
    override fun initDataSMB() {
        mViewModel.initListener()
        // Keeps the screen awake while this window is shown, and warns with a toast when the
        // network is not Wi-Fi.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if(!NetworkUtils.isWifiNetwork(this)) {
            ToastUtils.showShortText(this, getString(R.string.tip_wifi_state))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val isRnBack = intent?.getBooleanExtra(KEY_RN_BACK,false)
        DHTraceLogger.debug("视频拉流耗时", "VideoMainActivity页面接收到数据")

        // innerFrom is -1 when the extra is absent, and null when the intent is null; neither
        // matches 0.
        val innerFrom = intent?.getIntExtra(KEY_FROM, -1)

        if (innerFrom == 0) {
            // Replacing the intent makes this.intent.extras below refer to the new data.
            setIntent(intent);

            mVideoFragment = VideoMainFragment.newInstance(this.intent?.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, mVideoFragment)
                .commitAllowingStateLoss()

        } else if (intent?.getBooleanExtra(KEY_RN_BACK, false) == true) {
            // Relies on mVideoFragment already being set by initViewSMB.
            mVideoFragment.getSingleDeviceInfo()
        }

    }

    override fun initViewSMB() {

        mVideoFragment = VideoMainFragment.newInstance(this.intent?.extras)
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, mVideoFragment)
            .commitAllowingStateLoss()

        // Collected on the main dispatcher for the lifetime of the activity's lifecycle scope.
        lifecycleScope.launch (Dispatchers.Main) {
            FlowEventBus.getFlow(Event.PtzStepEvent::class.java.simpleName, false)
                .collect(){
                    // Suspends handling until the lifecycle is at least CREATED.
                    this@VideoMainActivity.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if(it is Event.PtzStepEvent) {
                            lifecycleScope.launch {
                                // Only a bean whose deviceId matches the event is updated; its
                                // ptzStepLevel is changed in place.
                                if(getCurrentPlayInfoBean()?.deviceId == it.deviceId) {
                                    getCurrentPlayInfoBean()?.let { beaninfo ->
                                        beaninfo.ptzStepLevel = it.stepLevel
                                    }
                                }
                            }
                        }
                    }
                }
        }

    }

    override fun onDestroy() {
        val manager = this.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
        try {
            // appTasks exists from API 21, so older versions use an empty list and skip the loop.
            val appTaskList: List<ActivityManager.AppTask?> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                manager.appTasks
            } else {
                listOf()
            }
            if (appTaskList.isNotEmpty()) {
                for (appTask in appTaskList) {
                    val baseActivity: ComponentName? = appTask?.taskInfo?.baseIntent?.component
                    // Only tasks whose base intent targets this class are excluded from recents.
                    if (baseActivity?.className == VideoMainActivity::class.java.name) {
                        appTask?.setExcludeFromRecents(true)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only printed, so super.onDestroy still runs.
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
       // Back handling is delegated to the view model with true; the default back behaviour is not
       // called here.
       mViewModel.handleBackPress(true)
    }

    fun finishWithGoMainActivity() {
        this.finish()

        // After finishing, an empty map is sent as a GOBACK_RN command through the React Native
        // router module.
        val goBack = Arguments.createMap()
        RNReactNativeRouterModule.getInstance().sendCmdRespEventType(goBack, "GOBACK_RN")
    }

    open fun getCurrentPlayInfoBean():PlayInfoBean? {
        // Delegates to the fragment, so it has the same lateinit precondition as mVideoFragment.
        return mVideoFragment.getCurrentPlayInfoBean();
    }

}
