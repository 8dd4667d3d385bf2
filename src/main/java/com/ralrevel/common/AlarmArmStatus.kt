/*
 * Three alarm arm states: partly armed, wholly armed and withdrawn.
 */
package com.ralrevel.common

enum class AlarmArmStatus {
    PARTLY_ARM,
    WHOLE_ARM,
    WITHDRAW_ARM,
}
