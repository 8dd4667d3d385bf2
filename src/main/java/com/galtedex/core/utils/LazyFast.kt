package com.galtedex.core.utils

/**
 * lazy without synchronisation, for values touched only from one thread (views, adapters).
 */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
