/*
 * Validates account input: a password must be 8 to 32 characters long and mix character kinds,
 * checked through small regex helpers, and a phone number must be 11 digits starting with 1.
 */
package com.ralrevel.account.utils

import android.text.TextUtils
import java.util.regex.Pattern

/**
 * True when the text mixes at least two of three kinds: digit, letter of either case, special
 * character. Upper plus lower case alone fails, so "Abcdefgh" is false and "abcdefg1" is true.
 */
fun isMatchPwd(msg: String?): Boolean {
    if (TextUtils.isEmpty(msg)) return false
    val hasNum = hasNum(msg)
    val hasLetterUp = hasUpLetter(msg)
    val hasLetterlow = hasLowLetter(msg)
    val hasSpecialCharacter = hasSpecialChar(msg)
    val pwdFlag: Boolean = (hasNum and hasLetterUp) or (hasNum and hasLetterlow)
    return (hasNum and hasSpecialCharacter) or (pwdFlag) or ((hasLetterUp or hasLetterlow) and hasSpecialCharacter)
}

fun isMatchPwdLength(password: String): Boolean {
    val length = password.length
    return length in 8..32
}

/**
 * A null password becomes "" for the length check, which fails 8..32, so null is rejected before
 * the pattern check.
 */
fun isMatckPwdV2(password: String?): Boolean {
    return isMatchPwdLength((password ?: "")) && isMatchPwd(password)
}

fun hasNum(content: String?): Boolean {
    return Pattern.matches(".*[0-9]+.*$", content)
}

fun hasUpLetter(content: String?): Boolean {
    return Pattern.matches(".*[A-Z]+.*", content)
}

fun hasLowLetter(content: String?): Boolean {
    return Pattern.matches(".*[a-z]+.*", content)
}

/**
 * Only the listed symbols count; spaces, commas and '&' do not.
 */
fun hasSpecialChar(content: String?): Boolean {
    return Pattern.matches(".*[~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]+.*", content)
}

/**
 * Null turns into the text "null", which fails the pattern. A match needs exactly 11 digits, a
 * leading 1 and a second digit from 3 to 9.
 */
fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    val regex = "^1[3456789]\\d{9}$"
    return phoneNumber.toString().matches(regex.toRegex())
}
