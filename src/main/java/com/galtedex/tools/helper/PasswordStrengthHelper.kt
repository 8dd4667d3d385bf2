/*
 * Scores a password and maps the score to one of four levels: empty, weak, average or strong.
 * getStrengthLevel adds a length score to a character-type score. The type score comes from
 * getCharTypeCount, which counts ASCII uppercase letters, lowercase letters, digits and printable
 * symbols, and from separate scorers for letters, digits and symbols plus the award score. The
 * counts travel between methods as a four-item list read by position, so writer and reader share
 * its order. The helper keeps no mutable state, so the shared instance can be called any number of
 * times in any order.
 */
package com.galtedex.tools.helper

import android.text.TextUtils

/**
 * @Description 密码强度校验
 */
class PasswordStrengthHelper private constructor() {

    /**
     * getStrengthLevel returns only the four level constants. The SCORE_ constants are the points
     * the length and type scorers hand out, so raising one moves passwords between levels, because
     * the level boundaries are fixed numbers.
     */
    companion object {
        /**
         * 空
         */
        const val NULL = 0

        /**
         * 弱
         */
        const val WEAK = 1

        /**
         * 中等
         */
        const val AVERAGE = 2

        /**
         * 强
         */
        const val STRONG = 3

        /**
         * 10
         */
        const val SCORE_10 = 10

        /**
         * 5
         */
        const val SCORE_5 = 5

        /**
         * 25
         */
        const val SCORE_25 = 25

        /**
         * 20
         */
        const val SCORE_20 = 20

        /**
         * 50
         */
        const val SCORE_50 = 50;

        /**
         * 70
         */
        const val SCORE_70 = 70;

        /**
         * 5
         */
        const val AWARD_5 = 5

        /**
         * 3
         */
        const val AWARD_3 = 3

        /**
         * 2
         */
        const val AWARD_2 = 2


        /**
         * 元素间分隔符
         */
        const val WeakPasswordSplitKey = ";"

        /**
         * 弱密码
         */
        const val WeakPasswordMark =
            (";!QAZXSW@" + WeakPasswordSplitKey + "0000aaaa" + WeakPasswordSplitKey + "0123456oo" + WeakPasswordSplitKey
                    + "123a123a" + WeakPasswordSplitKey + "123admin" + WeakPasswordSplitKey + "1qaz2wsx" + WeakPasswordSplitKey
                    + "1qaz2wsx3edc" + WeakPasswordSplitKey + "1qazXSW@" + WeakPasswordSplitKey + "1qazxsw2"
                    + WeakPasswordSplitKey + "88809778a" + WeakPasswordSplitKey + "ADMIN!@#" + WeakPasswordSplitKey
                    + "ADMIN!@#$" + WeakPasswordSplitKey + "ROOT!@#$" + WeakPasswordSplitKey + "TEST!@#$" + WeakPasswordSplitKey
                    + "TEST!@#$%" + WeakPasswordSplitKey + "a1234567" + WeakPasswordSplitKey + "a123456a"
                    + WeakPasswordSplitKey + "aa123123" + WeakPasswordSplitKey + "admin123" + WeakPasswordSplitKey + "admin1234"
                    + WeakPasswordSplitKey + "admin12345" + WeakPasswordSplitKey + "admin123456" + WeakPasswordSplitKey
                    + "admin12345678" + WeakPasswordSplitKey + "admin1314" + WeakPasswordSplitKey + "admin222" + WeakPasswordSplitKey
                    + "admin234" + WeakPasswordSplitKey + "admin333" + WeakPasswordSplitKey + "admin444" + WeakPasswordSplitKey
                    + "admin456" + WeakPasswordSplitKey + "admin555" + WeakPasswordSplitKey + "admin888" + WeakPasswordSplitKey
                    + "admin@(eyou)" + WeakPasswordSplitKey + "bs88132756" + WeakPasswordSplitKey + "content2pub"
                    + WeakPasswordSplitKey + "dlr123456" + WeakPasswordSplitKey + "eyou_admin" + WeakPasswordSplitKey + "fujun740115"
                    + WeakPasswordSplitKey + "gbk88259894" + WeakPasswordSplitKey + "gsqajj88259588" + WeakPasswordSplitKey
                    + "hz@123456" + WeakPasswordSplitKey + "kqjd123456" + WeakPasswordSplitKey + "pass123456" + WeakPasswordSplitKey
                    + "qq123456" + WeakPasswordSplitKey + "qwer1234" + WeakPasswordSplitKey + "qwer@1234" + WeakPasswordSplitKey
                    + "syf123456" + WeakPasswordSplitKey + "test1314" + WeakPasswordSplitKey + "wangda716" + WeakPasswordSplitKey
                    + "wood0410" + WeakPasswordSplitKey + "xwl671118" + WeakPasswordSplitKey + "zzb88259815" + WeakPasswordSplitKey
                    + "admin@123" + WeakPasswordSplitKey + "Test@123" + WeakPasswordSplitKey + "Test1234" + WeakPasswordSplitKey
                    + "p@assword" + WeakPasswordSplitKey + "wang1234" + WeakPasswordSplitKey + "trustno1" + WeakPasswordSplitKey
                    + "passw0rd" + WeakPasswordSplitKey + "1qa2ws3ed" + WeakPasswordSplitKey + "!QAZASDF" + WeakPasswordSplitKey
                    + "6t5r4e3w2q" + WeakPasswordSplitKey + "power123" + WeakPasswordSplitKey + "!@#qweASD0"
                    + WeakPasswordSplitKey + "abcd4321" + WeakPasswordSplitKey + "abcd54321" + WeakPasswordSplitKey + "aa12345678"
                    + WeakPasswordSplitKey + "1230!@#$" + WeakPasswordSplitKey + "123!@#abc" + WeakPasswordSplitKey + "1q2w3e4r5t6y"
                    + WeakPasswordSplitKey + "q1w2e3r4t5" + WeakPasswordSplitKey + "1234!@#$" + WeakPasswordSplitKey
                    + "!@#123456!@#" + WeakPasswordSplitKey + "qwe123456qwe" + WeakPasswordSplitKey + "abc777888"
                    + WeakPasswordSplitKey + "abc888999" + WeakPasswordSplitKey + "abcabcd1234" + WeakPasswordSplitKey
                    + "abc!@#456" + WeakPasswordSplitKey + "qq7758520" + WeakPasswordSplitKey + "qq5201314"
                    + WeakPasswordSplitKey + "qq1314520" + WeakPasswordSplitKey + "qweqwer12345" + WeakPasswordSplitKey
                    + "12345qwert" + WeakPasswordSplitKey + "1q2w3e4r" + WeakPasswordSplitKey + "aaaaa22222" + WeakPasswordSplitKey
                    + "aaaaa33333" + WeakPasswordSplitKey + "aaaaa44444" + WeakPasswordSplitKey + "aaaaa55555"
                    + WeakPasswordSplitKey + "aaaaa66666" + WeakPasswordSplitKey + "aaaaa77777" + WeakPasswordSplitKey
                    + "aaaaa88888" + WeakPasswordSplitKey + "aaaaa99999" + WeakPasswordSplitKey + "aaaaa00000"
                    + WeakPasswordSplitKey + "bbbbb11111" + WeakPasswordSplitKey + "bbbbb22222" + WeakPasswordSplitKey
                    + "bbbbb33333" + WeakPasswordSplitKey + "bbbbb44444" + WeakPasswordSplitKey + "bbbbb55555"
                    + WeakPasswordSplitKey + "bbbbb66666" + WeakPasswordSplitKey + "bbbbb77777" + WeakPasswordSplitKey
                    + "bbbbb88888" + WeakPasswordSplitKey + "bbbbb99999" + WeakPasswordSplitKey + "bbbbb00000"
                    + WeakPasswordSplitKey + "admin88888" + WeakPasswordSplitKey + "admin66666" + WeakPasswordSplitKey
                    + "00EEEE9E4BA2" + WeakPasswordSplitKey + "0027193A2F60" + WeakPasswordSplitKey + "00EEEE9E4B"
                    + WeakPasswordSplitKey + "0027193A2F" + WeakPasswordSplitKey + "a1b2c3d4e5" + WeakPasswordSplitKey
                    + "a123456789" + WeakPasswordSplitKey + "b123456789" + WeakPasswordSplitKey + "c123456789"
                    + WeakPasswordSplitKey + "d123456789" + WeakPasswordSplitKey + "e123456789" + WeakPasswordSplitKey
                    + "f123456789" + WeakPasswordSplitKey + "g123456789" + WeakPasswordSplitKey + "h123456789"
                    + WeakPasswordSplitKey + "i123456789" + WeakPasswordSplitKey + "j123456789" + WeakPasswordSplitKey
                    + "k123456789" + WeakPasswordSplitKey + "l123456789" + WeakPasswordSplitKey + "m123456789"
                    + WeakPasswordSplitKey + "n123456789" + WeakPasswordSplitKey + "o123456789" + WeakPasswordSplitKey
                    + "p123456789" + WeakPasswordSplitKey + "q123456789" + WeakPasswordSplitKey + "r123456789"
                    + WeakPasswordSplitKey + "s123456789" + WeakPasswordSplitKey + "t123456789" + WeakPasswordSplitKey
                    + "u123456789" + WeakPasswordSplitKey + "v123456789" + WeakPasswordSplitKey + "w123456789"
                    + WeakPasswordSplitKey + "x123456789" + WeakPasswordSplitKey + "y123456789" + WeakPasswordSplitKey
                    + "z123456789" + WeakPasswordSplitKey + "password1" + WeakPasswordSplitKey + "password11"
                    + WeakPasswordSplitKey + "password12" + WeakPasswordSplitKey + "password22" + WeakPasswordSplitKey
                    + "password00" + WeakPasswordSplitKey + "password99" + WeakPasswordSplitKey + "password66"
                    + WeakPasswordSplitKey + "password88" + WeakPasswordSplitKey + "password68" + WeakPasswordSplitKey
                    + "alpha-wlan" + WeakPasswordSplitKey + "link3a2f6o" + WeakPasswordSplitKey + "LINK3A2F60"
                    + WeakPasswordSplitKey + "abcd123456" + WeakPasswordSplitKey + "62696e676f" + WeakPasswordSplitKey
                    + "25802580ab" + WeakPasswordSplitKey + "abcd1234" + WeakPasswordSplitKey + "abcde12345"
                    + WeakPasswordSplitKey + "aaaaa11111" + WeakPasswordSplitKey + "1A2B3C4D5E" + WeakPasswordSplitKey
                    + "64696E6777" + WeakPasswordSplitKey + "113414129A" + WeakPasswordSplitKey + "123456789a"
                    + WeakPasswordSplitKey + "123456789b" + WeakPasswordSplitKey + "123456789c" + WeakPasswordSplitKey
                    + "123456789d" + WeakPasswordSplitKey + "123456789e" + WeakPasswordSplitKey + "123456789f"
                    + WeakPasswordSplitKey + "123456789g" + WeakPasswordSplitKey + "123456789h" + WeakPasswordSplitKey
                    + "123456789i" + WeakPasswordSplitKey + "123456789j" + WeakPasswordSplitKey + "123456789k"
                    + WeakPasswordSplitKey + "123456789l" + WeakPasswordSplitKey + "123456789m" + WeakPasswordSplitKey
                    + "123456789n" + WeakPasswordSplitKey + "123456789o" + WeakPasswordSplitKey + "123456789p"
                    + WeakPasswordSplitKey + "123456789q" + WeakPasswordSplitKey + "123456789r" + WeakPasswordSplitKey
                    + "123456789s" + WeakPasswordSplitKey + "123456789t" + WeakPasswordSplitKey + "123456789u"
                    + WeakPasswordSplitKey + "123456789v" + WeakPasswordSplitKey + "123456789w" + WeakPasswordSplitKey
                    + "123456789x" + WeakPasswordSplitKey + "123456789y" + WeakPasswordSplitKey + "123456789z"
                    + WeakPasswordSplitKey + "12345ABCDE" + WeakPasswordSplitKey + "admin3388" + WeakPasswordSplitKey
                    + "admin8888" + WeakPasswordSplitKey + "admin4488" + WeakPasswordSplitKey + "admin4567"
                    + WeakPasswordSplitKey + "y888888888" + WeakPasswordSplitKey + "%username%" + WeakPasswordSplitKey
                    + "eeee9e4ba2" + WeakPasswordSplitKey + "1234qwer" + WeakPasswordSplitKey + "qwerty123"
                    + WeakPasswordSplitKey + "18atcskd2w" + WeakPasswordSplitKey + "3rjs1la7qe" + WeakPasswordSplitKey
                    + "p@ssw0rd" + WeakPasswordSplitKey + "!qaz@wsx" + WeakPasswordSplitKey + "asdf1234"
                    + WeakPasswordSplitKey + "12qwaszx" + WeakPasswordSplitKey + "123qweasd" + WeakPasswordSplitKey
                    + "root1234" + WeakPasswordSplitKey + "p@\$\$w0rd" + WeakPasswordSplitKey + "!QAZ2wsx"
                    + WeakPasswordSplitKey + "1qazXSW@" + WeakPasswordSplitKey + "zaq12wsx" + WeakPasswordSplitKey
                    + "root@123" + WeakPasswordSplitKey + "cisco123" + WeakPasswordSplitKey + "pa55w0rd"
                    + WeakPasswordSplitKey + "password123" + WeakPasswordSplitKey + "woaini1314" + WeakPasswordSplitKey
                    + "abc123456" + WeakPasswordSplitKey + "qq123456789" + WeakPasswordSplitKey + "123456789."
                    + WeakPasswordSplitKey + "123456abc" + WeakPasswordSplitKey + "asd123456" + WeakPasswordSplitKey
                    + "aa123456" + WeakPasswordSplitKey + "woaini520" + WeakPasswordSplitKey + "woaini123"
                    + WeakPasswordSplitKey + "zxcvbnm123" + WeakPasswordSplitKey + "aini1314" + WeakPasswordSplitKey
                    + "abc123456789" + WeakPasswordSplitKey + "woaini521" + WeakPasswordSplitKey + "qwe123456"
                    + WeakPasswordSplitKey + "123456789abc" + WeakPasswordSplitKey + "aaa123456" + WeakPasswordSplitKey
                    + "www123456" + WeakPasswordSplitKey + "123456..." + WeakPasswordSplitKey + "123456aa"
                    + WeakPasswordSplitKey + "qaz123456" + WeakPasswordSplitKey + "qq5201314" + WeakPasswordSplitKey
                    + "as123456" + WeakPasswordSplitKey + "a5201314" + WeakPasswordSplitKey + "wang123456"
                    + WeakPasswordSplitKey + "123456789..." + WeakPasswordSplitKey + "woaini1314520" + WeakPasswordSplitKey
                    + "123456asd" + WeakPasswordSplitKey + "aa123456789" + WeakPasswordSplitKey + "a12345678"
                    + WeakPasswordSplitKey + "g_czechout" + WeakPasswordSplitKey + "Aa123456." + WeakPasswordSplitKey
                    + "BvtTest123" + WeakPasswordSplitKey + "q1w2e3r4t5y6" + WeakPasswordSplitKey + "1q2w3e4r5t"
                    + WeakPasswordSplitKey + "Chegg123" + WeakPasswordSplitKey + "Testing1" + WeakPasswordSplitKey
                    + "0.000000000" + WeakPasswordSplitKey + "blink182" + WeakPasswordSplitKey + "jordan23"
                    + WeakPasswordSplitKey + "q1w2e3r4" + WeakPasswordSplitKey + "admin@12345" + WeakPasswordSplitKey
                    + "abc@12345" + WeakPasswordSplitKey + "Admin_123" + WeakPasswordSplitKey + "Admin_1234"
                    + WeakPasswordSplitKey + "abc@123456" + WeakPasswordSplitKey + "admin@123456" + WeakPasswordSplitKey
                    + "qqww1122" + WeakPasswordSplitKey + "aaron431" + WeakPasswordSplitKey + "qwer123456"
                    + WeakPasswordSplitKey + "jacket025" + WeakPasswordSplitKey + "Password1" + WeakPasswordSplitKey
                    + "admin123.." + WeakPasswordSplitKey + "adminroot123" + WeakPasswordSplitKey + "Million2"
                    + WeakPasswordSplitKey + "myspace1" + WeakPasswordSplitKey + "iloveyou1" + WeakPasswordSplitKey
                    + "princess1" + WeakPasswordSplitKey + "fuckyou1" + WeakPasswordSplitKey + "michael1"
                    + WeakPasswordSplitKey + "jakcgt333" + WeakPasswordSplitKey + "babygirl1" + WeakPasswordSplitKey
                    + "hello123" + WeakPasswordSplitKey + "Sample123" + WeakPasswordSplitKey + "football1"
                    + WeakPasswordSplitKey + "123456abc" + WeakPasswordSplitKey + "a123456a")

        /**
         * @return 单例
         */
        val instance: PasswordStrengthHelper
            get() = PasswordStrengthHolder.holder
    }

    /**
     * A nested object is initialized on its first access, so the single helper is built lazily.
     * With the constructor private, this holder and instance are the only way to obtain one.
     */
    private object PasswordStrengthHolder {
        val holder =
            PasswordStrengthHelper()
    }


    /**
     * 密码强度打分
     * @param password
     * @return 0:[.NULL], 1-49:[.WEAK], 50-69:[.AVERAGE], 其余:[.STRONG]
     */
    fun getStrengthLevel(password: String): Int {
        // Despite its name, length holds the summed score, not a character count. Empty input
        // short-circuits to 0 without calling the scorers.
        val length: Int
        // A non-empty password scores at least 5 from the length bucket and at most 90 (25 + 20 +
        // 20 + 25), so NULL is returned only for an empty string.
        length = if (TextUtils.isEmpty(password)) 0 else getPasswordLengthScore(password) + getPasswordTypeScore(
            password
        )
        // Worked cases: "abc" is 5 + 10 = 15, WEAK; "abcdefgh12" is 25 + 10 + 20 = 55, AVERAGE;
        // "Abc12345!" is 25 + 20 + 20 + 10 = 75, STRONG.
        return if (length == 0) {
            NULL
        } else if (length in 1..49) {
            // The boundaries are the literals 49, 50 and 69, not SCORE_50 or SCORE_70, so editing
            // those constants leaves the levels where they are.
            WEAK
        } else if (length in 50..69) {
            AVERAGE
        } else {
            // Scores from 70 to 90 land here. With 8 or more characters the type score must reach
            // 45: "Abcdefg!!" gets 25 + 20 + 25 = 70. With 5 to 7 characters it must reach 60:
            // "Ab12!!" gets 10 + 20 + 20 + 25 = 75. Four characters or fewer top out at 50 and
            // never get here.
            STRONG
        }
    }

    /**
     * 密码长度打分
     * @param password
     * @return
     * 如果密码为空: 0 分
     * 如果密码<5位数: 5 分
     * 如果密码>=5位数且<8位数: 10 分
     * 如果密码>=8位数: 25 分
     */
    private fun getPasswordLengthScore(password: String): Int {
        // password.length counts UTF-16 units, so a character outside the Basic Multilingual
        // Plane, such as most emoji, counts as two. For example, "abcd" earns 5, "abcde" 10 and
        // "abcdefgh" 25.
        val passwordLength = password.length
        return if (passwordLength == 0) {
            0
        } else if (passwordLength <= 4) {
            SCORE_5
        } else if (passwordLength in 5..7) {
            SCORE_10
        } else {
            // Every length of 8 or more gets the same 25, so length alone does not separate an
            // 8-character password from a 40-character one.
            SCORE_25
        }
    }

    /**
     * 进行密码强度检查的逻辑实现
     * @param password
     * @return
     */
    private fun getPasswordTypeScore(password: String): Int {
        // The result ranges from 0 to 65: up to 20 for letters, 20 for digits and 25 for symbols,
        // plus the award score, which returns 0 for any counts.
        val passwordLength = password.length
        if (passwordLength == 0) {
            return 0
        }

        //先获取各个字符种类的长度
        val letterCount = getCharTypeCount(password)
        // For "Abc12345" the list is [1, 2, 5, 0], so this returns 20 + 20 + 0 + 0 = 40, and
        // getStrengthLevel adds the 25 length points for 65.
        val upperCaseLetterCount = letterCount[0]
        val lowerCaseLetterCount = letterCount[1]
        val numberCount = letterCount[2]
        val symbolCount = letterCount[3]

        //密码字符种类长度打分
        return getLetterScore(
            upperCaseLetterCount,
            lowerCaseLetterCount
        ) + getNumberScore(numberCount) + getSymbolScore(symbolCount) + getAwardScore(
            upperCaseLetterCount,
            lowerCaseLetterCount,
            numberCount,
            symbolCount
        )
    }

    /**
     * 统计各字符种类的个数
     * @param password
     * @return
     */
    private fun getCharTypeCount(password: String): List<Int> {
        // A new list is built on each call, so nothing carries over between passwords.
        val resultList: MutableList<Int> =
            ArrayList()
        val passwordCharArray = password.toCharArray()
        var upperCaseLetterCount = 0 //大写字母
        var lowerCaseLetterCount = 0 //小写字母
        var digitCharCount = 0 //数字
        var symbolCount = 0 //特殊符号
        // Each test is a half-open ASCII range whose exclusive end is the next code point: '['
        // follows 'Z', '{' follows 'z' and ':' follows '9'. Non-ASCII letters fall in none of
        // these ranges, so "pässwort" counts 7 lowercase letters and the ä scores nothing.
        for (character in passwordCharArray) {
            if ('A' <= character && character < '[') {
                upperCaseLetterCount++
            } else if ('a' <= character && character < '{') {
                lowerCaseLetterCount++
            } else if ('0' <= character && character < ':') {
                digitCharCount++
            }
            // Symbols are printable ASCII punctuation in four runs: '!' to '/', ':' to '@', '[' to
            // '`' and '{' to '~', with DEL as the exclusive end. Space sits just below '!' and is
            // not counted. The runs never overlap the letter and digit ranges, so even though this
            // if stands outside the else chain, a character lands in at most one count.
            if ('!' <= character && character < '0' || ':' <= character && character < 'A' || '[' <= character && character < 'a' || '{' <= character && character < '\u007f') {
                symbolCount++
            }
        }
        // getPasswordTypeScore reads this list by index in the order added here: uppercase,
        // lowercase, digits, symbols. Reordering one side without the other hands each count to
        // the wrong scorer.
        resultList.add(upperCaseLetterCount)
        resultList.add(lowerCaseLetterCount)
        resultList.add(digitCharCount)
        resultList.add(symbolCount)
        return resultList
    }

    /**
     * 大写字母,小写字母,数字,符号的汇总打分，当前不计奖励分
     * @param upperCaseLetter
     * @param lowerCaseLetter
     * @param number
     * @param symbol
     * @return 0
     */
    private fun getAwardScore(
        upperCaseLetter: Int,
        lowerCaseLetter: Int,
        number: Int,
        symbol: Int
    ): Int {
        return 0
    }

    /**
     * 判断字母得分
     * @param upperCaseLetterCount
     * @param lowerCaseLetterCount
     * @return
     */
    private fun getLetterScore(upperCaseLetterCount: Int, lowerCaseLetterCount: Int): Int {
        // Letters score by case variety, not by how many there are: "a" and "abcdefgh" both get
        // 10, and "aB" gets 20.
        if (upperCaseLetterCount == 0 && lowerCaseLetterCount == 0) {
            return 0
        } else if (upperCaseLetterCount == 0 && lowerCaseLetterCount > 0) {
            // The two one-case branches return the same SCORE_10, so uppercase-only and
            // lowercase-only passwords tie.
            return SCORE_10
        } else if (upperCaseLetterCount > 0 && lowerCaseLetterCount == 0) {
            return SCORE_10
        } else if (upperCaseLetterCount > 0 && lowerCaseLetterCount > 0) {
            return SCORE_20
        }
        return 0
    }

    /**
     * 判断数字得分 0个:0, 1个:10, 多个:20
     * @param numberCount
     * @return
     */
    private fun getNumberScore(numberCount: Int): Int {
        // Digits score in three steps by count, so "2024" earns the same 20 as "24".
        return when (numberCount) {
            0 -> 0
            1 -> SCORE_10
            else -> SCORE_20
        }
    }

    /**
     * 判断符号得分 0个:0, 1个:10, 多个:25
     * @param symbolCount
     * @return
     */
    private fun getSymbolScore(symbolCount: Int): Int {
        // A second symbol raises the score from 10 to 25, so "a!" gives 10 here and "a!?" gives
        // 25, a bigger step than a second digit brings.
        return when (symbolCount) {
            0 -> 0
            1 -> SCORE_10
            else -> SCORE_25
        }
    }

}
