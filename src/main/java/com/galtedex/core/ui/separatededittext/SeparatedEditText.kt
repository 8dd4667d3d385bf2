/*
 * Shows a numeric code of up to six characters as a row of boxes drawn in onDraw, with one
 * character centred in each box; the EditText's own text, cursor and background do not show. Each
 * text change goes to the listener and triggers a redraw, and textCompleted is added when the
 * length reaches six.
 */
package com.galtedex.core.ui.separatededittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 分格验证码输入框：每个字符画在自己的格子里，输满 maxLength 位时回调 textCompleted。
 */
class SeparatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface TextChangedListener {
        fun textChanged(changeText: CharSequence)
        fun textCompleted(text: CharSequence)
    }

    /**
     * Sets both the number of boxes and the length cap of the input filter.
     */
    private val maxLength = 6
    private var textChangedListener: TextChangedListener? = null
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; color = Color.LTGRAY }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()

    init {
        // Replaces any filters set from XML, so typed or pasted text beyond six characters is cut
        // off.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setTextChangedListener(listener: TextChangedListener?) {
        textChangedListener = listener
    }

    /**
     * This goes through onTextChanged, so the listener sees the empty text.
     */
    fun clearText() {
        setText("")
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val content = text ?: return
        // Called from the EditText constructor too, before the listener field is set.
        textChangedListener?.textChanged(content)
        // Fires each time the length equals six, including when setText gives a six-character
        // value.
        if (content.length == maxLength) textChangedListener?.textCompleted(content)
        invalidate()
    }

    /**
     * super.onDraw is not called, so only the boxes and the characters drawn here appear.
     */
    override fun onDraw(canvas: Canvas) {
        val content = text?.toString().orEmpty()
        // E.g. a 360px wide view gives 60px cells, and after the 4px inset on each side box 1
        // spans 64..116.
        val cell = width.toFloat() / maxLength
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        for (i in 0 until maxLength) {
            box.set(i * cell + 4f, 4f, (i + 1) * cell - 4f, height - 4f)
            // The border colour depends on whether this is the next empty cell, which is at index
            // content.length.
            boxPaint.color = (i == content.length).matchValue(currentTextColor, Color.LTGRAY)
            canvas.drawRect(box, boxPaint)
            if (i < content.length) {
                // The baseline is moved down by half of ascent+descent so the digit is centred
                // vertically in its box.
                canvas.drawText(content, i, i + 1, box.centerX(), box.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            }
        }
    }
}
