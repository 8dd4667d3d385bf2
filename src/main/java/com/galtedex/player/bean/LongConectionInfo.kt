/*
 * Holds one connection endpoint's host, port, scheme flag, token and source type, all nullable.
 */
package com.galtedex.player.bean

data class LongConectionInfo(
    val host:String?,
    val port:Int?,
    val https:Boolean?,
    val token:String?,
    val sourceType:String?
){
    /**
     * Prints every field including the token; null strings appear quoted as 'null'.
     */
    override fun toString(): String {
        return "LongConectionInfo(host='$host', port=$port, https=$https, token='$token', sourceType='$sourceType')"
    }
}
