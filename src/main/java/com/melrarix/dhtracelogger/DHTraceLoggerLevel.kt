/*
 * Gives each logger level the integer returned by level(), rising from DEBUG to ERROR.
 */
package com.melrarix.dhtracelogger

enum class DHTraceLoggerLevel(private val level: Int) {
    DEBUG(3), INFO(4), WARN(5), ERROR(6);

    public fun level(): Int {
        return level
    }
}
