/*
 * Holds the user, account, network and token values handed to RN. Every field is mutable and
 * defaults to null, so an instance can be created empty and filled in later by the extension
 * functions in RNConfigInfoKt.
 */
package com.galtedex.protocol.router.login

/**
 * The generated equals and hashCode compare areas by array reference, so two instances whose
 * arrays hold the same strings but are distinct arrays are not equal.
 */
data class RNConfigInfo(
    var companyId: String? = null,              //公司id
    var companyName: String? = null,            //公司名称
    var loginName: String? = null,             //用户登录名   手机号
    var telephone: String? = null,              // 手机号
    var personName: String? = null,             //用户姓名
    var photoPath: String? = null,              //用户头像
    var password: String? = null,
    var userName: String? = null,
    var personId: String? = null,
    var areas: Array<String>? = null,
    var orgCode: String? = null,        // 部门code
    var spaceUserName: String? = null,  // 个人空间码
    var spaceUserPhotoPath: String? = null, // 个人空间头像
    var isPersonalSpace: Boolean? = null,     // 是否展示个人空间
    var isOnTeamSpace: Boolean? = null,       //部门空间展示门卫
    var accountType: String? = null,
    var userId: String? = null,
    var salt: String? = null,
    var uniqueCode: String? = null,
    var ip: String? = null,
    var port: String? = null,
    var token: String? = null,
    var spaceName: String? = null,
) {
    /**
     * Replaces the generated toString with one "name: value" line per field, and a null field
     * prints as null, e.g. a missing telephone gives "telephone: null". areas and userId are left
     * out, and spaceName follows spaceUserName rather than declaration order.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("companyId: ").append(companyId).append("\n")
        sb.append("companyName: ").append(companyName).append("\n")
        sb.append("loginName: ").append(loginName).append("\n")
        sb.append("telephone: ").append(telephone).append("\n")
        sb.append("personName: ").append(personName).append("\n")
        sb.append("photoPath: ").append(photoPath).append("\n")
        sb.append("password: ").append(password).append("\n")
        sb.append("userName: ").append(userName).append("\n")
        sb.append("personId: ").append(personId).append("\n")
        sb.append("orgCode: ").append(orgCode).append("\n")
        sb.append("spaceUserName: ").append(spaceUserName).append("\n")
        sb.append("spaceName: ").append(spaceName).append("\n")
        sb.append("spaceUserPhotoPath: ").append(spaceUserPhotoPath).append("\n")
        sb.append("isPersonalSpace: ").append(isPersonalSpace).append("\n")
        sb.append("isOnTeamSpace: ").append(isOnTeamSpace).append("\n")
        sb.append("accountType: ").append(accountType).append("\n")
        sb.append("salt: ").append(salt).append("\n")
        sb.append("uniqueCode: ").append(uniqueCode).append("\n")
        sb.append("ip: ").append(ip).append("\n")
        sb.append("port: ").append(port).append("\n")
        sb.append("token: ").append(token).append("\n")
        return sb.toString()
    }
}
