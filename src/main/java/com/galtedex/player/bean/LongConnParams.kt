/*
 * Groups the endpoint lists for the stream and ptz addresses.
 */
package com.galtedex.player.bean

data class LongConnParams(
    val streamAddrInfo:ArrayList<LongConectionInfo>,
    val ptzAddrInfo:ArrayList<LongConectionInfo>
)
