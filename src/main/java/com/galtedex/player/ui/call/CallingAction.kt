/*
 * Sealed set of four action values, so an exhaustive when must handle every case.
 */
package com.galtedex.player.ui.call

sealed class CallingAction {


    data class TOAST(val resId: Int) : CallingAction()

    data class FINISH(val toast: String = "") : CallingAction()

    object TALK : CallingAction()

    object WINDOW_SELECTED: CallingAction()

}
