/*
 * Pairs a Long index, which defaults to zero, with a required channelChange flag.
 */
package com.galtedex.play2.bean

data class PlayToolUIBean(
    var index:Long = 0,
    var channelChange:Boolean
)
