/*
 * Sealed state type that DoorPatternButton switches on to draw and handle taps.
 */
package com.galtedex.player.humanoidui.view

sealed class ButtonState
