/*
 * Shows a Dialog whose title, message and two button labels are collected by a Builder from string
 * resources. The constructor is private, so dialogs come only from Builder.show, which creates
 * one, sets cancelability, copies the stored texts and title visibility into the inflated binding,
 * wires both buttons and shows it. Each button calls its optional listener with the dialog and
 * BUTTON_NEGATIVE or BUTTON_POSITIVE, then dismisses the dialog, so listeners need not dismiss it
 * themselves.
 */
package com.ralrevel.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.ralrevel.common.databinding.CommonAlertDialogLayoutBinding

/**
 * 通用提示对话框：标题、内容、取消和确定按钮（common_alert_dialog_layout）
 */
class CommonAlertDialog private constructor(context: Context) : Dialog(context) {

    /**
     * Inflated with no parent, then installed by init as the content view; show can reach this
     * private field because Builder is nested in this class.
     */
    private val binding = CommonAlertDialogLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        /**
         * Starts false, so a title that has been set stays hidden until showTitle(true) is called.
         */
        private var showTitle = false
        private var message: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        /**
         * Strings resolve at call time from the builder's context; any text never set reaches its
         * view as null.
         */
        fun setMessageTitle(@StringRes titleRes: Int) = apply { title = context.getString(titleRes) }

        fun showTitle(show: Boolean) = apply { showTitle = show }

        fun setMessage(@StringRes messageRes: Int) = apply { message = context.getString(messageRes) }

        fun setNegativeButton(@StringRes textRes: Int, listener: DialogInterface.OnClickListener?) = apply {
            negativeText = context.getString(textRes)
            negativeListener = listener
        }

        fun setPositiveButton(@StringRes textRes: Int, listener: DialogInterface.OnClickListener?) = apply {
            positiveText = context.getString(textRes)
            positiveListener = listener
        }

        /** Builds the dialog and shows it; cancelable decides whether back / outside touch closes it. */
        fun show(cancelable: Boolean): CommonAlertDialog {
            val dialog = CommonAlertDialog(context)
            dialog.setCancelable(cancelable)
            dialog.binding.apply {
                commonAlertdialogTitle.text = title
                commonAlertdialogTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
                commonAlertdialogMsg.text = message
                commonAlertdialogCancel.text = negativeText
                commonAlertdialogCancel.setOnClickListener {
                    // The listener runs before dismiss, so it still finds the dialog showing.
                    negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    dialog.dismiss()
                }
                commonAlertdialogConfirm.text = positiveText
                commonAlertdialogConfirm.setOnClickListener {
                    positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    dialog.dismiss()
                }
            }
            dialog.show()
            return dialog
        }
    }
}
