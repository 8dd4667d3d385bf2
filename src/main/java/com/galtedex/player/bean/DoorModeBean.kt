/*
 * A door mode with optional week-plan and holiday-plan ids and names; only doorMode has no
 * default.
 */
package com.galtedex.player.bean

data class DoorModeBean(
    val doorMode: String?,
    val weekPlanId: String? = null,
    val weekPlanName: String? = null,

    val holidayPlanId: String? = null,
    val holidayPlanName: String? = null,
)
