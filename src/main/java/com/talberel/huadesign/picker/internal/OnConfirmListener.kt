/*
 * Receives CommonPicker's enabled, disabled and full selection lists when its confirm button is
 * tapped.
 */
package com.talberel.huadesign.picker.internal

import com.talberel.huadesign.picker.SelectItem

fun interface OnConfirmListener {
    fun onConfirm(
        enabledList: List<SelectItem>,
        disabledList: List<SelectItem>,
        allList: List<SelectItem>
    )
}
