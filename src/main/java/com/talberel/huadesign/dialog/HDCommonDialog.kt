/*
 * Shows a prompt dialog with an optional title, optional content text and up to two buttons,
 * configured through Builder. build() copies the builder's settings into a new fragment's fields.
 * onCreateDialog then stacks the texts vertically inside an AlertDialog and wires the buttons to
 * the listener, passing the fragment's arguments as extra data.
 */
package com.talberel.huadesign.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talberel.huadesign.util.dp

/**
 * description：通用提示弹框（标题 + 内容 + 取消/确认按钮），由 Builder 配置后 show(fragmentManager, tag)
 */
class HDCommonDialog : DialogFragment() {

    /**
     * This dialog calls onPositiveClick and onNegativeClick, always with a null view.
     */
    interface OnDialogButtonClickListener {
        fun onNegativeClick(v: View?, extraData: Bundle?)
        fun onPositiveClick(v: View?, extraData: Bundle?)
        fun onTopCallBackClick(v: View?, extraData: Bundle?)
        fun onTopCloseClick(v: View?, extraData: Bundle?)
    }

    class Builder {
        private var title: String? = null
        private var content: String? = null
        /**
         * false hides both buttons.
         */
        private var showBtn = true
        private var showCancel = true
        /**
         * When true, the cancel button is dropped even if showCancel is set.
         */
        private var onlyConfirm = false
        private var cancelable = true
        private var listener: OnDialogButtonClickListener? = null

        fun setTitleMessage(title: String) = apply { this.title = title }
        fun setContentMessage(content: String) = apply { this.content = content }
        fun setShowBtn(show: Boolean) = apply { this.showBtn = show }
        fun setShowCancel(show: Boolean) = apply { this.showCancel = show }
        fun setIsOnlyConfirm(onlyConfirm: Boolean) = apply { this.onlyConfirm = onlyConfirm }
        fun isCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setDialogButtonClickListener(listener: OnDialogButtonClickListener) = apply { this.listener = listener }

        /**
         * showCancel true together with onlyConfirm true builds a dialog with only the OK button.
         */
        fun build(): HDCommonDialog = HDCommonDialog().also {
            it.title = title
            it.content = content
            it.showBtn = showBtn
            it.showCancel = showCancel && !onlyConfirm
            it.listener = listener
            // DialogFragment's cancelable flag, which decides whether back press or a touch
            // outside dismisses the dialog.
            it.isCancelable = cancelable
        }
    }

    private var title: String? = null
    private var content: String? = null
    private var showBtn = true
    private var showCancel = true
    private var listener: OnDialogButtonClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(20.dp, 20.dp, 20.dp, 10.dp)
        }
        // A null title or content adds no text view for it.
        title?.let { root.addView(TextView(requireContext()).apply { text = it; textSize = 17f }) }
        content?.let { root.addView(TextView(requireContext()).apply { text = it; textSize = 15f }) }
        val builder = AlertDialog.Builder(requireContext()).setView(root)
        if (showBtn) {
            // Buttons use the platform's OK and Cancel strings, and the AlertDialog dismisses
            // itself after each callback.
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener?.onPositiveClick(null, arguments) }
            if (showCancel) {
                builder.setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onNegativeClick(null, arguments) }
            }
        }
        return builder.create()
    }
}
