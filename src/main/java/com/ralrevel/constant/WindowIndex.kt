/*
 * Window index constants: 0 main, 1 sub, -1 meaning both.
 */
package com.ralrevel.constant

object WindowIndex {
    const val MAIN_WINDOW_INDEX = 0

    const val SUB_WINDOW_INDEX = 1

    const val MAIN_AND_SUB = -1
}
