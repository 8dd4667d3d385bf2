/*
 * A serial number entry field with a clear button shown only while the field has text, an optional
 * afterTextChanged callback fired after each edit, a text property to read or replace the content,
 * and direct access to the EditText underneath. This class sets no single-line mode or length
 * limit, unlike the name field.
 */
package com.galtedex.my.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.my.R
import com.galtedex.my.databinding.MyViewSerialNumberBinding

class SerialNumberView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    private var mBinding:MyViewSerialNumberBinding
    /**
     * Called after every change, including ones made by the text setter and the clear button; when
     * null, nothing is called.
     */
    var afterTextChanged: ((text: String) -> Unit)? = null
    init {
        mBinding = MyViewSerialNumberBinding.bind(LayoutInflater.from(context).inflate(R.layout.my_view_serial_number, this))
        // Sets the starting button state, because the watcher only reacts to later edits.
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etSerialNumberMy.text.toString())) View.GONE else View.VISIBLE
        mBinding.etSerialNumberMy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputed from the field on each edit, so the button stays in step with the
                // text.
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etSerialNumberMy.text.toString())) View.GONE else View.VISIBLE
                afterTextChanged?.invoke(s.toString())
            }

        })
        mBinding.rlDelete.clickWithTrigger {
            // Setting empty text fires the watcher, which hides this button and sends "" to the
            // callback.
            mBinding.etSerialNumberMy.setText("")
        }
    }

    /**
     * 获取序列号
     */
    var text:String get() = findViewById<EditText>(R.id.et_serial_number_my).text.toString()
        set(name) = findViewById<EditText>(R.id.et_serial_number_my).setText(name)

    /**
     * 获取EditText
     */
    fun getInputEditText(): EditText {
        // Returns the same field the text property reads; text set through it still passes through
        // the watcher, which updates the button and calls the callback.
        return findViewById(R.id.et_serial_number_my)
    }

}
