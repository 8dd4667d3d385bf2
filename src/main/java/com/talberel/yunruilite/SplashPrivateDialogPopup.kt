/*
 * Shows a bottom-sheet privacy notice whose body text is built once, in the constructor, from
 * string resources and then put into the layout when the popup is created. The confirm and cancel
 * buttons only call the optional listeners. Neither handler calls dismiss here, so closing the
 * popup is left to the listeners or to the popup library.
 */
package com.talberel.yunruilite

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.account.utils.PrivateAgreeUtil
import com.galtedex.core.utils.clickWithTrigger

class SplashPrivateDialogPopup(
    context: Context,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
) : BottomPopupView(context) {
    /**
     * Assigned once in init and read-only after that. Every segment ends with a newline, so the
     * text always ends with a trailing line break.
     */
    val content: String

    init {
        val sb = StringBuilder()
        sb.append(context.getString(R.string.agree_tip2)).append("\n")
        // This single line joins tip3, the privacy agreement name, a separator, the user protocol
        // name and a fixed phrase, and adds no line breaks between them.
        sb.append(context.getString(R.string.agree_tip3))
            .append(context.getString(R.string.agree_private))
            .append("、")
            .append(context.getString(R.string.user_protocol))
            .append("特向您说明如下")
            .append("\n")
        sb.append(context.getString(R.string.agree_tip4)).append("\n")
        sb.append(context.getString(R.string.agree_tip5)).append("\n")
        sb.append(context.getString(R.string.agree_tip6)).append("\n")
        sb.append(context.getString(R.string.agree_tip7)).append("\n")
        sb.append(context.getString(R.string.agree_tip8)).append("\n")
        content = sb.toString()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_private
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)

        tvContent.text = content
        // Called after the text is assigned, so the helper gets the finished content. The brand
        // color resource is resolved to a color int first.
        PrivateAgreeUtil.setTextView(
            tvContent,
            ContextCompat.getColor(context, R.color.brand_fg_2_normal)
        )

        // Confirm goes through clickWithTrigger, while cancel below uses a plain click listener.
        // Both calls are null-safe when no listener was passed.
        findViewById<TextView>(R.id.tv_sure).clickWithTrigger {
            confirmListener?.onConfirm()
        }

        findViewById<TextView>(R.id.tv_cancel_button).setOnClickListener {
            cancelListener?.onCancel()
        }

    }

}
