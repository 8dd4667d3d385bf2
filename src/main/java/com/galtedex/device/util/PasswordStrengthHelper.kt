/*
 * Scores a password and maps the score to one of four levels. getStrengthLevel adds a length score
 * to a character-type score. The type score comes from per-class counts of uppercase, lowercase,
 * digit and symbol characters, which feed separate letter, digit, symbol and award parts. The sum
 * falls into a fixed band: 0 is NULL, 1–49 WEAK, 50–69 AVERAGE and 70 or more STRONG. The
 * constructor is private, so callers use the lazily created instance in the companion.
 */
package com.galtedex.device.util

import android.text.TextUtils

/**
 * 密码强度计算类
 */
class PasswordStrengthHelper // 防止外部类 new
/**
 * Because the constructor is private, instance in the companion is the only way to obtain an
 * object.
 */
private constructor() {

    /**
     * 返回密码强度等级
     *
     * @param password 密码
     * @return 密码强度等级 NULL:空，WEAK:弱,AVERAGE:中等,STRONG:强
     */
    fun getStrengthLevel(password: String): Int {
        val strengthScore: Int
        val level: Int

        // Only an empty password scores 0, because any non-empty one gets at least 5 from its
        // length, so NULL means empty. For example " " scores 5 + 0 = 5, which is WEAK.
        strengthScore = if (TextUtils.isEmpty(password)) {
            0
        } else {
            // Worked example: "Abc12345" scores 25 (length 8) + 20 (upper and lower) + 20 (five
            // digits) + 0 (no symbol) = 65, AVERAGE. "Abc1234!" scores 25 + 20 + 20 + 10 = 75,
            // STRONG. The highest reachable sum is 25 + 20 + 20 + 25 = 90.
            getPasswordLengthScore(password) + getPasswordTypeScore(password)
        }

        // The bands are written as literals, so SCORE_50 and SCORE_70 do not drive them. Any score
        // above 69 lands in the else branch.
        level = when (strengthScore) {
            0 -> NULL
            in 1..49 -> WEAK
            in 50..69 -> AVERAGE
            else -> STRONG
        }

        return level
    }

    /**
     * 根据字符长度判断分数, 5分起，4之内5分，5~7 10分，8以上25分
     *
     * @param password 密码
     * @return 分数
     */
    private fun getPasswordLengthScore(password: String): Int =
            when {
                password.isEmpty() -> 0
                // Lengths 1–4 give 5, 5–7 give 10, and 8 or more give 25. For example, length 6 is
                // over 4 and under 8, so it scores 10.
                password.length > 4 -> if (password.length < 8) SCORE_10 else SCORE_25
                else -> SCORE_5
            }

    /**
     * 字母、数字、符号组合的得分
     *
     * @param password 密码
     * @return 组合得分
     */

    private fun getPasswordTypeScore(password: String): Int {
        if (password.isEmpty()) {
            return 0
        }

        //  统计单项出现个数
        val upperCaseLetter = getCharTypeCount(password)[0]
        // Indices follow getCharTypeCount's list order: 0 uppercase, 1 lowercase, 2 digit, 3
        // symbol.
        val lowerCaseLetter = getCharTypeCount(password)[1]
        val number = getCharTypeCount(password)[2]
        val symbol = getCharTypeCount(password)[3]

        // 字符/英文的组合的得分
        return getLetterScore(upperCaseLetter, lowerCaseLetter) +
                getNumberScore(number) +
                getSymbolScore(symbol) +
                getAwardScore(upperCaseLetter, lowerCaseLetter, number, symbol)
    }

    /**
     * 分字符，检查规则
     *
     * @param password 密码字符串
     * @return int 数组，大写英文，小写英文，数字，特殊字符
     */

    private fun getCharTypeCount(password: String): List<Int> {
        val letter = mutableListOf<Int>()
        var upperCaseLetter = 0
        var lowerCaseLetter = 0
        var number = 0
        var symbol = 0
        // Counts use ASCII codes only, so non-ASCII letters and digits, the space (32) and any
        // code above 126 fall in no class. The symbol ranges 33–47, 58–64, 91–96 and 123–126 are
        // exactly the printable ASCII characters that are neither letters nor digits. For "aB3!"
        // the list is [1, 1, 1, 1].
        password.toCharArray().forEach { element ->
            if (element.toInt() in 65..90) {
                // 65~90 ASCII表，即大写字母
                upperCaseLetter++
            } else if (element.toInt() in 97..122) {
                // 97~122 ACSII表, 小写字母
                lowerCaseLetter++
            } else if (element.toInt() in 48..57) {
                // 48~57 ASCII表，数字
                number++
            }
            if (element.toInt() in 33..47 || element.toInt() in 58..64 ||
                    element.toInt() in 91..96 || element.toInt() in 123..126) {
                symbol++
            }
        }

        // The add order fixes the indices that getPasswordTypeScore reads.
        letter.add(upperCaseLetter)
        letter.add(lowerCaseLetter)
        letter.add(number)
        letter.add(symbol)

        return letter
    }

    /**
     * 密码奖励分数
     *
     * @param upperCaseLetter  大写英文个数
     * @param lowerCaseLetter  小写英文个数
     * @param number           数字个数
     * @param symbol           特殊字符个数
     * @return 奖励分数，当前不计奖励，始终为 0
     */

    private fun getAwardScore(upperCaseLetter: Int, lowerCaseLetter: Int, number: Int, symbol: Int): Int {
        return 0
    }

    /**
     * 字母的组合的得分
     *
     * @param upperCaseLetterCount 大写英文个数
     * @param lowerCaseLetterCount 小写英文个数
     * @return 字母得分
     */
    private fun getLetterScore(upperCaseLetterCount: Int, lowerCaseLetterCount: Int): Int {
        var score = 0
        when {
            // Only presence matters here. One letter case gives 10 and both cases give 20, however
            // many letters appear.
            upperCaseLetterCount == 0 && lowerCaseLetterCount == 0 -> score = 0
            upperCaseLetterCount == 0 && lowerCaseLetterCount > 0 -> score = SCORE_10
            upperCaseLetterCount > 0 && lowerCaseLetterCount == 0 -> score = SCORE_10
            upperCaseLetterCount > 0 && lowerCaseLetterCount > 0 -> score = SCORE_20
        }
        return score
    }

    /**
     * 数字的组合的得分
     *
     * @param numberCount 数字个数
     * @return 数字得分
     */
    private fun getNumberScore(numberCount: Int): Int {
        var score = 0;
        // One digit gives 10 and two or more give 20, so "a1" earns 10 here and "a12345" earns 20.
        when (numberCount) {
            0 -> score = 0;
            1 -> score = SCORE_10;
            else -> score = SCORE_20;
        }

        return score;
    }

    /**
     * 符号的获取分数
     *
     * @param symbolCount 特殊字符个数
     * @return 符号得分
     */
    private fun getSymbolScore(symbolCount: Int): Int {
        var score = 0;
        // This follows the same pattern as getNumberScore, except that two or more symbols give
        // 25, the largest single type score.
        when (symbolCount) {
            0 -> score = 0;
            1 -> score = SCORE_10;
            else -> score = SCORE_25;
        }

        return score;
    }

    // Kotlin initializes this object once, on first access, which creates the single
    // PasswordStrengthHelper.
    private object PasswordStrengthHolder {
        // 单例模式
        val holder = PasswordStrengthHelper()
    }

    // instance reads the holder when the companion is first initialized. Every caller therefore
    // shares one object, and it has no fields.
    companion object {

        // 密码强度等级定义，无、弱、中、强
        // 全局访问点
        val instance: PasswordStrengthHelper =
                PasswordStrengthHolder.holder

        /**
         * getStrengthLevel returns these level values, ordered so a larger number means a stronger
         * password.
         */
        const val NULL = 0

        const val WEAK = 1

        const val AVERAGE = 2

        const val STRONG = 3

        // 项目得分，长度、大写字母、小写字母、数字、特殊字符
        const val SCORE_5 = 5
        /**
         * SCORE_5 is the shortest length band, SCORE_10 and SCORE_20 are the one-of and many-of
         * type scores, and SCORE_25 covers long length and multiple symbols.
         */
        const val SCORE_10 = 10
        const val SCORE_20 = 20
        const val SCORE_25 = 25
        const val SCORE_50 = 50
        const val SCORE_70 = 70

        // 奖励分数，同上
        const val AWARD_2 = 2
        const val AWARD_3 = 3
        const val AWARD_5 = 5

        /**
         * This is the same character as the separators inside WeakPasswordMark.
         */
        const val WeakPasswordSplitKey = ";"
        /**
         * Entries are joined by ";" and the string also begins with one. The "\$" escapes keep a
         * literal dollar sign in the Kotlin literal.
         */
        const val WeakPasswordMark = ";!QAZXSW@;0000aaaa;0123456oo;123a123a;123admin;1qaz2wsx;1qaz2wsx3edc;1qazXSW@;1qazxsw2;88809778a;ADMIN!@#;ADMIN!@#\$;ROOT!@#\$;TEST!@#\$;TEST!@#\$%;a1234567;a123456a;aa123123;admin123;admin1234;admin12345;admin123456;admin12345678;admin1314;admin222;admin234;admin333;admin444;admin456;admin555;admin888;admin@(eyou);bs88132756;content2pub;dlr123456;eyou_admin;fujun740115;gbk88259894;gsqajj88259588;hz@123456;kqjd123456;pass123456;qq123456;qwer1234;qwer@1234;syf123456;test1314;wangda716;wood0410;xwl671118;zzb88259815;admin@123;Test@123;Test1234;p@assword;wang1234;trustno1;passw0rd;1qa2ws3ed;!QAZASDF;6t5r4e3w2q;power123;!@#qweASD0;abcd4321;abcd54321;aa12345678;1230!@#\$;123!@#abc;1q2w3e4r5t6y;q1w2e3r4t5;1234!@#\$;!@#123456!@#;qwe123456qwe;abc777888;abc888999;abcabcd1234;abc!@#456;qq7758520;qq5201314;qq1314520;qweqwer12345;12345qwert;1q2w3e4r;aaaaa22222;aaaaa33333;aaaaa44444;aaaaa55555;aaaaa66666;aaaaa77777;aaaaa88888;aaaaa99999;aaaaa00000;bbbbb11111;bbbbb22222;bbbbb33333;bbbbb44444;bbbbb55555;bbbbb66666;bbbbb77777;bbbbb88888;bbbbb99999;bbbbb00000;admin88888;admin66666;00EEEE9E4BA2;0027193A2F60;00EEEE9E4B;0027193A2F;a1b2c3d4e5;a123456789;b123456789;c123456789;d123456789;e123456789;f123456789;g123456789;h123456789;i123456789;j123456789;k123456789;l123456789;m123456789;n123456789;o123456789;p123456789;q123456789;r123456789;s123456789;t123456789;u123456789;v123456789;w123456789;x123456789;y123456789;z123456789;password1;password11;password12;password22;password00;password99;password66;password88;password68;alpha-wlan;link3a2f6o;LINK3A2F60;abcd123456;62696e676f;25802580ab;abcd1234;abcde12345;aaaaa11111;1A2B3C4D5E;64696E6777;113414129A;123456789a;123456789b;123456789c;123456789d;123456789e;123456789f;123456789g;123456789h;123456789i;123456789j;123456789k;123456789l;123456789m;123456789n;123456789o;123456789p;123456789q;123456789r;123456789s;123456789t;123456789u;123456789v;123456789w;123456789x;123456789y;123456789z;12345ABCDE;admin3388;admin8888;admin4488;admin4567;y888888888;%username%;eeee9e4ba2;1234qwer;qwerty123;18atcskd2w;3rjs1la7qe;p@ssw0rd;!qaz@wsx;asdf1234;12qwaszx;123qweasd;root1234;p@\$\$w0rd;!QAZ2wsx;1qazXSW@;zaq12wsx;root@123;cisco123;pa55w0rd;password123;woaini1314;abc123456;qq123456789;123456789.;123456abc;asd123456;aa123456;woaini520;woaini123;zxcvbnm123;aini1314;abc123456789;woaini521;qwe123456;123456789abc;aaa123456;www123456;123456...;123456aa;qaz123456;qq5201314;as123456;a5201314;wang123456;123456789...;woaini1314520;123456asd;aa123456789;a12345678;g_czechout;Aa123456.;BvtTest123;q1w2e3r4t5y6;1q2w3e4r5t;Chegg123;Testing1;0.000000000;blink182;jordan23;q1w2e3r4;admin@12345;abc@12345;Admin_123;Admin_1234;abc@123456;admin@123456;qqww1122;aaron431;qwer123456;jacket025;Password1;admin123..;adminroot123;Million2;myspace1;iloveyou1;princess1;fuckyou1;michael1;jakcgt333;babygirl1;hello123;Sample123;football1;123456abc;a123456a"
    }

}
