package com.talberel.huadesign.popup

/**
 * A shown popup, handed to item click listeners so they can close it.
 */
interface IHDPopup {
    fun dismiss()
}
