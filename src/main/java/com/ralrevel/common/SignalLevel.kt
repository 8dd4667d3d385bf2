/*
 * Declares six signal levels, whose ordinals follow declaration order.
 */
package com.ralrevel.common

enum class SignalLevel{
    POOR,WEAK,GOOD,MEDIUM,STRONG,EXCELLENT
}
