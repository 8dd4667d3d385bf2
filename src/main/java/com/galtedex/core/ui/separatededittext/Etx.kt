/*
 * Picks one of two values depending on whether a nullable Boolean is true.
 */
package com.galtedex.core.ui.separatededittext

fun <T> Boolean?.matchValue(valueTrue: T, valueFalse: T): T {
    return if (this == true) valueTrue else valueFalse
}
