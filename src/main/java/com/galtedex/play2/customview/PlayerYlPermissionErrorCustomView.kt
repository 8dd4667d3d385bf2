/*
 * Shows a password-error overlay in one player window cell and opens a password dialog when it is
 * tapped. Play status callbacks for the matching window set keyErrorType and the message text,
 * then show the overlay unless the window is playing Live. The layout comes from a ViewStub that
 * inflates on first use. Its inflate listener wires the tap handler and applies sizing for the
 * current PlayWindowMode, which later mode changes re-apply. Tapping opens an EditTextDialogPopup
 * whose confirm hands the input, window index and current keyErrorType to
 * playerAbility.verifyDevicePassword.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.ui.pop.EditTextDialogPopup

class PlayerYlPermissionErrorCustomView(context: Context, var playWindowMode: PlayWindowMode, val playerAbility: ISMBPlayerAbility) :
    SimpleCustomBaseView(context) {

    companion object{
        const val CUSTOM_VIEW_PERMISSION_ERROR = "player_permission_error"
    }

    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_CELL_WINDOW
    /**
     * This key and IN_CELL_WINDOW are what the base class and player window use to identify and
     * place this view.
     */
    override fun getKey(): String = CUSTOM_VIEW_PERMISSION_ERROR

    /**
     * NONE means no password error is pending; hide() resets it, and onPlayStatusCallback shows
     * the overlay only when it is not NONE.
     */
    private var keyErrorType: PlayKeyErrorType = PlayKeyErrorType.NONE

    private var editPasswordDialogPopup: EditTextDialogPopup? = null

    /**
     * Records which error type the cached popup was built for, so showVerifyPopup can tell when
     * the title must change.
     */
    private var popupErrorType: PlayKeyErrorType = PlayKeyErrorType.NONE

    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_permission_error).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    private var inflateView: android.view.View? = null

    /**
     * The first read inflates the stub. The inflate listener stores inflateView before it touches
     * clContent, so a parentView read made during inflation returns that stored view rather than
     * inflating again.
     */
    private val parentView: ConstraintLayout by lazy { inflateView as ConstraintLayout? ?: viewStub.inflate() as ConstraintLayout }

    private val clContent: ConstraintLayout by lazy {
        parentView.findViewById(R.id.cl_content)
    }

    private val tvPermissionError: TextView by lazy {
        parentView.findViewById(R.id.tv_permission_error)
    }

    private val ivPermissionError: ImageView by lazy {
        parentView.findViewById(R.id.iv_permission_error)
    }

    private var errorStr: String = ""

    /**
     * The stub is added at construction, but the layout inflates only on the first parentView
     * access, such as from show().
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            clContent.setOnClickListener{
                showVerifyPopup()
            }
            // Sizing is applied here because the child views exist only after inflation;
            // onPlayWindowModeChange skips it until then.
            updateViewConfig(playWindowMode)
        }
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
        DHTraceLogger.debug("SMBPlay", "PlayerPermissionErrorCustomView show winIndex=${playerWindowInfo?.winIndex} keyErrorType=${keyErrorType}")
    }

    /**
     * Clearing keyErrorType means a later status callback has to report a key or password error
     * again before the overlay reappears.
     */
    override fun hide() {
        super.hide()
        keyErrorType = PlayKeyErrorType.NONE
        DHTraceLogger.debug("SMBPlay", "PlayerPermissionErrorCustomView hide winIndex=${playerWindowInfo?.winIndex}")
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // A new play request on this window clears any password error shown from the previous
        // attempt.
        if (checkWinIndexHit(winIndex, subIndex)) hide()
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (checkWinIndexHit(winIndex, subIndex)){
            when (playStatusType) {
                // Example: eplayRtspKeyMismatch on a device without TCM ability gives CUSTOM_PWD,
                // and the popup title becomes Video_Device_PWD.
                PlayStatusType.eplayHlsKeyError, PlayStatusType.eplayRtspKeyMismatch, PlayStatusType.ePlayDhHttpKeyError -> {
                    if (playerAbility.getDevicePlayEntityByWinIndex(winIndex)?.deviceEntity?.hasTCMAbility() == true) {
                        DHTraceLogger.debug("SMBPlay", "PlayerPermissionErrorCustomView hasTCMAbility winIndex=${playerWindowInfo?.winIndex}")
                        keyErrorType = PlayKeyErrorType.DEVICE_PWD
                        errorStr = context.getString(R.string.Video_Click_To_Input_Device_Pwd_EX)
                    } else {
                        keyErrorType = PlayKeyErrorType.CUSTOM_PWD
                        errorStr = context.getString(R.string.Video_Click_To_Input_Device_Pwd)
                    }
                }
                else -> {
                    // Other statuses are mapped by the play provider, and only PWD_ERR changes
                    // state here. Any other result leaves keyErrorType and errorStr as they were,
                    // so an error already pending is kept.
                    val localDevPlayState = SMBProviderManager.getPlayProvider().localDevPlayState(
                            playStatusType?.code, playStatusType?.type)
                    if (localDevPlayState == SMBPlayConstant.LOCAL_DEV_TYPE.PWD_ERR) {
                        keyErrorType = PlayKeyErrorType.DEVICE_PWD
                        errorStr = context.getString(R.string.Video_Click_To_Input_Device_Pwd_EX)
                    }
                }

            }

            if (keyErrorType != PlayKeyErrorType.NONE){
                tvPermissionError.text = errorStr
                val playType = playerAbility.getDevicePlayEntityByWinIndex(winIndex)?.playType
                // A null playType also differs from Live, so the overlay is shown in that case
                // too.
                if (playType != PlayType.Live) {
                    show()
                    bringToFront()
                }
            }
        }
    }

    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        playWindowMode?.let {
            this@PlayerYlPermissionErrorCustomView.playWindowMode = it
            // Before inflation only the mode is stored; the inflate listener applies it later.
            if (inflateView != null) {
                updateViewConfig(it)
            }
        }
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        // Only mode 2 with spanCount 2 and mode 3 with spanCount 4 get the compact style: a 28dp
        // icon, 12sp text and a 4dp top margin. For example, mode 2 with spanCount 3 gets the
        // standard style: a 48dp icon, 14sp text and an 8dp margin. The margin is set only when
        // the text's params are LinearLayout.LayoutParams.
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2) || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)) {
            ivPermissionError.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_28)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_28)
            }
            tvPermissionError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvPermissionError.layoutParams.apply {
                if (this is LinearLayout.LayoutParams) {
                    topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
                }
            }
            // In the compact style the text is hidden when the provider reports the overseas
            // style; the standard branch always shows it.
            tvPermissionError.visibility = if(SMBProviderManager.getPlayProvider().isOverSeaStyle())View.GONE else View.VISIBLE
        } else {
            ivPermissionError.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            }
            tvPermissionError.visibility = View.VISIBLE
            tvPermissionError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvPermissionError.layoutParams.apply {
                if (this is LinearLayout.LayoutParams) {
                    topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                }
            }
        }
    }

    /**
     * The confirm listener clears the field and then reads keyErrorType when it runs, not when the
     * popup was built. Input is limited to 32 characters.
     */
    private fun showVerifyPopup() {
        // The popup is reused while the error type stays the same. Its title follows
        // keyErrorType, so a change of error type builds a new popup with the matching title.
        if (editPasswordDialogPopup == null || popupErrorType != keyErrorType) {
            popupErrorType = keyErrorType
            editPasswordDialogPopup = EditTextDialogPopup(
                    context,
                    context.getString(if (keyErrorType == PlayKeyErrorType.DEVICE_PWD) {
                        R.string.device_add_detail_pwd
                    } else {
                        R.string.Video_Device_PWD
                    }),
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
                    hint = context.getString(R.string.web_cos_please_enter),
                    maxLength = 32,
                    toColor = R.color.brand_fg_2_normal,
                    confirmListener = { input ->
                        editPasswordDialogPopup?.clearContent()
                        playerAbility.verifyDevicePassword(playerWindowInfo.winIndex, keyErrorType, input)
                    }
            )
        }

        // A fresh XPopup builder wraps the cached popup on each tap. Touching outside does not
        // dismiss it, and blur is off.
        XPopup.Builder(context)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false) //是否使用高斯模糊背景
                .dismissOnTouchOutside(false)
                .autoDismiss(true)
                .asCustom(editPasswordDialogPopup)
                .show()
    }
}
