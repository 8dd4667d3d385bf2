package com.galtedex.protocol

/**
 * Process-wide mutable login and server settings, all empty or default until set.
 */
object Configs {
    /**
     *  用户登录名 调用接口时需要校验
     */
    var loginName = ""
    /**
     * 用户登录密码 调用接口时需要校验
     */
    var password = ""
    /**
     *  设备配网密码
     */
    var devicesPwds = ""
    /**
     *  salt
     */
    var salt = ""
    /**
     * 隐私政策  标识隐私政策版本
     */
    var privacyPolicyVersion = ""
    /**
     * 用户昵称  标识昵称
     */
    var userName = ""
    /**
     *  用户推送信息
     */
    var pushInfo = ""
    /**
     * 唯一码
     */
    var uniqueCode = ""
    /**
     * 是否登录
     */
    var isLogined = false

    /**
     * 是否同意隐私政策
     */
    var isAgree = false

    /**
     * Version tag sent with requests; keep in step with the server protocol.
     */
    var version ="v13"

    /**
     *  ip
     */
    var serverIP = ""

    /**
     *   端口
     */
    var serverPort = 443
}
