/*
 * Shows a full-width, bottom-anchored dialog-style screen that asks the user to bind the WeChat
 * mini program. It also lets them skip the prompt. launch packs the play info, user id, company
 * id, call-authority flag and close action into intent extras, and initDataSMB reads them back.
 * The ignore button, and a touch that reaches the activity, can open VisualTalkActivity first when
 * closeAction is 1, and then close the screen. Every finish posts WxMiniBindDestoryEvent and plays
 * the theme's close animations.
 */
package com.galtedex.player.ui.visualtalk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.player.databinding.ActivityBindMiniProgramBinding
import com.galtedex.player.utils.getIgnoreBindWechatTipKey
import com.galtedex.player.utils.routeWechatMiniProgram

class BindMiniProgramDialogActivity : BaseActivity<ActivityBindMiniProgramBinding>(
    ActivityBindMiniProgramBinding::inflate
) {

    /**
     * Filled from the intent extras in initDataSMB. A null playInfo, or an empty userId or
     * companyId, makes the screen close at once.
     */
    private var playInfo: PlayInfoBean? = null
    private var userId: String? = null
    private var companyId: String? = null
    /**
     * Only forwarded to VisualTalkActivity.launch, unchanged.
     */
    private var onlyCallAuthority: Boolean = false

    /**
     * 关闭动作：
     * 0: 不跳转，直接关闭
     * 1：跳转到可视对讲页面
     */
    private var closeAction: Int = 0

    companion object {
        const val KEY_PLAY_INFO = "key_play_info"
        const val KEY_USER_ID = "key_user_id"
        const val KEY_COMPANY_ID = "key_company_id"
        const val KEY_ONLY_CALL_AUTHORITY = "key_only_call_authority"
        const val KEY_CLOSE_ACTION = "key_close_action"

        @JvmStatic
        fun launch(
            context: Context,
            playInfo: PlayInfoBean,
            userId: String?,
            companyId: String?,
            onlyCallAuthority: Boolean,
            closeAction: Int = 0
        ) {
            val intent = Intent(context, BindMiniProgramDialogActivity::class.java)
            DHTraceLogger.debug("406176","BindMiniProgramDialogActivity === launch === intent：${intent.data}")
            intent.putExtra(KEY_PLAY_INFO, playInfo)
            intent.putExtra(KEY_USER_ID, userId)
            intent.putExtra(KEY_COMPANY_ID, companyId)
            intent.putExtra(KEY_ONLY_CALL_AUTHORITY, onlyCallAuthority)
            intent.putExtra(KEY_CLOSE_ACTION, closeAction)
            // Android requires a new task when starting an activity from a non-Activity context,
            // such as an application context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private var activityCloseEnterAnimation = 0
    private var activityCloseExitAnimation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DHTraceLogger.debug("406176","BindMiniProgramDialogActivity === onCreate === intent：${intent?.data}")
        // 不能通过触摸外部关闭对话框
        setFinishOnTouchOutside(false)
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the window sit flush
        // along the bottom edge like a sheet.
        window.setGravity(Gravity.BOTTOM)
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // 可用于设置关闭动画
        val resId: Int = with(theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowAnimationStyle))) { getResourceId(0, 0).apply { recycle() } }
        // Looks up the close enter and exit animations inside that animation style. finish applies
        // them only when both ids are non-zero.
        val attrs: TypedArray = theme.obtainStyledAttributes(resId, intArrayOf(android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation))
        // 结束进入动画
        activityCloseEnterAnimation = attrs.getResourceId(0, 0)
        // 结束退出动画
        activityCloseExitAnimation = attrs.getResourceId(1, 0)
        attrs.recycle()
    }

    override fun initDataSMB() {
        DHTraceLogger.debug("406176","BindMiniProgramDialogActivity === initData === intent：${intent?.data}")
        intent?.let {
            playInfo = it.getParcelableExtra(KEY_PLAY_INFO)
            userId = it.getStringExtra(KEY_USER_ID)
            companyId = it.getStringExtra(KEY_COMPANY_ID)
            onlyCallAuthority = it.getBooleanExtra(KEY_ONLY_CALL_AUTHORITY, false)
            closeAction = it.getIntExtra(KEY_CLOSE_ACTION, 0)
        }

        // Validation: a missing extra shows a toast and closes the screen instead of continuing
        // with null data.
        if (userId.isNullOrEmpty() || companyId.isNullOrEmpty() || playInfo == null) {
            toast("参数错误")
            finish()
            return
        }
    }

    override fun initViewSMB() {

        actViewBinding.btnIgnore.setOnClickListener {
            userId?.let {
                if (it.isNotEmpty()) {
                    playInfo?.let { info ->
                        val key = getIgnoreBindWechatTipKey(info, userId ?: "")
                        PreferencesHelper.getInstance(this).set(key, true)
                        // Close action 1 opens the visual talk page before this screen closes. Any
                        // other value just closes it.
                        if (closeAction == 1) {
                            routeVisualTalkPage()
                        }
                        finish()
                    }
                }
            }

        }

        // Binding is handed to routeWechatMiniProgram with finishActivity set. An absent deviceId
        // or companyId is passed as an empty string.
        actViewBinding.btnBind.setOnClickListener {

            // 路由到绑定微信页面
            routeWechatMiniProgram(
                this,
                deviceId = playInfo?.deviceId ?: "",
                channelId = playInfo?.channelId.toString(),
                companyId = companyId ?: "",
                finishActivity = true
            )
        }

    }

    /**
     * Only ACTION_DOWN events that no view consumed arrive here. They close the screen the same
     * way the ignore button does, without saving the preference.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (closeAction == 1) {
                routeVisualTalkPage()
            }
            finish()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * The event is posted on every close path: ignore, touch, bind and failed validation. The
     * animation override runs only when both close animations resolved.
     */
    override fun finish() {
        super.finish()
        FlowEventBus.post(Event.WxMiniBindDestoryEvent)
        if (activityCloseEnterAnimation != 0 && activityCloseExitAnimation != 0){
            overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation)
        }
    }

    /**
     * Does nothing when playInfo is null. The three null arguments are passed to
     * VisualTalkActivity.launch as they stand.
     */
    private fun routeVisualTalkPage() {
        playInfo?.let {
            DHTraceLogger.debug("406176", "BindMiniProgramDialogActivity === routeVisualTalkPage === map:$it")
            VisualTalkActivity.launch(
                this,
                it,
                null,
                null,
                null,
                onlyCallAuthority
            )
        }
    }
}
