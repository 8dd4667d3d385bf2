/*
 * A CardView without elevation whose measured height is always 56% of its width.
 */
package com.galtedex.core.ui.timebar

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class RecordImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : CardView(
    context,
    attrs,
    def
) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width comes from the first pass, so 500px wide gives 280px high. The second pass then
        // measures again with both sizes exact.
        val height = (measuredWidth * 56 / 100f).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    init {
        cardElevation = 0f
    }
}
