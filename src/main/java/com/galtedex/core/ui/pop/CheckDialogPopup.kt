/*
 * Centered popup with a title, content, a checkbox, cancel and confirm buttons, and an agreement
 * line with two clickable keywords. onCreate fills and wires the views from pop_check_dialog.
 * Confirm dismisses the popup only when the checkbox is checked, but the confirm listener runs on
 * every tap and receives the checkbox, so the caller can read its state. Cancel always dismisses
 * before notifying.
 */
package com.galtedex.core.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnClickOutsideListener
import com.lxj.xpopup.interfaces.OnConfirmsListener
import com.ralrevel.common.R

/**
 * 带checkbox的dialog
 */
class CheckDialogPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel: String,
    private val ok: String,
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val isCheckBoxListener: OnClickOutsideListener? = null,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmsListener? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_check_dialog
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        val checkBox = findViewById<CheckBox>(R.id.check_agreement)
        // Each checkbox tap is forwarded with no arguments, so the listener is not told the new
        // checked state.
        checkBox.setOnClickListener {
            isCheckBoxListener?.onClickOutside()
        }
        findViewById<TextView>(R.id.tv_cancel).let {
            // hideCancel only hides the button. Its text, color and listener are still set.
            if (hideCancel) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
            it.text = cancel
            cancelColorRes?.let { res ->
                it.setTextColor(context.resources.getColor(res))
            }
            it.setOnClickListener {
                // The popup is dismissed before the listener runs, so the listener sees a closed
                // dialog.
                dismiss()
                cancelListener?.onCancel()
            }
        }
        findViewById<TextView>(R.id.tv_sure).let {
            it.text = ok
            okColorRes?.let { res ->
                it.setTextColor(context.resources.getColor(res))
            }
            it.setOnClickListener {
                // With the box unchecked, the dialog stays open but the listener below still runs,
                // with isChecked false.
                if (checkBox.isChecked)
                    dismiss()
                confirmListener?.onConfirms(checkBox)
            }
        }
        findViewById<TextView>(R.id.tv_agreement).let {
            // The built text places 隐私政策 at index 7 to 11 and 服务协议 at 14 to 18. The end is index +
            // 4 because each keyword is four characters long.
            val spannableString = SpannableString("已阅读并同意 隐私政策 和 服务协议")
            // Offsets are searched in the text the layout gave the TextView, not in
            // spannableString. They land on the right words only when both texts place them at the
            // same positions, and a keyword missing from the layout text gets no span.
            var index = it.text.toString().indexOf("隐私政策")
            if (index != -1) {
                spannableString.setSpan(
                    NoUnderlineClickableSpan { showPrivacyPolicy() },
                    index,
                    index + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // The colour span covers exactly the clickable range, so only the two keywords are
                // coloured.
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.C_T5)),
                    index,
                    index + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            index = it.text.toString().indexOf("服务协议")
            if (index != -1) {
                spannableString.setSpan(
                    NoUnderlineClickableSpan { showServiceAgreement() },
                    index,
                    index + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.C_T5)),
                    index,
                    index + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.text = spannableString
            it.text = spannableString
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showPrivacyPolicy() {
    }

    private fun showServiceAgreement() {
    }

    /**
     * Clickable span that forwards taps to a plain OnClickListener. It keeps the link styling from
     * ClickableSpan but drops the underline and background.
     */
    open class NoUnderlineClickableSpan(private val clickListener: View.OnClickListener) :
        ClickableSpan() {

        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super sets the link colour and underline first. The two lines below then override
            // the underline and the background.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT;
        }
    }
}
