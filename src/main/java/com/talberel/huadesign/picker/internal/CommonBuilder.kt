/*
 * Collects the mode, the confirm button switch, the confirm listener and the selectable items,
 * which CommonPicker turns into a select list with an optional confirm button.
 */
package com.talberel.huadesign.picker.internal

import android.content.Context
import com.talberel.huadesign.picker.SelectItem

class CommonBuilder(context: Context) : Builder(context) {

    enum class Mode {
        SINGLE,  //单选
        MULTI,   //多选
    }

    internal var mode = Mode.SINGLE

    //是否展示确认按钮
    internal var showConfirm = true

    internal var onConfirmListener: OnConfirmListener? = null
    internal val items = mutableListOf<SelectItem>()


    fun mode(mode: Mode): CommonBuilder {
        this.mode = mode
        return this
    }

    fun showConfirm(showConfirm: Boolean): CommonBuilder {
        this.showConfirm = showConfirm
        return this
    }

    fun onConfirm(listener: OnConfirmListener): CommonBuilder {
        onConfirmListener = listener
        return this
    }

    /**
     * Appends rather than replaces, so repeated calls add up and duplicate items are kept.
     */
    fun <T : SelectItem> items(items: List<T>): CommonBuilder {
        this.items.addAll(items)
        return this
    }

    override fun build(): CommonPicker {
        return CommonPicker(this)
    }

}
