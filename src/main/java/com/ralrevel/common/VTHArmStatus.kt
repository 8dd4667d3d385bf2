/*
 * Declares five arm states: IN_HOME, LEAVE_HOME, DISARM, SLEEP and CUSTOM.
 */
package com.ralrevel.common

enum class VTHArmStatus{
    IN_HOME,LEAVE_HOME,DISARM,SLEEP,CUSTOM
}
