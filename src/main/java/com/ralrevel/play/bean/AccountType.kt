package com.ralrevel.play.bean

/**
 * Account type codes 1 to 5; these are mutable vars, so values can change at runtime.
 */
object AccountType {
    var NoCompany = 1;// 未关联公司
    var Experience = 2;// 体验号
    var Super = 3;// SUPER用户
    var Sub = 4;// 子账号
    var Normal = 5;// 普通账号
}
