/*
 * A name entry field that inflates its layout into itself, shows the clear button only while the
 * text is non-empty, and passes each finished edit to the optional afterTextChanged callback.
 * Clearing through the button also goes through the same watcher, so the button hides and the
 * callback receives an empty string.
 */
package com.galtedex.my.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.my.R
import com.galtedex.my.databinding.MyViewNameBinding

/**
 *   @des: 姓名组件
 */
class NameView(context: Context,attr:AttributeSet) : ConstraintLayout(context,attr) {
    private var mBinding:MyViewNameBinding
    /**
     * Set by the host to get the full text after every change, including changes from the name
     * setter and the clear button; when null, no one is notified.
     */
    var afterTextChanged: ((text: String) -> Unit)? = null
    init {
        mBinding = MyViewNameBinding.bind(LayoutInflater.from(context).inflate(R.layout.my_view_name, this))
        mBinding.etNameMy.setSingleLine()
        // Sets the starting button state, because the watcher only runs on later changes.
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etNameMy.text.toString())) View.GONE else View.VISIBLE
        mBinding.etNameMy.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Visibility is worked out again from the field on every edit, so it matches the
                // text whatever caused the change.
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etNameMy.text.toString())) View.GONE else View.VISIBLE
                afterTextChanged?.invoke(s.toString())
            }

        })
        mBinding.rlDelete.clickWithTrigger {
            mBinding.etNameMy.setText("")
        }
    }

    /**
     * 获取姓名
     */
    var name:String get() = findViewById<EditText>(R.id.et_name_my).text.toString()
        set(name) = findViewById<EditText>(R.id.et_name_my).setText(name)

    /**
     * 设置最大输入数量
     */
    fun setMaxTextLength(length:Int){
        // Replaces the whole filter array, so any earlier filter is dropped; with a length of 10,
        // input past ten characters is cut off.
        mBinding.etNameMy.filters = arrayOf(InputFilter.LengthFilter(length))
    }

}
