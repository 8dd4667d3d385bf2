package com.galtedex.player.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Which button of a PadDialog was pressed. */
enum class DialogAction {
    POSITIVE, NEGATIVE, NEUTRAL
}

/**
 * Tip dialog of the pad screens: a title, a message, a confirm button and a cancel button; the
 * button listener gets the action pressed.
 */
class PadDialog private constructor(private val dialog: AlertDialog) {

    fun show() = dialog.show()

    class Builder(private val context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setTitle(resId: Int) = apply { builder.setTitle(resId) }

        fun setMessage(message: CharSequence) = apply { builder.setMessage(message) }

        /** [resId] names the confirm button; the cancel button closes the dialog with NEGATIVE. */
        fun setCancelButton(resId: Int, listener: (DialogInterface, DialogAction) -> Unit) = apply {
            builder.setPositiveButton(resId) { d, _ -> listener(d, DialogAction.POSITIVE) }
            builder.setNegativeButton(android.R.string.cancel) { d, _ -> listener(d, DialogAction.NEGATIVE) }
        }

        fun create() = PadDialog(builder.create())
    }
}
