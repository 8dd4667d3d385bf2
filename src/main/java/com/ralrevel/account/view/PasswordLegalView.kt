/*
 * Drives a checklist of four password rules shown as check views inflated into this layout.
 * getLegal1 combines the 8–32 length range with isMatchPwd, getLegal2 rejects runs of four
 * identical characters, getLegal3 rejects four consecutive ascending or descending digits, and
 * getLegal4 rejects exact matches from the built-in list or a low strength level. Callers obtain
 * afterTextChange and call it on each edit. Each getLegalN returns true when its rule passes.
 */
package com.ralrevel.account.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.ralrevel.account.R
import com.ralrevel.account.databinding.LoginViewPwdLegalBinding
import com.ralrevel.account.utils.PasswordStrengthHelper
import com.ralrevel.account.utils.isMatchPwd

/**
 * ================================================
 * 处理合法性校验
 *
 * ================================================
 */
class PasswordLegalView : LinearLayout {
    /**
     * Split once per view instance into the list that getLegal4 scans. Entries are compared by
     * exact, case-sensitive equality, so a differently cased variant or one with an extra
     * character is not caught here.
     */
    private var weakPassWordArrayList = ";admin;!QAZXSW@;0000aaaa;0123456oo;123a123a;123admin;1qaz2wsx;1qaz2wsx3edc;1qazXSW@;1qazxsw2;88809778a;ADMIN!@#;ADMIN!@#\$;ROOT!@#\$;TEST!@#\$;TEST!@#\$%;a1234567;a123456a;aa123123;admin123;admin1234;admin12345;admin123456;admin12345678;admin1314;admin222;admin234;admin333;admin444;admin456;admin555;admin888;admin@(eyou);bs88132756;content2pub;dlr123456;eyou_admin;fujun740115;gbk88259894;gsqajj88259588;hz@123456;kqjd123456;pass123456;qq123456;qwer1234;qwer@1234;syf123456;test1314;wangda716;wood0410;xwl671118;zzb88259815;admin@123;Test@123;Test1234;p@assword;wang1234;trustno1;passw0rd;1qa2ws3ed;!QAZASDF;6t5r4e3w2q;power123;!@#qweASD0;abcd4321;abcd54321;aa12345678;1230!@#\$;123!@#abc;1q2w3e4r5t6y;q1w2e3r4t5;1234!@#\$;!@#123456!@#;qwe123456qwe;abc777888;abc888999;abcabcd1234;abc!@#456;qq7758520;qq5201314;qq1314520;qweqwer12345;12345qwert;1q2w3e4r;aaaaa22222;aaaaa33333;aaaaa44444;aaaaa55555;aaaaa66666;aaaaa77777;aaaaa88888;aaaaa99999;aaaaa00000;bbbbb11111;bbbbb22222;bbbbb33333;bbbbb44444;bbbbb55555;bbbbb66666;bbbbb77777;bbbbb88888;bbbbb99999;bbbbb00000;admin88888;admin66666;00EEEE9E4BA2;0027193A2F60;00EEEE9E4B;0027193A2F;a1b2c3d4e5;a123456789;b123456789;c123456789;d123456789;e123456789;f123456789;g123456789;h123456789;i123456789;j123456789;k123456789;l123456789;m123456789;n123456789;o123456789;p123456789;q123456789;r123456789;s123456789;t123456789;u123456789;v123456789;w123456789;x123456789;y123456789;z123456789;password1;password11;password12;password22;password00;password99;password66;password88;password68;alpha-wlan;link3a2f6o;LINK3A2F60;abcd123456;62696e676f;25802580ab;abcd1234;abcde12345;aaaaa11111;1A2B3C4D5E;64696E6777;113414129A;123456789a;123456789b;123456789c;123456789d;123456789e;123456789f;123456789g;123456789h;123456789i;123456789j;123456789k;123456789l;123456789m;123456789n;123456789o;123456789p;123456789q;123456789r;123456789s;123456789t;123456789u;123456789v;123456789w;123456789x;123456789y;123456789z;12345ABCDE;admin3388;admin8888;admin4488;admin4567;y888888888;%username%;eeee9e4ba2;1234qwer;qwerty123;18atcskd2w;3rjs1la7qe;p@ssw0rd;!qaz@wsx;asdf1234;12qwaszx;123qweasd;root1234;p@\$\$w0rd;!QAZ2wsx;1qazXSW@;zaq12wsx;root@123;cisco123;pa55w0rd;password123;woaini1314;abc123456;qq123456789;123456789.;123456abc;asd123456;aa123456;woaini520;woaini123;zxcvbnm123;aini1314;abc123456789;woaini521;qwe123456;123456789abc;aaa123456;www123456;123456...;123456aa;qaz123456;qq5201314;as123456;a5201314;wang123456;123456789...;woaini1314520;123456asd;aa123456789;a12345678;g_czechout;Aa123456.;BvtTest123;q1w2e3r4t5y6;1q2w3e4r5t;Chegg123;Testing1;0.000000000;blink182;jordan23;q1w2e3r4;admin@12345;abc@12345;Admin_123;Admin_1234;abc@123456;admin@123456;qqww1122;aaron431;qwer123456;jacket025;Password1;admin123..;adminroot123;Million2;myspace1;iloveyou1;princess1;fuckyou1;michael1;jakcgt333;babygirl1;hello123;Sample123;football1;123456abc;a123456a"
        .split(";")
    /**
     * Assigned in the only constructor, before any callback can read it. The layout is inflated
     * with this view as its parent, so its children become children of this LinearLayout.
     */
    private lateinit var mBinding: LoginViewPwdLegalBinding
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mBinding =
            LoginViewPwdLegalBinding.bind(LayoutInflater.from(context).inflate(R.layout.login_view_pwd_legal, this))
    }

    val afterTextChange: (s: String) -> Boolean
        get() = innerAfterTextChanged

    /**
     * An empty string disables all four checks and any other text enables them. Only check1's
     * checked state is recomputed, and the lambda returns that state; for example, "abc" gives
     * false because its length is below 8.
     */
    val innerAfterTextChanged: (s: String) -> Boolean = { s ->
        if (TextUtils.isEmpty(s)) {
            mBinding.check1.isEnabled = false
            mBinding.check2.isEnabled = false
            mBinding.check3.isEnabled = false
            mBinding.check4.isEnabled = false
        } else {
            mBinding.check1.isEnabled = true
            mBinding.check2.isEnabled = true
            mBinding.check3.isEnabled = true
            mBinding.check4.isEnabled = true
        }
        mBinding.check1.isChecked = getLegal1(s)
        mBinding.check1.isChecked
    }

    fun isMatchPwdLength(password: String): Boolean {
        // Inclusive on both ends: 8 and 32 characters pass, while 7 and 33 fail. The upper bound
        // equals the LengthFilter(32) that PasswordView puts on its input.
        return password.length in 8..32
    }

    /**
     * 检查密码为8-32位，并且密码包含字母、数字、和常用字符
     */
    fun getLegal1(password: String): Boolean {
        return isMatchPwdLength(password) && isMatchPwd(password)
    }

    /**
     * 检查是否存在连续的4个相同字符
     */
    fun getLegal2(password: String): Boolean {
        // The negative lookahead fails the whole match when any character is followed by itself
        // three more times. So "xaaaay" returns false, and "aaabaaa" returns true because only
        // consecutive repeats count.
        return Regex("^(?!.*(.)\\1{3,}).*$").matches(password)
    }

    /**
     * 检查是否存在连续4位递增或递减的数字
     */
    fun getLegal3(password: String): Boolean {
        return checkContainsSequentialFourNumbers(password)
    }

    /**
     * 检查输入字符串是否包含连续4位递增或递减的数字
     *
     * @param input 要检查的输入字符串
     *
     * @return 如果包含连续4位递增或递减的数字，则返回false；否则返回true
     *
     */
    fun checkContainsSequentialFourNumbers(input: String): Boolean {
        val containsSequentialNumbers = containsSequentialNumbers(input, 4)
        return !containsSequentialNumbers
    }

    /**
     * @param input 要检查的输入字符串
     * @param digitLength 数字长度如4位，8位
     *
     */
    private fun containsSequentialNumbers(input: String, digitLength: Int): Boolean {
        // A string shorter than the window cannot hold a run, so this returns false early.
        if (input.length < digitLength) {
            return false
        }

        // Every start index is tried, and the end - 1 < length test skips windows that would run
        // past the end; for "12345", only starts 0 and 1 are examined.
        for (i in 0 until input.length) {
            val end = i + digitLength
            if (end - 1 < input.length) {
                var previous = input[i].digitToIntOrNull() ?: continue

                var isAscending = true
                var isDescending = true
                // Both directions are tracked together. A non-digit inside the window clears both
                // flags and ends that window, so "12a3" never counts.
                for (j in i + 1 until end) {
                    val digit = input[j].digitToIntOrNull()
                    if (digit == null) {
                        isAscending = false
                        isDescending = false
                        break
                    }

                    // Each step must be exactly +1 or -1, with no wraparound. So "7890" fails
                    // because 9 to 0 is -9, while "6789" and "4321" succeed.
                    if (digit - previous != 1) {
                        isAscending = false
                    }

                    if (previous - digit != 1) {
                        isDescending = false
                    }
                    previous = digit
                }

                if (isAscending || isDescending) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 检查是否为常见的弱密码组合，并且密码强度足够
     */
    fun getLegal4(password: String): Boolean {
        // Linear scan of the whole list on each call. An exact match returns false without
        // consulting the strength helper.
        weakPassWordArrayList.forEach {
            if (it == password) {
                return false
            }
        }
        // Passes only when PasswordStrengthHelper reports a level above 1.
        return PasswordStrengthHelper.getInstance().getStrengthLevel(password) > 1
    }

}
