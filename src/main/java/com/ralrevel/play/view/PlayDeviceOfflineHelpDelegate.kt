/*
 * Supplies the content and styling for a device-offline help popup, acting as the
 * IPopupViewDelegate of a host BasePopupView. The host calls onCreate once its view exists.
 * onCreate looks up the child views, wires both close buttons to dismiss the popup, fills the help
 * text from the app bridge provider and applies the styling for the current isLandscape flag.
 * onConfigurationChanged refreshes that flag and restyles. Called before onCreate, it only updates
 * the flag, because applyTheme does nothing until a popup has been recorded.
 */
package com.ralrevel.play.view

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.setMargin
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.galtedex.core.utils.dp
import com.galtedex.core.utils.UIUtils

/**
 * isLandscape only sets the first layout and is overwritten on every configuration change.
 */
class PlayDeviceOfflineHelpDelegate(private var isLandscape: Boolean = false) : IPopupViewDelegate {
    private var deviceOfflineHelpPopupView: BasePopupView? = null

    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var btnCloseLand: ImageButton
    private lateinit var tvHelp: TextView
    private lateinit var clTitle: ConstraintLayout

    override fun getLayoutId(): Int {
        return R.layout.layout_play_device_offline_help
    }

    override fun onCreate(popupView: BasePopupView) {
        // Recording the popup here is what lets applyTheme run at all.
        deviceOfflineHelpPopupView = popupView
        llRoot = popupView.findViewById(R.id.ll_root)
        tvTitle = popupView.findViewById(R.id.tv_title)
        btnClose = popupView.findViewById(R.id.btn_close)
        btnCloseLand = popupView.findViewById(R.id.btn_close_land)
        tvHelp = popupView.findViewById(R.id.tv_help)
        clTitle = popupView.findViewById(R.id.cl_title)
        // Consume clicks on the content so they do not reach the outer container
        llRoot.setOnClickListener {

        }
        btnClose.setOnClickListener {
            popupView.dismiss()
        }
        btnCloseLand.setOnClickListener {
            popupView.dismiss()
        }

        val helpText = SMBProviderManager.getAPPBridgeProvider().getOffLineHelpText()
        tvHelp.text = helpText
        applyTheme()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Any orientation other than landscape, including a null configuration, is treated as
        // portrait.
        isLandscape = newConfig?.orientation == ORIENTATION_LANDSCAPE
        applyTheme()
    }

    private fun applyTheme() {
        deviceOfflineHelpPopupView?.let { popupView ->
            if (isLandscape) {
                // Landscape turns the content into a translucent dark side panel with a fixed
                // width and full height, shows white text, and swaps the title bar for the
                // separate landscape close button.
                llRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, R.color.white))
                // The existing layout params object is changed in place rather than replaced.
                llRoot.layoutParams.apply {
                    width = dimen2px(R.dimen.dp_370)
                    height = MATCH_PARENT
                }
                tvHelp.setTextColor(ContextCompat.getColor(popupView.context, R.color.white))
                btnCloseLand.isVisible = true
                // Clears the status-bar top margin set in portrait before the title bar is hidden.
                clTitle.setMargin(0.dp)
                clTitle.isGone = true
            } else {
                // Portrait fills the whole screen with themed colors and shows the title bar,
                // including its own close button.
                llRoot.setBackgroundColor(ContextCompat.getColor(popupView.context, R.color.neutral_fg_on_color))
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, R.color.neutral_fg_1_normal))
                llRoot.layoutParams.apply {
                    width = MATCH_PARENT
                    height = MATCH_PARENT
                }
                tvHelp.setTextColor(ContextCompat.getColor(popupView.context, R.color.neutral_fg_1_normal))
                btnCloseLand.isVisible = false
                // The title bar is pushed below the status bar by using the status bar's height as
                // its top margin.
                clTitle.isVisible = true
                (clTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        UIUtils.getStatusBarHeight(clTitle.context)
            }
        }
    }
}
