/*
 * Declares three connection kinds: MOBILE, WIFI and WIRED.
 */
package com.ralrevel.common

enum class SignalType{
    MOBILE,WIFI,WIRED
}
