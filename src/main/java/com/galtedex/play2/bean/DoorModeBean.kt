/*
 * Immutable door mode with optional week and holiday plans; only doorMode must be passed.
 */
package com.galtedex.play2.bean

data class DoorModeBean(
    val doorMode:String?,
    val weekPlanId:String? = null,
    val weekPlanName:String? = null,
    val holidayPlanId:String? = null,
    val holidayPlanName:String? = null
)
