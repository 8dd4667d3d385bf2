/*
 * Three door states: normal, open and close.
 */
package com.ralrevel.common

enum class DoorStatus {
    NORMAL,
    OPEN,
    CLOSE,
}
