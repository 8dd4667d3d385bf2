/*
 * String flags "0" and "1" for close and open; these are not const.
 */
package com.ralrevel.constant

class HubTampConst {
    companion object {
        //    0 关闭  1 打开
        val CLOSE = "0"
        val OPEN = "1"
    }
}
