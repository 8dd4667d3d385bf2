package com.galtedex.play2.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.bean.GetMenuBean
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.utils.getDp
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter
import unnamed.WifiCheckAction

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(ActivityPlayUiBinding::inflate),
    ScreenRotationSettingObserver.ScreenRotationSettingListener,
    LandscapePTZFragment.IPlayPTZEventListener,
    ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {
    companion object {
        const val KEY_DEVICE_ID = "key_device_id"
        const val KEY_IS_LANDSCAPE = "is_landscape"
        const val KEY_DEVICE_ABILITY = "key_device_ability"
        const val KEY_CHOOSE_DEV_CHANNEL = "key_choose_dev_channel"
        const val KEY_MESSAGE_ENTITY = "key_message_entity"
        const val KEY_FROM_MULTI_BACK = "is_from_multi_back" // 从多窗口页面返回的
        const val KEY_BUNDLE_INFO = "key_bundle_info"
        const val KEY_VIDEO_GROUP_ID = "video_group_id"
        const val CHANGE_ORIENTATION = 0x100
    }

    private var loadingPopupView: BasePopupView? = null
    private var wifiCheckAction: WifiCheckAction? = null
    internal val mVideoPlayModel: VideoPlayViewModel by viewModels()
    private var abilityToMenuList = arrayListOf<GetMenuBean>()
    private var mDurationStopDialog: BasePopupView? = null

    /**
     * The initial value is never returned; every read measures the play window again, giving its
     * on-screen top plus its bottom inside the parent. With the window at y=80 and a bottom of
     * 600, the result is 680.
     */
    var getToolbarDistanceFromScreenTop: Int = getDp(500f).toInt()
        get() {
            val location = intArrayOf(0, 0)
            actViewBinding.playWindowContainer.getLocationOnScreen(location)
            DHTraceLogger.debug(msg = "getToolbarDistanceFromScreenTop:${location[1] + actViewBinding.playWindowContainer.bottom}")
            return (location[1] + actViewBinding.playWindowContainer.bottom)
        }

    // 强制转屏后恢复默认方向并停止方向检测
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == CHANGE_ORIENTATION) {
                // After a forced rotation, resetting to UNSPECIFIED hands orientation back to the
                // system, and disabling the detector stops further orientation callbacks from
                // re-triggering the switch.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                screenOrientationDetector.disable()
            }
        }
    }

    private val screenRotationSettingObserver by lazy {
        ScreenRotationSettingObserver(mHandler, contentResolver)
    }

    private val screenOrientationDetector by lazy {
        ScreenOrientationDetector(this, 3)
    }

    internal lateinit var mLandscapePTZFragment: LandscapePTZFragment
    internal lateinit var abilityMenuAdapter: AbilityMenuAdapter

    internal var hasShowLandScapeSeekBar = false
    override fun getAppBarConfig() = AppBarConfig(com.ralrevel.play.R.color.neutral_bg_6_normal)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        val requestIsLandscape = intent.getBooleanExtra(KEY_IS_LANDSCAPE, false)
        mVideoPlayModel.setLandScape(requestIsLandscape)
        // Landscape is forced here only when the caller asked for it, auto-rotate is off and the
        // device is not already landscape, so a user who can rotate freely keeps sensor control.
        if (requestIsLandscape && !canActivityAutoRotate() && this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // The orientation is requested before super.onCreate so it is set before the base class
        // builds the layout.
        super.onCreate(savedInstanceState)
    }

    override fun initDataSMB() {
        startAction(true)
    }

    // 初始化数据
    private fun initData(activity: VideoMainActivity) {
        val bundle = activity.intent?.getBundleExtra(KEY_BUNDLE_INFO)
        val chooseDevChannel = bundle?.getString(KEY_CHOOSE_DEV_CHANNEL)
        val msgEntity = bundle?.getParcelable<MessageEntity>(KEY_MESSAGE_ENTITY)
        val deviceAbility = bundle?.getString(KEY_DEVICE_ABILITY)
        val deviceId = bundle?.getString(KEY_DEVICE_ID)
        val videoGroupId = bundle?.getString(KEY_VIDEO_GROUP_ID)
        // Without a channel the view model is not initialised and only a toast is shown, but the
        // play window and back handling below are still set up.
        if (chooseDevChannel != null) {
            activity.mVideoPlayModel.init(
                activity, chooseDevChannel.toString(), msgEntity, deviceAbility, deviceId, videoGroupId
            )
        } else {
            activity.toast("播放异常")
        }

        // A missing bundle or flag counts as not coming back from the multi-window page.
        activity.mVideoPlayModel.setFromMultiBack(bundle?.getBoolean(KEY_FROM_MULTI_BACK, false) == true)

        DHTraceLogger.debug(msg = "VideoMainActivity initData chooseDevChannel:${chooseDevChannel},msgEntity:${msgEntity},fromMultiBack:${activity.mVideoPlayModel.getFromMultiBack()} groupId:$videoGroupId")
        activity.mVideoPlayModel.setupPlayWindow(activity, activity.actViewBinding, activity.lifecycle)
        // 兼容物理返回键的方式
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back only undoes a forced landscape: when the orientation was explicitly set to
                // landscape it switches the screen instead of leaving, otherwise it exits.
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // 横竖屏转换
                    activity.switchScreen()
                } else {
                    // Turning this callback off before calling onBackPressed lets the dispatcher
                    // fall through to the default back handling; left enabled, the call would land
                    // in this method again and recurse.
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
        })
    }

}
