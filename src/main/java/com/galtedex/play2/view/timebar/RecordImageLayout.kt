/*
 * A CardView with its shadow elevation set to zero that measures itself twice so that its height
 * is always 56% of whatever width its parent allows.
 */
package com.galtedex.play2.view.timebar

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView

/** 缩略图的视图，比例（1.8 : 1） */
class RecordImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : CardView(context, attrs, def) {
    init {
        cardElevation = 0F
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height comes from the width after the first measure pass. For example, a width of
        // 500 px gives a height of 280 px. Integer division runs before the float division, so the
        // fraction is dropped early.
        val h = (measuredWidth * 56 / 100f)
        // Measuring again with both sizes EXACTLY makes the children lay out inside the final box,
        // not the height the first pass chose.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h.toInt(), View.MeasureSpec.EXACTLY))
    }
}
