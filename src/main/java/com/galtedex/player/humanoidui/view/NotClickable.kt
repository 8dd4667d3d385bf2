/*
 * Singleton state in which the button shows its disabled picture and ignores taps.
 */
package com.galtedex.player.humanoidui.view

object NotClickable: ButtonState()
