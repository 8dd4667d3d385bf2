/*
 * Inflates login_view_verify into this RelativeLayout and exposes its SeparatedEditText, which is
 * found by id on every call.
 */
package com.ralrevel.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ralrevel.account.R
import com.galtedex.core.ui.separatededittext.SeparatedEditText

class VerifyView @JvmOverloads constructor(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.login_view_verify, this)
    }

    fun getEditText(): SeparatedEditText = findViewById(R.id.et_login_verify)
}
