/*
 * ProgressDialog themed with wait_dialog_style; BaseFragment2 resolves to its own nested class
 * instead.
 */
package com.galtedex.core.base

import android.app.ProgressDialog
import android.content.Context
import com.ralrevel.common.R

class CustomLoadingDialog(context: Context?) : ProgressDialog(context, R.style.wait_dialog_style) {
    override fun show() {
        super.show()
    }
}
