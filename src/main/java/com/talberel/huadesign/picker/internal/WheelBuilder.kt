/*
 * Collects wheel adapters, each paired with an Int, and a listener that receives selected indices,
 * then builds a WheelPicker from them.
 */
package com.talberel.huadesign.picker.internal

import android.content.Context
import com.talberel.huadesign.picker.wheelview.adapter.WheelAdapter

class WheelBuilder(context: Context) : Builder(context) {

    internal var onConfirmListener: OnWheelConfirmListener? = null
    internal var adapters = mutableListOf<Pair<WheelAdapter<*>, Int>>()

    fun onConfirm(listener: OnWheelConfirmListener): WheelBuilder {
        onConfirmListener = listener
        return this
    }

    /**
     * This replaces the whole list while addAdapter appends, so when mixing them call setAdapter
     * first.
     */
    fun setAdapter(adapterList: List<Pair<WheelAdapter<*>, Int>>): WheelBuilder {
        adapters.clear()
        adapters.addAll(adapterList)
        return this
    }

    fun addAdapter(vararg adapter: Pair<WheelAdapter<*>, Int>): WheelBuilder {
        adapters.addAll(adapter)
        return this
    }

    override fun build(): WheelPicker {
        return WheelPicker(this)
    }

}
