/*
 * Password-recovery versions with numeric codes, where zero means unsupported and matches the
 * bean's default version.
 */
package com.galtedex.tools.enum_

enum class ByPwdFindVersionEnum(var num:Int) {
    //不支持
    NONSUPPORT(0),
    //预留手机号
    RESERVED_MOBILE_NUMBER(1),
    //修改手机号
    CHANGE_MOBILE_NUMBER(2),
    //发送安全码
    SEND_SECURITY_CODE(3),
}
