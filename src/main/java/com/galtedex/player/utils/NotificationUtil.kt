package com.galtedex.player.utils

import android.app.NotificationManager
import android.content.Context

/**
 * Notifications of incoming calls, removed once the call screen is open.
 */
object NotificationUtil {

    /** Removes the notification posted under id. */
    @JvmStatic
    fun cancelNotification(id: Int, context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(id)
    }
}
