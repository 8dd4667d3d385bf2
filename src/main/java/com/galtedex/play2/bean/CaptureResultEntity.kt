/*
 * Pairs an integer err code with a resultPath that defaults to empty.
 */
package com.galtedex.play2.bean

data class CaptureResultEntity(val err: Int, val resultPath: String = "")
