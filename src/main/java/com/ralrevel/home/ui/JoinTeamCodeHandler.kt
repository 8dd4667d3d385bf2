/*
 * Passes a non-null join code to the H5 provider to join a team and ignores null codes.
 */
package com.ralrevel.home.ui

import com.fendarel.SMBProviderManager

/**
 * SMB_Home:加入空间的回调
 */
internal object JoinTeamCodeHandler : (String?) -> Unit {
    override fun invoke(code: String?) {
        code?.let {
            SMBProviderManager.H5Provider.launchCodeJoinTeam(it)
        }
    }
}
