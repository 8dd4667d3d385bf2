/*
 * State in which taps reach the listener; isSelect picks the selected or unselected picture.
 */
package com.galtedex.player.humanoidui.view

data class Clickable(val isSelect: Boolean): ButtonState()
