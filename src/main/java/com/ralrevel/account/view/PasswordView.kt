/*
 * Wraps a password EditText with a delete button and a show/hide toggle. The constructor inflates
 * the layout, restricts input through a character filter plus a 32-character cap, and registers a
 * watcher that shows the delete button only while text is present and forwards each change to
 * afterTextChanged. getPassword, getEditText and popKeyboard look up the field by id instead of
 * going through the binding.
 */
package com.ralrevel.account.view

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.LoginViewPasswordBinding

import java.util.regex.Pattern

/**
 * ================================================
 * 密码文本框
 *
 * ================================================
 */
class PasswordView : ConstraintLayout {

    /**
     * Optional. The owner sets it to receive the full text after every edit, including the clear
     * done by the delete button.
     */
    var afterTextChanged: ((password: String) -> Unit)? = null

    private val filter: InputFilter = object : InputFilter{
        var psdPattern: Pattern = Pattern.compile(
            PASSWORD_REGEX
        )
        // Returning null keeps the inserted text and returning an empty string drops it. A typed
        // character is kept only if it falls in PASSWORD_REGEX's class, and a multi-character
        // insertion is kept whole once any one of its characters matches.
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): String? {
            val matcher = psdPattern.matcher(source)
            return if (matcher.find()) null else ""
        }
    }

    internal lateinit var mBinding: LoginViewPasswordBinding

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mBinding =LoginViewPasswordBinding.bind(LayoutInflater.from(context).inflate(R.layout.login_view_password,this))
        // The character filter runs before the length cap.
        mBinding.etLoginPwd.setFilters(arrayOf(filter, InputFilter.LengthFilter(32)))
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPwd.text.toString())) {
            GONE
        } else {
            VISIBLE
        }
        mBinding.etLoginPwd.textChangedListener {
            afterTextChanged {
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPwd.text.toString())) {
                    GONE
                } else {
                    VISIBLE
                }
                afterTextChanged?.invoke(it.toString())
            }
        }
        mBinding.etLoginPwd.requestFocus()
        mBinding.rlVisible.setOnClickListener {
            // The eye icon's selected state also serves as the show/hide flag.
            mBinding.ivEye.isSelected = !mBinding.ivEye.isSelected
            if (mBinding.ivEye.isSelected) { //显示
                mBinding.etLoginPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else { //隐藏
                mBinding.etLoginPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //修改结束后，需要调用"setSelection"，来设置光标电位置，否则它的位置在开头
            mBinding.etLoginPwd.setSelection(mBinding.etLoginPwd.text.toString().length)
        }
        mBinding.rlDelete.setOnClickListener {
            // Clearing the text fires the watcher, which hides this button and passes an empty
            // string to afterTextChanged.
            mBinding.etLoginPwd.setText("")
        }
    }

    /**
     * 隐藏删除图标
     */
    fun hideDeleteIcon() {
        // This lasts only until the next edit, when the watcher recomputes the button's
        // visibility.
        mBinding.rlDelete.visibility = GONE
    }

    fun getEditText(): EditText {
        return findViewById<EditText>(R.id.et_login_pwd)
    }

    fun getPassword(): String {
        return (findViewById(R.id.et_login_pwd) as EditText).text.toString()
    }

    fun popKeyboard() {
        (findViewById(R.id.et_login_pwd) as EditText).run {
            // Runs 200 ms later on the view's message queue, then moves the cursor to the end of
            // any text.
            postDelayed(Runnable {
                KeyboardUtils.showSoftInput(this) // 显示键盘
                text?.run {
                    setSelection(this.length)
                }
            }, 200)
        }
    }

}
