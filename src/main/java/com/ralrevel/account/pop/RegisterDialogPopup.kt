/*
 * Shows a bottom sheet where the user must tick an agreement checkbox before registering. onCreate
 * fills in the agreement text and wires two buttons. The confirm button calls confirmListener only
 * when the box is ticked; otherwise it shows a small hint PopupWindow under the checkbox and
 * shakes the sheet. The close button calls the optional cancelListener, and both buttons dismiss
 * the hint and the sheet before calling out.
 */
package com.ralrevel.account.pop

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.ralrevel.account.R
import com.ralrevel.account.utils.PrivateAgreeUtil

class RegisterDialogPopup(
    context: Context,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: (Boolean) -> Unit
) : BottomPopupView(context) {

    /**
     * Built once per instance from three string resources, with "、" joining the last two.
     */
    val content: String = context.getString(R.string.agree_agree) + context.getString(R.string.agree_private) + "、" + context.getString(R.string.user_protocol)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_register
    }

    override fun onCreate() {
        super.onCreate()
        val mTitleTv  = findViewById<TextView>(R.id.tv_title)
        val mContentTv = findViewById<TextView>(R.id.tv_agreement)
        mContentTv.text = content
        PrivateAgreeUtil.setTextView(mContentTv, ContextCompat.getColor(context, R.color.brand_fg_2_normal))

        val checkBox = findViewById<CheckBox>(R.id.check_agreement)
        val tvSureTv = findViewById<TextView>(R.id.tv_sure)
        // One hint window per created sheet, reused on every tap; its content view is inflated
        // anew each time it is shown.
        val popupWindow = PopupWindow(context)
        tvSureTv.setOnClickListener {
            // Agreement not accepted: show a hint next to the checkbox and shake the popup
            if (!checkBox.isChecked) {
                popupWindow.contentView =  LayoutInflater.from(context).inflate(R.layout.popup_window_login,null)
                popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
                popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Anchored below the checkbox, shifted 18 px to the left.
                popupWindow.showAsDropDown(checkBox, -18, 0, android.view.Gravity.CENTER_VERTICAL)
                startShakeByViewAnim(popupContentView, 500)
                popupWindow.setOnDismissListener { popupWindow.dismiss() }
                return@setOnClickListener
            }
            // Closes a hint still showing from an earlier unticked tap, so it does not outlive the
            // sheet.
            popupWindow.dismiss()
            dismiss()
            // Here isChecked is always true, since the unticked case returned above.
            confirmListener.invoke(checkBox.isChecked)
        }
        findViewById<ImageView>(R.id.cancel_button).setOnClickListener {
            popupWindow.dismiss()
            dismiss()
            cancelListener?.onCancel()
        }

    }

    private fun startShakeByViewAnim(view: View?, duration: Long) {
        if (view == null) return
        // Swings the view 30 px each way twice across the duration and ends at 0, so the view
        // comes back to its resting place.
        val set = ObjectAnimator.ofFloat(view, "translationX", -30f, 30f, 0f, -30f, 30f, 0f)
        set.duration = duration
        set.start()
    }
}
