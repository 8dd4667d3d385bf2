/*
 * Builds a picker from a CommonBuilder: a title bar with centered text and a close icon, then a
 * select list with an optional confirm button below it. Both parts are made while HDBasicPicker is
 * being constructed, so they read only the builder, and every setting is fixed once the picker
 * exists. The confirm button asks the list for its selections at click time and passes them to the
 * confirm listener.
 */
package com.talberel.huadesign.picker.internal

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.huadesign.R
import com.talberel.huadesign.button.HDButton
import com.talberel.huadesign.picker.HDSelectLayout
import com.talberel.huadesign.util.getDp

@SuppressLint("ViewConstructor")
class CommonPicker(builder: CommonBuilder) : HDBasicPicker<CommonBuilder>(builder) {

    override fun title(): View {
        val container = createTitleContainer()

        val titleView = TextView(context).apply {
            layoutParams = titleLayoutParams(Gravity.CENTER)
            setTextColor(ContextCompat.getColor(context, R.color.HDUIColorN8Picker))
            textSize = 16f
            text = builder.titleText
        }
        // The text and the icon share one FrameLayout, with the text centered and the icon at the
        // end edge; without a cancel listener the icon gets no click handler.
        val closeIcon = ImageView(context).apply {
            layoutParams = titleLayoutParams(Gravity.END)
            setImageResource(R.mipmap.hd_icon_common_btn_close)
            builder.onCancelListener?.let { cancelCallback ->
                setOnClickListener {
                    cancelCallback.onCancel()
                }
            }
        }

        container.addView(titleView)
        container.addView(closeIcon)

        return container
    }

    override fun content(): View {

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        val contentView = HDSelectLayout(context).apply {
            //单选与多选的条目样式
            itemType(if (builder.mode == CommonBuilder.Mode.SINGLE) 1 else 3)
            setItems(builder.items)
        }
        container.addView(contentView)

        // When false, no confirm button is added and this picker never calls the confirm listener.
        if (builder.showConfirm) {
            val confirm = HDButton(context).apply {
                // The button fills the width, takes its height from the button size dimension and
                // has 10 dp margins on every side.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen.HDUISize_Button).toInt()
                ).also { params ->
                    params.setMargins(getDp(10), getDp(10), getDp(10), getDp(10))
                }
                setTextStr(builder.confirmText)
                builder.onConfirmListener?.let { listener ->
                    setOnClickListener {
                        // The three lists are read at tap time, so they reflect the user's current
                        // choices.
                        listener.onConfirm(
                            contentView.getEnabledSelectList(),
                            contentView.getDisabledSelectList(),
                            contentView.getSelectList(),
                        )
                    }
                }
            }
            container.addView(confirm)
        }

        return container
    }
}
