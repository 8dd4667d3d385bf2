/*
 * Declares one compile-time string constant, compiled into a JVM class named
 * PlayBackMainFragmentKt.
 */
@file:JvmName("PlayBackMainFragmentKt")

package com.galtedex.play2.ui.playback

const val PlayBackTAG = "PlayBackTAG"
