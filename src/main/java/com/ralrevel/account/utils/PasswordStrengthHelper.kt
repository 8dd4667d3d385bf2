/*
 * Rates a password on a four-level scale from a numeric score. The score adds a length score to
 * character-type scores for letters, digits and symbols. getStrengthLevel is the only public entry
 * point and is reached through the shared instance from getInstance. The scores and thresholds
 * come from the companion constants. The companion also holds a semicolon-separated list of weak
 * passwords and the key to split it.
 */
package com.ralrevel.account.utils

import android.text.TextUtils

class PasswordStrengthHelper private constructor() {

    /**
     * Returns NULL, WEAK, AVERAGE or STRONG. Any non-empty password gets a length score of at
     * least 5, so the score is 0 only for an empty password.
     */
    fun getStrengthLevel(password: String): Int {
        val score = if (TextUtils.isEmpty(password)) {
            0
        } else {
            getPasswordLengthScore(password) + getPasswordTypeScore(password)
        }
        // With 25 for length plus at most 20, 20 and 25 for letters, digits and symbols, the
        // highest score is 90. For example, "abcd" scores 5 + 10 = 15, which is WEAK. "Abc12345!"
        // scores 25 + 20 + 20 + 10 = 75, which is STRONG.
        return if (score == 0) {
            NULL
        } else if (score in 1..SCORE_50 - 1) {
            WEAK
        } else if (score in 50..SCORE_70 - 1) {
            AVERAGE
        } else {
            STRONG
        }
    }

    /**
     * Length is counted in UTF-16 chars: 1 to 4 scores 5, 5 to 7 scores 10, and 8 or more scores
     * 25.
     */
    private fun getPasswordLengthScore(password: String): Int {
        val pwdLength = password.length
        return if (pwdLength == 0) {
            0
        } else if (pwdLength <= 4) {
            SCORE_5
        } else if (pwdLength in 5..7) {
            SCORE_10
        } else {
            SCORE_25
        }
    }

    /**
     * Adds up the letter, digit, symbol and award scores from the per-type character counts.
     * Characters outside printable ASCII still add to length but add nothing here.
     */
    private fun getPasswordTypeScore(password: String): Int {
        if (password.isEmpty()) {
            return 0
        }

        // The indexes follow the order that getCharTypeCount adds its counts in: upper, lower,
        // digit, symbol.
        val upperCaseLetter = getCharTypeCount(password)[0]
        val lowerCaseLetter = getCharTypeCount(password)[1]
        val number = getCharTypeCount(password)[2]
        val symbol = getCharTypeCount(password)[3]

        val letterScore = getLetterScore(upperCaseLetter, lowerCaseLetter)
        val numberScore = getNumberScore(number)
        val symbolScore = getSymbolScore(symbol)
        val awardScore =
            getAwardScore(upperCaseLetter, lowerCaseLetter, number, symbol)
        return letterScore + numberScore + symbolScore + awardScore
    }

    /**
     * include uppercase, lowercase, number and symbol.
     */
    private fun getCharTypeCount(str: String): List<Int> {
        // Classifies each char by its code in printable ASCII. Space (32) and non-ASCII chars fall
        // into no bucket.
        val list = ArrayList<Int>()
        var upperCaseLetter = 0
        var lowerCaseLetter = 0
        var number = 0
        var symbol = 0
        val charArray = str.toCharArray()
        for (c in charArray) {
            // The codes 65 to 90, 97 to 122 and 48 to 57 are ASCII A to Z, a to z and 0 to 9.
            if (c.code in 65..90) {
                upperCaseLetter++
            } else if (c.code in 97..122) {
                lowerCaseLetter++
            } else if (c.code in 48..57) {
                number++
            }
            // This check sits outside the else-if chain, but its ranges do not overlap the letter
            // or digit ranges, so each char is counted at most once.
            if (c.code in 33..47 || c.code in 58..64 || c.code in 91..96 || c.code in 123..126) {
                symbol++
            }
        }
        // Callers read this list by position, so the order of these four adds must stay the same.
        list.add(upperCaseLetter)
        list.add(lowerCaseLetter)
        list.add(number)
        list.add(symbol)
        return list
    }

    /**
     * award score: currently always 0.
     */
    private fun getAwardScore(
        upperCaseLetter: Int,
        lowerCaseLetter: Int,
        number: Int,
        symbol: Int,
    ): Int {
        return 0
    }

    /**
     * letter score:
     * 1. not include uppercase and lowercase, score 0.
     * 2. only one of uppercase and lowercase, score 10.
     * 3. both lowercase and uppercase, score 20.
     */
    private fun getLetterScore(
        upperCaseLetterCount: Int,
        lowerCaseLetterCount: Int,
    ): Int {
        // The first three branches cover no letters, lowercase only and uppercase only. "abc"
        // gives 10 and "aB" gives 20.
        return if (upperCaseLetterCount == 0 && lowerCaseLetterCount == 0) {
            0
        } else if (upperCaseLetterCount == 0 && lowerCaseLetterCount > 0) {
            SCORE_10
        } else if (upperCaseLetterCount > 0 && lowerCaseLetterCount == 0) {
            SCORE_10
        } else if (upperCaseLetterCount > 0 && lowerCaseLetterCount > 0) {
            SCORE_20
        } else {
            0
        }
    }

    /**
     * number score:
     * 1. not include number, score 0.
     * 2. only one number, score 10.
     * 3. more than one number, score 20.
     */
    private fun getNumberScore(numberCount: Int): Int {
        // A count of 0 gives 0, exactly 1 gives 10, and 2 or more gives 20. "a12" gets 20.
        return if (numberCount == 0) {
            0
        } else if (numberCount == 1) {
            SCORE_10
        } else {
            SCORE_20
        }
    }

    /**
     * symbol score:
     * 1.not include symbol, score 0.
     * 2.only one symbol, score 10.
     * 3.more than one symbol, score 25.
     */
    private fun getSymbolScore(symbolCount: Int): Int {
        // The top band here is 25, not the 20 used for digits, so two symbols add more than two
        // digits.
        return if (symbolCount == 0) {
            0
        } else if (symbolCount == 1) {
            SCORE_10
        } else {
            SCORE_25
        }
    }

    /**
     * use holder to get instance.
     */
    private object PasswordStrengthHolder {
        /**
         * The JVM creates this instance when the holder object is first initialized, so every
         * caller gets the same object.
         */
        val holder = PasswordStrengthHelper()
    }

    companion object {

        private val instance: PasswordStrengthHelper = PasswordStrengthHolder.holder

        /**
         * The private constructor makes this method the only way to get a helper.
         */
        fun getInstance(): PasswordStrengthHelper {
            return instance
        }

        /**
         * The delimiter that separates the entries of WeakPasswordMark.
         */
        const val WeakPasswordSplitKey = ";"
        /**
         * The string starts with the split key, so splitting it on ";" yields an empty first
         * element before the real entries.
         */
        const val WeakPasswordMark = ";admin;!QAZXSW@;0000aaaa;0123456oo;123a123a;123admin;1qaz2wsx;1qaz2wsx3edc;1qazXSW@;1qazxsw2;88809778a;ADMIN!@#;ADMIN!@#\$;ROOT!@#\$;TEST!@#\$;TEST!@#\$%;a1234567;a123456a;aa123123;admin123;admin1234;admin12345;admin123456;admin12345678;admin1314;admin222;admin234;admin333;admin444;admin456;admin555;admin888;admin@(eyou);bs88132756;content2pub;dlr123456;eyou_admin;fujun740115;gbk88259894;gsqajj88259588;hz@123456;kqjd123456;pass123456;qq123456;qwer1234;qwer@1234;syf123456;test1314;wangda716;wood0410;xwl671118;zzb88259815;admin@123;Test@123;Test1234;p@assword;wang1234;trustno1;passw0rd;1qa2ws3ed;!QAZASDF;6t5r4e3w2q;power123;!@#qweASD0;abcd4321;abcd54321;aa12345678;1230!@#\$;123!@#abc;1q2w3e4r5t6y;q1w2e3r4t5;1234!@#\$;!@#123456!@#;qwe123456qwe;abc777888;abc888999;abcabcd1234;abc!@#456;qq7758520;qq5201314;qq1314520;qweqwer12345;12345qwert;1q2w3e4r;aaaaa22222;aaaaa33333;aaaaa44444;aaaaa55555;aaaaa66666;aaaaa77777;aaaaa88888;aaaaa99999;aaaaa00000;bbbbb11111;bbbbb22222;bbbbb33333;bbbbb44444;bbbbb55555;bbbbb66666;bbbbb77777;bbbbb88888;bbbbb99999;bbbbb00000;admin88888;admin66666;00EEEE9E4BA2;0027193A2F60;00EEEE9E4B;0027193A2F;a1b2c3d4e5;a123456789;b123456789;c123456789;d123456789;e123456789;f123456789;g123456789;h123456789;i123456789;j123456789;k123456789;l123456789;m123456789;n123456789;o123456789;p123456789;q123456789;r123456789;s123456789;t123456789;u123456789;v123456789;w123456789;x123456789;y123456789;z123456789;password1;password11;password12;password22;password00;password99;password66;password88;password68;alpha-wlan;link3a2f6o;LINK3A2F60;abcd123456;62696e676f;25802580ab;abcd1234;abcde12345;aaaaa11111;1A2B3C4D5E;64696E6777;113414129A;123456789a;123456789b;123456789c;123456789d;123456789e;123456789f;123456789g;123456789h;123456789i;123456789j;123456789k;123456789l;123456789m;123456789n;123456789o;123456789p;123456789q;123456789r;123456789s;123456789t;123456789u;123456789v;123456789w;123456789x;123456789y;123456789z;12345ABCDE;admin3388;admin8888;admin4488;admin4567;y888888888;%username%;eeee9e4ba2;1234qwer;qwerty123;18atcskd2w;3rjs1la7qe;p@ssw0rd;!qaz@wsx;asdf1234;12qwaszx;123qweasd;root1234;p@\$\$w0rd;!QAZ2wsx;1qazXSW@;zaq12wsx;root@123;cisco123;pa55w0rd;password123;woaini1314;abc123456;qq123456789;123456789.;123456abc;asd123456;aa123456;woaini520;woaini123;zxcvbnm123;aini1314;abc123456789;woaini521;qwe123456;123456789abc;aaa123456;www123456;123456...;123456aa;qaz123456;qq5201314;as123456;a5201314;wang123456;123456789...;woaini1314520;123456asd;aa123456789;a12345678;g_czechout;Aa123456.;BvtTest123;q1w2e3r4t5y6;1q2w3e4r5t;Chegg123;Testing1;0.000000000;blink182;jordan23;q1w2e3r4;admin@12345;abc@12345;Admin_123;Admin_1234;abc@123456;admin@123456;qqww1122;aaron431;qwer123456;jacket025;Password1;admin123..;adminroot123;Million2;myspace1;iloveyou1;princess1;fuckyou1;michael1;jakcgt333;babygirl1;hello123;Sample123;football1;123456abc;a123456a"

        /**
         * The strength levels that getStrengthLevel returns, ordered from empty to strongest.
         */
        const val NULL = 0
        const val WEAK = 1
        const val AVERAGE = 2
        const val STRONG = 3

        /**
         * The point values that the scoring methods hand out. SCORE_50 and SCORE_70 are the lower
         * bounds of AVERAGE and STRONG.
         */
        const val SCORE_5 = 5
        const val SCORE_10 = 10
        const val SCORE_20 = 20
        const val SCORE_25 = 25
        const val SCORE_50 = 50
        const val SCORE_70 = 70
        const val AWARD_2 = 2
        const val AWARD_3 = 3
        const val AWARD_5 = 5
    }
}
