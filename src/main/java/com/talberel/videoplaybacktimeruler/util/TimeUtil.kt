/*
 * Formats a count of seconds as minutes and seconds, adding hours only when there is at least one.
 */
package com.talberel.videoplaybacktimeruler.util

fun Int.formatTimeDurationStr(): String{
    var mDuration = this
    var hour = 0
    var minute = 0
    var second = 0
    if(mDuration/3600>0){
        hour = mDuration/3600
        mDuration %= 3600
    }
    if (mDuration/60>0){
        minute = mDuration/60
        mDuration %= 60
    }
    second = mDuration
    // Fields are not zero-padded: for example, 3725 gives 1′2′5″ and 125 gives 2′5″.
    if (hour>0){
        return "${hour}′${minute}′${second}″"
    }
    return "${minute}′${second}″"
}
