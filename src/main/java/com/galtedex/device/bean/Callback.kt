/*
 * A functional interface whose invoke operator lets a Boolean lambda be called like a function.
 */
package com.galtedex.device.bean

fun interface Callback {
    operator fun invoke(x: Boolean)
}
