/*
 * Lets a no-argument suspend callback stand where a suspend function of one argument is expected;
 * the argument is dropped.
 */
package com.ralrevel.account.login

class UnLoginValidCodeJYCallback(private val callback: suspend () -> Unit) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(diamond: Any?) = callback()
}
