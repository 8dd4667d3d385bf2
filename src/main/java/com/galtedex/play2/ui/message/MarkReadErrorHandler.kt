/*
 * Error callback for the read-mark flow that only prints the stack trace.
 */
package com.galtedex.play2.ui.message

internal val MarkReadErrorHandler = { it: Throwable -> it.printStackTrace() }
