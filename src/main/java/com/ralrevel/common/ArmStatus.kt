/*
 * Four arm modes: in home, leave home, withdrawn and sleep.
 */
package com.ralrevel.common

enum class ArmStatus {
    IN_HOME,
    LEAVE_HOME,
    WITHDRAW_ARM,
    SLEEP,
}
