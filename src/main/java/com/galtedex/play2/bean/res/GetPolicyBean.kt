/*
 * Holds five mutable string fields that all default to empty rather than null.
 */
package com.galtedex.play2.bean.res

data class GetPolicyBean(
        var host: String ="",
        var policy: String ="",
        var accessId: String ="",
        var signature: String ="",
        var dir: String ="")
