/*
 * Connection settings; every field may be null.
 */
package com.galtedex.play2.bean

data class LongConectionInfo(
    val   host:String?,
    val   port:Int?,
    val   https:Boolean?,
    val   token:String?,
    val   sourceType:String?,
)
{
    override fun toString(): String {
        // String fields are quoted, so a null one prints as 'null'.
        return "LongConectionInfo(host='$host', port=$port, https=$https, token='$token', sourceType='$sourceType')"
    }
}
