/*
 * Mutable holder for a display name, a span count defaulting to 1, and a checked flag.
 */
package com.ralrevel.play.bean

data class SplitScreenItem(
    var name: String = "1",
    var spanCount: Int = 1,
    var isChecked: Boolean = false
){

}
