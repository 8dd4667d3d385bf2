/*
 * Groups two lists of LongConectionInfo, one for stream addresses and one for ptz addresses.
 */
package com.galtedex.play2.bean

import java.util.ArrayList

data class LongConnParams(val streamAddrInfo: ArrayList<LongConectionInfo>, val ptzAddrInfo: ArrayList<LongConectionInfo>)
