/*
 * Marks the newbie guide as dismissed by storing false under its cache key.
 */
package com.ralrevel.home.ui

import com.galtedex.core.utils.storage.DHCacheHelper

/**
 *SMB_Home:新手引导标记置为false
 */
internal object NewbieGuideDismiss : () -> Unit {
    override fun invoke() {
        DHCacheHelper.set("smb_home_newbie_guide", false)
    }
}
