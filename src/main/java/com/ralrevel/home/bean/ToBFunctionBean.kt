/*
 * Pairs an id, name and icon resource ids with a click action.
 */
package com.ralrevel.home.bean

data class ToBFunctionBean(
    val id: String,
    val nameResId: Int,
    val iconResId: Int,
    val onClick: () -> Unit
)
