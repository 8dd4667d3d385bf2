/*
 * Custom RelativeLayout button whose look comes from one of seven integer style constants. The
 * init block reads XML attributes once, picks a background and text color, then builds the child
 * views. drawViewByStyle clears the layout and recreates a centered TextView, plus an ImageView
 * and a DefaultButtonLoading anchored to its left, attaching only the views the current style
 * needs. The public setters then update those children directly. The style must be known before
 * the enabled state is applied, because setEnabled reads it.
 */
package com.talberel.huadesign.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.talberel.huadesign.R
import com.talberel.huadesign.widgets.DefaultButtonLoading
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 *  按钮样式：纯文字、图标+文字、文字+加载动画，各有主、次（SUB）样式，另有 NORMAL_SUB2 样式
 */
class HDButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * Limits annotated Int parameters such as setButtonStyle's to the seven companion constants
     * when checked at compile or lint time; SOURCE retention leaves nothing of it at runtime.
     */
    @IntDef(NORMAL, WITH_ICON, WITH_LOADING, NORMAL_SUB, WITH_ICON_SUB, WITH_LOADING_SUB,NORMAL_SUB2)
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    @MustBeDocumented
    annotation class ButtonStyle

    /**
     * Values 0 to 6; each SUB variant uses the same child layout as its main style but gets the
     * sub background and text color.
     */
    companion object {
        const val NORMAL = 0
        const val WITH_ICON = 1
        const val WITH_LOADING = 2
        const val NORMAL_SUB = 3
        const val WITH_ICON_SUB = 4
        const val WITH_LOADING_SUB = 5
        const val NORMAL_SUB2 = 6
    }

    private var textStr: String = ""
    /**
     * Holds a color resource id, not a resolved color; createText resolves it through
     * ContextCompat.
     */
    private var textColor: Int = R.color.HDUIColorW
    private var iconRes: Int = R.mipmap.hd_icon_search
    /**
     * These lateinit views are first assigned by drawViewByStyle during init and replaced on every
     * redraw, so the setters always reach the current children.
     */
    private lateinit var text: TextView
    private lateinit var icon: ImageView
    private lateinit var loading: DefaultButtonLoading
    private var style: Int = NORMAL

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HDButton)
        // Style is read before isEnabled is assigned below, because the overridden setEnabled
        // checks it to apply the NORMAL_SUB2 alpha.
        style = typedArray.getInt(R.styleable.HDButton_button_style, NORMAL)
        textStr = typedArray.getString(R.styleable.HDButton_button_text) ?: ""
        // Yields 0 when the attribute is absent.
        iconRes = typedArray.getResourceId(R.styleable.HDButton_button_img, 0)
        isEnabled = typedArray.getBoolean(R.styleable.HDButton_button_enable, true)
        // An explicit button_bg wins; 0 means it was not set, so the style's default selector is
        // used instead.
        var bgRes = typedArray.getResourceId(R.styleable.HDButton_button_bg, 0)
        if (bgRes == 0) {
            bgRes = getBgResByStyle()
        }
        setBackgroundResource(bgRes)
        typedArray.recycle()

        // The color must be chosen before drawViewByStyle, since createText applies it to the new
        // TextView.
        textColor = getTxColorByStyle()
        drawViewByStyle()
    }

    /**
     * Only rebuilds the children; the background and textColor chosen in init stay as they were.
     * The equality check skips a rebuild when the style is unchanged.
     */
    fun setButtonStyle(@ButtonStyle buttonStyle: Int) {
        if (this.style != buttonStyle) {
            this.style = buttonStyle
            drawViewByStyle()
        }
    }

    /**
     * Ignored in styles without an icon, and then the new id is not stored either.
     */
    fun setButtonIcon(iconSrc: Int) {
        if (style == WITH_ICON || style == WITH_ICON_SUB) {
            if (iconRes != iconSrc) {
                iconRes = iconSrc
                icon.setImageResource(iconRes)
            }
        }
    }

    fun setTextStr(str: String) {
        this.textStr = str
        text.text = textStr
    }

    fun getText(): String {
        return textStr
    }

    /**
     * Takes View visibility constants; it has no effect outside the two loading styles.
     */
    fun setLoadingVisibility(visibility: Int) {
        if (style == WITH_LOADING || style == WITH_LOADING_SUB) {
            loading.visibility = visibility
        }
    }

    /**
     * Example: NORMAL_SUB2 disabled gives alpha 0.3 and enabled gives 1; other styles leave alpha
     * unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        if (style == NORMAL_SUB2) {
            alpha = if (enabled) { //可点击100%,不可点击30%
                1F
            } else {
                0.3F
            }
        }
        super.setEnabled(enabled)
    }

    /**
     * The else branch covers NORMAL_SUB2 and any unlisted value: style 4 (WITH_ICON_SUB) maps to
     * the sub selector, while 9 falls through to sub2.
     */
    private fun getBgResByStyle(): Int {
        return when (style) {
            NORMAL, WITH_ICON, WITH_LOADING -> {
                R.drawable.hd_button_bg_selector
            }
            NORMAL_SUB, WITH_ICON_SUB, WITH_LOADING_SUB -> {
                R.drawable.hd_button_sub_bg_selector
            }
            else -> {
                R.drawable.hd_button_sub2_bg_selector
            } //NORMAL_SUB2
        }
    }

    fun getTxColorByStyle(): Int {
        return when (style) {
            NORMAL, WITH_ICON, WITH_LOADING -> {
                R.color.HDUIColorW
            }
            NORMAL_SUB, WITH_ICON_SUB, WITH_LOADING_SUB -> {
                R.color.HDUIColorN8Picker
            }
            else -> {
                R.color.HDUIColorMWPicker
            }
        }
    }

    fun createText(): TextView {
        val text = TextView(context)
        val textLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textLp.addRule(RelativeLayout.CENTER_IN_PARENT)
        text.layoutParams = textLp
        text.setTextColor(ContextCompat.getColor(context, textColor))
        text.text = textStr
        // The generated id lets the icon and the progress view be anchored LEFT_OF this text.
        text.id = generateViewId()
        return text
    }

    fun createIcon(txId: Int): ImageView {
        val icon = ImageView(context)
        val iconLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        iconLp.addRule(RelativeLayout.CENTER_IN_PARENT)
        iconLp.addRule(RelativeLayout.LEFT_OF, txId)
        icon.layoutParams = iconLp
        icon.setImageResource(iconRes)
        return icon
    }

    fun createProgress(txId: Int): DefaultButtonLoading {
        val progress = DefaultButtonLoading(context)
        val progressLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        progressLp.addRule(CENTER_IN_PARENT)
        progressLp.addRule(RelativeLayout.LEFT_OF, txId)
        progress.layoutParams = progressLp
        return progress
    }

    fun drawViewByStyle() {
        // Clearing first keeps repeated calls from stacking duplicate children.
        removeAllViews()
        text = createText()
        // Icon and loading are created for every style even when they are not added, so their
        // lateinit fields are always initialized before any setter uses them.
        icon = createIcon(text.id)
        loading = createProgress(text.id)
        when (style) {
            NORMAL, NORMAL_SUB, NORMAL_SUB2 -> {
                addView(text)
            }
            WITH_ICON, WITH_ICON_SUB -> {
                addView(icon)
                addView(text)
            }
            WITH_LOADING, WITH_LOADING_SUB -> {
                addView(text)
                addView(loading)
                // Starts hidden; setLoadingVisibility is what shows it.
                loading.visibility = INVISIBLE
            }
        }
    }
}
