/*
 * Defines the string keys shared across the program for device details, security code, phone
 * number, reset results, login credentials and the password-recovery flag.
 */
package com.galtedex.tools.helper

/**
 * Each const val is inlined into callers at compile time, so a changed value reaches a caller only
 * once that caller is recompiled.
 */
object Constants {
    /**
     * mac地址
     */
    const val MAC = "mac"

    /**
     * ip
     */
    const val SZ_IP = "szIP"
    /**
     * 安全码
     */
    const val SECURITY_CODE = "SecurityCode"
    /**
     * 设备手机号
     */
    const val SZ_CELL_PHONE = "szCellPhone"
    /**
     * 重置设备返回json数据key
     */
    const val RESET_RESULT = "reset_result"
    /**
     * 重置常量类key
     */
    const val RESET_CONSTANTS_BEAN = "reset_constants_bean"

    /**
     * 重置设置返回json数据message
     */
    const val SECURITY_MESSAGE = "security_message"

    /**
     * 密码
     */
    const val PASSWORD="passWord"

    /**
     * 用户名
     */
    const val USER_NAME="userName"

    /**
     * 设备支持忘记密码
     */
    const val BY_PWD_FIND_VERSION = "byPwdFindVersion"

}
