/*
 * Bottom sheet asking the user to accept the privacy and user-protocol terms. Its text is four
 * string resources joined with "和" between the privacy and protocol parts, then styled by
 * PrivateAgreeUtil with the brand color. The close icon and the confirm button both dismiss the
 * sheet before calling their optional listener.
 */
package com.ralrevel.account.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.account.R
import com.ralrevel.account.utils.PrivateAgreeUtil

class PrivateDialogPopup(context: Context,
                         private val cancelListener: OnCancelListener? = null,
                         private val confirmListener: OnConfirmListener? = null):
    BottomPopupView(context) {

    /**
     * Built once when the popup is constructed, so a change of locale afterwards does not change
     * this text.
     */
    val content = context.getString(R.string.dialog_agree_agree) + context.getString(R.string.agree_private) + "和" + context.getString(R.string.user_protocol) + context.getString(R.string.agree_alert_msg)
    override fun getImplLayoutId() = R.layout.pop_dialog_private
    override fun onCreate() {
        super.onCreate()
        val tvTitle= findViewById<TextView>(R.id.tv_title)
        findViewById<TextView>(R.id.tv_content).apply {
            text = content
            // Runs after the text is set, so the util gets the view with the full agreement text
            // already in place.
            PrivateAgreeUtil.setTextView(this, ContextCompat.getColor(context, R.color.brand_fg_2_normal))
        }
        findViewById<ImageView>(R.id.cancel_button).setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
            // The confirm listener runs after dismissal starts, which is why a host such as
            // LoginProblemActivity can be finishing while its action runs.
            confirmListener?.onConfirm()
        }
    }
}
