/*
 * Enumerates three play-key error kinds: NONE, CUSTOM_PWD and DEVICE_PWD.
 */
package com.ralrevel.common

enum class PlayKeyErrorType{
    NONE,CUSTOM_PWD,DEVICE_PWD
}
