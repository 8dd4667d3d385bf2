/*
 * A plain interface that receives selection indices; Kotlin callers implement it with an object
 * expression.
 */
package com.talberel.huadesign.picker.internal

interface OnWheelConfirmListener {
    //获取选择数据的下标
    fun onConfirm(selectItems: List<Int>)
}
