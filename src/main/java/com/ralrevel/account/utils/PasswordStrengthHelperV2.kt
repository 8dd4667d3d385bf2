/*
 * Checks password candidates against a set of rules and scores their strength. The getLegal
 * extension functions each test one rule: length 8..32 plus isMatchPwd, no character four times in
 * a row, no four ascending or descending digits, and not listed and not weak. Callers combine
 * these results themselves. getPwdStrength instead returns a raw score: -1 for a bad length, 0 for
 * a listed password, otherwise a sum of length, class and mix points. All helpers share the SCORE
 * and AWARD constants and the list built from WeakPasswordMark.
 */
package com.ralrevel.account.utils

import android.text.TextUtils
import java.util.regex.Pattern

object PasswordStrengthHelperV2 {

    /**
     * Points added per length band and per character class; the band each value covers is chosen
     * in the scoring functions below.
     */
    const val SCORE_5 = 5
    const val SCORE_10 = 10
    const val SCORE_20 = 20
    const val SCORE_25 = 25
    const val SCORE_50 = 50
    const val SCORE_70 = 70
    /**
     * Bonus points that getPwdStrength adds for mixing two, three or all four character classes.
     */
    const val AWARD_2 = 2
    const val AWARD_3 = 3
    const val AWARD_5 = 5

    /**
     * Levels returned by getStrengthLevel, ordered NULL < WEAK < AVERAGE < STRONG so a plain <=
     * comparison works.
     */
    const val WEAK = 1

    const val AVERAGE = 2

    const val NULL = 0
    const val STRONG = 3
    /**
     * Separator between entries in WeakPasswordMark; changing it means rewriting the whole list.
     */
    const val WeakPasswordSplitKey = ";"
    /**
     * Listed passwords joined by the split key. Entries are compared exactly and case-sensitively,
     * so each case variant needs its own entry, and a repeated entry changes no result.
     */
    const val WeakPasswordMark = ";admin;!QAZXSW@;0000aaaa;0123456oo;123a123a;123admin;1qaz2wsx;1qaz2wsx3edc;" +
            "1qazXSW@;1qazxsw2;88809778a;ADMIN!@#;ADMIN!@#\$;ROOT!@#\$;TEST!@#\$;TEST!@#\$%;a1234567;a123456a;aa123" +
            "123;admin123;admin1234;admin12345;admin123456;admin12345678;admin1314;admin222;admin234;admin333;admin444;" +
            "admin456;admin555;admin888;admin@(eyou);bs88132756;content2pub;dlr123456;eyou_admin;fujun740115;gbk88259894;" +
            "gsqajj88259588;hz@123456;kqjd123456;pass123456;qq123456;qwer1234;qwer@1234;syf123456;test1314;wangda716;" +
            "wood0410;xwl671118;zzb88259815;admin@123;Test@123;Test1234;p@assword;wang1234;trustno1;passw0rd;1qa2ws3ed;" +
            "!QAZASDF;6t5r4e3w2q;power123;!@#qweASD0;abcd4321;abcd54321;aa12345678;1230!@#\$;123!@#abc;1q2w3e4r5t6y;" +
            "q1w2e3r4t5;1234!@#\$;!@#123456!@#;qwe123456qwe;abc777888;abc888999;abcabcd1234;abc!@#456;qq7758520;" +
            "qq5201314;qq1314520;qweqwer12345;12345qwert;1q2w3e4r;aaaaa22222;aaaaa33333;aaaaa44444;aaaaa55555;aaaaa66666;" +
            "aaaaa77777;aaaaa88888;aaaaa99999;aaaaa00000;bbbbb11111;bbbbb22222;bbbbb33333;bbbbb44444;bbbbb55555;bbbbb66666;" +
            "bbbbb77777;bbbbb88888;bbbbb99999;bbbbb00000;admin88888;admin66666;00EEEE9E4BA2;0027193A2F60;00EEEE9E4B;0027193A2F;" +
            "a1b2c3d4e5;a123456789;b123456789;c123456789;d123456789;e123456789;f123456789;g123456789;h123456789;i123456789;" +
            "j123456789;k123456789;l123456789;m123456789;n123456789;o123456789;p123456789;q123456789;r123456789;s123456789;" +
            "t123456789;u123456789;v123456789;w123456789;x123456789;y123456789;z123456789;password1;password11;password12;" +
            "password22;password00;password99;password66;password88;password68;alpha-wlan;link3a2f6o;LINK3A2F60;abcd123456;" +
            "62696e676f;25802580ab;abcd1234;abcde12345;aaaaa11111;1A2B3C4D5E;64696E6777;113414129A;123456789a;123456789b;" +
            "123456789c;123456789d;123456789e;123456789f;123456789g;123456789h;123456789i;123456789j;123456789k;123456789l;" +
            "123456789m;123456789n;123456789o;123456789p;123456789q;123456789r;123456789s;123456789t;123456789u;123456789v;" +
            "123456789w;123456789x;123456789y;123456789z;12345ABCDE;admin3388;admin8888;admin4488;admin4567;y888888888;%username%;" +
            "eeee9e4ba2;1234qwer;qwerty123;18atcskd2w;3rjs1la7qe;p@ssw0rd;!qaz@wsx;asdf1234;12qwaszx;123qweasd;root1234;p@\$\$w0rd;" +
            "!QAZ2wsx;1qazXSW@;zaq12wsx;root@123;cisco123;pa55w0rd;password123;woaini1314;abc123456;qq123456789;123456789.;" +
            "123456abc;asd123456;aa123456;woaini520;woaini123;zxcvbnm123;aini1314;abc123456789;woaini521;qwe123456;" +
            "123456789abc;aaa123456;www123456;123456...;123456aa;qaz123456;qq5201314;as123456;a5201314;wang123456;" +
            "123456789...;woaini1314520;123456asd;aa123456789;a12345678;g_czechout;Aa123456.;BvtTest123;q1w2e3r4t5y6;" +
            "1q2w3e4r5t;Chegg123;Testing1;0.000000000;blink182;jordan23;q1w2e3r4;admin@12345;abc@12345;Admin_123;" +
            "Admin_1234;abc@123456;admin@123456;qqww1122;aaron431;qwer123456;jacket025;Password1;admin123..;adminroot123;" +
            "Million2;myspace1;iloveyou1;princess1;fuckyou1;michael1;jakcgt333;babygirl1;hello123;Sample123;football1;" +
            "123456abc;a123456a"
    /**
     * Built once when the object is first used; getLegal4 and isWeakPassWord both scan it linearly
     * with equality.
     */
    private val weakPassWordArrayList =
        WeakPasswordMark.split(WeakPasswordSplitKey)

    /**
     * The length check runs first, so isMatchPwd only ever sees strings of 8 to 32 characters; any
     * other length returns false without calling it.
     */
    fun String.getLegal1(): Boolean {
        if (!isMatchPwdLength(this)) return false
        return isMatchPwd(this)
    }

    /**
     * 密码长度在8-32位
     */
    private fun isMatchPwdLength(password: String): Boolean {
        // Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts as two.
        return password.length in 8..32
    }

    /**
     * 长度[8-32]
     */
    fun String.isMatchDefaultPwdLength(): Boolean {
        // Same range as isMatchPwdLength, exposed as a public extension.
        return length in 8..32
    }

    /**
     * 密码不允许同一字符4次及以上连续出现
     */
    fun String.getLegal2(): Boolean {
        // The negative lookahead fails wherever a character is followed by three or more copies of
        // itself, so "aaa1a" passes and "xaaaa" fails. Because . does not match line terminators
        // by default, a string containing a newline also fails the whole match.
        return Regex("^(?!.*(.)\\1{3,}).*$").matches(this)
    }

    /**
     * 设备密码不允许递增或递减4个数字
     */
    fun String.getLegal3(): Boolean {
        // True when no four consecutive digits step up or down by one: true for "ab1357cd", false
        // for "ab2345cd" and "x9876".
        return !increaseOrDecreaseNumber(this)
    }

    /**
     * 弱密码禁用
     */
    fun String.getLegal4(): Boolean {
        // A listed password fails before any scoring happens; otherwise the computed level must be
        // above WEAK, meaning the score must reach 50.
        weakPassWordArrayList.forEach {
            if (it == this) return false
        }
        // Example: "abcdefgh" scores 25 for length plus 10 for letters, which is 35 and WEAK, so
        // false. "Abcdefg1" scores 25 + 20 + 10 = 55, which is AVERAGE, so true.
        if (getStrengthLevel(this) <= WEAK) return false
        return true
    }

    /**
     * Exact, case-sensitive lookup with no length check, so it gives the same answer before or
     * after any length test.
     */
    fun isWeakPassWord(str: String): Boolean {
        weakPassWordArrayList.forEach {
            if (str == it) return true
        }
        return false
    }

    /**
     * Sums getPasswordLengthScore and getPasswordTypeScore, then maps the total to a level: 0 is
     * NULL, 1..49 WEAK, 50..69 AVERAGE, 70 and above STRONG.
     */
    private fun getStrengthLevel(password: String): Int {
        var strengthLevel = NULL
        // An empty string short-circuits to 0. This is the only way to reach NULL, since any
        // non-empty string gets at least 5 length points.
        val score = if (TextUtils.isEmpty(password)) 0
        else getPasswordLengthScore(password) + getPasswordTypeScore(password)
        if (score == 0) {
            strengthLevel = NULL
        } else if (score in 1..49) {
            strengthLevel = WEAK
        } else if (score in 50..69) {
            strengthLevel = AVERAGE
        } else {
            strengthLevel = STRONG
        }
        return strengthLevel
    }

    /**
     * 密码长度评分规则
     */
    private fun getPasswordLengthScore(pwd: String): Int {
        // Bands: 1..4 chars give 5, 5..7 give 10, and 8 or more give 25 with no upper cap; 0 chars
        // give 0.
        var score = 0
        val pwdLength = pwd.length
        if (pwdLength == 0) {
            score = 0
        } else if (pwdLength <= 4 && pwdLength > 0) {
            score = SCORE_5
        } else if (pwdLength in 5..7) {
            score = SCORE_10
        } else {
            score = SCORE_25
        }
        return score
    }

    /**
     * 密码类型评分规则，返回类型和其对应的分值的总和
     */
    private fun getPasswordTypeScore(pwd: String): Int {
        val pwdLength = pwd.length
        if (pwdLength == 0) {
            return 0
        }
        // Counts come back in the fixed order upper, lower, digit, symbol, and the indices below
        // rely on that order.
        val numberOfTypes = getCharTypeCount(pwd)
        val upperCaseLetter = numberOfTypes[0]
        val lowerCaseLetter = numberOfTypes[1]
        val number = numberOfTypes[2]
        val symbol = numberOfTypes[3]
        // The award part is always 0, so only letter, digit and symbol points count here; for
        // example, "Ab1!" gives 20 + 10 + 10 = 40.
        return getLetterScore(upperCaseLetter, lowerCaseLetter) + getNumberScore(number) +
                getSymbolScore(symbol) + getAwardScore(
            upperCaseLetter, lowerCaseLetter, number,
            symbol
        )
    }

    /**
     * 获得字符类型统计数据
     *
     * @param str 数据
     * @return 字符类型统计数据列表
     */
    private fun getCharTypeCount(str: String): List<Int> {
        val numberOfTypes = ArrayList<Int>()
        val strChars = str.toCharArray()
        var upperCaseLetter = 0
        var lowerCaseLetter = 0
        var number = 0
        var symbol = 0
        strChars.forEach {
            // Letters and digits are counted only in ASCII ranges, so accented letters, other
            // scripts and spaces fall into no class at all.
            when (it) {
                in 'A'..'Z' -> {
                    upperCaseLetter++
                }
                in 'a'..'z' -> {
                    lowerCaseLetter++
                }
                in '0'..'9' -> {
                    number++
                }
            }
            // These four ranges cover the printable ASCII punctuation around letters and digits; a
            // character in none of them, such as a space, adds to no counter.
            if (it in '!'..'/' || it in ':'..'@' || it in '['..'`' || it in '{'..'~') {
                symbol++
            }
        }
        // Order of these adds is upper, lower, digit, symbol, which getPasswordTypeScore reads by
        // index.
        numberOfTypes.add(upperCaseLetter)
        numberOfTypes.add(lowerCaseLetter)
        numberOfTypes.add(number)
        numberOfTypes.add(symbol)
        return numberOfTypes
    }

    /**
     * 判断是否有递增或递减数字
     */
    private fun increaseOrDecreaseNumber(content: String): Boolean {
        // Each match is a maximal run of ASCII digits, so any non-digit between digits splits them
        // into runs that are checked separately; "12a34" has no run of four.
        val p = Pattern.compile("\\d+")
        val m = p.matcher(content)
        var flag = false
        while (m.find()) {
            val s = m.group()
            // Runs shorter than 4 cannot hold the pattern; a run of length L has L - 3 windows of
            // four digits.
            if (s.length >= 4) {
                val n: Int = s.length - 3
                for (i in 0 until n) {
                    var num1 = (s[i] - '0')
                    var num2 = (s[i + 1] - '0')
                    var num3 = (s[i + 2] - '0')
                    var num4 = (s[i + 3] - '0')
                    // The ascending test uses the original values. Only if it fails does the
                    // descending test run, where the prefix decrements compare num1 - 1 with num2,
                    // and so on. Trace for "4321": 3 == 3, 2 == 2, 1 == 1, so true.
                    if (((num1 + 1 == num2) && (num2 + 1 == num3) && (num3 + 1 == num4))
                        || (((--num1) == num2) && ((--num2) == num3) && ((--num3) == num4))
                    ) {
                        // One hit is enough: this break leaves the window loop, and the check
                        // below leaves the match loop.
                        flag = true
                        break
                    }
                }
            }
            if (flag) {
                break
            }
        }
        return flag
    }

    /**
     * 密码强度算法
     * 1. 密码长度不在8-32位给-1分
     * 2. 弱密码黑名单中密码给0分
     * 3. 长度不超过4给5分，5-7为10分，否则给25分。
     * 4. 只要包含大写字母或小写字母中的任一种给10分
     *      如果既包含大写字母和小写字母，就再给10分。
     * 5. 只要包含一个数字给10分，包含多个数字给20分。
     * 6. 只要包含一个特殊字符给10分，包含多个字符给25分
     * 7. 包含数字、大小写字母、特殊字符等任意4种加5分
     * 8. 包含数字、大小写字母、特殊字符等任意3种加3分
     * 9. 包含数字、大小写字母、特殊字符等任意2种加2分
     *
     * 返回的分值
     * -1 表示长度未通过
     * 0 表示属于弱密码黑名单
     */
    fun getPwdStrength(password: String): Int {
        // Counts differently from getStrengthLevel: the Character methods accept Unicode digits
        // and cased letters, and every other character, including a space, counts as a symbol.
        val passwordLength = password.length
        // The length check comes before the list check, so a listed password of the wrong length
        // still returns -1.
        if (!isMatchPwdLength(password)) return -1
        if (isWeakPassWord(password)) return 0
        var numberCount = 0
        var lowerCaseLetterCount = 0
        var upperCaseLetterCount = 0
        var symbolCount = 0
        for (i in 0 until passwordLength) {
            if (Character.isDigit(password[i])) {
                numberCount++
            } else if (Character.isLowerCase(password[i])) {
                lowerCaseLetterCount++
            } else if (Character.isUpperCase(password[i])) {
                upperCaseLetterCount++
            }
        }
        // Symbols are the remainder, so uncased or title-case characters from other scripts are
        // counted here as symbols.
        symbolCount = password.length - lowerCaseLetterCount - upperCaseLetterCount - numberCount
        var score = 0
        // 判断密码长度
        if (password.length <= 4) {
            score = getPasswordLengthScore(password)
        } else if (password.length <= 7) {
            score = SCORE_10
        } else if (password.length >= 8) {
            score = getPasswordLengthScore(password)
        }
        if (lowerCaseLetterCount != 0 || upperCaseLetterCount != 0) {
            // getLegal1's sibling scoring: getLetterScore(1, 0) is a fixed 10 for having any
            // letter, and the inner branch adds another 10 for both cases, matching
            // getLetterScore's 20.
            score += getLetterScore(1, 0)
            if (lowerCaseLetterCount > 0 && upperCaseLetterCount > 0) {
                score += SCORE_10
            }
        }
        when {
            numberCount == 1 -> {
                score += getNumberScore(1)
            }
            numberCount > 1 -> {
                score += getNumberScore(2)
            }
        }
        when {
            symbolCount == 1 -> {
                score += getSymbolScore(1)
            }
            symbolCount > 1 -> {
                score += getSymbolScore(2)
            }
        }

        // The mix bonus is exclusive: 5 for all four classes, else 3 for any three, else 2 for any
        // two, else nothing. Example "Abcdef1!": 25 + 20 + 10 + 10 + 5 = 70; the highest possible
        // total is 25 + 20 + 20 + 25 + 5 = 95.
        if (numberCount > 0 && lowerCaseLetterCount > 0 && upperCaseLetterCount > 0 && symbolCount > 0) {
            score += AWARD_5
        } else {
            val hasNumbers = numberCount > 0
            val hasLowerCaseLetter = lowerCaseLetterCount > 0
            val hasUpperCaseLetter = upperCaseLetterCount > 0
            val hasSymbos = symbolCount > 0
            if ((hasNumbers && hasLowerCaseLetter && hasUpperCaseLetter) || (hasNumbers && hasLowerCaseLetter && hasSymbos) ||
                (hasNumbers && hasUpperCaseLetter && hasSymbos) || (hasLowerCaseLetter && hasUpperCaseLetter && hasSymbos)
            ) {
                score += AWARD_3
            } else if ((hasNumbers && hasLowerCaseLetter) || (hasNumbers && hasUpperCaseLetter) ||
                (hasNumbers && hasSymbos) || (hasLowerCaseLetter && hasUpperCaseLetter) ||
                (hasLowerCaseLetter && hasSymbos) || (hasUpperCaseLetter && hasSymbos)
            ) {
                score += AWARD_2
            }
        }
        return score
    }

    /**
     * 奖励分数，当前恒为0
     */
    private fun getAwardScore(
        upperCaseLetter: Int,
        lowerCaseLetter: Int, number: Int, symbol: Int
    ): Int {
        return 0
    }


    /**
     * 字母评分规则
     */
    private fun getLetterScore(
        upperCaseLetterCount: Int,
        lowerCaseLetterCount: Int
    ): Int {
        var letterScore = 0
        // Depends only on which cases are present, not how many: 10 for one case, 20 for both.
        if (upperCaseLetterCount == 0 && lowerCaseLetterCount == 0) {
            letterScore = 0
        } else if (upperCaseLetterCount == 0 && lowerCaseLetterCount > 0) {
            letterScore = SCORE_10
        } else if (upperCaseLetterCount > 0 && lowerCaseLetterCount == 0) {
            letterScore = SCORE_10
        } else if (upperCaseLetterCount > 0 && lowerCaseLetterCount > 0) {
            letterScore = SCORE_20
        }
        return letterScore
    }

    /**
     * 数字评分规则
     */
    private fun getNumberScore(numberCount: Int): Int {
        var numberScore = 0
        // 0 digits give 0, exactly 1 gives 10, and 2 or more give 20; getPwdStrength passes 1 or 2
        // to pick the band.
        if (numberCount == 0) {
            numberScore = 0
        } else if (numberCount == 1) {
            numberScore = SCORE_10
        } else {
            numberScore = SCORE_20
        }
        return numberScore
    }

    /**
     * 符号评分规则
     */
    private fun getSymbolScore(symbolCount: Int): Int {
        var symbolScore = 0
        // Same shape as getNumberScore, but two or more symbols give 25 instead of 20.
        if (symbolCount == 0) {
            symbolScore = 0
        } else if (symbolCount == 1) {
            symbolScore = SCORE_10
        } else {
            symbolScore = SCORE_25
        }
        return symbolScore
    }

}
