/*
 * Six battery levels, with ordinal 0 for ZERO through 5 for STRONG.
 */
package com.ralrevel.common

enum class BatteryLevel {
    ZERO,
    POOR,
    WEAK,
    MEDIUM,
    HIGH,
    STRONG,
}
