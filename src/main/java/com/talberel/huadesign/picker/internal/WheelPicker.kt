/*
 * Builds a picker with a title row and a row of wheels from a WheelBuilder. content() makes one
 * non-cyclic wheel per adapter, fills it with that adapter's items as strings and selects the
 * paired index. title() adds the cancel, title and confirm texts, and a confirm click sends the
 * current position of each wheel in adapter order. content() must have run before confirm is
 * clicked, because content() is what sets wheels.
 */
package com.talberel.huadesign.picker.internal

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.huadesign.R

/**
 * Picker of one or more wheels side by side, one per adapter of the builder, each starting at the
 * index paired with its adapter; confirm reports the selected index of every wheel.
 */
@SuppressLint("ViewConstructor")
class WheelPicker(builder: WheelBuilder) : HDBasicPicker<WheelBuilder>(builder) {

    /**
     * The qualified name keeps the library's wheel view apart from this class of the same name.
     */
    private lateinit var wheels: List<com.galtedex.core.ui.pickerview.view.WheelPicker<String>>

    override fun title(): View {
        val container = createTitleContainer()
        val cancel = TextView(context).apply {
            text = builder.cancelText
            layoutParams = titleLayoutParams(Gravity.START)
            // Without a cancel listener, the cancel text does nothing when clicked.
            builder.onCancelListener?.let { l -> setOnClickListener { l.onCancel() } }
        }
        val title = TextView(context).apply {
            text = builder.titleText
            setTextColor(ContextCompat.getColor(context, R.color.HDUIColorN8Picker))
            textSize = 16f
            layoutParams = titleLayoutParams(Gravity.CENTER)
        }
        val confirm = TextView(context).apply {
            text = builder.confirmText
            setTextColor(ContextCompat.getColor(context, R.color.HDUIColorMWPicker))
            layoutParams = titleLayoutParams(Gravity.END)
            builder.onConfirmListener?.let { l ->
                setOnClickListener { l.onConfirm(wheels.map { it.currentPosition }) }
            }
        }
        container.addView(cancel)
        container.addView(title)
        container.addView(confirm)
        return container
    }

    override fun content(): View {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // Each pair holds an adapter and its starting index; items become strings through
        // toString.
        wheels = builder.adapters.map { (adapter, index) ->
            com.galtedex.core.ui.pickerview.view.WheelPicker<String>(context).apply {
                setCyclic(false)
                setDataList((0 until adapter.getItemsCount()).map { adapter.getItem(it).toString() })
                setCurrentPosition(index, false)
                // Zero width with weight 1 splits the row equally between the wheels.
                content.addView(this, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        return content
    }
}
