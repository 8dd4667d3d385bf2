/*
 * Centered popup with a title, content, a text cancel button, a close icon and a confirm button.
 * Each of the three controls dismisses the popup and then notifies its own listener. The close
 * icon has a listener separate from the cancel button, so callers can tell the two apart.
 * hideCancel hides only the text button.
 */
package com.galtedex.core.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

/**
 * 普通提示框
 */
class DialogDeviceVersionPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel: String,
    private val ok: String,
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val imageCancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_device_version_dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_cancel).let {
            // The close icon is wired inside the cancel block, but it stays visible and active
            // even when hideCancel is set.
            val imgClose = findViewById<ImageView>(R.id.img_close)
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
                dismiss()
                cancelListener?.onCancel()
            }
            imgClose.setOnClickListener {
                dismiss()
                imageCancelListener?.onCancel()
            }
        }
        findViewById<TextView>(R.id.tv_sure).let {
            it.text = ok
            okColorRes?.let { res ->
                it.setTextColor(context.resources.getColor(res))
            }
            it.setOnClickListener {
                // Confirm always dismisses before calling the listener, with no precondition.
                dismiss()
                confirmListener?.onConfirm()
            }
        }
    }
}
