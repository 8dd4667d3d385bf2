/*
 * Shows a small centered dialog that collects a custom name and passes it to a callback. onCreate
 * inflates the layout and wires the submit button. onStart runs after that and sizes and styles
 * the window. Pressing submit reads the text field and rejects empty input with a toast. Otherwise
 * it passes the text to the listener set through setOnClickListener, which must be set before the
 * button is pressed.
 */
package com.velvara.monitor_trace.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velvara.monitor_trace.R
import com.scwang.smartrefresh.layout.util.DensityUtil

class BindDialog(context: Context) : AlertDialog(context) {
    private lateinit var listener: (String) -> Unit

    /**
     * Window attributes are applied here, once the window exists. The dialog is a fixed 200 by 200
     * dp, with a transparent background and no dimming behind it.
     */
    override fun onStart() {
        super.onStart()
        window!!.let {
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
            // Clearing this flag lets the soft keyboard appear for the EditText inside an
            // AlertDialog.
            it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            it.setDimAmount(0f)

            val attr = it.attributes
            attr.width = DensityUtil.dp2px(200f)
            attr.height = DensityUtil.dp2px(200f)
            it.attributes = attr
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind)
        this.setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        val btn = findViewById<Button>(R.id.btn_submit)!!
        btn.setOnClickListener {
            bindEvent()
        }
    }

    fun setOnClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    private fun bindEvent() {
        val editText = findViewById<EditText>(R.id.txt_serach_input)!!
        val text = editText.text.toString()
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "未输入自定义名称", Toast.LENGTH_LONG).show()
            return
        }
        listener.invoke(text)
    }
}
