package com.ui.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.common.R
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.PopupItem

/**
 * The value is in pixels as written and is not converted from dp.
 */
private const val dividerHeight = 1

/**
 * Popup menu of [PopupItem] rows. The main list is shown through [MarkPopItemAdapter] (mark items
 * show a tick); sub items follow as plain [MarkPopItemView] rows, numbered from the start index
 * given to [subList].
 */
class MarkItemPopWindow<T : PopupItem?>(
    context: Context,
    private val itemWidth: Int,
    private val listener: HDPopup.OnPopItemClickListener<T>,
) : HDPopup(context) {

    constructor(context: Context, listener: HDPopup.OnPopItemClickListener<T>) :
            this(context, R.dimen.dp_150.dimen2px(context), listener)

    private var normalItems: List<T> = emptyList()
    private var subItems: List<T> = emptyList()
    private var startIndex = 0
    private var scrollPosition = 0
    private var showDivider = false

    /**
     * @param startIndex position reported to the listener for the first sub item
     * @param scrollPosition main list position scrolled to when shown
     * @param showDivider a [dividerHeight] line between the main list and the sub items
     */
    fun <E : T> subList(
        normalItems: List<E>,
        startIndex: Int = normalItems.size,
        subItems: List<E> = emptyList(),
        scrollPosition: Int = 0,
        showDivider: Boolean = false,
    ) {
        this.normalItems = normalItems
        this.startIndex = startIndex
        this.subItems = subItems
        this.scrollPosition = scrollPosition
        this.showDivider = showDivider
    }

    @Suppress("UNCHECKED_CAST")
    override fun createContentView(): View {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val adapter = MarkPopItemAdapter(
            listener as HDPopup.OnPopItemClickListener<PopupItem>, itemWidth, this
        )
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(normalItems as List<PopupItem>)
        root.addView(list, ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (scrollPosition in normalItems.indices) list.scrollToPosition(scrollPosition)
        if (subItems.isNotEmpty() && showDivider) {
            root.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                ViewGroup.LayoutParams(itemWidth, dividerHeight))
        }
        subItems.forEachIndexed { i, item ->
            val row = MarkPopItemView(context)
            row.setData(item as PopupItem, startIndex + i, this,
                listener as HDPopup.OnPopItemClickListener<PopupItem>)
            root.addView(row, ViewGroup.LayoutParams(itemWidth, dimen2px(R.dimen.home_pop_item_height)))
        }
        return root
    }
}
