/*
 * A row view that inflates a fixed layout holding an icon, a description, a tag container, a
 * switch and an arrow. It is set up either from XML attributes in the constructor or from a
 * HomeShareItem through configShareItem. Mode 1 shows the switch and mode 0 shows the arrow. The
 * constructor applies a mode only when the attribute is present, while configShareItem sets both
 * visibilities on every call. The switch field is public so callers can reach it directly.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.fendarel.api.appBridge
import com.ralrevel.home.R

/**
 * 首页家具共享相关的 基础 Item
 * */
open class HomeShareItemView : LinearLayout {

    // 控件模式&参数相关
    private var mode = MODE_OPTION
    /**
     * Bound with findViewById in the constructor, so the inflated layout must contain these ids.
     */
    private lateinit var aciv_share_icon: PointImageView
    private lateinit var actv_share_desc: AppCompatTextView
    private lateinit var ll_tag_container: LinearLayout
    lateinit var accb_share_switch: SmbCheckBox
    private lateinit var aciv_share_arrow: AppCompatImageView

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_share_info_view, this)
        aciv_share_icon = findViewById(R.id.aciv_share_icon)
        actv_share_desc = findViewById(R.id.actv_share_desc)
        ll_tag_container = findViewById(R.id.ll_tag_container)
        accb_share_switch = findViewById(R.id.accb_share_switch)
        aciv_share_arrow = findViewById(R.id.aciv_share_arrow)
        // Must run after the switch is bound. The switch's animation path comes from appBridge.
        accb_share_switch.setLottiePath(appBridge.getHomeBrandLoadingLottiePath())

        // The typed array is recycled at the end of the constructor, so every attribute read
        // happens before that.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HomeShareItemView)

        // Icon
        if (ta.hasValue(R.styleable.HomeShareItemView_icon)) {
            aciv_share_icon.setImageDrawable(ta.getDrawable(R.styleable.HomeShareItemView_icon))
        }

        // Desc
        if (ta.hasValue(R.styleable.HomeShareItemView_desc)) {
            actv_share_desc.text = ta.getString(R.styleable.HomeShareItemView_desc)
        }

        if (ta.hasValue(R.styleable.HomeShareItemView_shareItemMode)) {
            // The default 1 never applies because hasValue was checked first. Example:
            // shareItemMode 0 hides the switch and shows the arrow, and any other value besides 0
            // or 1 hides both.
            mode = ta.getInt(R.styleable.HomeShareItemView_shareItemMode, 1)
            accb_share_switch.visibility = if (mode == 1) View.VISIBLE else View.GONE
            aciv_share_arrow.visibility = if (mode == 0) View.VISIBLE else View.GONE
        }

        ta.recycle()
    }

    /**
     * Replaces any tag shown earlier, so calling configShareItem again on the same view shows only
     * the given tag.
     */
    private fun configTagView(tagView: View) {
        ll_tag_container.visibility = View.VISIBLE
        ll_tag_container.removeAllViews()
        (tagView.parent as? ViewGroup)?.removeView(tagView)
        // addView needs a child with no parent, hence the detach from any old parent just before.
        ll_tag_container.addView(tagView)
    }

    open fun configShareItem(item: HomeShareItem) {
        // itemDesc and leftIcon are resource ids, so they go through setText(Int) and
        // setImageResource.
        actv_share_desc.setText(item.itemDesc)
        aciv_share_icon.setImageResource(item.leftIcon)
        aciv_share_icon.markRed(item.showPoint)

        // With no tag in the item, the container and any earlier tag stay as they were.
        item.tagView?.let {
            configTagView(it)
        }

        accb_share_switch.visibility = if (MODE_OPTION == item.mode) View.VISIBLE else View.GONE
        if (MODE_OPTION == item.mode) {
            accb_share_switch.setCheck(item.switchOn)
            // A null listener leaves any earlier switch listener in place; onItemClick below
            // behaves the same way for the row.
            item.onClickListener?.let {
                accb_share_switch.setOnClickListener(it)
            }
            // In option mode, each call resizes the animation view, if present, to dp_20 converted
            // to pixels.
            accb_share_switch.getLottieAnimView()?.apply {
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    width = R.dimen.dp_20.dimen2px()
                    height = R.dimen.dp_20.dimen2px()
                }

            }
        }

        // Checked separately from the switch, so a mode other than 0 or 1 hides both controls.
        aciv_share_arrow.visibility = if (item.mode == MODE_ARROW) View.VISIBLE else View.GONE

        item.onItemClick?.let {
            setOnClickListener(it)
        }
    }

    /**
     * These values match the shareItemMode attribute read in the constructor and
     * HomeShareItem.mode.
     */
    companion object {
        /**
         * 模式 checkbox
         * */
        const val MODE_OPTION: Int = 1

        /**
         * 模式 arrow
         * */
        const val MODE_ARROW: Int = 0
    }
}
