package com.galtedex.player.humanoidui

/**
 * Door mode strings; values must match exactly, case included.
 */
val DOOR_MODE_NORMAL = "Normal" //常规

val DOOR_MODE_OPEN = "OpenAlways"//常开

val DOOR_MODE_CLOSE  = "CloseAlways"//常关
