/*
 * Holds five nullable connection fields. toString prints every one and quotes the three strings.
 */
package com.galtedex.play2.bean

data class P2pInfo(
    val Sn: String?,
    val Type: Int?,
    val Port: Int?,
   val User: String?,
   val Pwd: String?
){
    override fun toString(): String {
        return "P2pInfo(Sn='$Sn', Type=$Type, Port=$Port, User='$User', Pwd='$Pwd')"
    }
}
