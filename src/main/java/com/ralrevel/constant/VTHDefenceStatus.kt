/*
 * String names for the defence modes (outdoor, at home, sleeping, custom and disarmed), exposed as
 * companion-object values.
 */
package com.ralrevel.constant

class VTHDefenceStatus {
    companion object {
        val DEFENCE_OUTDOOR_STATUS = "Outdoor"
        val DEFENCE_AT_HOME_STATUS = "AtHome"
        val DEFENCE_SLEEPING_STATUS = "Sleeping"
        val DEFENCE_CUSTOM_STATUS = "Custom"
        val DEFENCE_DISARM_STATUS = "DisArm"
    }
}
