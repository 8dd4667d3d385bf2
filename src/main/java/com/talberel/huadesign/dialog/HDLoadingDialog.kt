/*
 * Builds and shows a loading dialog. Builder collects options over defaults, and its show() hands
 * them to HDLoadingDialog, whose show() assembles the content and displays it in one step. Mode
 * packs two flags: the layout orientation and which spinner widget to use. The content is a padded
 * LinearLayout holding a 50dp progress view and, when showText is set, a white label spaced 5dp
 * from the spinner along the layout's axis.
 */
package com.talberel.huadesign.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.talberel.huadesign.R
import com.talberel.huadesign.util.dp
import com.talberel.huadesign.widgets.DefaultButtonLoading
import com.talberel.huadesign.widgets.HDLoadingView

/**
 * description：Loading 弹框
 */
class HDLoadingDialog(
    private val context: Context,
    private val mode: Mode,
    private val showText: Boolean,
    private val textString: String,
    private val cancelable: Boolean,
    private val canceledOnTouchOutside: Boolean) {
    /**
     * Defaults: vertical common spinner, label shown, cancelable with back, and not canceled by
     * touches outside.
     */
    class Builder(private val context: Context) {
        private var mode: Mode = Mode.COMMON_VERTICAL
        private var showText: Boolean = true
        private var text: String = "加载中..."
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = false
        fun mode(mode: Mode) = apply {
            this.mode = mode
        }

        /**
         * @param showText 是否需要文字
         */
        fun showText(showText: Boolean) = apply {
            this.showText = showText
        }

        fun text(text: String) = apply {
            this.text = text
        }

        fun cancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        /**
         * @param cancelable 点击其他区域是否取消dialog
         */
        fun canceledOnTouchOutside(cancelable: Boolean) = apply {
            this.canceledOnTouchOutside = cancelable
        }

        /**
         * Each call builds a new dialog and returns it already showing; the caller keeps it to
         * dismiss later.
         */
        fun show(): AppCompatDialog {
            return HDLoadingDialog(
                context, mode, showText, text, cancelable, canceledOnTouchOutside
            ).show()
        }
    }

    /**
     * isVertical selects the LinearLayout orientation; isCommon selects DefaultButtonLoading
     * rather than HDLoadingView.
     */
    enum class Mode(
            private val isVertical: Boolean,
            private val isCommon: Boolean) {
        COMMON_VERTICAL(true, true), COMMON_HORIZONTAL(false, true), CHRYSANTHEMUM_VERTICAL(
            true,
            false),
        CHRYSANTHEMUM_HORIZONTAL(false, false);

        fun isCommon(): Boolean {
            return isCommon
        }

        fun isVertical(): Boolean {
            return isVertical
        }
    }

    /**
     * 构建加载视图（进度 + 可选文字）并显示弹框
     */
    internal fun show(): AppCompatDialog {
        val root = LinearLayout(context)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        root.orientation = if (mode.isVertical()) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        if (showText) {
            // The minimum width applies only when a label is shown, so a spinner-only box stays at
            // its natural size.
            root.minimumWidth = 100.dp
        }
        root.gravity = Gravity.CENTER
        root.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
        root.setBackgroundResource(R.drawable.hd_toast_bg)

        // Both branches get the same 50dp square, so switching spinner type does not change the
        // box size.
        val progressView = if (mode.isCommon()) {
            DefaultButtonLoading(context).apply {
                layoutParams = ViewGroup.LayoutParams(50.dp, 50.dp)
            }
        } else {
            HDLoadingView(context).apply {
                layoutParams = ViewGroup.LayoutParams(50.dp, 50.dp)
            }
        }
        root.addView(progressView)

        if (showText) {
            val textView = TextView(context)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margin goes on the side facing the spinner: above the text when stacked, to its
            // left when side by side.
            if (mode.isVertical()) {
                lp.setMargins(0, 5.dp, 0, 0)
            } else {
                lp.setMargins(5.dp, 0, 0, 0)
            }
            textView.layoutParams = lp
            textView.setTextColor(Color.WHITE)
            textView.textSize = 15f
            textView.text = textString
            root.addView(textView)
        }
        return AppCompatDialog(context).apply {
            setContentView(root)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            // The window background is set after show() and replaced with transparency, so the
            // root's hd_toast_bg drawable forms the visible box.
            show()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
