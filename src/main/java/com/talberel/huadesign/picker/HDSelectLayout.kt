/*
 * Builds a vertical list of selectable rows from SelectItem objects, styled by the HDSelectLayout
 * attributes that init reads once. setItems clears all state and calls createItemViews, which
 * makes one row per item: a title, an icon placed before or after it according to itemType,
 * optional dividers, and a click listener. The shared state is itemList, the two selection sets
 * and itemMap. itemMap links each item to the title and icon views whose selected flags the
 * listener and removeChecked update together. Callers read selections through the getters, and
 * restoring instance state rebuilds the rows from the stored item list.
 */
package com.talberel.huadesign.picker

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.talberel.huadesign.R
import com.talberel.huadesign.util.getDp

/**
 * 单选/多选菜单
 *
 * @property [itemType] 子选项模式：取值为下列常量之一
 * @property [SINGLE_START] 单选——选择框于项目开始处
 * @property [SINGLE_END] 单选——选择框于项目末尾处
 * @property [MULTI_START] 多选——选择框于项目开始处
 * @property [MULTI_END] 多选——选择框于项目末尾处
 * */
class HDSelectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.hdSelectLayoutStyle
) : LinearLayout(
    context, attrs, defStyle
) {

    /**
     * Values of itemType. With any other value a row gets only a title, and clicks behave as in
     * the multi modes.
     */
    companion object {
        const val SINGLE_START = 0
        const val SINGLE_END = 1
        const val MULTI_START = 2
        const val MULTI_END = 3
    }

    private val dividerColor = ContextCompat.getColor(context, R.color.HDUIColorN2Picker)
    /**
     * The list from the last setItems call, in order. onSaveInstanceState hands this same list to
     * the saved state.
     */
    private val itemList = ArrayList<SelectItem>()
    private val defaultColor = ContextCompat.getColor(context, R.color.HDUIColorN1Picker)
    private val defaultPadding = getDp(12)

    //已选的 子项目
    private val enabledSelect = LinkedHashSet<SelectItem>()
    /**
     * Items that were selected but disabled when the rows were built. Clicks never change this
     * set.
     */
    private val disabledSelect = LinkedHashSet<SelectItem>()

    /**
     * Links each item object to its title view and icon view. The three icon builders fill it, so
     * a row with no icon has no entry, and the listener's view updates for that row do nothing.
     */
    private val itemMap = HashMap<SelectItem, StateViews>()

    /**
     * This is a var so itemType(...) can change it. The row layout is fixed when setItems runs,
     * but the click listener reads the current value on every click.
     */
    private var itemType: Int
    private val itemTitleTextAppearance: Int
    private val itemSubTitleTextAppearance: Int
    private val backgroundRadius: Float
    private val backgroundColor: Int
    private val showDividers: Boolean
    private val itemMarginStart: Int
    private val itemMarginTop: Int
    private val itemMarginEnd: Int
    private val itemMarginBottom: Int
    private val itemBackgroundRadius: Float
    private val itemBackgroundColor: ColorStateList

    init {
        orientation = VERTICAL
        // Values come from the XML attrs first, then from the style given by defStyle. The array
        // is recycled only after every field has been read.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.HDSelectLayout,
            defStyle,
            0
        )
        //单选模式支持在标题开始/结尾处，多选模式支持标题开始/结尾处
        itemType = array.getInt(R.styleable.HDSelectLayout_itemType, SINGLE_START)
        itemTitleTextAppearance = array.getResourceId(
            R.styleable.HDSelectLayout_itemTitleTextAppearance,
            android.R.style.TextAppearance
        )
        itemSubTitleTextAppearance = array.getResourceId(
            R.styleable.HDSelectLayout_itemSubTitleTextAppearance,
            android.R.style.TextAppearance_Small
        )
        backgroundRadius = array.getDimension(R.styleable.HDSelectLayout_backgroundRadius, 0f)
        backgroundColor = array.getColor(R.styleable.HDSelectLayout_backgroundColor, defaultColor)
        showDividers = array.getBoolean(R.styleable.HDSelectLayout_showItemDividers, true)
        // getDimension returns pixels as a float and toInt truncates, so 12.7px becomes a 12px
        // margin.
        itemMarginStart = array.getDimension(R.styleable.HDSelectLayout_itemMarginStart, 0f).toInt()
        itemMarginTop = array.getDimension(R.styleable.HDSelectLayout_itemMarginTop, 0f).toInt()
        itemMarginEnd = array.getDimension(R.styleable.HDSelectLayout_itemMarginEnd, 0f).toInt()
        itemMarginBottom = array.getDimension(R.styleable.HDSelectLayout_itemMarginBottom, 0f).toInt()
        itemBackgroundRadius = array.getDimension(R.styleable.HDSelectLayout_itemBackgroundRadius, 0f)
        // getColorStateList returns null when the attribute is unset, and the fallback is a
        // single-color list of defaultColor.
        itemBackgroundColor = array.getColorStateList(R.styleable.HDSelectLayout_itemBackgroundColor) ?: ColorStateList.valueOf(
            defaultColor
        )
        array.recycle()
        background = RoundRectDrawable(ColorStateList.valueOf(backgroundColor), backgroundRadius)
    }


    fun getEnabledSelectList() = enabledSelect.toList()
    fun getDisabledSelectList() = disabledSelect.toList()
    /**
     * Enabled selections come first, then disabled ones, each in insertion order. With A
     * (disabled, selected) and B (enabled, selected) the result is [B, A].
     */
    fun getSelectList(): List<SelectItem> {
        val list = mutableListOf<SelectItem>()
        if (enabledSelect.isNotEmpty()) {
            list.addAll(enabledSelect)
        }
        if (disabledSelect.isNotEmpty()) {
            list.addAll(disabledSelect)
        }
        return list
    }

    /**
     * Returns this for chaining. Call it before setItems, because existing rows keep the icon
     * layout they were built with.
     */
    fun itemType(itemType: Int): HDSelectLayout {
        this.itemType = itemType
        return this
    }

    /**
     * 设置选项
     * */
    fun <T : SelectItem> setItems(items: List<T>): HDSelectLayout {
        // A later call replaces the rows, their views and the selections of the earlier one.
        removeAllViews()
        itemMap.clear()
        enabledSelect.clear()
        disabledSelect.clear()
        itemList.clear()
        itemList.addAll(items)
        createItemViews(items)
        return this
    }

    private fun createItemViews(items: List<SelectItem>) {
        for ((index, item) in items.withIndex()) {
            val rootItemView = LinearLayout(context)
            rootItemView.layoutParams = MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = itemMarginStart
                topMargin = itemMarginTop
                rightMargin = itemMarginEnd
                bottomMargin = itemMarginBottom
            }
            rootItemView.gravity = Gravity.CENTER_VERTICAL
            rootItemView.isEnabled = item.isEnabled
            rootItemView.background = RoundRectDrawable(itemBackgroundColor, itemBackgroundRadius)
            rootItemView.setPaddingRelative(defaultPadding, defaultPadding, 0, defaultPadding)
            // Selections are sorted into the two sets while rows are built, so the single-mode
            // check below sees every earlier selected item.
            if (item.isSelected) {
                if (item.isEnabled) enabledSelect.add(item)
                else disabledSelect.add(item)
            }
            // Only enabled selections count. In a single mode, the second enabled selected item
            // throws here, after the rows before it have already been added. Disabled selected
            // items never trigger this.
            if ((itemType == SINGLE_START || itemType == SINGLE_END) && enabledSelect.size > 1) {
                throw IllegalArgumentException("You can't select more than one item with single mode!")
            }
            val title = createTitle(item)
            // The icon builders register the item in itemMap with the title view, so the title has
            // to be created first and passed in.
            when (itemType) {
                SINGLE_END -> {
                    rootItemView.addView(title)
                    rootItemView.addView(createSpace())
                    rootItemView.addView(createCheck(item, title))
                }
                MULTI_END -> {
                    rootItemView.addView(title)
                    rootItemView.addView(createSpace())
                    rootItemView.addView(createMultiCheckBox(item, title))
                }
                MULTI_START -> {
                    rootItemView.addView(createMultiCheckBox(item, title))
                    rootItemView.addView(title)
                }
                SINGLE_START -> {
                    rootItemView.addView(createRadio(item, title))
                    rootItemView.addView(title)
                }
            }

            // Touches on a disabled row don't reach this listener, because a disabled view doesn't
            // perform clicks.
            rootItemView.setOnClickListener {
                //切换选中状态
                item.isSelected = !item.isSelected
                when (itemType) {
                    SINGLE_START -> {
                        itemMap[item]?.isSelected = item.isSelected
                        if (item.isSelected) {
                            // The clicked item isn't in enabledSelect yet, so removeChecked leaves
                            // it selected. Adding it afterwards leaves it as the only entry.
                            removeChecked()
                            enabledSelect.add(item)
                        } else {
                            enabledSelect.remove(item)
                        }
                    }
                    SINGLE_END -> {
                        itemMap[item]?.isSelected = item.isSelected
                        // In SINGLE_END the check icon is shown only on the selected row, so its
                        // visibility follows the new state.
                        itemMap[item]?.ivIcon?.visibility =
                            if (item.isSelected) View.VISIBLE else View.INVISIBLE
                        if (item.isSelected) {
                            // Passing true hides the check icon of the previously selected row. In
                            // SINGLE_START the default keeps radio icons visible and only clears
                            // their selected flag.
                            removeChecked(true)
                            enabledSelect.add(item)
                        } else {
                            enabledSelect.remove(item)
                        }
                    }
                    else -> {
                        // Multi modes toggle each row on its own, with no limit on how many rows
                        // are selected.
                        itemMap[item]?.isSelected = item.isSelected
                        if (item.isSelected) {
                            enabledSelect.add(item)
                        } else {
                            enabledSelect.remove(item)
                        }
                    }
                }
            }

            addView(rootItemView)
            // Dividers go only between rows. For example, 3 items give 2 dividers and 5 children
            // in total.
            if (showDividers && index < items.lastIndex) {
                addView(createDivider())
            }
        }
    }

    /**
     * Deselects every item in enabledSelect, clearing both the item flag and its views, then
     * empties the set. disabledSelect is not touched.
     */
    private fun removeChecked(invisible: Boolean = false) {
        if (enabledSelect.isNotEmpty()) {
            for (selected in enabledSelect) {
                itemMap[selected]?.isSelected = false
                itemMap[selected]?.ivIcon?.visibility = if (invisible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                selected.isSelected = false
            }
            enabledSelect.clear()
        }
    }

    /**
     * Returns the title TextView alone, or, when there is a subtitle, a vertical LinearLayout
     * holding both. The returned view is what StateViews receives as the title.
     */
    private fun createTitle(item: SelectItem): View {
        val title = TextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            TextViewCompat.setTextAppearance(this, itemTitleTextAppearance)
            text = item.title
            isEnabled = item.isEnabled
            isSelected = item.isSelected
        }
        // A null or empty subtitle means the row has no second line.
        return if (item.subTitle.isNullOrEmpty()) {
            title
        } else {
            val subTitle = TextView(context).apply {
                layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topMargin = getDp(4)
                }
                TextViewCompat.setTextAppearance(this, itemSubTitleTextAppearance)
                text = item.subTitle
                isEnabled = item.isEnabled
            }
            LinearLayout(context).apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                orientation = VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                addView(title)
                addView(subTitle)
            }
        }
    }

    /**
     * Check icon for SINGLE_END. When unselected it is INVISIBLE rather than GONE, so it keeps its
     * space and the row layout doesn't change width.
     */
    private fun createCheck(item: SelectItem, titleView: View): View {
        return ImageView(context).apply {
            layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginEnd = defaultPadding
            }
            setImageResource(R.drawable.hd_button_check)
            isSelected = item.isSelected
            isEnabled = item.isEnabled
            visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            itemMap.put(item, StateViews(titleView, this))
        }

    }

    /**
     * Radio icon for SINGLE_START. It always stays visible, and only its selected and enabled
     * flags change.
     */
    private fun createRadio(item: SelectItem, titleView: View): View {
        return ImageView(context).apply {
            layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginEnd = defaultPadding
            }
            setImageResource(R.drawable.hd_button_radio)
            isSelected = item.isSelected
            isEnabled = item.isEnabled
            itemMap.put(item, StateViews(titleView, this))
        }
    }

    /**
     * Checkbox icon for both multi modes. It always stays visible.
     */
    private fun createMultiCheckBox(item: SelectItem, titleView: View): View {
        return ImageView(context).apply {
            layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginEnd = defaultPadding
            }
            setImageResource(R.drawable.hd_button_checkbox)
            isSelected = item.isSelected
            isEnabled = item.isEnabled
            itemMap.put(item, StateViews(titleView, this))
        }
    }

    /**
     * A zero-width Space with weight 1 takes the leftover row width, which pushes the end icon to
     * the row's end.
     */
    private fun createSpace(): Space {
        return Space(context).apply {
            layoutParams = LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
        }
    }

    /**
     * A line of height getDp(1), inset at the start by defaultPadding.
     */
    private fun createDivider(): View {
        return View(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                getDp(1)
            ).apply {
                marginStart = defaultPadding
            }
            setBackgroundColor(dividerColor)
        }

    }

    /**
     * Stores the current item list. The item objects carry their isSelected flags, which clicks
     * keep updated.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val state = SavedState(super.onSaveInstanceState())
        state.itemList = itemList
        return state
    }

    /**
     * setItems rebuilds the rows and both selection sets from each item's isSelected flag, and
     * then the superclass restores its own part.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? SavedState)?.itemList?.also {
            setItems(it)
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * writeToParcel writes only the wrapped superclass state, and createFromParcel reads only that
     * back. So itemList is null on a SavedState made from a parcel, and restoring from it leaves
     * the rows unchanged.
     */
    class SavedState(val state: Parcelable?) : BaseSavedState(state) {
        var itemList: ArrayList<SelectItem>? = null

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(state, flags)
        }

        override fun describeContents() = 0

        /**
         * The Parcelable creator, exposed through the static CREATOR field below.
         */
        class Creator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel.readParcelable(SavedState::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }

    /**
     * Holds a row's title view and icon view. Setting isSelected pushes the flag to both, and when
     * the title is the subtitle container, ViewGroup passes the selected state on to its children.
     */
    class StateViews(val tvTitle: View, val ivIcon: View) {
        var isSelected = false
            set(value) {
                tvTitle.isSelected = value
                ivIcon.isSelected = value
                field = value
            }
    }
}
