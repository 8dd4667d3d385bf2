/*
 * Extension helpers for views and resources: visibility toggles, dp and dimension conversion to
 * pixels, color, drawable and string lookups, margin and text setters, a red-point toggle for two
 * point widgets, and a loose conversion of any value to Int. When no context is given, or the
 * given one is null, resource lookups use the application context from Utils.getApp(). Setters
 * that edit layout params assign them back to the view so that it lays out again.
 */
package com.chad.library.adapter.base2.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.talberel.huadesign.widgets.PointImageView
import com.talberel.huadesign.widgets.PointTextView
import com.ralrevel.common.R
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.Utils

/**
 * A null receiver is ignored; false uses GONE, so the view gives up its layout space.
 */
fun View?.showByFlag(show: Boolean) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Unlike showByFlag, false uses INVISIBLE and keeps the view's space.
 */
fun View?.showOrInvisibleByFlag(show: Boolean) {
    this?.visibility = if (show) View.VISIBLE else View.INVISIBLE
}


/**
 * 根据 show 设置 view 的 visibility（VISIBLE / GONE），show 为 true 时执行 action
 *
 * @see showOrInvisibleByFlag
 */
fun <T : View> T?.showByFlagAndDoIfVisible(show: Boolean, action: (T?) -> Unit) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
        // The action receives the receiver as passed, so it must handle null.
        action(this)
    }
}

fun Int.dp2px(context: Context = Utils.getApp()): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
    // 0.5 = 5.0, which is 5 px.
    return (this * context.resources.displayMetrics.density + .5f).toInt()
}

fun Int.dimen2px(context: Context = Utils.getApp()): Int = context.resources.getDimensionPixelSize(this)
/**
 * The receiver is unused; any object can resolve dimenRes this way.
 */
fun Any.dimen2px(dimenRes: Int): Int = Utils.getApp().resources.getDimensionPixelSize(dimenRes)
/**
 * Keeps the fractional pixel value instead of rounding it.
 */
fun Any.dimen2pxF(dimenRes: Int): Float = Utils.getApp().resources.getDimension(dimenRes)

/**
 * Rounds to whole pixels first, so the result differs from Any.dimen2pxF for fractional
 * dimensions.
 */
fun Int.dimen2pxF(context: Context = Utils.getApp()) = context.resources.getDimensionPixelSize(this).toFloat()

fun Int.id2Drawable(context: Context?): Drawable? {
    return if (context == null) ContextCompat.getDrawable(Utils.getApp(), this) else ContextCompat.getDrawable(context, this)
}

fun Int.id2Color(context: Context?) = if (context == null) {
    ContextCompat.getColor(Utils.getApp(), this)
} else {
    ContextCompat.getColor(context, this)
}


fun Int.id2String(context: Context = Utils.getApp()): String = context.resources.getString(this)


/**
 * 组件自适应填满父组件剩余高度时，用于设值自适应区域的高度
 */
@UiThread
fun <T : View?> T.postFrameAndSetFixHeight(fixHeightCreator: () -> Int) {
    this ?: return
    // Waits for the next frame and then posts to the view's queue, so fixHeightCreator runs after
    // pending layout work.
    Choreographer.getInstance().postFrameCallback {
        post {
            layoutParams.height = fixHeightCreator()
            // Reassigning the params makes the view lay out again with the new height.
            layoutParams = layoutParams

        }
    }
}

fun <T : View?> T.setMargin(topDp: Int) {
    val layoutParams = this?.layoutParams
    // A null view, or params without margins, makes the call do nothing.
    if (layoutParams !is ViewGroup.MarginLayoutParams) {
        return
    }
    // Only the top margin changes; the other margins keep their values.
    layoutParams.topMargin = topDp.dp2px()
    this?.layoutParams = layoutParams
}

fun <T : View?> T.setMarginAll(dp: Int) {
    val layoutParams = this?.layoutParams
    if (layoutParams !is ViewGroup.MarginLayoutParams) {
        return
    }

    layoutParams.apply {
        this.topMargin = getDp(dp)
        this.leftMargin = getDp(dp)
        this.rightMargin = getDp(dp)
        this.bottomMargin = getDp(dp)
    }

    this?.layoutParams = layoutParams
}

fun TextView.setTextSizeByDimen(dimenSP: Int) {
    // getDimension already returns scaled pixels, so the PX unit avoids scaling the size a second
    // time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenSP))
}

fun TextView.setTextColorByDimen(i: Int) {
    // i is a color resource id, resolved with the view's context.
    this.setTextColor(i.id2Color(this.context))
}

fun AppCompatImageView.setResVisible(resId: Int?, forceHide: Boolean = false) {
    // When the view is hidden, its current image stays unchanged.
    if (resId == null || forceHide) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setImageResource(resId)
    }
}

fun PointImageView.markRed(value: Boolean) {
    if (value) {
        setPointColorAndRadius(R.color.status_error_bg_1_normal.id2Color(context), R.dimen.dp_4.dimen2pxF())
    } else {
        // Zero color and zero radius are passed when the flag is off.
        setPointColorAndRadius(0, 0f)
    }
}


fun PointTextView.markRed(value: Boolean) {
    if (value) {
        setPointColorAndRadius(R.color.status_error_bg_1_normal.id2Color(context), R.dimen.dp_4.dimen2pxF())
    } else {
        setPointColorAndRadius(0, 0f)
    }
}


fun Any?.toInt(): Int? {
    // An Int is returned as is and other numbers are truncated. A string is parsed as a Double and
    // truncated, so "3.9" gives 3. An unparsable string or any other type gives null.
    return when (this) {
        is Int -> this
        is Number -> this.toInt()
        is String -> {
            try {
                this.toDouble().toInt()
            } catch (e: NumberFormatException) {
                null
            }
        }

        else -> null
    }
}
