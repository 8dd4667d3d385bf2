/*
 * A shared Boolean callback that does nothing, for callers that ignore the result.
 */
package com.galtedex.web.base

internal object IgnoreBooleanCallback :
    @kotlin.jvm.JvmSuppressWildcards (Boolean) -> Unit {
    override fun invoke(aBoolean: Boolean) {}
}
