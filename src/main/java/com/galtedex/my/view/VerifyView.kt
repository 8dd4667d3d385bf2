/*
 * Inflates my_view_verify into itself and exposes that layout's SeparatedEditText. The only
 * constructor requires an AttributeSet, the form that layout inflation uses.
 */
package com.galtedex.my.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.core.ui.separatededittext.SeparatedEditText
import com.galtedex.my.R
import com.galtedex.my.databinding.MyViewVerifyBinding

/**
 *   @des: 验证码组件
 */
class VerifyView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    /**
     * With this as parent, inflate attaches the views here and returns this.
     */
    private var mBinding: MyViewVerifyBinding =
        MyViewVerifyBinding.bind(LayoutInflater.from(context).inflate(R.layout.my_view_verify, this))

    /**
     * 验证码输入框
     */
    val editText: SeparatedEditText get() = mBinding.etMyVerify
}
