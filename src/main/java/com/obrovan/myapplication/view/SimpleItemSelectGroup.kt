/*
 * A LinearLayout of selectable child views, where itemList is kept in step with the children so a
 * child's position equals its item's index. Clicking an item's view selects it: only that child
 * gets isSelected set, and the listener receives the position and item. Selection lives only in
 * each child's isSelected flag, and the getters read it back by walking the children with their
 * positions.
 */
package com.obrovan.myapplication.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.galtedex.player.ui.setting.motion.view.actionOnListChildren

/**
 * 简易选择器
 */
class SimpleItemSelectGroup @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {
    /**
     * Must stay parallel to the children, because the select and getter code reads itemList[pos];
     * a view added without addItem would shift that mapping.
     */
    private val itemList = mutableListOf<Item>()
    private var selectListener: OnItemSelectListener? = null

    init {
        gravity = Gravity.CENTER
    }

    fun setOnItemSelectListener(l: OnItemSelectListener?) {
        selectListener = l
    }

    /**
     * 添加一个选项
     * @param item Item
     */
    fun addItem(item: Item) {
        addView(item.view)
        itemList.add(item)
        // The lambda captures the item itself, not an index, so clicking still reports the right
        // position after earlier items are removed.
        item.view.setOnClickListener {
            select(item)
        }
    }

    /**
     * The same index goes to both addView and the list so their order stays aligned.
     */
    fun addItem(item: Item, index: Int) {
        addView(item.view, index)
        itemList.add(index, item)
        item.view.setOnClickListener {
            select(item)
        }
    }

    fun removeItem(item: Item) {
        removeView(item.view)
        itemList.remove(item)
    }

    fun removeItem(index: Int) {
        removeViewAt(index)
        itemList.removeAt(index)
    }

    /**
     * 按位置选择
     * @param index Int ,0表示第一个,1表示第二个,以此类推
     */
    fun select(index: Int) {
        // There is no upper bound check; an index past the last child clears every selection and
        // calls no listener.
        if (index < 0) {
            throw IllegalArgumentException("index must bigger than 0")
        }
        actionOnListChildren { pos, v ->
            v.isSelected = pos == index
            // Fires even when this child was already selected.
            if (pos == index) {
                selectListener?.onItemSelect(index, itemList[pos])
            }
        }
    }

    /**
     * 按对象选择
     * @param item Item
     */
    fun select(item: Item) {
        actionOnListChildren { pos, v ->
            v.isSelected = v == item.view
            if (v == item.view) {
                selectListener?.onItemSelect(pos, item)
            }
        }
    }

    /**
     * 按位置取消选择
     * @param index Int
     */
    fun unSelect(index: Int) {
        if (index < 0) {
            throw IllegalArgumentException("index must bigger than 0")
        }
        actionOnListChildren { pos, v ->
            if (pos == index) {
                v.isSelected = false
            }
        }
    }

    /**
     * 按对象取消选择
     * @param item Item
     */
    fun unSelect(item: Item) {
        actionOnListChildren { _, v ->
            if (v == item.view) {
                v.isSelected = false
            }
        }
    }

    /**
     *
     * @return Int  获取选择的index
     */
    fun getSelectIndex(): Int {
        // Returns 0 when nothing is selected, the same value as selecting the first item.
        var index = 0
        actionOnListChildren { pos, v ->
            if (v.isSelected) index = pos
        }
        return index
    }

    /**
     *
     * @return Item?    获取选择的Item
     */
    fun getSelectItem(): Item? {
        // Stays null when no child is selected.
        var item: Item? = null
        actionOnListChildren { pos, v ->
            if (v.isSelected) item = itemList[pos]
        }
        return item
    }

    fun getItems(): List<Item> {
        // Hands out the live mutable list behind a read-only type.
        return itemList
    }

    /**
     * The child views go with the list, so positions keep matching list indexes.
     */
    fun clearItems() {
        removeAllViews()
        itemList.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Horizontal only: a 600px result on a 1080px-wide screen becomes 1080 wide with the same
        // height, and wider content is kept.
        if (orientation == HORIZONTAL) {
            val dm = resources.displayMetrics
            val w = dm.widthPixels
            if (measuredWidth < w) {
                setMeasuredDimension(w, measuredHeight)
            }
        }
    }

    /**
     * Being a data class, items compare by view and data, so removeItem(item) drops the first
     * equal entry.
     */
    data class Item(val view: View, val data: Any? = null)

    interface OnItemSelectListener {
        fun onItemSelect(index: Int, item: Item)
    }
}
