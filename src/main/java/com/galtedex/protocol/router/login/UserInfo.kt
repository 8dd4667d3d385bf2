/*
 * Holds a user's company, account, person and Weixin-binding details, with every property mutable
 * and optional.
 */
package com.galtedex.protocol.router.login

/**
 * Because every property has a default, a no-argument constructor exists and the fields can be set
 * one at a time.
 */
data class UserInfo(
    var companyId: String? = null,
    var companyName: String? = null,
    var id: String? = null,
    var name: String? = null,
    var username: String? = null,
    var telephone: String? = null,
    var validFlag: String? = null,
    var personId: String? = null,
    var personCode: String? = null,
    var photoPath: String? = null,
    var accountType: String? = null,
    var loginFirst: Boolean = false,
    var isWeixinBind: Boolean = false,
    var weiXinName: String? = null,
    var weiXinHeadUrl: String? = null
)
