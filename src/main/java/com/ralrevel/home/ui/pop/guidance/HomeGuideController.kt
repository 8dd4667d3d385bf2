/*
 * Runs a step-by-step guide over the home screen using one reusable attach popup. start shows a
 * message tip at ivMessage, and each tap on the popup content or outside it advances a small state
 * machine held in current. Later steps swap the popup's content for a new layout and re-anchor it,
 * first to deviceMore (skipped when null) and then to groupMore, placing it with offsets from
 * measured views. After the group step, the next tap dismisses the popup and calls finishCallback.
 */
package com.ralrevel.home.ui.pop.guidance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base2.util.dimen2px
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fendarel.api.appBridge
import com.ralrevel.home.R

class HomeGuideController(
    private val context: Context,
    private val ivMessage: View,
    private val deviceMore: View?,
    private val groupMore: View,
    private val isBigCard: Boolean,
    private val finishCallback: () -> Unit
) :
    XPopupCallback {
    /**
     * Shared builder. Outside touches don't dismiss the popup, so advancing is left to
     * onClickOutside and the container click listener.
     */
    private val builder: XPopup.Builder
    /**
     * Step index starting at _STEP_MESSAGE; it is read and changed only by
     * executeCurrentStateOperation.
     */
    private var current =
        _STEP_MESSAGE

    /**
     * Created in firstStep and reused by every later step, so start must run before any tap can
     * advance the guide.
     */
    private lateinit var attachPopupView: AttachPopupView
    /**
     * Content inflated by the second or third step; it stays null during the first step, so onShow
     * changes nothing then.
     */
    private var contentView: View? = null;
    fun start() {
        firstStep()
    }


    init {
        builder = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
    }

    private fun firstStep() {
        // Lifts the popup by the anchor's height minus the dp_5 dimension in pixels. For example,
        // a 40 px icon with dp_5 at 10 px gives offsetY -30, so the tip overlaps the icon.
        attachPopupView = builder
            .atView(ivMessage)
            .offsetY(-ivMessage.height + R.dimen.dp_5.dimen2px())
            .setPopupCallback(this)
            .asCustom(HomeMsgGuidePopup(context)) as AttachPopupView
        attachPopupView.show()
        // Taps on the popup's own content advance the guide, the same as taps outside it.
        attachPopupView.attachPopupContainer?.setOnClickListener { this@HomeGuideController.executeCurrentStateOperation() }
    }

    private fun secondStep() {
        // Without a device more view this step does nothing; executeCurrentStateOperation skips it
        // in that case.
        deviceMore ?: return
        builder.atView(deviceMore)
        // Clears the previous step's content so only the newly inflated layout shows in the same
        // popup.
        attachPopupView.attachPopupContainer?.removeAllViews()
        if (isBigCard) {
            contentView = LayoutInflater.from(context)
                .inflate(R.layout.guide_home_big_card_more, attachPopupView.attachPopupContainer, false)
        } else {
            contentView = LayoutInflater.from(context)
                .inflate(R.layout.guide_home_small_card_more, attachPopupView.attachPopupContainer, false)

        }
        // Starts transparent and stays hidden until onShow sets alpha back to 1.
        contentView?.alpha = 0.0f
        attachPopupView.attachPopupContainer?.addView(contentView)

        if (isBigCard){
            val ivMore = contentView?.findViewById<View>(R.id.iv_more)
            // Measured with UNSPECIFIED specs because it has not been laid out yet, which yields
            // its natural size.
            ivMore?.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // Centers the icon over the anchor. For example, an icon 48 px wide (half 24) and an
            // anchor 100 px wide (half 50) give -(24 - 50) = 26 px to the right. The vertical
            // offset lifts the popup by the anchor's height.
            val offsetX = (ivMore?.measuredWidth?:0)/2
            val offsetY = deviceMore.width/2
            attachPopupView.setOffset(
                -(offsetX - offsetY),
                -deviceMore.height
            )
        }else{
            contentView?.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // Small-card mode centers the whole content on the anchor instead. For example,
            // content 200 px wide and an anchor 60 px wide give -100 + 30 = -70.
            val width = contentView?.measuredWidth?:0
            attachPopupView.setOffset(
                -width/2+deviceMore.width/2,
                -deviceMore.height
            )
        }
        // Repositions the existing popup against the new anchor and offsets instead of creating a
        // new popup.
        attachPopupView.doAttach()
    }

    private fun thirdStep() {
        builder.atView(groupMore)
        attachPopupView.attachPopupContainer?.removeAllViews()
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.guide_home_group_more, attachPopupView.attachPopupContainer, false)
        // The message text comes from appBridge rather than from the layout.
        contentView?.findViewById<AppCompatTextView>(R.id.tv_msg)?.text = appBridge.getGuideGroupMoreText()
        val ivMore = contentView?.findViewById<View>(R.id.iv_msg)
        ivMore?.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        // Same centering as the big-card device step, but using iv_msg and groupMore, with dp_5
        // taken off the vertical lift.
        val offsetX = (ivMore?.measuredWidth?:0)/2
        val offsetY = groupMore.width/2
        contentView?.alpha = 0.0f
        attachPopupView.attachPopupContainer?.addView(contentView)

        attachPopupView.setOffset(
            -(offsetX - offsetY),
            -groupMore.height + R.dimen.dp_5.dimen2px()
        )
        attachPopupView.doAttach()
    }

    override fun onShow(popupView: BasePopupView) {
        // Reveals whichever content the last step added.
        contentView?.alpha = 1f
    }

    override fun onDismiss(popupView: BasePopupView) {}

    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {}

    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return false
    }

    override fun onClickOutside(popupView: BasePopupView) {
        executeCurrentStateOperation()
    }

    /**
     * From the message step, the guide goes to the device step when deviceMore exists. Otherwise
     * it shows the group step directly and sets current to _STEP_END. The device step also shows
     * the group step and sets _STEP_END, so the next tap lands in else, which dismisses the popup
     * and calls finishCallback.
     */
    private fun executeCurrentStateOperation() {
        when (current) {
            _STEP_MESSAGE -> if (deviceMore != null) {
                secondStep()
                current =
                    _STEP_DEVICE_MORE
            } else {
                //引导卡片更多不存在,直接引导分组维护
                current =
                    _STEP_GROUP_MORE
                current =
                    _STEP_END
                thirdStep()
            }
            _STEP_DEVICE_MORE -> {
                current =
                    _STEP_END
                thirdStep()
            }
            _STEP_GROUP_MORE -> {
                current =
                    _STEP_END
                thirdStep()
            }
            else -> {
                attachPopupView.dismiss()
                //分组维护步骤回调
                finishCallback()
            }
        }
    }

    override fun beforeShow(popupView: BasePopupView) {}
    override fun beforeDismiss(popupView: BasePopupView) {}
    override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
    override fun onCreated(popupView: BasePopupView) {}

    /**
     * Step values in the order the tips are shown; _STEP_END means the next tap finishes the
     * guide.
     */
    companion object {
        private const val _STEP_MESSAGE = 0
        private const val _STEP_DEVICE_MORE = 1
        private const val _STEP_GROUP_MORE = 2
        private const val _STEP_END = 3
    }
}
