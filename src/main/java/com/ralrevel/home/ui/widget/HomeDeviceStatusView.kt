/*
 * Renders the status overlay of a home device card. The overlay includes a play icon, an abnormal
 * background, a status label with an icon above it, an offline help link, a WeChat guide tip and a
 * privacy switch. The child views are looked up once after inflation. From then on, refreshUI sets
 * all the visible state from a device entity, and refreshUIWithLocalDevice sets a fixed state
 * instead. Both methods take a small-card flag that picks the 24-size icons over the 48-size ones
 * and a smaller font. The privacy switch's loading callbacks hide the privacy label while loading
 * runs, but only when its loading type is 1.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.fendarel.SMBProviderManager
import com.fendarel.api.projectConfig
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceStatus
import com.ralrevel.home.R
import com.ralrevel.home.ui.getDisplayOfflineText
import com.ralrevel.home.ui.getHomeAbnormalBg
import com.ralrevel.home.utils.HomePopHelper
import com.galtedex.core.utils.clickWithTrigger

class HomeDeviceStatusView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    init {
        // Inflation must come before the lookups in the next init block, because those lookups
        // find the children that this layout adds to the view.
        LayoutInflater.from(context).inflate(R.layout.home_device_status_view, this)
    }

    private lateinit var root: View
    private lateinit var actv_help: AppCompatTextView
    private lateinit var actv_status: AppCompatTextView
    private lateinit var ll_wechat_tip_container: LinearLayout
    private lateinit var ll_privacy_icon_container: LinearLayout
    /**
     * The checked state of this privacy switch follows PRIVACY status, and its loading state
     * follows the item's pending privacy request.
     */
    private lateinit var scb: SmbCheckBox

    private lateinit var aciv_play_icon: AppCompatImageView
    private lateinit var aciv_abnormal_bg: AppCompatImageView
    private lateinit var actv_privacy: AppCompatTextView

    init {
        root = findViewById(R.id.rl_root)
        actv_help = findViewById(R.id.actv_help)
        actv_status = findViewById(R.id.actv_status)
        ll_wechat_tip_container = findViewById(R.id.ll_wechat_tip_container)
        ll_privacy_icon_container =
            findViewById(R.id.ll_privacy_icon_container)
        scb = findViewById(R.id.scb)
        aciv_play_icon = findViewById(R.id.aciv_play_icon)
        aciv_abnormal_bg = findViewById(R.id.aciv_abnormal_bg)
        actv_privacy = findViewById(R.id.actv_privacy)

        // The privacy label is made INVISIBLE, not GONE, during loading, so the row keeps its
        // size. Both callbacks check loading type 1, the same condition refreshUI checks before it
        // drives the loading state.
        scb.setLoadingCallback(object : SmbCheckBox.ILoadingCallback {
            override fun startLoading() {
                if (scb.getLoadingType() == 1) {
                    actv_privacy.visibility = View.INVISIBLE
                }
            }

            override fun endLoading() {
                if (scb.getLoadingType() == 1) {
                    actv_privacy.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Recomputes each child's state from the item, so a card bound to another device shows no
     * leftovers. The exception is the status label for statuses with no branch in the when below,
     * which keeps what the last call set. isSmallCard also hides the WeChat tip and the privacy
     * controls, while hidePrivacyBtn hides only the privacy controls.
     */
    fun refreshUI(
        item: IDeviceEntity,
        isSmallCard: Boolean = false,
        hidePrivacyBtn: Boolean = false
    ) {
        val status = item.getDeviceStatusEnum()
        aciv_play_icon.isVisible = status == DeviceStatus.NORMAL
        // Local devices never get the abnormal background. For example, an OFFLINE local device
        // shows neither the play icon nor that background.
        if (status != DeviceStatus.NORMAL && !item.isLocalDevice()) {
            aciv_abnormal_bg.visibility = View.VISIBLE
            aciv_abnormal_bg.setImageResource(getHomeAbnormalBg())
        } else {
            aciv_abnormal_bg.visibility = View.GONE
        }
        aciv_play_icon.setImageResource(if (isSmallCard) R.drawable.smb_icon_card_play_24_n else R.drawable.smb_icon_card_play_48_n)
        ll_wechat_tip_container.isVisible = item.showWeChatGuide() && !isSmallCard
        // The handler is registered on every refresh and uses this call's item, so it opens the
        // mini program for the device the card shows now.
        ll_wechat_tip_container.clickWithTrigger {
            val userInfo = SMBProviderManager.getUserProvider().getUserInfo()
            // A missing companyId is passed as an empty string instead of null.
            SMBProviderManager.getPlayProvider().goWechatMiniProgram(context, item.getSn(), item.channelId, userInfo.companyId ?: "", false)
        }
        // The help link needs both OFFLINE status and project-level support for the offline
        // button.
        actv_help.isVisible = status == DeviceStatus.OFFLINE && projectConfig.supportHomeOfflineBtn()
        actv_help.clickWithTrigger { HomePopHelper.showOffLineHelperPop(context, item) }
        actv_status.setTextSizeByDimen(if (isSmallCard) R.dimen.font_size_body_s else R.dimen.font_size_body_m)
        // Example: a large card for a device in PRIVACY that supports privacy, with hidePrivacyBtn
        // false, shows the controls. The same device in SLEEPING does not.
        ll_privacy_icon_container.isVisible =
            (status == DeviceStatus.NORMAL || status == DeviceStatus.PRIVACY) && !isSmallCard && item.isSupportPrivacy() && !hidePrivacyBtn
        scb.setCheck(status == DeviceStatus.PRIVACY)
        // For any loading type other than 1, the loading indicator is left untouched here.
        if (scb.getLoadingType() == 1) {
            if (item.isPrivacyRequestLoading()) {
                scb.showLoading()
            } else {
                scb.hideLoading()
            }
        }
        when (status) {
            DeviceStatus.OFFLINE -> {
                actv_status.visibility = View.VISIBLE
                // Clears any top icon that an earlier SLEEPING, ONLY_CALLING or PRIVACY refresh
                // set on this view, because the offline label shows text only.
                actv_status.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                actv_status.text = item.getDisplayOfflineText(isSmallCard)
            }

            DeviceStatus.SLEEPING -> {
                actv_status.visibility = View.VISIBLE
                actv_status.text = id2String(R.string.click_text_wake_up_device)
                val drawableTop =
                    if (isSmallCard) R.drawable.smb_icon_card_sleep_24_n else R.drawable.smb_icon_card_sleep_48_n
                actv_status.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    drawableTop,
                    0,
                    0
                )
            }

            DeviceStatus.ONLY_CALLING -> {
                actv_status.visibility = View.VISIBLE
                actv_status.text = id2String(R.string.Common_Home_Cell_Status_Call)
                val drawableTop =
                    if (isSmallCard) R.drawable.smb_icon_card_call_24_n else R.drawable.smb_icon_card_call_48_n
                actv_status.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    drawableTop,
                    0,
                    0
                )
            }

            DeviceStatus.PRIVACY -> {
                actv_status.visibility = View.VISIBLE
                actv_status.text = id2String(R.string.device_privacy_mode_tip)
                val drawableTop =
                    if (isSmallCard) R.drawable.smb_icon_card_privacy_24_n else R.drawable.smb_icon_card_privacy_48_n
                actv_status.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    drawableTop,
                    0,
                    0
                )
            }

            DeviceStatus.NORMAL -> {
                // Only the visibility changes here. The text and icon from the previous status
                // stay set but hidden.
                actv_status.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Sets a fixed state that depends on no entity. Only the play icon stays visible, and the
     * status label's font still follows isSmallCard.
     */
    fun refreshUIWithLocalDevice(
        isSmallCard: Boolean = false
    ) {
        aciv_play_icon.visibility = View.VISIBLE
        aciv_abnormal_bg.visibility = View.GONE
        aciv_play_icon.setImageResource(if (isSmallCard) R.drawable.smb_icon_card_play_24_n else R.drawable.smb_icon_card_play_48_n)
        actv_help.visibility = View.GONE
        actv_status.setTextSizeByDimen(if (isSmallCard) R.dimen.font_size_body_s else R.dimen.font_size_body_m)
        ll_wechat_tip_container.visibility = View.GONE
        ll_privacy_icon_container.visibility = View.GONE
        actv_status.visibility = View.GONE
    }

    private fun isBindWeChat(): Boolean {
        return false
    }
}
