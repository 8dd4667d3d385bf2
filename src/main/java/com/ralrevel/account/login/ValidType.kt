/*
 * Holds the string codes "-1" and "1" through "15" that name verification flows; each is a String,
 * so any comparison has to be against strings, not numbers.
 */
package com.ralrevel.account.login

object ValidType {
    val unowned = "-1"
    val register = "1"
    val forgetPass = "2"
    val resetPhone = "3"
    val deleteCommunityAppUser="4"
    val experience="5"
    val changeCreator="6"
    val login="7"
    val activate="8"
    val invite="9"
    val dissolveCompany="10"
    val removeAccount="11"
    val validCodeLoginRegister="12"
    val resetPasswd="13"//免密登录找回密码
    val terminalOpen="14"//终端开通
    val updateTel="15"//更换手机号
}
