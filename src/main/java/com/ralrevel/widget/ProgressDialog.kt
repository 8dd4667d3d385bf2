/*
 * Wraps a non-cancelable AlertDialog whose content is an inflated progress layout. The layout is
 * inflated when the object is built, while the dialog itself is only created on the first show,
 * hide or dismiss.
 */
package com.ralrevel.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.ralrevel.common.databinding.DialogProgressBinding

class ProgressDialog constructor(val context: Context, val themeId: Int = 0) {

    private val binding =
        DialogProgressBinding.inflate(LayoutInflater.from(context))

    /**
     * A themeId of 0 lets AlertDialog.Builder take the dialog theme from the context.
     */
    private val alertDialog by lazy {
        AlertDialog.Builder(context, themeId)
            .setCancelable(false)
            .setView(binding.root)
            .create()
    }

    //标题
    fun init(title: String) {

    }

    fun show() {
        alertDialog.show()
    }

    fun hide() {
        alertDialog.hide()
    }

    //销毁
    fun dismiss() {
        alertDialog.dismiss()
    }

}
