package com.galtedex.player.ui

import java.util.Locale

object TimeUtil {
    /** Seconds of the day as HH:mm:ss, for the seekbar's time label. */
    fun setTimeTest(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
}
