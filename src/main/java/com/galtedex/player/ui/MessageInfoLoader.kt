/*
 * Thin wrapper that fetches message details from the instance returned by
 * YLPlayerAdapterImpl.get().
 */
package com.galtedex.player.ui

import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.projson.YLPlayerAdapterImpl

/**
 * Loads MessageBean by message key.
 */
internal fun loadMessageInfo(messageKey: String): MessageBean {
    // Every call through this helper passes true as the second argument.
    return YLPlayerAdapterImpl.get().getMessageInfo(messageKey, true)
}
