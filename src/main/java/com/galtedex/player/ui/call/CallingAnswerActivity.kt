/*
 * Shows an incoming device call: typed or push-derived data arrives as intent extras, is copied
 * into fields, and is handed to CallingAnswerViewModel, which runs playback, answering, hang-up,
 * door opening and talk. The page redraws its buttons from the view model's uiState, action,
 * channelList and showLoadingFlow flows, so a button click only dispatches an intent and the
 * visible change comes back through a flow. A push listener, registered in initViewSMB and removed
 * on stop or destroy, closes the page when the shown device is deleted or unshared. mainHandler,
 * animRunnable, animatorSet and showDetailView together slide the overlay labels up five seconds
 * after they appear.
 */
package com.galtedex.player.ui.call

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp
import com.facebook.react.bridge.Arguments
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.permission.request.ExplainScope
import com.galtedex.core.utils.permission.request.ForwardScope
import com.galtedex.player.R
import com.galtedex.player.bean.CustomViewConfig
import com.galtedex.player.config.MessageStore
import com.galtedex.player.databinding.ActivityCallingAnswerBinding
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.galtedex.player.ui.view.SubCustomBaseView
import com.galtedex.player.utils.NotificationUtil
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

/**
 * The base class supplies actViewBinding, toast, showLoading and hideLoading, and calls the
 * initDataSMB, initViewSMB and initObserver overrides below.
 */
class CallingAnswerActivity :
    BaseActivity<ActivityCallingAnswerBinding>(ActivityCallingAnswerBinding::inflate) {
    companion object {
        /**
         * Extra keys written by both launch paths and getIntent, and read back by initDataSMB and
         * onNewIntent; a key changed on one side is silently read as its default on the other.
         */
        const val NOTIFICATION_DEVICE_ID = "NOTIFICATION_DEVICE_ID"
        const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
        const val NOTIFICATION_DEVICE_NAME = "NOTIFICATION_DEVICE_NAME"
        const val NOTIFICATION_DEVICE_TYPE = "NOTIFICATION_DEVICE_TYPE"
        const val NOTIFICATION_MULTI_FLAG = "NOTIFICATION_MULTI_FLAG"
        const val NOTIFICATION_CHANNEL_IDS = "NOTIFICATION_CHANNEL_IDS"
        const val NOTIFICATION_ID = "NOTIFICATION_ID"
        /**
         * Compared with ActivityTaskManager's top activity name, so it must equal this class's
         * fully qualified name.
         */
        const val ACTIVITY_CALLINGANSWERACTIVITY =
            "com.galtedex.player.ui.call.CallingAnswerActivity"
        private const val TAG = "CallingAnswerActivity"

        /**
         * Starts the page from typed call data; the notification id is attached only when
         * non-empty, so onCreate has something to cancel. The top-activity check only logs, and
         * the activity is started either way.
         */
        fun launch(
            context: Context,
            deviceId: String,
            channelId: String,
            deviceName: String,
            devType: Int,
            isMultiDevice: Boolean,
            channelIds: java.util.ArrayList<String>,
            notificationId: String?
        ) {
            val topActivityName = ActivityTaskManager.getInstance().topActivityName
            if (topActivityName == ACTIVITY_CALLINGANSWERACTIVITY) {
                DHTraceLogger.info(
                    "479207", "CallingAnswerActivity === topActivityName === "
                )
            }
            context.startActivity(
                getIntent(
                    context,
                    deviceId,
                    channelId,
                    deviceName,
                    devType,
                    isMultiDevice,
                    channelIds
                ).apply {
                    if (notificationId.isNullOrEmpty().not()) {
                        putExtra(NOTIFICATION_ID, notificationId)
                    }
                    // Assigning flags replaces the flags set by getIntent rather than adding to
                    // them; the result is FLAG_ACTIVITY_NEW_TASK alone, which getIntent had
                    // already set.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
            )
        }

        /**
         * Builds the launch intent without the notification id and with FLAG_ACTIVITY_NEW_TASK, so
         * it can be started from a context that is not an activity.
         */
        fun getIntent(
            context: Context,
            deviceId: String,
            channelId: String,
            deviceName: String,
            devType: Int,
            isMultiDevice: Boolean,
            channelIds: java.util.ArrayList<String>
        ): Intent = Intent(context, CallingAnswerActivity::class.java).apply {
            putExtra(NOTIFICATION_DEVICE_ID, deviceId)
            putExtra(NOTIFICATION_CHANNEL_ID, channelId)
            putExtra(NOTIFICATION_DEVICE_NAME, deviceName)
            putExtra(NOTIFICATION_DEVICE_TYPE, devType)
            putExtra(NOTIFICATION_MULTI_FLAG, isMultiDevice)
            putExtra(NOTIFICATION_CHANNEL_IDS, channelIds)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * Starts the page from push data whose "extraStr" value holds the call as JSON; a null map
         * or an empty "extraStr" starts nothing. Missing keys take the opt defaults: empty
         * strings, false, 0 and an empty channel list. Malformed JSON makes the JSONObject
         * constructor throw a JSONException. Unlike the typed launcher, no intent flags are added.
         */
        fun launch(context: Context, data: Map<String, String>?) {
            if (data != null) {
                val msg = data["extraStr"]
                if (!msg.isNullOrEmpty()) {
                    val jObj = JSONObject(msg)
                    val channelId = jObj.optString("channelId")
                    val deviceId = jObj.optString("deviceId")
                    val multiFlag = jObj.optBoolean("multiFlag")
                    val deviceName = jObj.optString("deviceName")
                    val devType = jObj.optInt("devType")
                    val channelIds = java.util.ArrayList<String>()
                    val jsonArray = jObj.optJSONArray("channelIds")
                    if (jsonArray != null) {
                        // The channel array is copied entry by entry in order; a missing array
                        // leaves the list empty.
                        for (i in 0 until jsonArray.length()) {
                            channelIds.add(jsonArray.optString(i))
                        }
                    }
                    val intent = Intent(context, CallingAnswerActivity::class.java).apply {
                        putExtra(NOTIFICATION_DEVICE_ID, deviceId)
                        putExtra(NOTIFICATION_CHANNEL_ID, channelId)
                        putExtra(NOTIFICATION_DEVICE_NAME, deviceName)
                        putExtra(NOTIFICATION_DEVICE_TYPE, devType)
                        putExtra(NOTIFICATION_MULTI_FLAG, multiFlag)
                        putExtra(NOTIFICATION_CHANNEL_IDS, channelIds)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Maps numeric device type codes to a label. getDeviceByType is an instance method, so it is
     * called on any constant, e.g. UNKNOWN.getDeviceByType(8) returns ACCESS_CONTROL, and a code
     * with no match, such as 3, returns UNKNOWN.
     */
    enum class DeviceType(var type: Int?, var des: String?) {
        ENCODER(1, "编码器"),
        ITC(5, "卡口"),
        ACCESS_CONTROL(8, "门禁控制器"),
        ENVIRONMENT(9, "动环设备"),
        AIR_SWITCH_GATEWAY(10, "智能空开网关"),
        EXCHANGE(11, "交换机"),
        SMART_HOME_GATEWAY(12, "小华照明网关"),
        ALARM_HOST(13, "报警主机"),
        SLUICE(14, "道闸"),
        USER_ALARM_MAIN_MACHINE(15, "用传主机"),
        NB_LOCK(16, "NB智能锁"),
        RFID(17, "有源RFID"),
        HANDHELD_TERMINAL(18, "手持设备"),
        VIDEO_INTERCOM(21, "可视对讲设备"),
        XHAGW(32, "小华设备"),
        FIRE_CONTROL(42, "消防设备"),
        UNKNOWN(10000, "未知");

        /**
         * UNKNOWN's own code 10000 is not tested by name, but it still reaches the else branch and
         * yields UNKNOWN.
         */
        fun getDeviceByType(type: Int): DeviceType {
            return when {
                ENCODER.type == type -> ENCODER
                ITC.type == type -> ITC
                ACCESS_CONTROL.type == type -> ACCESS_CONTROL
                ENVIRONMENT.type == type -> ENVIRONMENT
                AIR_SWITCH_GATEWAY.type == type -> AIR_SWITCH_GATEWAY
                EXCHANGE.type == type -> EXCHANGE
                SMART_HOME_GATEWAY.type == type -> SMART_HOME_GATEWAY
                FIRE_CONTROL.type == type -> FIRE_CONTROL
                XHAGW.type == type -> XHAGW
                VIDEO_INTERCOM.type == type -> VIDEO_INTERCOM
                HANDHELD_TERMINAL.type == type -> HANDHELD_TERMINAL
                ALARM_HOST.type == type -> ALARM_HOST
                SLUICE.type == type -> SLUICE
                USER_ALARM_MAIN_MACHINE.type == type -> USER_ALARM_MAIN_MACHINE
                NB_LOCK.type == type -> NB_LOCK
                RFID.type == type -> RFID
                else -> UNKNOWN
            }
        }
    }

    /**
     * Activity-scoped view model, so it survives configuration changes and is shared by every
     * collector in initObserver.
     */
    private val viewModel: CallingAnswerViewModel by viewModels()

    /**
     * Slide animation currently in use; doDeviceDetailAnimation builds a new set on every run that
     * isn't skipped.
     */
    private var animatorSet: AnimatorSet? = null

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            statusBarColor = R.color.black
        )
    }


    /**
     * Call fields below start empty and are filled only by initDataSMB or, for a different device
     * or channel, by onNewIntent.
     */
    var isMultiFlag = false

    private var channelIds: java.util.ArrayList<String> = java.util.ArrayList()

    private var deviceId = ""

    var channelId = ""

    private var deviceName = ""

    /**
     * Nullable because it is read through intent?; comparisons against DeviceType codes in
     * initObserver treat null as matching no type.
     */
    var devType: Int? = 0

    /**
     * Key the main overlay is registered under in addCustomView and looked up by in
     * getAnimateViews and updateMainCustomView; all three must use the same value.
     */
    private var VIEW_KEY = "DEVICE_DETAIL"

    /**
     * The notification is cancelled before super.onCreate; toInt() throws NumberFormatException if
     * the stored id is not numeric.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //取消该页面对应的通知
        val intent = intent
        val stringExtra = intent?.getStringExtra(NOTIFICATION_ID)
        if (stringExtra != null) {
            NotificationUtil.cancelNotification(stringExtra.toInt(), this)
        }
        DHTraceLogger.info(
            "479207", "CallingAnswerActivity  === onCreate === cancelnotification："
        )

        super.onCreate(savedInstanceState)
        //清除extra
        MessageStore.extra = ""
        //Android 8.0适配
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // deviceId is set only in initDataSMB or onNewIntent, so this branch runs only if the base
        // class has called initDataSMB during super.onCreate. The window is 16:9 of the screen
        // width with integer division first: width 1080 gives 1080 / 16 = 67, times 9 = 603.
        if (deviceId.isNotEmpty()) {
            viewModel.setPlayWindowSize(
                ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenWidth(this) / 16 * 9
            )

            DHTraceLogger.info(
                "406176",
                "CallingAnswerActivity  === onCreate === deviceId：$deviceId"
            )
            viewModel.iniData(deviceId, channelId, isMultiFlag, channelIds)
        }

    }

    /**
     * A repeat intent for the same device and channel returns early, so the running call is left
     * untouched. setIntent comes first so later intent reads see the new data. Otherwise every
     * field is replaced, and the old session is released before the new one is initialised and its
     * play window rebuilt.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        DHTraceLogger.info(
            "406176", "CallingAnswerActivity === onNewIntent === "
        )
        //清除extra
        MessageStore.extra = ""
        setIntent(intent)
        val newDevId = intent?.getStringExtra(NOTIFICATION_DEVICE_ID) ?: ""
        val newChnId = intent?.getStringExtra(NOTIFICATION_CHANNEL_ID) ?: ""
        if (newDevId == deviceId && newChnId == channelId) {
            return
        }
        deviceId = newDevId
        channelId = newChnId
        deviceName = intent?.getStringExtra(NOTIFICATION_DEVICE_NAME) ?: ""
        devType = intent?.getIntExtra(NOTIFICATION_DEVICE_TYPE, 0)
        isMultiFlag = intent?.getBooleanExtra(NOTIFICATION_MULTI_FLAG, false) ?: false
        channelIds = intent?.getStringArrayListExtra(NOTIFICATION_CHANNEL_IDS) ?: ArrayList()
        if (deviceId.isNotEmpty()) {
            DHTraceLogger.info(
                "406176",
                "CallingAnswerActivity === onNewIntent === initData"
            )
            actViewBinding.commonTitle.setLeftText(deviceName)
            viewModel.release()
            viewModel.iniData(deviceId, channelId, isMultiFlag, channelIds)
            viewModel.initPlayWindowView(this, actViewBinding.playWindow, isMultiFlag)
            adjustPlayWindowPosition()
        }
    }

    /**
     * Pushes the play window down from the top: 85 dp for the two-stream layout, 145 dp for one.
     * Reassigning layoutParams is what makes the view lay out again with the new margin.
     */
    private fun adjustPlayWindowPosition() {
        val height: Int = if (isMultiFlag) {
            getDp(85)
        } else {
            getDp(145)
        }
        val layoutParams = actViewBinding.playWindow.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0,
            height,
            0,
            0
        )
        actViewBinding.playWindow.layoutParams = layoutParams
    }

    /**
     * Copies the launch extras into the fields; any missing extra falls back to an empty string,
     * 0, false or an empty list.
     */
    override fun initDataSMB() {
        deviceId = intent?.getStringExtra(NOTIFICATION_DEVICE_ID) ?: ""
        channelId = intent?.getStringExtra(NOTIFICATION_CHANNEL_ID) ?: ""
        deviceName = intent?.getStringExtra(NOTIFICATION_DEVICE_NAME) ?: ""
        devType = intent?.getIntExtra(NOTIFICATION_DEVICE_TYPE, 0)
        isMultiFlag = intent?.getBooleanExtra(NOTIFICATION_MULTI_FLAG, false) ?: false
        channelIds = intent?.getStringArrayListExtra(NOTIFICATION_CHANNEL_IDS) ?: ArrayList()
    }

    /**
     * Runs animRunnable on the main thread; delay is the 5000 ms the labels stay visible before
     * they slide up.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val delay: Long = 5000

    /**
     * Push listener that only reacts to direct messages; notification arrivals are ignored.
     */
    private val pushMessageListener = object : IPushMessageListener {
        override fun onNotificationArrive(extras: MutableMap<String, String>?) {
        }

        override fun onPushMessage(pushMessage: PushMessage?) {
            // A push that is not JSON, lacks "extras" or "msgType", or whose extras don't parse is ignored.
            val msgInfo = PushMsgInfo.fromPushContent(pushMessage?.content) ?: return
            DHTraceLogger.debug("callAnswer", "当前推送的类型->${msgInfo.msgType}")
            // Type "3" closes the page only when its event equals DevicePlayerStatus.DELETE.key;
            // type "109" closes it whatever the event; any other type is ignored. The boolean only
            // picks which toast is shown.
            when (msgInfo.msgType) {
                "3" -> if (msgInfo.event == DevicePlayerStatus.DELETE.key) {
                    deleteByDeviceId(msgInfo.deviceId, msgInfo.channelId, true)
                }

                "109" -> {
                    deleteByDeviceId(msgInfo.deviceId, msgInfo.channelId, false)
                }

            }
        }

    }

    /**
     * The push listener is added here and removed in unInit, which runs from both onStop and
     * onDestroy.
     */
    override fun initViewSMB() {
        PushManager.getInstance().addListener(pushMessageListener)

        actViewBinding.tvCallingTip.visibility = if (isMultiFlag) View.GONE else View.VISIBLE
        // In multi-device mode, once the call is answered, this button dispatches a hang-up
        // instead of closing the page directly.
        actViewBinding.tvFinishPage.setOnClickListener {
            //应答后，点挂断，走挂断流程
            if (isMultiFlag && viewModel.alreadyAnswer()) {
                viewModel.dispatchIntent(CallingIntent.HANG_UP)
            } else {
                finish()
            }
        }

        actViewBinding.tvCallingAnswer.setOnClickListener {
            viewModel.dispatchIntent(CallingIntent.ANSWER)
        }
        // The selected state is flipped first and the new value is passed to operateMicrophone;
        // the label and toast change only when that call returns true, otherwise a warning is
        // logged.
        actViewBinding.tvCallingTalk.setOnClickListener {
            it.isSelected = !it.isSelected
            if (viewModel.operateMicrophone(it.isSelected)) {
                val tipResId: String = if (it.isSelected) {
                    resources.getString(R.string.calling_open_mic)
                } else {
                    resources.getString(R.string.calling_close_mic)
                }
                actViewBinding.tvCallingTalk.text = tipResId
                toast(tipResId)
            } else {
                DHTraceLogger.warn(TAG, "operateMicrophone fail")
            }
        }
        actViewBinding.tvOpenDoor.setOnClickListener {
            viewModel.dispatchIntent(CallingIntent.OPEN)
        }
        actViewBinding.tvHandUp.setOnClickListener {
            viewModel.dispatchIntent(CallingIntent.HANG_UP)
        }
        // The tip background is a filled shape with 4 dp rounded corners, tinted with the ARGB
        // colour #b3000000, which is black at alpha 0xb3 out of 0xff.
        viewModel.initPlayWindowView(this, actViewBinding.playWindow, isMultiFlag)
        val materialShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(getDp(4).toFloat())
                .setAllCorners(RoundedCornerTreatment())
                .build()
        )
            .apply {
                setTint(Color.parseColor("#b3000000"))
                paintStyle = Paint.Style.FILL
            }
        ViewCompat.setBackground(actViewBinding.tvAnswerTip, materialShapeDrawable)
        actViewBinding.commonTitle.setLeftText(deviceName)
        // Each stream gets a 16:9 band of the screen width, doubled when two streams are stacked:
        // width 1080 gives 603 px, or 1206 px in multi mode. The same size is passed to
        // playWindow.forceLayout.
        val screenW = ScreenUtils.getScreenWidth(this)
        val viewH = (screenW / 16 * 9) * (if (isMultiFlag) 2 else 1)
        val layoutParam = (actViewBinding.playWindow.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                width = screenW
                height = viewH
            }
        actViewBinding.playWindow.layoutParams = layoutParam
        actViewBinding.playWindow.forceLayout(screenW, viewH)

        adjustPlayWindowPosition()

    }


    /**
     * Closes the page when a push names the shown device. With device "A" and channel "1" open, a
     * push for A with a null channel closes it, one for A on channel "2" does not, and one for
     * device "B" does nothing. isDelete only picks the toast text.
     */
    fun deleteByDeviceId(deviceValue: String, channelIdValue: String?, isDelete: Boolean) {

        // This matches on the device id, and on the channel id when the push carries one.
        if (this.deviceId == deviceValue && (channelIdValue == null || channelIdValue == this.channelId)) {
            if (isDelete) {
                toast(getString(R.string.tip_device_delete))
            } else {
                toast(getString(R.string.tip_device_none_share))
            }
            finishWithGoMainActivity()


        }
    }

    /**
     * After finishing, an empty map is sent to the React Native router as "GOBACK_RN", and the
     * tracked main activity, if there is one, is started in a new task.
     */
    private fun finishWithGoMainActivity() {
        finish()
        //通知RN返回
        RNReactNativeRouterModule.getInstance().sendCmdRespEventType(
            Arguments.createMap(),
            "GOBACK_RN"
        )
        val mainActivity = ActivityTaskManager.getInstance().mainActivity
        if (mainActivity != null) {
            Intent(
                this, mainActivity.javaClass,
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }

    /**
     * Removes the push listener; it is reached from both onStop and onDestroy.
     */
    private fun unInit() {
        PushManager.getInstance().removeListener(pushMessageListener)
    }

    /**
     * Each collector runs in lifecycleScope, so all of them stop when the activity is destroyed;
     * the state collector only sets views and never dispatches back to the view model.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            viewModel.uiState.collect {
                when (it) {
                    // The multi-device view keeps the finish button, relabelled to refuse, which
                    // after answering dispatches a hang-up; the single-device view hides it and
                    // shows the separate hang-up button. Open door appears only for types 8 and
                    // 21. The talk button starts selected, so its first tap calls
                    // operateMicrophone(false).
                    CallingUiState.ANSWER -> {
                        if (isMultiFlag) {
                            //多设备接听界面不显示接听按钮
                            actViewBinding.tvCallingAnswer.visibility = View.GONE
                            actViewBinding.tvFinishPage.text =
                                resources.getString(R.string.calling_refuse)
                            //调整提示语位置
                            adjustAnswerTipPosition()
                        } else {
                            actViewBinding.tvFinishPage.visibility = View.GONE
                            actViewBinding.tvCallingAnswer.visibility = View.GONE
                            //可视对讲显示开门按钮
                            actViewBinding.tvOpenDoor.visibility =
                                if (devType == DeviceType.ACCESS_CONTROL.type || devType == DeviceType.VIDEO_INTERCOM.type) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            actViewBinding.tvHandUp.visibility = View.VISIBLE
                        }
                        actViewBinding.tvCallingTalk.visibility = View.VISIBLE
                        actViewBinding.tvCallingTalk.isSelected = true

                        actViewBinding.tvCallingTip.visibility = View.GONE
                        //提示延迟一段时间自行消失
                        actViewBinding.tvAnswerTip.visibility = View.VISIBLE
                        // Alpha is reset to 1 so a repeated ANSWER state restarts the fade from
                        // full. The tip waits 2000 ms, fades over 1000 ms and is hidden when the
                        // fade ends.
                        actViewBinding.tvAnswerTip.alpha = 1f
                        actViewBinding.tvAnswerTip.animate()
                            .alpha(0.0f)
                            .setStartDelay(2000)
                            .setDuration(1000)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    actViewBinding.tvAnswerTip.visibility = View.GONE
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }

                            })
                            .start()
                    }

                    // && binds tighter than ||, so the tip is hidden in multi mode or for any type
                    // other than 8 and 21: a single device of type 21 shows it, type 1 hides it.
                    // This overrides the visibility set in initViewSMB.
                    CallingUiState.CALLING -> {
                        actViewBinding.tvFinishPage.visibility = View.VISIBLE
                        actViewBinding.tvFinishPage.text =
                            resources.getString(R.string.calling_reject)
                        actViewBinding.tvCallingAnswer.visibility = View.VISIBLE
                        actViewBinding.tvOpenDoor.visibility = View.GONE
                        actViewBinding.tvHandUp.visibility = View.GONE
                        actViewBinding.tvCallingTip.visibility =
                            if (isMultiFlag || devType != DeviceType.ACCESS_CONTROL.type && devType != DeviceType.VIDEO_INTERCOM.type) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        actViewBinding.tvAnswerTip.visibility = View.GONE

                    }

                    is CallingUiState.PLAY_FAILED -> {
                        // The window index is read when the failure arrives, and the retry
                        // listener keeps that index. A retry plays again, removes the refresh view
                        // and, in multi mode, hides the second stream's error view.
                        val playManager = viewModel.getPlayManager()
                        val channelIndex = playManager.getSelectedWindowIndex()
                        val onClickListener = View.OnClickListener {
                            viewModel.play()
                            viewModel.removeRefreshView()
                            if (isMultiFlag) {
                                playManager.hideCustomView(channelIndex, 1)
                            }
                        }
                        // subIndex 0 puts a fresh error view on the main stream through the view
                        // model; subIndex 1 applies only in multi mode and reuses an existing
                        // custom view at that slot, creating one only when none is registered.
                        // return@collect ends handling of this one emission; later emissions are
                        // still collected.
                        when (it.subIndex) {
                            0 -> {
                                val customView = CustomBaseView(this@CallingAnswerActivity)
                                val errorView = LayoutInflater.from(this@CallingAnswerActivity)
                                    .inflate(R.layout.play_device_fail, customView, true)
                                viewModel.addRefreshView(customView)
                                errorView.findViewById<ImageView>(R.id.iv_refresh)
                                    .setOnClickListener(onClickListener)
                            }

                            1 -> {
                                if (!isMultiFlag) {
                                    return@collect
                                }
                                val customView = playManager.getCustomView(channelIndex, it.subIndex)
                                if (customView == null) {
                                    val customBaseView = CustomBaseView(this@CallingAnswerActivity)
                                    val detailView = LayoutInflater.from(this@CallingAnswerActivity)
                                        .inflate(R.layout.play_device_fail, customBaseView, true)
                                    playManager.addCustomView(
                                        channelIndex, it.subIndex, customBaseView
                                    )

                                    detailView.findViewById<ImageView>(R.id.iv_refresh)
                                        .setOnClickListener(onClickListener)
                                } else {
                                    playManager.showCustomView(channelIndex, it.subIndex)
                                }
                            }
                        }

                    }

                    is CallingUiState.OPEN -> {
                        // An OPEN result shows a toast only when it carries text.
                        val tipMsg = it.toast
                        if (tipMsg.isNotEmpty()) {
                            ToastUtils.showShortText(this@CallingAnswerActivity, tipMsg)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.action.collect {
                when (it) {
                    CallingAction.TALK -> {
                        // A TALK action first asks for the microphone permission; talk starts only
                        // from the permission callback.
                        checkAndStartAudioTalk()
                    }

                    is CallingAction.FINISH -> {
                        val tipMsg = it.toast
                        if (tipMsg.isNotEmpty()) {
                            ToastUtils.showShortText(this@CallingAnswerActivity, tipMsg)
                        }
                        // The toast is shown before finishing so it still appears once the page is
                        // gone.
                        finish()
                    }

                    is CallingAction.TOAST -> {
                        toast(it.resId)
                    }

                    is CallingAction.WINDOW_SELECTED -> {
                        // A window selection toggles the labels at once, without waiting for the
                        // timer.
                        doDeviceDetailAnimation()
                    }


                }
            }
        }

        lifecycleScope.launch {
            viewModel.channelList.collect { channelList ->
                val mainChannel = channelList.firstOrNull { it.channelId == channelId }
                val subChannel = if (isMultiFlag) {
                    channelList.firstOrNull { it.channelId != channelId }
                } else {
                    null
                }
                addCustomView(mainChannel, subChannel)
                // Every emission posts another delayed slide; doDeviceDetailAnimation removes
                // pending copies when it runs.
                mainHandler.postDelayed(
                    animRunnable,
                    delay,
                )
            }
        }

        lifecycleScope.launch {
            viewModel.bitrate.collect { (mainSpeed, subSpeed) ->
            }
        }

        lifecycleScope.launch {
            // true shows the loading indicator and false hides it.
            viewModel.showLoadingFlow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }


    }

    /**
     * Posted by the channel-list collector and after each slide back; doDeviceDetailAnimation,
     * onStop and onDestroy remove pending copies.
     */
    val animRunnable = Runnable {
        doDeviceDetailAnimation()
    }

    /**
     * true means the labels sit at translationY 0, so the next run slides them up; the end
     * listeners flip it.
     */
    private var showDetailView = true

    /**
     * Calls made while an animation runs are dropped. The labels slide up 50 dp in 300 ms and stay
     * up until the next call, such as a window selection; sliding back down ends by scheduling
     * another slide up after delay, so the labels show for five seconds each time they return.
     */
    fun doDeviceDetailAnimation() {
        if (animatorSet?.isRunning == true) {
            return
        }
        mainHandler.removeCallbacks(animRunnable)
        animatorSet?.cancel()
        if (showDetailView) {
            animatorSet = AnimatorSet()
            val animators = getAnimateViews().map {
                ObjectAnimator.ofFloat(it, "translationY", 0f, -getDp(50).toFloat())
            }
            animatorSet?.playTogether(animators)
            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    showDetailView = false
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        } else {
            animatorSet = AnimatorSet()
            val animators = getAnimateViews().map {
                ObjectAnimator.ofFloat(it, "translationY", -getDp(50).toFloat(), 0f)
            }
            animatorSet?.playTogether(animators)
            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    showDetailView = true
                    mainHandler.postDelayed(
                        animRunnable,
                        delay,
                    )
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        }
        animatorSet?.setDuration(300)
        animatorSet?.start()
    }

    /**
     * Gathers the bitrate and channel-name labels of the main overlay and, in multi mode, of the
     * sub overlay. The lookup arguments mirror addCustomView, so changing one side means changing
     * the other; an empty result animates nothing.
     */
    private fun getAnimateViews(): List<View> {
        val playManager: PlayManagerProxy = viewModel.getPlayManager()
        val resultList = ArrayList<View>()
        val mainView =
            playManager.getCustomView(0, playManager.selectedWindowIndex, VIEW_KEY)
        if (mainView != null) {
            resultList.add(mainView.findViewById(R.id.tv_bitrate))
            resultList.add(mainView.findViewById(R.id.tv_channel_name))
        }
        if (isMultiFlag) {
            val subView = playManager
                .getCustomView(playManager.selectedWindowIndex, 1)
            if (subView != null) {
                resultList.add(subView.findViewById(R.id.tv_bitrate))
                resultList.add(subView.findViewById(R.id.tv_channel_name))
            }
        }
        return resultList
    }


    /**
     * Writes a bitrate into the main overlay found under VIEW_KEY; an empty speed shows "0KB/s".
     */
    private fun updateMainCustomView(speed: String) {
        val playManager: PlayManagerProxy = viewModel.getPlayManager()
        val tempView =
            playManager
                .getCustomView(0, playManager.selectedWindowIndex, VIEW_KEY)
                .findViewById<TextView>(R.id.tv_bitrate)
        tempView.text = speed.ifEmpty { "0KB/s" }
    }

    /**
     * Writes a bitrate into the second stream's overlay at slot 1; an empty speed shows "0KB/s".
     */
    private fun updateSecondCustomView(speed: String) {
        val playManager: PlayManagerProxy = viewModel.getPlayManager()
        val customView = playManager
            .getCustomView(playManager.selectedWindowIndex, 1)
        customView.findViewById<TextView>(R.id.tv_bitrate).text =
            speed.ifEmpty { "0KB/s" }
    }


    /**
     * The main overlay is registered under VIEW_KEY at (0, selected window) and the sub overlay at
     * (selected window, 1); getAnimateViews finds them with the same arguments. A null channel
     * adds nothing.
     */
    private fun addCustomView(
        mainChannel: GetChannelListResp.DataBean?,
        subChannel: GetChannelListResp.DataBean?,
    ) {
        val playManager: PlayManagerProxy = viewModel.getPlayManager()
        if (mainChannel != null) {
            val viewKey = VIEW_KEY
            val mainDetailView: CustomBaseView =
                generateMainCustomView(mainChannel.getChannelName(), isMultiFlag)
            viewModel.getPlayManager().addCustomView(
                0, playManager.selectedWindowIndex, mainDetailView, viewKey
            )
        }
        if (subChannel != null) {
            val subDetailView: SubCustomBaseView =
                generateSubCustomView(subChannel.getChannelName())
            playManager.addCustomView(
                playManager.selectedWindowIndex,
                1,
                subDetailView
            )
        }
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the container
     * holds exactly one child. The bitrate starts at "0KB/s", the record time is hidden, and the
     * channel name shows only in multi mode.
     */
    private fun generateMainCustomView(
        channelName: String?,
        multiFlag: Boolean,
    ): CustomBaseView {
        val customBaseView = CustomBaseView(this)
        val inflate = LayoutInflater.from(this)
            .inflate(R.layout.layout_device_detail, customBaseView, false)
        inflate.findViewById<TextView>(R.id.tv_bitrate)?.apply {
            text = "0KB/s"
            visibility = View.VISIBLE
        }
        inflate.findViewById<View>(R.id.play_module_record_time_txt).visibility = View.GONE
        inflate.findViewById<TextView>(R.id.tv_channel_name)?.apply {
            text = channelName ?: ""
            this.visibility = if (multiFlag) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        customBaseView.addView(inflate)
        return customBaseView
    }


    /**
     * 设置双屏播放，第二路播放名称设置和样式设置
     */
    private fun generateSubCustomView(
        channelName: String?,
    ): SubCustomBaseView {
        // The labels are looked up after configView with a default CustomViewConfig; the ?. calls
        // skip any label that is not found.
        val customViewConfig = CustomViewConfig()
        val subView = SubCustomBaseView(this)
        subView.configView(customViewConfig)
        subView.findViewById<TextView>(R.id.tv_bitrate)?.text = "0KB/s"
        subView.findViewById<TextView>(R.id.tv_bitrate)?.visibility = View.VISIBLE
        subView.findViewById<TextView>(R.id.tv_channel_name)?.apply {
            text = channelName ?: ""
            visibility = View.VISIBLE
        }
        return subView
    }


    //调整一下接听等文字提示语位置
    fun adjustAnswerTipPosition() {
        // Constraining the tip's top and bottom to the parent centres it vertically. The params
        // object is edited in place and takes effect at the view's next layout pass.
        val lp = actViewBinding.tvAnswerTip.layoutParams as ConstraintLayout.LayoutParams
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /**
     * Asks for RECORD_AUDIO only; the explain callback does nothing, and a denial the user must
     * clear in Settings offers a dialog that leads there. handleSipTalk runs only when every
     * requested permission is granted; otherwise a failure toast is shown.
     */
    fun checkAndStartAudioTalk() {
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.RECORD_AUDIO,
            )
            .onExplainRequestReason { _: ExplainScope?, _: MutableList<String?>?, _: Boolean -> }
            .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "权限申请失败，请您前往设置页面手动授权，否则对讲功能无法正常使用",
                    "前往设置",
                    "取消"
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {
                    viewModel.handleSipTalk()
                } else {
                    toast(
                        getString(
                            com.ralrevel.play.R.string.play_module_video_record_permission_failed,
                        )
                    )
                }
            }


    }

    /**
     * Repeats the onStop teardown: stops playback, drops any pending slide and removes the push
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopAll()
        mainHandler.removeCallbacks(animRunnable)
        unInit()
    }

    /**
     * Playback is resumed through the view model each time the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    /**
     * Stopping the page stops all playback, cancels the pending label slide and removes the push
     * listener, so a page in the background is no longer closed by delete or unshare pushes.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stopAll()
        mainHandler.removeCallbacks(animRunnable)
        unInit()
    }

    /**
     * Playback is paused through the view model whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pause()

    }
}
