/*
 * Stores a per-organisation "switch view" flag in PreferencesHelper and picks the home background
 * from it. The key is the selected organisation's companyId plus "_switch_view". A selected
 * personal scene always reads as lite and never writes.
 */
package com.galtedex.core.utils.storage

import android.content.Context

import com.fendarel.api.projectConfig
import com.ralrevel.common.R
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.protocol.router.scene.OrgBean
import com.galtedex.protocol.router.scene.PersonalBean
import com.galtedex.protocol.router.scene.SceneBean

fun getSwitchViewValueIsLite(context: Context, sceneBean: SceneBean?): Boolean {
    val personalBean: PersonalBean? = sceneBean?.toC
    if (personalBean?.selected == true) {
        return true
    }
    val currentOrgBean: OrgBean? =
        sceneBean?.toB?.find { it.selected == true }
    // String templates print null as "null", so with no selected organisation the key is
    // "null_switch_view"; companyId 42 gives "42_switch_view".
    val key = "${currentOrgBean?.companyId}_switch_view"
    return PreferencesHelper.getInstance(context).getBoolean(key, false)
}

fun setSwitchViewValueIsLite(context: Context, sceneBean: SceneBean?, value: Boolean) {
    val personalBean: PersonalBean? = sceneBean?.toC
    if (personalBean?.selected == true) {
        // 个人场景始终为简洁版，不保存
        val key = "${personalBean.companyId}_switch_view"
    } else {
        val currentOrgBean: OrgBean? =
            sceneBean?.toB?.find { it.selected == true }
        val key = "${currentOrgBean?.companyId}_switch_view"
        PreferencesHelper.getInstance(context).set(key, value)
    }
}

fun getHomeBgRes(isLite: Boolean): Int {
    // Without the professional edition, isLite is ignored and background2 is always returned.
    return if (!projectConfig.supportProfessionalEdition()) {
        R.drawable.smb_img_homepage_background2_n
    } else {
        if (isLite) {
            R.drawable.smb_img_homepage_background2_n
        } else {
            R.drawable.smb_img_homepage_background3_n
        }
    }
}
