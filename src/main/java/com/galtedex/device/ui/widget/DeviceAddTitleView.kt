/*
 * Builds a title bar from an inflated layout: a back icon that finishes the hosting Activity, a
 * title, an HTML-rendered subtitle and a clickable right-hand text. The status bar is styled
 * through ImmersionBar during init. Both casts need an Activity context, or construction throws.
 */
package com.galtedex.device.ui.widget

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base2.util.showByFlag
import com.gyf.immersionbar.ImmersionBar
import com.galtedex.device.R

/**
 * 类描述：标题栏
 */
class DeviceAddTitleView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    var titleBarClickListener: TitleBarClickListener? = null
    private var tvTitle: TextView
    private var tvContent: TextView
    private var tvRight: TextView
    var ivBack: ImageView
    /**
     * Read only once, in init, when the status bar is styled, so changing it later does not
     * restyle the bar.
     */
    var barColor: Int

    init {
        barColor = R.color.white
        LayoutInflater.from(context)
            .inflate(R.layout.view_device_title, this)
        ivBack = findViewById(R.id.title_back)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvRight = findViewById(R.id.tv_title_right)
        ivBack.setOnClickListener {
            (context as Activity).finish()
        }
        // A click does nothing until a listener is stored through deviceAdd or the property.
        tvRight.setOnClickListener { titleBarClickListener?.rightClick() }
        val viewById = findViewById<View>(R.id.status_bar)
        // With barColor still white, the comparison is true, so a dark status bar font is
        // requested.
        ImmersionBar.with(context as Activity)
            .statusBarView(viewById)
            .barColor(barColor)
            .fitsSystemWindows(fitsSystemWindows)
            .flymeOSStatusBarFontColor(barColor)
            .statusBarDarkFont(barColor == R.color.white)
            .init()
    }

    fun deviceAdd(titleBarClickListener: TitleBarClickListener) {
        this.titleBarClickListener = titleBarClickListener
    }

    /**
     * The right text is always overwritten and defaults to empty. An empty content hides the
     * subtitle, otherwise it is parsed as HTML. An empty title hides the title view.
     */
    fun setTitle(text: String, content: String, rightContent: String = "") {
        tvTitle.text = text
        tvRight.text = rightContent
        if(TextUtils.isEmpty(content)){
            tvContent.showByFlag(false)
        }else{
            tvContent.showByFlag(true)
            tvContent.text = Html.fromHtml(content)
        }
        if(TextUtils.isEmpty(text)){
            tvTitle.showByFlag(false)
        }else{
            tvTitle.showByFlag(true)
        }
    }

    interface TitleBarClickListener {
        fun leftClick()
        fun rightClick()
    }
}
