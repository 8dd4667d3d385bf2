/*
 * Characters allowed in passwords; the text includes literal backslashes and no space.
 */
package com.ralrevel.constant

object DigitsText {
    //   密码允许的字符数字，不允许空格
    const val PASSWORD =
        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#$%^*()/\\-_=+<>|{}?.\\[\\]"

}
