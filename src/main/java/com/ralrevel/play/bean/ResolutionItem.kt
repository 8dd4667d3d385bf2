/*
 * Mutable data holder for a stream type, name, image size, mode and checked flag.
 */
package com.ralrevel.play.bean

data class ResolutionItem(
    var streamType: Int = 0,
    var name: String? = null,
    var imageSize: Int = -1,
    var mode: String? = null,
    var isChecked: Boolean = false
){

}
