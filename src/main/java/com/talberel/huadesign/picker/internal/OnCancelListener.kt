/*
 * Cancel callback; as a fun interface it also accepts a Kotlin lambda.
 */
package com.talberel.huadesign.picker.internal

fun interface OnCancelListener {
    fun onCancel()
}
