/*
 * Millisecond conversions: 2.minutes() is 120000 and oneDay is 86400000; msToS truncates, so 1999
 * gives 1.
 */
package com.ralrevel.extensions

fun Int.seconds(): Long {
    return this * 1000L
}

fun Int.minutes(): Long {
    return this *  60 *  1.seconds()
}

fun Long.msToS(): Int {
    return (this / 1000L).toInt()
}

val ontSecond =  (1).seconds()
val oneMinute =  (60).seconds()

val oneHour =  60 * oneMinute

val oneDay = 24 * oneHour
