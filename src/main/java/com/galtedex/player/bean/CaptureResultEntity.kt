/*
 * Immutable capture result made of an error code and a path that defaults to empty.
 */
package com.galtedex.player.bean

data class CaptureResultEntity(val err: Int, val resultPath: String = "")
