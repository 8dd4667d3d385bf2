package com.galtedex.tools.bean

import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be built; code is a ByteArray, so generated
 * equals compares it by reference, not content.
 */
data class ResetPasswordBean(
    //设备mac
    var mac: String = "",
    //设备ip
    var ip: String = "",
    //用户名
    var userName:String = "",
    //密码
    var pwd:String = "",
    //安全码
    var securityCode: String = "",
    //手机号
    var phone:String = "",
    //重置密码版本
    var byPwdFindVersion: Int = 0,
    //二维码
    var code: ByteArray = byteArrayOf(),
    //预留手机号标识
    var reservedMobile: Boolean = false,
    //captcha_verification 验证码
    var captchaVerification: String = ""
): Serializable
