/*
 * Two string values for the privacy switch state, kept in a companion object.
 */
package com.ralrevel.constant

class PrivacyStatus {


    companion object {

        /** 状态：打开  */
        const val ON = "on"

        /** 状态：关闭  */
        const val OFF = "off"
    }
}
