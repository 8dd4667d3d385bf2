/*
 * Immutable set of five nullable connection settings; toString quotes strings and prints numbers
 * bare.
 */
package com.galtedex.player.bean

data class P2pInfo(val Sn:String?,val Type:Int?,val Port:Int?,val User:String?,val Pwd:String?) {
    override fun toString(): String {
        return "P2pInfo(Sn='$Sn', Type=$Type, Port=$Port, User='$User', Pwd='$Pwd')"
    }
}
