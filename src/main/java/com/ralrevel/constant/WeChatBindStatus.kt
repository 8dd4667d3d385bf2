/*
 * Compile-time int codes for WeChat binding: no ability, unbound, bound.
 */
package com.ralrevel.constant

class WeChatBindStatus {
    companion object {
        const val NO_ABILITY = 0
        const val UN_BIND = 1
        const val ALREADY_BIND = 2
    }
}
