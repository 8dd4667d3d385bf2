/*
 * Supplies the layout and behaviour for a popup that shows device-offline help text. onCreate
 * keeps the popup and looks up its root, title, close button and help views. It then fills the
 * help text from the app bridge provider and applies the theme. onConfigurationChanged updates the
 * orientation flag and reapplies the theme. applyTheme switches between a translucent black,
 * fixed-width, full-height panel with white text in landscape and a full-width, content-height
 * panel with a drawable background and neutral text in portrait.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base2.util.dimen2px
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.view.IPopupViewDelegate

/**
 * Only sets the first theme; every configuration change overwrites it.
 */
class PlayDeviceOfflineHelpDelegateYl(private var isLandscape:Boolean=false) : IPopupViewDelegate {
    /**
     * Stays null until onCreate, so applyTheme does nothing before then and never touches the
     * lateinit views while they are unset.
     */
    private var deviceOfflineHelpPopupView: BasePopupView?=null
    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var tvHelp: TextView
    override fun getLayoutId(): Int {
        return R.layout.layout_play_device_offline_help_yl
    }
    override fun onCreate(popupView: BasePopupView) {
        deviceOfflineHelpPopupView=popupView
        llRoot = popupView.findViewById(R.id.ll_root)
        tvTitle=popupView.findViewById(R.id.tv_title)
        btnClose=popupView.findViewById(R.id.btn_close)
        tvHelp=popupView.findViewById(R.id.tv_help)
        btnClose.setOnClickListener {
            // Dismisses the popup passed to onCreate rather than the stored field, although both
            // are the same view.
            popupView.dismiss()
        }
        val offLineHelpText = SMBProviderManager.getAPPBridgeProvider().getOffLineHelpText()
        tvHelp.text=offLineHelpText
        applyTheme()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration counts as portrait.
        isLandscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        applyTheme()
    }

    private fun applyTheme() {
        deviceOfflineHelpPopupView?.run {
            if (isLandscape) {
                // #CC000000 is black with alpha 0xCC, about 80% opacity.
                llRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                // Inside run, context resolves to the popup view's context.
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n_dark)
                llRoot.layoutParams.apply {
                    width=dimen2px(R.dimen.dp_370)
                    height=ViewGroup.LayoutParams.MATCH_PARENT
                }
                tvHelp.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                llRoot.setBackgroundResource(R.drawable.shape_play_bottom_popview_bg)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_1_normal))
                btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n)
                llRoot.layoutParams.apply {
                    width=ViewGroup.LayoutParams.MATCH_PARENT
                    height=ViewGroup.LayoutParams.WRAP_CONTENT
                }
                tvHelp.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_1_normal))
            }
        }
    }

}
