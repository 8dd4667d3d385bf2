/*
 * Callback that receives a new height value, passed as an integer.
 */
package com.ralrevel.play

interface OnHeightChangedListener {
    fun onHeightChanged(newHeight:Int)
}
