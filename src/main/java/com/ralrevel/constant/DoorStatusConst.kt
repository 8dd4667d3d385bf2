/*
 * Door mode strings for normal, always open or always closed, held as compile-time constants.
 */
package com.ralrevel.constant

internal class DoorStatusConst {

    companion object {
        //        普通|长开|长关
        const val NORMAL = "Normal"
        const val OPEN_ALWAYS = "OpenAlways"
        const val CLOSE_ALWAYS = "CloseAlways"
    }
}
