/*
 * Mutable holder of five string fields, each defaulting to an empty string.
 */
package com.galtedex.player.bean.res

data class GetPolicyBean(
    var host: String = "",
    var policy: String = "",
    var accessId: String = "",
    var signature: String = "",
    var dir: String = ""
)
