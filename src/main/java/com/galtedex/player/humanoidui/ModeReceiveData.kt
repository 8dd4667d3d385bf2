/*
 * Returns a suspend callback that passes each received bitrate string unchanged to the bitrate
 * flow.
 */
package com.galtedex.player.humanoidui

fun ModeReceiveData(doorPlayFragmentMode: DoorPlayFragmentMode): suspend (String) -> Unit {//接收数据码率值,发送码率字符串

        val mBitRate = doorPlayFragmentMode.mBitRate
        return { kBsp: String ->
            mBitRate.emit(kBsp)


        }
}
