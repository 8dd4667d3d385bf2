/*
 * Keeps a home mode string per company in preferences, keyed by the company id; getCurrentHomeMode
 * reads it for the current space's company.
 */
package com.ralrevel.home.utils

import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.Utils

fun setCompanyHomeMode(companyId: String, mode: String) {
    PreferencesHelper.getInstance(Utils.getApp()).set(companyId, mode)
}

fun getCompanyHomeMode(companyId: String): String =
    PreferencesHelper.getInstance(Utils.getApp()).getString(companyId)

fun getCurrentCompanyId(): String {
    // Yields an empty id when no space info or company id is available.
    return SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()?.getCurrentCompanyId() ?: ""
}

fun getCurrentHomeMode() = getCompanyHomeMode(getCurrentCompanyId())
