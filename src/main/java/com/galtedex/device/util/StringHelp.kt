/*
 * Provides regex checks and filters for passwords, phone numbers and free text. isMatchPwd
 * combines the single-class checks, while checkRuleNewPassword returns a numeric prompt code. The
 * filter functions strip every character outside an allowed set and trim the result.
 */
package com.galtedex.device.util

import android.text.TextUtils
import java.util.regex.Pattern

/**
 * 检验密码合法性
 *
 * @param msg
 *
 * @return
 */
fun isMatchPwd(msg: String?): Boolean {
    if (TextUtils.isEmpty(msg)){ //空不验证
        return false;
    }
    // In Kotlin, and/or do not short-circuit, so all four checks run, and the empty guard above
    // keeps null out of Pattern.matches. "Abc123!" passes, but "Abc123&" fails because & is
    // outside hasSpecialChar's set.
    return hasNum(msg) and
            (hasUpLetter(msg) or hasLowLetter(msg)) and
            hasSpecialChar(msg)
}

/**
 * 是否含有数字，必须含有至少一位数字
 * @param content
 * @return
 */
fun hasNum(content: String?): Boolean {
    val pattern = ".*[0-9]+.*$"
    return Pattern.matches(pattern, content)
}

/**
 * 是否含有大写字母，必须含有至少一位大写字母
 * @param content
 * @return
 */
fun hasUpLetter(content: String?): Boolean {
    val pattern = ".*[A-Z]+.*"
    return Pattern.matches(pattern, content)
}

/**
 * 是否含有小写字母，必须含有至少一位小写字母
 * @param content
 * @return
 */
fun hasLowLetter(content: String?): Boolean {
    val pattern = ".*[a-z]+.*"
    return Pattern.matches(pattern, content)
}

/**
 * 是否含有特殊字符，必须含有至少一位特殊字符 密码不能有空格！
 *
 * @param content
 * @return
 */
fun hasSpecialChar(content: String?): Boolean {
    // The accepted symbols are ~ ` ! @ # $ % ^ * ( ) / - _ = + < > | { } ? . [ ]. Space, &, comma
    // and apostrophe are not in the class.
    val pattern = ".*[~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]+.*"
    return Pattern.matches(pattern, content)
}

fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    val regex = Regex("^1[3456789]\\d{9}\$")
    // A null number becomes the text "null" and fails. A match needs exactly 11 digits: a 1, then
    // 3–9, then nine more digits.
    return regex.matches(phoneNumber.toString())
}


fun stripscript(content: String): String {
    val pattern = Pattern.compile("[`~!@#\$^&*()=|{}':;,\\[\\].<>/?！￥…（）【】‘；：”“。，、？]")
    val matcher = pattern.matcher(content)
    return matcher.replaceAll("").trim()
}

fun checkString2(content: String?): String {
    if (content == null) {
        return ""
    }
    // 只允许字母和数字
// 清除掉所有特殊字符
    val regEx = "[^a-zA-Z0-9]"
    val p = Pattern.compile(regEx)
    val m = p.matcher(content)
    return m.replaceAll("").trim()
}

//清除掉特殊字符
fun filterPassword(content: String?):String {
    if (content == null) {
        return ""
    }

    // This keeps ASCII letters, digits and the same symbol set as hasSpecialChar, so spaces, & and
    // commas are dropped.
    val regEx = "[^a-zA-Z0-9~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]"
    val p = Pattern.compile(regEx)
    val m = p.matcher(content)
    return m.replaceAll("").trim()
}

/**
 * 校验规则密码是否符合要求
 */
fun checkRuleNewPassword(password: String): Int {   // 过滤字符串的长度
    //  1->提示请输入登录密码，2->提示登录密码长度8-32位
    // 3->密码必须包含字⺟、数字和符号，区分大小写
    // 0->无提示，可以登录
    if (password.isEmpty()) {
        return 1
    }

    if (password.length < 8 || password.length > 32) {
        return 2
    }

    // Unlike hasSpecialChar, this set also allows comma, apostrophe and backslash. "abc12345"
    // returns 3 because it has no symbol, while "abc1234!" returns 0.
    val regex = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[~`!@#$%^*()/\\-_=+<>|{}?.,'\\[\\]\\\\]).{8,32}\$"

    // 密码必须为数字，字母，以及特殊字符组成
    return if (Pattern.matches(regex, password)) {
        0
    } else {
        3
    }

}
