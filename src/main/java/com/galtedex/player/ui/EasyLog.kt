/*
 * Shorthand that sends debug lines to the trace logger.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

object EasyLog {
    fun d(tag: String, msg: String) = DHTraceLogger.debug(tag, msg)
}
