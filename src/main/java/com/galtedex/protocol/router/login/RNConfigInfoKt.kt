/*
 * Extension functions that overwrite one group of RNConfigInfo fields in place: profile fields
 * from a UserInfo, the IP and port, or the token values. Fields outside the group stay unchanged.
 */
@file:JvmName("RNConfigInfoKt")

package com.galtedex.protocol.router.login

/**
 * 更新用户信息
 *
 * @receiver RNConfigInfo
 * @param userInfo UserInfo
 */
fun RNConfigInfo.updateUserInfo(userInfo: UserInfo) {
    companyId = userInfo.companyId
    companyName = userInfo.companyName
    telephone = userInfo.telephone
    personId = userInfo.personId

    // loginName takes the telephone, while username goes to userName.
    loginName = userInfo.telephone
    personName = userInfo.name
    userName = userInfo.username

    photoPath = userInfo.photoPath
    accountType = userInfo.accountType
    userId = userInfo.id
}

/**
 * 更新IP地址
 *
 * @receiver RNConfigInfo
 * @param ip String
 * @param port String
 */
fun RNConfigInfo.updateNetInfo(ip: String, port: String) {
    this.ip = ip
    this.port = port
}

fun RNConfigInfo.updateTokenInfo(token: String, salt: String, uniqueCode: String) {
    this.token = token
    this.salt = salt
    this.uniqueCode = uniqueCode
}
