/*
 * Opens the message center, and setMessagePushSwitch defaults to returning false.
 */
package com.fendarel.api

import android.os.Bundle

interface IMessageProvider : IBaseProvider {
    fun goToMessageCenter(bundle: Bundle? = null)
    fun setMessagePushSwitch(deviceId: String? = null, channelId: String? = null, ability: String? = null): Boolean{
        return false
    }
}
