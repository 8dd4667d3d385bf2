/*
 * Holds standalone string checks: regex tests for an ASCII digit, uppercase letter, lowercase
 * letter or listed special character, and an 11-digit mobile-number test. It also holds
 * getPwdStrength, which returns a raw password score. Each regex helper compiles its pattern on
 * every call and uses matches(), which must cover the whole input.
 */
package com.galtedex.tools.helper

import com.ralrevel.account.utils.PasswordStrengthHelperV2
import java.util.regex.Pattern

/**
 * 判断是否含有0-9数字
 *
 * @param content
 * @return boolean
 */
fun hasNum(content: String?): Boolean {
    // Because . skips line terminators and matches() spans the whole input, text with a line break
    // returns false even when it has a digit. The three checks below behave the same way.
    val p = Pattern.compile(".*[0-9]+.*$")
    val m = p.matcher(content)
    return m.matches()
}

/**
 * 判断是否含有大写字母
 *
 * @param content
 * @return boolean
 */
fun hasUpLetter(content: String?): Boolean {
    val p = Pattern.compile(".*[A-Z]+.*")
    val m = p.matcher(content)
    return m.matches()
}


/**
 * 判断是否含有有小写字母
 *
 * @param content
 * @return
 */
fun hasLowLetter(content: String?): Boolean {
    val p = Pattern.compile(".*[a-z]+.*")
    val m = p.matcher(content)
    return m.matches()
}

/**
 * 判断是否含有特殊字符
 *
 * @param content
 * @return
 */
fun hasSpecialChar(content: String?): Boolean {
    // Counted: ~ ` ! @ # $ % ^ * ( ) / - _ = + < > | { } ? . [ ]. The characters &, comma, colon,
    // semicolon, quotes, backslash and space are not counted.
    val p = Pattern.compile(".*[~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]+.*")
    val m = p.matcher(content)
    return m.matches()
}


/**
 * 判断String是中国的手机号<br></br>
 *
 * @param phoneNumber
 * @return 是否为手机号
 */
fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    val pattern = "^1[3456789]\\d{9}$".toRegex()
    // A null argument becomes the text "null", which fails the pattern, so null yields false.
    return pattern.matches(phoneNumber.toString())
}

/**
 * Returns 0 when PasswordStrengthHelperV2 reports the password as weak. Otherwise it returns a raw
 * score built like PasswordStrengthHelper's, but with Unicode-aware counts and a variety bonus:
 * "Abc12345" scores 25 + 20 + 20 + 3 = 68.
 */
fun getPwdStrength(password: String): Int {
    val weakPassWord = PasswordStrengthHelperV2.isWeakPassWord(password)
    if (weakPassWord) {
        return 0
    }
    var lowSize: Int
    var digitSize: Int
    var upSize: Int
    val length = password.length
    var score: Int
    upSize = 0
    digitSize = 0
    lowSize = 0
    for (i in 0 until length) {
        if (Character.isDigit(password[i])) {
            digitSize++
        } else if (Character.isLowerCase(password[i])) {
            lowSize++
        } else if (Character.isUpperCase(password[i])) {
            upSize++
        }
    }
    // other holds every character that is not a digit or a cased letter, including spaces and
    // non-ASCII symbols.
    val other = password.length - lowSize - upSize - digitSize
    if (password.length <= 4) {
        score = 5
    } else if (password.length <= 7) {
        score = 10
    } else if (password.length >= 8) {
        score = 25
    } else {
        score = 0
    }

    if (lowSize != 0 || upSize != 0) {
        score += 10
        if (lowSize > 0 && upSize > 0) {
            score += 10
        }
    }

    if (digitSize == 1) {
        score += 10
    } else if (digitSize > 1) {
        score += 20
    }

    if (other == 1) {
        score += 10
    } else if (other > 1) {
        score += 25
    }

    // The bonus is 5 for all four kinds, 3 for any three, 2 for any two and nothing for one.
    if (digitSize > 0 && lowSize > 0 && upSize > 0 && other > 0) {
        score += 5
    } else if ((digitSize > 0 && lowSize > 0 && upSize > 0)
        || (digitSize > 0 && lowSize > 0 && other > 0)
        || (digitSize > 0 && upSize > 0 && other > 0)
        || (lowSize > 0 && upSize > 0 && other > 0)
    ) {
        score += 3
    } else if (digitSize > 0 && lowSize > 0
        || digitSize > 0 && upSize > 0
        || digitSize > 0 && other > 0
        || lowSize > 0 && upSize > 0
        || lowSize > 0 && other > 0
        || upSize > 0 && other > 0
    ) {
        score += 2
    }
    return score
}
